/*
 * Renders a zoomable, scrollable grid chart as six recorded Pictures: a scrolling body, a left
 * strip that follows vertical scrolling, top and bottom strips that follow horizontal scrolling,
 * and two fixed corner cells. The constructor reads colors and pixel sizes from resources.
 * initialize runs the subclass hooks in a fixed order and then marks the painter ready, and
 * drawContent draws nothing until then. updateLayout derives scroll limits, overflow flags and the
 * minimum zoom from the unscaled Picture sizes, and the getters expose those arrays. Subclasses
 * record the Picture contents and may supply a title band drawn just above the bottom labels.
 */
package com.alpha.common.widget.trend;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;

/**
 * 走势抽象类
 */

public abstract class BaseTrendPainter implements TrendRenderer
{
    /**
     * 内容 左下 左上 下 上 左
     */
    protected final Picture chart, bottomLeftLabel, topLeftLabel, bottomLabels, topLabels, leftLabels;
    /**
     * 越界标志
     */
    protected boolean[] overflow = {false, false};
    /**
     * Shared by drawTitle, which changes its color, style and text size, so subclasses must set
     * these again before reusing it.
     */
    protected Paint paint;
    protected boolean showing = true;
    protected boolean ready = false;
    /**
     * Index 0 is the minimum zoom and index 1 the maximum; updateLayout only ever raises index 0.
     */
    protected float[] zoomRange = {0.1f, 2/*默认为2*/};
    /**
     * Filled by updateLayout: 0 and 2 are the smallest left and top values (viewport size minus
     * scaled content), 1 and 3 are the scaled left-strip width and top-strip height.
     */
    protected int[] offsets;
    protected TextPaint textPaint;
    protected LottoTrendView view;

    /**
     * 矩形（临时用）
     */
    protected Rect bounds;
    protected int textColor, axisColor, highlightColor, tipColor, backgroundColor, lineColor, fillColor, borderColor;
    protected int selectedColor, upColor, downColor, hintColor, gridColor, markerColor, tintColor, accentColor, bgColor;
    protected int labelSize, paddingLarge, strokeWidth, paddingSmall, dotSize, textSize, gapSmall, marginTop;
    protected int gapLarge, marginBottom;
    /**
     * Unscaled height of the title band; updateLayout also adds it to the space reserved at the
     * bottom when a title exists.
     */
    private int labelGap;

    public BaseTrendPainter(Context context, LottoTrendView view)
    {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.chart = new Picture();
        this.bottomLeftLabel = new Picture();
        this.topLeftLabel = new Picture();
        this.bottomLabels = new Picture();
        this.topLabels = new Picture();
        this.leftLabels = new Picture();
        this.bounds = new Rect();
        this.offsets = new int[4];
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        this.view = view;
        LottoTrendView.setFlag(view, false);
        Resources res = context.getResources();
        textColor = ContextCompat.getColor(context, ColorIds.colorLowerM);
        axisColor = ContextCompat.getColor(context, ColorIds.colorLowerK1);
        highlightColor = ContextCompat.getColor(context, ColorIds.colorLowerJ1);
        tipColor = ContextCompat.getColor(context, ColorIds.colorLowerI1);
        ContextCompat.getColor(context, ColorIds.colorLowerC1);
        backgroundColor = ContextCompat.getColor(context, ColorIds.colorLowerB1);
        ContextCompat.getColor(context, ColorIds.colorLowerV1);
        ContextCompat.getColor(context, ColorIds.colorLowerU1);
        ContextCompat.getColor(context, ColorIds.colorLowerW1);
        ContextCompat.getColor(context, ColorIds.colorLowerY1);
        ContextCompat.getColor(context, ColorIds.colorLowerX1);
        accentColor = ContextCompat.getColor(context, ColorIds.colorLowerL1);
        lineColor = ContextCompat.getColor(context, ColorIds.colorLowerH1);
        fillColor = ContextCompat.getColor(context, ColorIds.colorLowerA1);
        borderColor = ContextCompat.getColor(context, ColorIds.colorUpperZ0);
        selectedColor = ContextCompat.getColor(context, ColorIds.colorLowerP1);
        upColor = ContextCompat.getColor(context, ColorIds.colorLowerO1);
        downColor = ContextCompat.getColor(context, ColorIds.colorLowerN1);
        hintColor = ContextCompat.getColor(context, ColorIds.colorLowerM1);
        gridColor = ContextCompat.getColor(context, ColorIds.colorLowerE1);
        markerColor = ContextCompat.getColor(context, ColorIds.colorLowerZ1);
        tintColor = ContextCompat.getColor(context, ColorIds.colorLowerT1);
        bgColor = ContextCompat.getColor(context, ColorIds.colorLowerD1);
        // 初始化各个尺寸
        labelSize = res.getDimensionPixelSize(DimenRes2.dimenUpperD);
        res.getDimensionPixelSize(DimenRes2.dimenUpperC);
        paddingLarge = res.getDimensionPixelSize(DimenRes2.dimenUpperB);
        strokeWidth = res.getDimensionPixelSize(DimenRes2.dimenUpperG);
        paddingSmall = res.getDimensionPixelSize(DimenRes2.dimenUpperF);
        res.getDimensionPixelSize(DimenRes2.dimenUpperE);
        dotSize = res.getDimensionPixelSize(DimenRes2.dimenUpperH);
        textSize = res.getDimensionPixelSize(DimenRes2.dimenLowerV);
        gapSmall = res.getDimensionPixelSize(DimenRes2.dimenLowerW);
        marginTop = res.getDimensionPixelSize(DimenRes2.dimenLowerU);
        gapLarge = res.getDimensionPixelSize(DimenRes2.dimenLowerZ);
        marginBottom = res.getDimensionPixelSize(DimenRes2.dimenLowerY);
        res.getDimensionPixelSize(DimenRes2.dimenLowerX);
        labelGap = res.getDimensionPixelSize(DimenRes2.dimenUpperA);
    }


    /**
     * Paints a white band, a one-pixel grid-colored rule just inside its top edge, then the
     * wrapped title in the scaled text size.
     */
    private void drawTitle(final Canvas canvas, final Rect rect, float scale)
    {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, paint);

        paint.setColor(gridColor);
        canvas.drawLine(0, rect.top + 1, rect.right, rect.top + 1, paint);

        paint.setColor(textColor);
        paint.setTextSize(textSize * scale);
        drawWrappedText(getTitle(), canvas, rect, paint);
    }

    /**
     * Returns the live array, so later updateLayout calls change what callers already hold.
     */
    @Override
    public float[] getZoomRange()
    {
        return zoomRange;
    }

    @Override
    public int[] getOffsets()
    {
        return offsets;
    }

    @Override
    public void drawContent(Canvas canvas, int left, int top, int width, int height, float scale)
    {
        // Nothing is drawn for an empty area or before initialize has completed.
        if (width <= 0 || height <= 0 || !isReady()) return;
        CharSequence title = getTitle();

        int leftLabelsWidth = (int) (leftLabels.getWidth() * scale);
        int leftLabelsHeight = (int) (leftLabels.getHeight() * scale);

        int topLabelsWidth = (int) (topLabels.getWidth() * scale);
        int topLabelsHeight = (int) (topLabels.getHeight() * scale);

        int bottomLabelsWidth = (int) (bottomLabels.getWidth() * scale);
        int bottomLabelsHeight = (int) (bottomLabels.getHeight() * scale);

        int chartWidth = (int) (chart.getWidth() * scale);
        int chartHeight = (int) (chart.getHeight() * scale);

        // The clip covers the area not used by the left, top and bottom strips, so the translated
        // body cannot show under them; restore lets the strips draw unclipped.
        canvas.save();
        bounds.set(leftLabelsWidth, topLabelsHeight, width, height - bottomLabelsHeight);
        canvas.clipRect(bounds);
        bounds.set(left, top, left + chartWidth, top + chartHeight);
        canvas.drawPicture(chart, bounds);
        canvas.restore();

        // The left strip moves with top only, the top and bottom strips move with left only, and
        // the bottom strip stays pinned to the bottom edge.
        bounds.set(0, top, leftLabelsWidth, top + leftLabelsHeight);
        canvas.drawPicture(leftLabels, bounds);

        bounds.set(left, 0, left + topLabelsWidth, topLabelsHeight);
        canvas.drawPicture(topLabels, bounds);

        bounds.set(left, height - bottomLabelsHeight, left + bottomLabelsWidth, height);
        canvas.drawPicture(bottomLabels, bounds);

        // Corner cells are drawn after the strips, so they cover whatever scrolls beneath them.
        bounds.set(0, 0, leftLabelsWidth, topLabelsHeight);
        canvas.drawPicture(topLeftLabel, bounds);

        bounds.set(0, height - bottomLabelsHeight, leftLabelsWidth, height);
        canvas.drawPicture(bottomLeftLabel, bounds);

        if (title != null)
        {
            // The band is labelGap*scale tall and ends where the bottom labels start, e.g. height
            // 1000, bottom labels 80, labelGap 40, scale 1.5 gives rows 820 to 880.
            bounds.set(0, (height - bottomLabelsHeight) - (int) (labelGap * scale), width, (height - bottomLabelsHeight));
            drawTitle(canvas, bounds, scale);
        }
    }

    @Override
    public void initialize(Context context, int width, int height, float currentScale)
    {
        // A zero size returns early and leaves ready false, so drawContent stays blank.
        if (width == 0 || height == 0) return;
        initPictures();
        initPaints();
        initLabels();
        initTexts();
        initBounds();
        initOffsets();
        // Set only after every hook has run, so a hook that throws leaves the painter not ready.
        ready = true;
    }

    /**
     * 初始化图片
     */
    protected abstract void initPictures();

    /**
     * 初始化画笔
     */
    protected abstract void initPaints();

    /**
     * 初始化标签
     */
    protected abstract void initLabels();

    /**
     * 获取标题
     *
     * @return 标题
     */
    protected abstract CharSequence getTitle();

    /**
     * 初始化文本
     */
    protected abstract void initTexts();

    /**
     * 初始化Bounds
     */
    protected abstract void initBounds();

    /**
     * 初始化偏移
     */
    protected abstract void initOffsets();

    @Override
    public boolean isReady()
    {
        return ready;
    }

    @Override
    public void updateLayout(float currentScale, int width, int height)
    {
        if (leftLabels == null || topLabels == null || bottomLabels == null) return;
        int leftWidth = leftLabels.getWidth();
        int leftHeight = leftLabels.getHeight();
        int topWidth = topLabels.getWidth();
        int topHeight = topLabels.getHeight();
        int bottomHeight = bottomLabels.getHeight();

        Integer title = getTitle() != null ? 1 : null;
        // Vertical overflow occurs when the stacked top, left and bottom heights, scaled, exceed
        // the viewport.
        overflow[1] = (topHeight + bottomHeight + leftHeight) * currentScale > height;
        // The scale multiplies the whole bracketed sum. Example: height 1000, top 60, bottom 80,
        // left 2000, title gap 40, scale 1 gives 1000 - 2120 = -1120.
        offsets[2] = (int) (height - (bottomHeight + leftHeight + (title != null ? labelGap : 0)) * currentScale);
        offsets[3] = (int) (topHeight * currentScale);
        // The scale at which the content height exactly fills the viewport. Here it becomes the
        // minimum zoom only if larger, e.g. 1000/2140 ≈ 0.467 beats the default 0.1.
        float ratio = height * 1.0f / (topHeight + bottomHeight + leftHeight);
        if (ratio > zoomRange[0]) zoomRange[0] = ratio;

        overflow[0] = (leftWidth + topWidth) * currentScale > width;
        // The horizontal limit uses the top strip width as the scrollable width, while the fixed
        // left column is subtracted separately in offsets[1].
        offsets[0] = (int) (width - topWidth * currentScale);
        offsets[1] = (int) (leftWidth * currentScale);
        // Both axes raise the same minimum, so the larger of the two fill ratios wins. The value
        // is never lowered, even on later calls.
        ratio = width * 1.0f / (leftWidth + topWidth);
        if (ratio > zoomRange[0]) zoomRange[0] = ratio;

    }

    @Override
    public boolean[] getOverflowFlags()
    {
        return overflow;
    }

    @Override
    public boolean isShowing()
    {
        return showing;
    }

    /**
     * 绘制标题（中间策略，自增）
     *
     * @param centerLabel 标题
     * @param canvas      画布
     * @param rect        边界
     * @param paint       画笔
     */
    protected void drawWrappedText(CharSequence centerLabel, Canvas canvas, Rect rect, Paint paint)
    {
        // A null or empty title draws nothing.
        if (TextUtils.isEmpty(centerLabel)) return;
        textPaint.setTextSize(paint.getTextSize());
        // Wraps at the rect width minus 10 px, with normal line spacing and font padding included.
        StaticLayout staticLayout = new StaticLayout(centerLabel, textPaint, rect.width() - 10, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textLength = paint.measureText(centerLabel, 0, centerLabel.length());
        // Centers the single-line width but caps it at the wrap width. Example: rect width 400,
        // text 250 gives x = centerX - 125, while longer text starts 5 px inside the left edge.
        float x = rect.centerX() - (textLength > rect.width() - 10 ? rect.width() - 10 : textLength) / 2;
        // Spare height (rect height minus one line's font height) divided by twice the line count.
        // Example: rect 60, font 20 gives offset 20 for one line and 10 for two.
        float y = (rect.bottom - rect.top - fontMetrics.bottom + fontMetrics.top) / (staticLayout.getLineCount() * 2) + rect.top;
        canvas.save();
        // StaticLayout 使用的是左顶格式
        canvas.translate(x, y);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Horizontal centering works only if the caller's paint uses center alignment, because x is
     * the rect's center.
     */
    protected void drawText(String text, Canvas canvas, Rect bounds, Paint paint)
    {
        if (TextUtils.isEmpty(text)) return;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float centerX = bounds.centerX();
        // 计算的目标就是文本在条形里居中
        float centerY = bounds.top + (bounds.bottom - bounds.top - fontMetrics.bottom + fontMetrics.top) / 2
                - fontMetrics.top;
        // The baseline places the font's full top-to-bottom height in the middle of the rect;
        // subtracting fontMetrics.top, which is negative, moves from the text top down to the
        // baseline.
        canvas.drawText(text, centerX, centerY, paint);
    }

    /**
     * The default handles no move events. onTouchStart has no body here, so each subclass must
     * provide one.
     */
    @Override
    public boolean onTouchMove(MotionEvent event, float touchX, float touchY, int offsetX, int offsetY, float currentScale) {
        return false;
    }

}
