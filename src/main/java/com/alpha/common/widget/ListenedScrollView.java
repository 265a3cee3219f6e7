/*
 * Nested scroll view that reports list-style scroll states and a reach-bottom event to one
 * ScrollListener. Touch events keep a touching flag, so a scroll change reports TOUCH_SCROLL while
 * touching and FLING otherwise, and every change is forwarded to onScrolled. On finger release and
 * on each fling step, it stores the current offset and posts a 5 ms delayed message. If the offset
 * is unchanged when that message runs, the scroll has stopped: it reports IDLE and, at the end of
 * the content, onReachBottom.
 */
package com.alpha.common.widget;

import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_FLING;
import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

public class ListenedScrollView extends NestedScrollView {

    /**
     * True from ACTION_DOWN or MOVE until UP or CANCEL; onScrollChanged uses it to choose between
     * TOUCH_SCROLL and FLING.
     */
    private boolean touching = false;
    /**
     * Scroll offset recorded when the idle check was scheduled, compared with the current offset
     * when the delayed message runs.
     */
    private int lastScrollY = 0;
    private int lastTouchY;
    private int touchSlop;
    private ScrollHandler handler = new ScrollHandler(this);
    private ScrollListener scrollCallback;

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Delayed messages with what 0 arrive here and run the idle check on the view, if the view is
     * still reachable.
     */
    class ScrollHandler extends Handler{
        private final WeakReference<ListenedScrollView> viewRef;

        private ScrollHandler(final ListenedScrollView scrollView) {
            this.viewRef = new WeakReference<>( scrollView);
        }

        @Override
        public void handleMessage(Message msg) {
            ListenedScrollView scrollView = viewRef.get();
            if(scrollView!=null){
             scrollView.checkScrollIdle();
            }
        }
    }

    //滚动位置不再变化时认为滚动已停止
  private void checkScrollIdle(){
    // With no listener, the check returns early even though messages were still posted on finger
    // release.
    if (scrollCallback == null) return;
    if (lastScrollY == getScrollY()){
        //滚动完成，执行监听
        scrollCallback.onScrollStateChanged(this,SCROLL_STATE_IDLE);
        // The bottom counts as reached when the visible bottom edge (scrollY plus height) is at or
        // past the total vertical range.
        if (getScrollY() + getHeight() >= computeVerticalScrollRange()) {
            scrollCallback.onReachBottom();
        }
    }
  }

  //纵向移动超过touchSlop时拦截事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) ev.getRawY();
            break;
            case MotionEvent.ACTION_MOVE:
            // Raw screen Y is used so the measured distance does not shift as the content itself
            // scrolls.
            int dy = (int)ev.getRawY()- lastTouchY;
                if(Math.abs(dy) > touchSlop){
                    // Returning true takes the gesture away from child views once vertical
                    // movement exceeds the touch slop.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    //滚动事件完成后5ms检测是否还在滚动
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback == null) return;

        if (touching) {
            if (t != oldt) {
                scrollCallback.onScrollStateChanged(this, SCROLL_STATE_TOUCH_SCROLL);
            }
        } else {
            if (t != oldt) {
                scrollCallback.onScrollStateChanged(this, SCROLL_STATE_FLING);
                lastScrollY = t;
                // Removing the pending message first means only the last fling step's check runs,
                // since each new change restarts the 5 ms wait.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 5);
            }
        }

        this.scrollCallback.onScrolled(l, t, oldl, oldt);

    }

    //当用户整体滚动动作结束后再处理动作之前，延时5ms验证一次滚动是否停止
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                touching = true;
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                lastScrollY = getScrollY();
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 5);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    //滚动监听
    public void setOnScrollListener(ScrollListener listener) {
        this.scrollCallback = listener;
    }

    public interface ScrollListener {
        //手指触摸状态下滚动或者惯性滚动中回调
        void onScrolled(int l, int t, int oldl, int oldt);
        //滚动状态改变
        void onScrollStateChanged(ListenedScrollView scrollView, int scrollState);
        //滚到底部执行
        void onReachBottom();
    }



}
