/*
 * Horizontal list that fades two outside views in step with its scroll position. The left view's
 * alpha grows with the distance scrolled from the start, and the right view's alpha grows with the
 * distance still left to the end. Each view is measured once when it is set. updateViewAlpha then
 * reruns after every scroll callback and every layout pass, so both views must be set before the
 * first layout.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalComputeRecycler extends RecyclerView {

    //左侧视图
    private View leftView;
    /**
     * Natural width of the left view, which is the scroll distance over which its alpha goes from
     * 0 to 1.
     */
    private int leftWidth;
    //右侧视图
    private View rightView;
    private int rightWidth;

    public HorizontalComputeRecycler(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void updateViewAlpha(){
        // Example: an offset of 30 with leftWidth 60 gives alpha 0.5, and from offset 60 on the
        // alpha stays capped at 1.
        leftView.setAlpha(Math.min(((float) computeHorizontalScrollOffset())/leftWidth, 1));
        // The remaining distance is range minus (offset plus extent). For example, range 1000,
        // offset 800 and extent 150 leave 50, and with rightWidth 100 that gives alpha 0.5.
        rightView.setAlpha(Math.min(((float) (computeHorizontalScrollRange()-(computeHorizontalScrollOffset()+computeHorizontalScrollExtent())))/rightWidth, 1));
    }

    private void initLayout(Context context){
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateViewAlpha();
            }
        });
    }

    private void refreshAlpha(){
        //要刷新alpha，调用一次这个方法就好
        updateViewAlpha();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // RecyclerView lays out its children first, then the alpha is refreshed.
        super.onLayout(changed, l, t, r, b);
        refreshAlpha();
    }

    //设置左右两个view的宽度，确定偏移的距离，默认控件的宽度就是图片实际的宽度
    public void setLeftView(View leftView){
        this.leftView = leftView;
        // UNSPECIFIED specs let the view report its full natural width, with no limit from any
        // parent.
        int leftWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int leftHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        this.leftView.measure(leftWidthSpec, leftHeightSpec);
        this.leftWidth = this.leftView.getMeasuredWidth();
    }

    public void setRightView(View rightView){
        this.rightView = rightView;
        int rightWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int rightHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        this.rightView.measure(rightWidthSpec, rightHeightSpec);
        this.rightWidth = this.rightView.getMeasuredWidth();
    }
}
