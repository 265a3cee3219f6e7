/*
 * Reusable 2D float point drawn from a shared pool of 32 with a replenish percentage of 0.5.
 * Callers obtain instances and hand them back through recycle.
 */
package com.obrovan.test;

public class PooledPoint extends ObjectPool.Poolable{

    private static ObjectPool<PooledPoint> pool = ObjectPool.create(32,
            new PooledPoint(0,0));

    public static void recycle(PooledPoint instance){
        pool.recycle(instance);
    }

    public float x, y;

    public PooledPoint() {
    }

    public PooledPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static PooledPoint obtain() {
        return pool.get();
    }

    /**
     * Both coordinates are written after taking an instance, so the result holds exactly x and y,
     * whatever the pooled object held before.
     */
    public static PooledPoint obtain(float x, float y) {
        PooledPoint instance = pool.get();
        instance.x = x;
        instance.y = y;
        return instance;
    }
    public static PooledPoint obtainCopy(PooledPoint point) {
        PooledPoint instance = pool.get();
        instance.x = point.x;
        instance.y = point.y;
        return instance;
    }

    @Override
    protected ObjectPool.Poolable newInstance() {
        return new PooledPoint( 0, 0);
    }

    static {
        pool.setReplenishPercentage(0.5f);
    }
}
