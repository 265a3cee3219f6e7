package com.alpha.common.widget.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * 走势绘制接口
 */

public interface TrendRenderer
{
    /**
     * 初始化
     *
     * @param context      上下文
     * @param width        屏幕宽
     * @param height       屏幕高
     * @param currentScale 当前缩放模式
     */
    void initialize(Context context, int width, int height, float currentScale);

    /**
     * 判断是否准备好了
     *
     * @return 是否准备好
     */
    boolean isReady();

    /**
     * 更新值
     *
     * @param currentScale 当前缩放模式
     * @param width        新宽
     * @param height       新高
     */
    void updateLayout(float currentScale, int width, int height);

    /**
     * 绘制缩图
     *
     * @param canvas 画布
     * @param left   左边边界
     * @param top    上边边界
     * @param width  宽度
     * @param height 高度
     * @param scale  缩放比例
     */
    void drawContent(Canvas canvas, int left, int top, int width, int height, float scale);

    /**
     * 获取缩放界限
     *
     * @return {最小，最大}
     */
    float[] getZoomRange();

    /**
     * 获取偏移界限
     *
     * @return 长度为4的数组
     */
    int[] getOffsets();

    /**
     * 获取两个维度的越界
     *
     * @return 长度为2的数组，0=水平，1=垂直
     */
    boolean[] getOverflowFlags();

    /**
     * 开始滑动
     *
     * @param event        事件
     * @param touchX       touch x
     * @param touchY       touch y
     * @param offsetX      滑动的x被滑动组件的宽大小
     * @param offsetY      滑动的y被滑动组件的高大小
     * @param currentScale 当前的伸缩比例
     */
    boolean onTouchStart(MotionEvent event, float touchX, float touchY, int offsetX, int offsetY, float currentScale);

    /**
     * 移动
     *
     * @param event        事件
     * @param touchX       touch x
     * @param touchY       touch y
     * @param offsetX      滑动的x被滑动组件的宽大小
     * @param offsetY      滑动的y被滑动组件的高大小
     * @param currentScale 当前的伸缩比例
     */
    boolean onTouchMove(MotionEvent event, float touchX, float touchY, int offsetX, int offsetY, float currentScale);

    /**
     * 是否显示
     *
     * @return 是否在显示状态
     */
    boolean isShowing();
}
