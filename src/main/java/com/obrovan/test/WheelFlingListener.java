package com.obrovan.test;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

/**
 * 滚轮快速滑动监听器
 * 处理滚轮的快速滑动手势
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * 构造函数
     *
     * @param wheelView 要监听的滚轮视图
     */
    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * 快速滑动手势回调
     *
     * @param e1        起始事件
     * @param e2        结束事件
     * @param velocityX X轴速度
     * @param velocityY Y轴速度
     * @return true表示事件已处理
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 根据Y轴速度滚动滚轮
        wheelView.scrollBy(velocityY);
        return true;
    }

    // 要监听的滚轮视图
    private final WheelView wheelView;
}
