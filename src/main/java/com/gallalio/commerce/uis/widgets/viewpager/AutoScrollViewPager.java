/*
 * A ViewPager carousel that wraps the caller's adapter in a proxy reporting Integer.MAX_VALUE
 * pages and maps each position back by modulo, so the pages can loop. A Timer thread fires every
 * `time` ms and posts a move to the next page onto the UI thread. Touch down stops the timer, and
 * touch up or cancel restarts it. Attaching to the window starts the timer and detaching stops it.
 * pauseAutoScroll skips ticks without cancelling the timer. Reflection fixes every page animation
 * to DURATION ms.
 */
package com.gallalio.commerce.uis.widgets.viewpager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：轮播组件
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * In milliseconds; it replaces whatever duration ViewPager passes to startScroll, including
     * drag settles.
     */
    public static final int DURATION = 800;
    /**
     * Created lazily and discarded by stopAutoScroll, because a cancelled Timer cannot schedule
     * again. A non-null timerTask means scrolling is scheduled.
     */
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Period in ms. setAdapter turns 0 or a negative value into 3000. A setTime call only takes
     * effect at the next schedule.
     */
    public int time;
    public PagerAdapter baseAdapter;
    public boolean pauseAutoScroll;


    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    private void init() {
        try {
            //固定翻页动画时长
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mField.set(this, new Scroller(getContext()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, DURATION);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startNextPage() {
        // Runs on the Timer thread, so setCurrentItem is posted to the UI thread. With one item or
        // none, the timer is stopped instead.
        if (baseAdapter.getCount() > 1) {
            post(new Runnable() {
                @Override
                public void run() {
                    setCurrentItem(getCurrentItem() + 1);
                }
            });
        } else {
            stopAutoScroll();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stopping on ACTION_DOWN keeps the timer from moving pages during a drag. Release or
        // cancel schedules a fresh task, so the next move comes a full period later.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startAutoScroll();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean isPauseAutoScroll() {
        return pauseAutoScroll;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // getAdapter is the proxy; startAutoScroll still returns early if the real adapter has
        // fewer than two items.
        if (getAdapter() != null) {
            startAutoScroll();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here ends the Timer thread while the view is off screen.
        stopAutoScroll();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        baseAdapter = adapter;
        if (timer == null) {
            timer = new Timer();
        }
        if (time <= 0) {
            time = 3000;
        }
        super.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Only two or more items become endless; zero or one report the exact count, so a
                // single page never loops.
                return baseAdapter.getCount() > 1 ? Integer.MAX_VALUE : baseAdapter.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return baseAdapter.isViewFromObject(view, object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // `adapter` is this call's argument: with 3 items, position 1501 maps to 1501 % 3
                // = 1.
                return baseAdapter.instantiateItem(container, position % adapter.getCount());
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                baseAdapter.destroyItem(container, position % adapter.getCount(), object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, because proxy
                // positions cannot be matched back to objects.
                return POSITION_NONE;
            }
        });

        // Starts far from zero so the user can swipe backwards. With 3 items it starts at 1500,
        // and 1500 % 3 = 0 shows the first real item.
        setCurrentItem(baseAdapter.getCount() * 500, false);  //设置一个很大的初始值item

        startAutoScroll();
    }

    public void setPauseAutoScroll(boolean pauseAutoScroll) {
        this.pauseAutoScroll = pauseAutoScroll;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void startAutoScroll() {
        if (baseAdapter == null || baseAdapter.getCount() < 2) {
            return;
        }
        // Repeated calls, such as attach plus touch up, do not stack a second task while one is
        // scheduled.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (!pauseAutoScroll) {
                        startNextPage();
                    }
                }
            };
            if (timer == null) {
                timer = new Timer();
            }
            // The first tick comes after one full period, then one comes every period.
            timer.schedule(timerTask, time, time);
        }
    }

    public void stopAutoScroll() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
