/*
 * One tab of a tab bar: a title and two icon resource ids, returned through the CustomTabEntity
 * getters the tab bar calls.
 */
package com.obrovan.test;

import com.flyco.tablayout.listener.CustomTabEntity;

/** A tab of a tab bar: its title and its unselected and selected icons. */
public class TabEntity implements CustomTabEntity {
    private final String title;
    private final int selectedIcon;
    private final int unselectedIcon;

    /**
     * The arguments take the unselected icon first and the selected one second, the reverse of the
     * field order; swapping them shows each icon in the wrong state.
     */
    public TabEntity(String title, int unselectedIcon, int selectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
