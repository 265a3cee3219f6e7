/*
 * Base for animating the items of a floating menu. Subclasses own the animating flag and the open
 * animation, while animateItem, which they share, resets an item view's transforms and places it
 * either at its open position or centred on the action view. setMenu must be called before
 * animateItem, which dereferences menu; validateMenu rejects a null menu. MenuAnimatorListener
 * ties an Animator's lifecycle to setAnimating, so isAnimating tracks whether an animation is
 * running.
 */
package com.obrovan.test;

import android.animation.Animator;
import android.graphics.Point;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.Objects;

public abstract class MenuAnimationHandler {

    protected FabMenu menu;

    public void setMenu(FabMenu menu) { this.menu = menu; }

    public abstract boolean isAnimating();

    protected abstract void setAnimating(boolean animating);

    public abstract void animateOpen(Point centerPoint);

    /**
     * 验证 menu 不为空
     *
     * @param centerPoint 菜单中心
     */
    public void validateMenu(Point centerPoint) {
        Objects.requireNonNull(menu, "MenuAnimationHandler cannot animate without a valid FloatingActionMenu.");
    }

    protected void animateItem(FabMenu.Item floatingMenuItem,
                               AnimationState animationState) {

        // Both branches cast these params to FrameLayout.LayoutParams, so item views need a
        // FrameLayout parent; other params types throw ClassCastException.
        ViewGroup.LayoutParams layoutParams = floatingMenuItem.view.getLayoutParams();

        //重置标签 view 属性
        floatingMenuItem.view.setTranslationX(0); //横向位移
        floatingMenuItem.view.setTranslationY(0); //竖向位移
        floatingMenuItem.view.setRotation(0);  //围绕轴心点的 2D 旋转值，以度为单位。
        floatingMenuItem.view.setScaleX(1);  //横向的 2D 缩放比例
        floatingMenuItem.view.setScaleY(1);  //纵向的 2D 缩放比例
        floatingMenuItem.view.setAlpha(1); //不透明度

        if (animationState == AnimationState.OPENING) {
            FrameLayout.LayoutParams targetLayoutParams = ((FrameLayout.LayoutParams) layoutParams);

            //菜单是否显示在悬浮窗中
            if (menu.isSystemOverlay()) {

                //  定义窗口对应的布局参数的属性
                WindowManager.LayoutParams menuLayoutParams = (WindowManager.LayoutParams)
                        menu.getOverlayContainer().getLayoutParams();

                // In overlay mode, margins are relative to the overlay window, so the window's
                // position is subtracted. For example, item x 300 with window x 100 gives a left
                // margin of 200.
                targetLayoutParams.setMargins(floatingMenuItem.x - menuLayoutParams.x,
                        floatingMenuItem.y - menuLayoutParams.y, 0, 0);
            } else {
                targetLayoutParams.setMargins(floatingMenuItem.x, floatingMenuItem.y,
                        0, 0);
            }

            //重新设置
            floatingMenuItem.view.setLayoutParams(targetLayoutParams);
        } else if (animationState == AnimationState.CLOSING) {
            FrameLayout.LayoutParams targetLayoutParams = ((FrameLayout.LayoutParams) layoutParams);

            //获取标签中心
            Point centerPoint = menu.getActionViewCenter();
            if (menu.isSystemOverlay()) {
                WindowManager.LayoutParams menuLayoutParams = (WindowManager.LayoutParams)
                        menu.getOverlayContainer().getLayoutParams();
                // Centres the item on the action view. For example, centre x 540, item width 120
                // and window x 0 give a left margin of 540 - 0 - 60 = 480.
                targetLayoutParams.setMargins(centerPoint.x - menuLayoutParams.x - (floatingMenuItem.width / 2),
                        centerPoint.y - menuLayoutParams.y - (floatingMenuItem.height / 2), 0, 0);
            } else {
                targetLayoutParams.setMargins(centerPoint.x - (floatingMenuItem.width / 2),
                        centerPoint.y - (floatingMenuItem.height / 2), 0, 0);
            }
            floatingMenuItem.view.setLayoutParams(targetLayoutParams);

            // Once placed at the centre, the view is removed from the menu. In overlay mode, the
            // container is detached after its last child has gone.
            menu.removeItemView(floatingMenuItem.view);

            if (menu.isSystemOverlay() && menu.getOverlayContainer().getChildCount() == 0) {
                menu.detachOverlayContainer();
            }
        }
    }

    /**
     * 定义菜单动画状态
     */
    protected enum AnimationState {
        OPENING,
        CLOSING
    }

    /**
     * 定义菜单动画监听器
     */
    public class MenuAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animator) {
            setAnimating(true);  //动画开始设置正在运行动画
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            setAnimating(false);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            setAnimating(false);
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
            // A repeat means the animation is still running, so the flag stays true.
            setAnimating(true);
        }
    }
}
