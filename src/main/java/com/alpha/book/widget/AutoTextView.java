/*
 * A TextSwitcher that swaps single-line text views with a 3D flip. The outgoing line turns from 0
 * to 90 degrees about the horizontal axis while sliding along Y, and the incoming line turns from
 * -90 to 0 while sliding into place. makeView gives each child the pixel text size read at
 * construction. The FlipAnimation inner class builds each frame's matrix with a Camera, centered
 * on the switcher's own size.
 */
package com.alpha.book.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import com.alpha.book.AttrIds;
import com.alpha.tg050201.R;

public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private FlipAnimation inAnimation;
    private FlipAnimation outAnimation;
    private float textSize;
    private Context context;

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, AttrIds.dimenAttrs);
        // The size is kept in pixels; the fallback is 14sp converted to pixels.
        textSize = t.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                14, context.getResources().getDisplayMetrics()));
        t.recycle();

        this.context = context;
        init();
    }

    /**
     * Each animation runs for 300 ms with an accelerating interpolator, and the view does not keep
     * the final transform after it ends.
     */
    private FlipAnimation createFlipAnimation(float from, float to, boolean centerCorrection, boolean forward) {
        final FlipAnimation flipAnimation = new FlipAnimation(from, to, centerCorrection, forward);
        flipAnimation.setDuration(300);
        flipAnimation.setFillAfter(false);
        flipAnimation.setInterpolator(new AccelerateInterpolator());
        return flipAnimation;
    }

    /**
     * The factory has to be set before the switcher creates its children, which is why init runs
     * from the constructor.
     */
    private void init() {
        setFactory(this);
        inAnimation = createFlipAnimation(-90, 0, true, true);
        outAnimation = createFlipAnimation(0, 90, false, true);
        createFlipAnimation(90, 0, true, false);
        createFlipAnimation(0, -90, false, false);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    /**
     * 使用翻转动画
     */
    public void restoreAnimations() {
        // Animations are compared by identity, so the flip animations are put back only when other
        // animation objects have been installed on the switcher since.
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }

        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    @Override
    public View makeView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // Uses the pixel unit because textSize already holds a pixel value rather than sp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setTextColor(ContextCompat.getColor(context, R.color.color_3d3d3d));
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setMaxLines(1);
        view.setSingleLine(true);
        return view;
    }

    class FlipAnimation extends Animation {
        private final float fromDegrees;  //起始角度
        private final float toDegrees;    //结束角度
        private final boolean reverse;    //是否从偏移位置移回原位
        private final boolean upward;     //平移方向标识
        private Camera camera;           //Camera 实例
        private float pivotX;
        private float pivotY;

        public FlipAnimation(float fromDegrees, float toDegrees, boolean reverse, boolean upward) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.reverse = reverse;
            this.upward = upward;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // The pivot comes from the switcher's size at the moment the animation is initialized,
            // so the incoming and outgoing text both turn about the same center.
            pivotY = AutoTextView.this.getHeight() / 2.0f;
            pivotX = AutoTextView.this.getWidth() / 2.0f;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The angle is interpolated linearly; e.g. the incoming animation from -90 to 0 gives
            // -45 degrees at interpolated time 0.5.
            float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
            float centerX = pivotX;
            float centerY = pivotY;
            Camera camera = this.camera;
            int direction = upward ? 1 : -1;

            final Matrix matrix = t.getMatrix();

            camera.save();
            // The incoming (reverse) view slides from half the switcher's height away back to 0,
            // and the outgoing view slides from 0 out to half the height; e.g. pivotY 20, upward,
            // at time 0.25 gives -15 when reversing and 5 otherwise.
            if (reverse) {
                camera.translate(0, direction * pivotY * (interpolatedTime - 1), 0);
            } else {
                camera.translate(0, direction * pivotY * interpolatedTime, 0);
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // Camera transforms turn about the origin, so the matrix moves the center to the
            // origin before the camera step and back after it; this makes the flip turn about the
            // middle of the view.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
}
