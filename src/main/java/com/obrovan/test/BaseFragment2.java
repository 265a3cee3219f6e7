/*
 * Keeps a viewport transform for a drawable area. viewMatrix holds the current scale and
 * translation, and contentRect marks the inset content area inside a view of size viewWidth by
 * viewHeight. Callers build a candidate matrix with computeScaleMatrix, scrollToPoint or their own
 * code, then pass it to applyMatrix. applyMatrix copies it in, clamps scale into the min and max
 * limits and translation into a range derived from contentRect and the slack values, and writes
 * the result back. The limit setters re-clamp the current matrix at once, and the edge tests
 * compare coordinates against contentRect with small tolerances.
 */
package com.obrovan.test;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class BaseFragment2 {
    protected final Matrix viewMatrix = new Matrix();
    /**
     * Content area in view pixels, set only through setRectBounds, whose right and bottom
     * arguments are gaps from the view's edges.
     */
    protected RectF contentRect = new RectF();
    /**
     * These four are written only by clampMatrixBounds, so they mirror the last clamped matrix.
     */
    private float mScaleX = 1f; // 横向缩放
    private float mScaleY = 1f; // 纵向缩放
    private float mTransX = 0f; // 横向平移
    private float mTransY = 0f; // 纵向平移
    /**
     * Stored after ChartUtils.convertDimension. Slack widens each translation range on both sides.
     */
    private float mSlackX = 0f; // 横向宽容度
    private float mSlackY = 0f; // 纵向宽容度
    protected float viewHeight = 0f;
    protected float viewWidth = 0f;
    private float mMinScaleX = 1f; // 默认最小横向缩放
    private float mMaxScaleX = Float.MAX_VALUE; // 最大横向缩放
    private float mMinScaleY = 1f; // 默认最小纵向缩放
    private float mMaxScaleY = Float.MAX_VALUE; // 最大纵向缩放
    /**
     * Scratch matrix reused by scrollToPoint; its contents are overwritten on each call.
     */
    protected Matrix tempMatrix = new Matrix();
    /**
     * Scratch array for getValues and setValues in clampMatrixBounds; each clamp overwrites it.
     */
    protected final float[] matrixValues = new float[9];

    public float getBottomGap() {
        // Gap from content bottom to view bottom: with viewHeight 800 and bottom 760 it is 40.
        return viewHeight - contentRect.bottom;
    }

    public boolean isTopWithinBounds(float y) {
        RectF rect = contentRect;
        return rect.top <= y;
    }

    public float getRectBottom() {
        return contentRect.bottom;
    }

    public float getRectLeft() {
        return contentRect.left;
    }

    public float getRectHeight() {
        return contentRect.height();
    }

    public float getRectWidth() {
        return contentRect.width();
    }

    public float getDisplayLeft() {
        return contentRect.left;
    }

    public boolean isLeftInside(float x) {
        // Allows one pixel of tolerance: with left 11, x of 10.5 still passes because 11 <= 11.5.
        return contentRect.left <= x + 1.0f;
    }

    public boolean isHorizontallyWithin(float x) {
        return isLeftInside(x) && isRightInside(x);
    }

    public boolean isVerticallyWithin(float y) {
        return isTopWithinBounds(y) && isBottomInside(y);
    }

    public PooledPoint getCenter() {
        return PooledPoint.obtain(contentRect.centerX(), contentRect.centerY());
    }

    public Matrix getMatrix() {
        // Returns the stored field itself, so changes a caller makes to it alter the transform
        // without clamping.
        return viewMatrix;
    }

    public float getRightGap() {
        return viewWidth - contentRect.right;
    }

    public boolean isInsideBounds(float x, float y) {
        if (!isHorizontallyWithin(x) || !isVerticallyWithin(y)) {
            return false;
        }
        return true;
    }

    public void clampMatrixBounds(Matrix matrix, RectF rectF) {
        float superMin, superMax, f1 = 0f, f2 = 0f;
        // All nine entries are read, but only the two scale and two translation entries are
        // clamped; the rest are written back unchanged.
        matrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        float scaleY = matrixValues[Matrix.MSCALE_Y];

        // Clamps scale into [min, max]: with min 1 and max 4, a scale of 5 becomes 4 and 0.5
        // becomes 1.
        superMax = Math.max(mMinScaleX, scaleX);
        superMin = Math.min(superMax, mMaxScaleX);
        mScaleX = superMin;
        mScaleY = Math.min(Math.max(mMinScaleY, scaleY), mMaxScaleY);

        // A null rectangle leaves both sizes 0, shrinking each translation range to [-slack,
        // slack].
        if (rectF != null) {
            f1 = rectF.width();
            f2 = rectF.height();
        }

        float superEx1;
        // Horizontal range is [-width*(scaleX-1) - slackX, slackX]. Width 300, scale 2 and slack 0
        // give [-300, 0], so transX of -350 becomes -300 and 20 becomes 0.
        superEx1 = -f1 * (mScaleX - 1.0f) - mSlackX;
        float transMax = Math.max(transX, superEx1);
        mTransX = Math.min(transMax, mSlackX);

        float superx, superm, supery;
        // Vertical range is [-slackY, height*(scaleY-1) + slackY], with the positive side widening
        // as zoom grows. Height 200, scale 1.5 and slack 10 give [-10, 110], so transY of 150
        // becomes 110.
        superx = f2 * (mScaleY - 1.0f) + mSlackY;
        superm = Math.min(transY, superx);
        supery = -mSlackY;
        mTransY = Math.max(superm, supery);

        float[] fArr = matrixValues;
        fArr[Matrix.MTRANS_X] = mTransX;
        fArr[Matrix.MSCALE_X] = mScaleX;
        fArr[Matrix.MTRANS_Y] = mTransY;
        fArr[Matrix.MSCALE_Y] = mScaleY;
        matrix.setValues(fArr);
    }

    public boolean isBottomInside(float y) {
        // Truncates y to two decimals before comparing: y of 100.129 becomes 100.12, which a
        // bottom of 100.12 satisfies.
        return contentRect.bottom >= (int) (y * 100.0f) / 100.0f;
    }

    public float getRectTop() {
        return contentRect.top;
    }

    public float getTopEdge() {
        return contentRect.top;
    }

    public float getRectRight() {
        return contentRect.right;
    }

    public boolean isRightInside(float x) {
        // Truncates x to two decimals, then allows one pixel: x of 200.456 gives 199.45, so a
        // right edge of 199.5 passes.
        return contentRect.right >= ((int) (x * 100.0f) / 100.0f) - 1.0f;
    }

    public Matrix applyMatrix(Matrix matrix, View view, boolean refresh) {
        // Works on viewMatrix so that clamping updates the stored state. The result is then copied
        // into the argument so callers see the clamped values.
        viewMatrix.set(matrix);
        clampMatrixBounds(viewMatrix, contentRect);
        if (refresh) {
            // Redraw is requested only after clamping, so the view reads the final matrix.
            view.invalidate();
        }
        matrix.set(viewMatrix);
        return matrix;
    }

    public void setRectBounds(float left, float top, float right, float bottom) {
        // Right and bottom are insets: with viewWidth 500 and right 20, the rectangle's right edge
        // is 480.
        contentRect.set(left, top, viewWidth - right, viewHeight - bottom);
    }

    public void setViewSize(float w, float h) {
        // Gaps are read before the size changes, so the insets survive a resize. A right edge of
        // 480 in a width of 500 becomes 580 when the width grows to 600.
        float left = getRectLeft();
        float top = getRectTop();
        float right = getRightGap();
        float bottom = getBottomGap();
        viewHeight = h;
        viewWidth = w;
        setRectBounds(left, top, right, bottom);
    }

    public void setHorizontalSlack(float offset) {
        mSlackX = ChartUtils.convertDimension(offset);
    }

    public void setVerticalSlack(float offset) {
        mSlackY = ChartUtils.convertDimension(offset);
    }

    public void setMaxScaleX(float scale) {
        // A value of zero means no upper limit.
        float limit = scale == 0f ? Float.MAX_VALUE : scale;
        mMaxScaleX = limit;
        // Re-clamps the current matrix so the new limit takes effect at once.
        clampMatrixBounds(viewMatrix, contentRect);
    }

    public void setMaxScaleY(float scale) {
        float limit = scale == 0f ? Float.MAX_VALUE : scale;
        mMaxScaleY = limit;
        clampMatrixBounds(viewMatrix, contentRect);
    }

    public void setMinScaleX(float scale) {
        // The minimum scale never goes below 1.
        float limit = scale < 1f ? 1f : scale;
        mMinScaleX = limit;
        clampMatrixBounds(viewMatrix, contentRect);
    }

    public void setMinScaleY(float scale) {
        float limit = scale < 1f ? 1f : scale;
        mMinScaleY = limit;
        clampMatrixBounds(viewMatrix, contentRect);
    }

    public void computeScaleMatrix(float sx, float sy, float px, float py, Matrix outMatrix) {
        outMatrix.reset();
        outMatrix.set(this.viewMatrix);
        // Starts from the current transform and scales about (px, py). The result is not clamped
        // until it is passed to applyMatrix.
        outMatrix.postScale(sx, sy, px, py);
    }

    public boolean canScaleXUp() {
        // Compares the last clamped scale, so the answer reflects state after the latest
        // applyMatrix or limit change.
        float superex = mScaleX, superex2 = mMaxScaleX;
        return superex < superex2;
    }

    public boolean canScaleYUp() {
        float superex = mScaleY, superex2 = mMaxScaleY;
        return superex < superex2;
    }

    public boolean canScaleXDown() {
        float superex = mScaleX, superex2 = mMinScaleX;
        return superex > superex2;
    }

    public boolean canScaleYDown() {
        float superex = mScaleY, superex2 = mMinScaleY;
        return superex > superex2;
    }

    public float getScaleX() {
        return mScaleX;
    }
    public float getViewWidth() {
        return viewWidth;
    }

    public void scrollToPoint(float[] fArr, View view) {
        tempMatrix.reset();
        tempMatrix.set(viewMatrix);
        // Shifts the transform so the point in fArr[0] and fArr[1] lands on the content
        // rectangle's top-left corner. Clamping in applyMatrix may stop it short.
        tempMatrix.postTranslate(-(fArr[0] - getRectLeft()), -(fArr[1] - getRectTop()));
        applyMatrix(tempMatrix, view, true);
    }

    public float getScaleY() {
        return mScaleY;
    }

    public float getViewHeight() {
        return viewHeight;
    }

    public boolean hasNoSlack() {
        // True only when neither slack value is positive.
        return mSlackX <= 0f && mSlackY <= 0f;
    }

    public boolean isAtMinScale() {
        return isXAtMinScale() && isYAtMinScale();
    }

    public RectF getRect() {
        return contentRect;
    }

    public boolean isXAtMinScale() {
        float superex = mScaleX, superex2 = mMinScaleX;
        // True when scale is not above the minimum and the minimum itself is 1 or less. A minimum
        // of 2 with a scale of 2 gives false.
        return !(superex > superex2) && !(superex2 > 1f);
    }

    public boolean isYAtMinScale() {
        float superex = mScaleY, superex2 = mMinScaleY;
        return !(superex > superex2) && !(superex2 > 1f);
    }
}
