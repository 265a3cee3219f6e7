/*
 * A mutable float point reused through a shared pool, created with 256 and a template point:
 * obtain takes one from the pool and overwrites both coordinates, and recycle hands it back.
 */
package com.obrovan.test;

public final class PooledPointF extends ObjectPool.Poolable {
    private static ObjectPool<PooledPointF> POOL = ObjectPool.create(256, new PooledPointF(0.0f, 0.0f));
    public float x;
    public float y;

    static {
        // The replenish percentage is set once, when the class loads.
        POOL.setReplenishPercentage(0.5f);
    }

    public PooledPointF() {}

    /**
     * Both fields are reassigned, so values left by the previous user never reach the caller.
     */
    public static PooledPointF obtain(float x, float y) {
        PooledPointF result = POOL.get();
        result.x = x;
        result.y = y;
        return result;
    }

    public static void recycle(PooledPointF pointF) {
        POOL.recycle(pointF);
    }

    @Override // com.obrovan.test.ObjectPool.Poolable
    protected ObjectPool.Poolable newInstance() {
        return new PooledPointF(0.0f, 0.0f);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PooledPointF)) {
            return false;
        }
        return this.x == ((PooledPointF) obj).x && this.y == ((PooledPointF) obj).y;
    }

    @Override
    public int hashCode() {
        // XORs the raw bit patterns of x and y; equal coordinates cancel, so (1,1) hashes to 0.
        return Float.floatToIntBits(this.x) ^ Float.floatToIntBits(this.y);
    }

    public PooledPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        // Formats as x, the letter x, then y, for example 3.0x4.0.
        return this.x + "x" + this.y;
    }
}
