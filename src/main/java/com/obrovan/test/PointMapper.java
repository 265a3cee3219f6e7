package com.obrovan.test;

/**
 * Converts a position in local coordinates into a MappedPoint.
 */
public interface PointMapper {
    /**
     * Maps local coordinates to a point.
     */
    MappedPoint toPoint(float localX, float localY);
}
