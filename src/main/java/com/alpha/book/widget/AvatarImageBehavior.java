/*
 * A CoordinatorLayout behavior that moves and shrinks a circular image as the Toolbar it depends
 * on changes position. The start geometry of the image and the toolbar is captured on the first
 * dependency change. After that, each change turns the toolbar's Y into a fraction and
 * interpolates the image's center and size between the captured start values and a final width
 * placed at the toolbar's content inset.
 */
package com.alpha.book.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alpha.tg050201.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior<CircleImageView> {

    private final Context context;
    private int imageCenterY;
    private int startHeight;
    private int finalWidth;
    private int toolbarHalfHeight;

    private int startCenterX;
    private int finalCenterX;
    private float toolbarCenterY;

    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        this.context = context;
        init();
    }

    private void initDimensions() {
        context.getResources().getDimension(R.dimen.image_width);
    }

    private void init() {
        initDimensions();
    }

    /**
     * Each value is captured only while it is still zero, so the first layout pass fixes the start
     * geometry; a value that really measures zero is read again on every call.
     */
    private void initValues(CircleImageView imageView, View toolbar) {
        if (imageCenterY == 0)
            imageCenterY = (int) (imageView.getY() + (imageView.getHeight() / 2));

        if (toolbarHalfHeight == 0)
            toolbarHalfHeight = toolbar.getHeight() / 2;

        if (startHeight == 0)
            startHeight = imageView.getHeight();

        if (finalWidth == 0)
            finalWidth = context.getResources().getDimensionPixelOffset(R.dimen.image_final_width);

        if (startCenterX == 0)
            startCenterX = (int) (imageView.getX() + (imageView.getWidth() / 2));

        if (finalCenterX == 0)
            finalCenterX = context.getResources().getDimensionPixelOffset(io.rong.imkit.R.dimen.abc_action_bar_content_inset_material) + (finalWidth / 2);

        if (toolbarCenterY == 0)
            toolbarCenterY = toolbar.getY() + toolbar.getHeight() / 2;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status bar height by its resource name and returns 0 when the
        // resource is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CircleImageView child, View dependency) {
        return dependency instanceof Toolbar;
    }

    // 随 Toolbar 的位置移动并缩放头像
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CircleImageView child, View dependency) {
        initValues(child, dependency);

        // The toolbar's Y is divided by this distance, so a Y of 0 gives fraction 0, and a Y equal
        // to toolbarCenterY minus the status bar height gives 1.
        int maxScrollDistance = (int) (toolbarCenterY - getStatusBarHeight());

        float viewAbsoluteYOffset = dependency.getY();
        float viewPercentYOffset = viewAbsoluteYOffset / maxScrollDistance;

        //计算偏移
        float avatarCenterYOffset = (imageCenterY - toolbarHalfHeight) * (1 - viewPercentYOffset);
        float resizeFactorY = avatarCenterYOffset + child.getHeight() / 2;

        float avatarCenterXOffset = (startCenterX - finalCenterX) * (1 - viewPercentYOffset);
        float resizeFactorX = avatarCenterXOffset + child.getWidth() / 2;

        float avatarWidthOffset = (startHeight - finalWidth) * (1 - viewPercentYOffset);

        // Subtracting the offset plus half the child's size from the start center places the
        // top-left corner, so the image's center ends up at the start center minus the offset.
        child.setY(imageCenterY - resizeFactorY);
        child.setX(startCenterX - resizeFactorX);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Width and height both come from startHeight, so the image stays square; e.g. startHeight
        // 200, finalWidth 80 and fraction 0.5 give 200 - 60 = 140.
        params.width = (int) (startHeight - avatarWidthOffset);
        params.height = (int) (startHeight - avatarWidthOffset);

        child.setLayoutParams(params);
        return true;
    }
}
