// Stand-in for the BannerViewPager library (com.zhpan; no registry here serves it): a banner of pages on a
// ViewPager2: looping, auto-play while its lifecycle is resumed, optional neighbour pages shown
// scaled, a page indicator that follows it, and a page click listener. Set up field by field,
// then a() builds it; setData shows the pages.
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.manager.BannerManager;
import com.zhpan.bannerview.manager.BannerOptions;
import com.zhpan.indicator.IndicatorView;

import java.util.List;

/**
 * Auto-play pauses here when a swipe starts (a drag that is not a fake drag), on a lifecycle pause
 * or destroy, and on detach. It resumes when the pages settle, on a lifecycle resume, or through
 * setData. The library also pauses on any touch down and restarts on attach; this stub does
 * neither, so a tap without a drag leaves auto-play running, and a banner that is detached and
 * attached again stays still until the next resume, swipe or setData.
 */
public class BannerViewPager<T> extends FrameLayout implements LifecycleEventObserver {

    /** The pages' adapter. */
    public BaseBannerAdapter<T> k;
    /** The options (i.a / i.a()). */
    public final BannerManager i = new BannerManager();
    /** Told of page clicks. */
    public b e_4;

    private final ViewPager2 viewPager;
    private IndicatorView indicatorView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;
    private ValueAnimator scrollAnimator;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                scrollToNext();
                handler.postDelayed(this, i.a.interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorView != null && k != null) {
                    indicatorView.onPageScrolled(k.getRealPosition(position), positionOffset);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // a user's swipe pauses auto-play until the pages settle
                if (state == ViewPager2.SCROLL_STATE_DRAGGING && !viewPager.isFakeDragging()) {
                    stopLoop();
                } else if (state == ViewPager2.SCROLL_STATE_IDLE && !playing) {
                    startLoop();
                }
            }
        });
    }

    /** Scroll duration of an auto-play page change (ms). */
    public void l(int duration) {
        i.a.scrollDuration = duration;
    }

    /** Indicator slide mode (0 jumps from dot to dot, 2 follows the swipe). */
    public void i(int slideMode) {
        i.a.m.slideMode = slideMode;
    }

    /** Indicator colours: other pages, current page. */
    public void j(int normalColor, int checkedColor) {
        i.a.m.normalSliderColor = normalColor;
        i.a.m.checkedSliderColor = checkedColor;
    }

    /** The indicator that follows this banner. */
    public void k(IndicatorView indicatorView) {
        this.indicatorView = indicatorView;
    }

    /** Builds the banner from the adapter (k) and options set so far. */
    public void a() {
        BannerOptions options = i.a;
        k.pager = this;
        k.looping = options.looping;
        viewPager.setOrientation(options.j);
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(options.e_4));
        if (options.h == BannerOptions.PAGE_STYLE_MULTI_PAGE_SCALE) {
            // neighbours show f/g px on each side, smaller by the scale i
            final float scale = options.i;
            int start = options.f + options.e_4;
            int end = options.g + options.e_4;
            if (options.j == ViewPager2.ORIENTATION_HORIZONTAL) {
                pages.setPadding(start, 0, end, 0);
            } else {
                pages.setPadding(0, start, 0, end);
            }
            pages.setClipToPadding(false);
            viewPager.setOffscreenPageLimit(1);
            transformer.addTransformer(new ViewPager2.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    float factor = scale + (1 - scale) * (1 - Math.min(1f, Math.abs(position)));
                    page.setScaleX(factor);
                    page.setScaleY(factor);
                }
            });
        }
        viewPager.setPageTransformer(transformer);
        viewPager.setAdapter(k);
        if (indicatorView != null) {
            indicatorView.setIndicatorOptions(options.m);
            indicatorView.setPageSize(k.getRealCount());
        }
    }

    /** Shows these pages (from the first). */
    public void setData(List<T> list) {
        stopLoop();
        k.data.clear();
        if (list != null) {
            k.data.addAll(list);
        }
        k.notifyDataSetChanged();
        int size = k.getRealCount();
        int first = k.getItemCount() > size ? BaseBannerAdapter.LOOP_COUNT / 2 / Math.max(1, size) * size : 0;
        viewPager.setCurrentItem(first, false);
        if (indicatorView != null) {
            indicatorView.setPageSize(size);
            indicatorView.onPageScrolled(0, 0);
        }
        startLoop();
    }

    public int getCurrentItem() {
        return k == null ? 0 : k.getRealPosition(viewPager.getCurrentItem());
    }

    private void startLoop() {
        if (!playing && i.a.autoPlay && k != null && k.getRealCount() > 1) {
            playing = true;
            handler.postDelayed(autoPlay, i.a.interval);
        }
    }

    /** Stops auto-play and a running page change (cancelling its animation ends its fake drag). */
    private void stopLoop() {
        playing = false;
        handler.removeCallbacks(autoPlay);
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
    }

    /** Moves to the next page over the scroll duration. */
    private void scrollToNext() {
        int next = viewPager.getCurrentItem() + 1;
        if (next >= k.getItemCount()) {
            next = 0;
        }
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        boolean horizontal = viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL;
        final int distance = horizontal
                ? pages.getWidth() - pages.getPaddingLeft() - pages.getPaddingRight()
                : pages.getHeight() - pages.getPaddingTop() - pages.getPaddingBottom();
        if (next == 0 || distance <= 0 || viewPager.isFakeDragging() || !viewPager.beginFakeDrag()) {
            viewPager.setCurrentItem(next, distance > 0);
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(0, distance);
        scrollAnimator.setDuration(i.a.scrollDuration);
        final int[] dragged = {0};
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if (viewPager.isFakeDragging()) {
                    viewPager.fakeDragBy(-(value - dragged[0]));
                }
                dragged[0] = value;
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                }
            }
        });
        scrollAnimator.start();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            startLoop();
        } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
            stopLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    /** Page click listener. */
    public interface b {
        default void onPageClick(int position) {
        }
    }
}
