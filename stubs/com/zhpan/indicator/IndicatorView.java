// Stand-in for the BannerViewPager library (com.zhpan; no registry here serves it): the dots under a banner,
// one per page, the current one in the checked colour; in smooth mode it follows the swipe.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.option.IndicatorOptions;

/**
 * Draws one rounded slider per page, as tall as the view (8 dp when unsized) and twice as wide in
 * round-rect style, with gaps of one height, then paints the checked slider over them at the
 * current page plus, only in smooth mode, the swipe offset; nothing is drawn or tracked until
 * setPageSize gives a nonzero count.
 */
public class IndicatorView extends View {

    private IndicatorOptions options = new IndicatorOptions();
    private int pageSize;
    private int currentPosition;
    private float pageOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIndicatorOptions(IndicatorOptions options) {
        this.options = options;
        invalidate();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        currentPosition = pageSize == 0 ? 0 : Math.min(currentPosition, pageSize - 1);
        pageOffset = 0;
        if (options.m) {
            setVisibility(pageSize > 1 ? VISIBLE : GONE);
        }
        requestLayout();
        invalidate();
    }

    /** The banner is at position, offset of the way to the next page. */
    public void onPageScrolled(int position, float offset) {
        if (pageSize == 0) {
            return;
        }
        currentPosition = position % pageSize;
        pageOffset = options.slideMode == IndicatorOptions.SLIDE_SMOOTH ? offset : 0;
        invalidate();
    }

    private float sliderSize() {
        float density = getResources().getDisplayMetrics().density;
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return height > 0 ? height : 8 * density;
    }

    private float sliderWidth() {
        return options.indicatorStyle == IndicatorOptions.STYLE_ROUND_RECT ? sliderSize() * 2 : sliderSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int height = resolveSize((int) (8 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        float size = height - getPaddingTop() - getPaddingBottom();
        float width = options.indicatorStyle == IndicatorOptions.STYLE_ROUND_RECT ? size * 2 : size;
        int wanted = (int) (pageSize * width + Math.max(0, pageSize - 1) * size) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageSize == 0) {
            return;
        }
        float size = sliderSize();
        float width = sliderWidth();
        float gap = size;
        float top = getPaddingTop();
        paint.setColor(options.normalSliderColor);
        for (int i = 0; i < pageSize; i++) {
            drawSlider(canvas, getPaddingLeft() + i * (width + gap), top, width, size);
        }
        paint.setColor(options.checkedSliderColor);
        float left = getPaddingLeft() + (currentPosition + pageOffset) * (width + gap);
        if (currentPosition == pageSize - 1 && pageOffset > 0) {
            // swiping from the last page round to the first
            left = getPaddingLeft() + (1 - pageOffset) * currentPosition * (width + gap);
        }
        drawSlider(canvas, left, top, width, size);
    }

    private void drawSlider(Canvas canvas, float left, float top, float width, float size) {
        rect.set(left, top, left + width, top + size);
        canvas.drawRoundRect(rect, size / 2, size / 2, paint);
    }
}
