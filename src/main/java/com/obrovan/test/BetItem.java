package com.obrovan.test;

/**
 * A position (or zodiac) button above the ball rows: its operator label, icons and selection.
 */
public class BetItem {
    private String operator;
    private int selectedIcon;
    private int unselectedIcon;
    private boolean selected;

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public int getUnselectedIcon() {
        return unselectedIcon;
    }

    public void setUnselectedIcon(int unselectedIcon) {
        this.unselectedIcon = unselectedIcon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
