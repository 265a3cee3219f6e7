/*
 * Holds settings for drawing an indicator on top of the inherited axis settings: stroke width and
 * alpha, width bounds, corner radius, an animation flag and a placement picked from five
 * positions.
 */
package com.obrovan.test;

public class IndicatorStyle extends AxisBase {

    public enum Position {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public int strokeWidth = 1;

    public int strokeAlpha = 1;

    public int minWidth;

    public int maxWidth;

    protected float radius = 0f;

    private boolean animated = false;

    private Position position;

    public IndicatorStyle () {
        super();
        this.position = Position.TOP;
        // The inherited offset defaults to 4 dp, converted to pixels.
        this.offset = ChartUtils.dpToPx(4.0F);
    }

    public float getRadius() {
        return this.radius;
    }

    public Position getPosition() {
        return position;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setPosition(Position position) {
        this.position = position;
    }
}
