/*
 * Double-precision point taken from a shared object pool so that instances are reused instead of
 * allocated; obtain sets the coordinates on a pooled point, and recycle hands it back.
 */
package com.obrovan.test;

public class PointD extends ObjectPool.Poolable {

    /**
     * x- and y-coordinates
     */
    public double x, y;

    /**
     * Instantiates a PointD with the given x- and y-coordinates.
     */
    private PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    // Shared pool of reusable points
    private static ObjectPool<PointD> pool;

    static {
        pool = ObjectPool.create(64,new PointD(0,0));
        pool.setReplenishPercentage(0.5f);
    }

    /**
     * A pooled point keeps its old coordinates, so both are overwritten here; once recycled, a
     * point must not be used by its former holder.
     */
    public static PointD obtain(double x, double y) {
        PointD result = pool.get();
        result.x = x;
        result.y = y;
        return result;
    }

    public static void recycle(PointD instance) {
        pool.recycle(instance);
    }

    @Override
    protected ObjectPool.Poolable newInstance() {
        return new PointD(0, 0);
    }


    @Override
    public String toString() {
        return "MPPointD, x: " + x + ", y: " + y;
    }
}
