package com.obrovan.test;

/**
 * 位置变化监听接口
 */
public interface PositionChangeListener {

    /**
     * 位置变化回调方法
     *
     * @param oldPosition 旧位置
     * @param newPosition 新位置
     */
    void onPositionChanged(int oldPosition, int newPosition);
}
