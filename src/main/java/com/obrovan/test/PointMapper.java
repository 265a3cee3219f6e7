package com.obrovan.test;

/**
 * Converts a position in local coordinates into a PointD.
 */
public interface PointMapper {
    /**
     * Maps local coordinates to a point.
     */
    PointD toPoint(float localX, float localY);
}
