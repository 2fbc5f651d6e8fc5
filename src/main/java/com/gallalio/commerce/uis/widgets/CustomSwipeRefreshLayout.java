/*
 * Makes a SwipeRefreshLayout give up a gesture when it turns out to be mostly horizontal, leaving
 * it to child views such as a ViewPager. The first DOWN of a gesture records the start point. Once
 * a MOVE is both past the touch slop and wider than it is tall, interception stays off until the
 * next DOWN, UP or CANCEL.
 */
package com.gallalio.commerce.uis.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * The system's touch slop for this context, in pixels.
     */
    public final int mTouchSlop;
    //是否从ViewPager中拖拽出来
    public boolean mIsVpDragger;
    public float startX;
    public float startY;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                startX=ev.getX();
                startY=ev.getY();
                // Each new gesture starts undecided.
                mIsVpDragger=false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    //如果是ViewPager拖拽事件，则不处理接下来的事件
                    return false;
                }
                final float endX=ev.getX();
                final float endY=ev.getY();
                final float distanceX=Math.abs(endX-startX);
                final float distanceY=Math.abs(endY-startY);
                //首先满足x轴滑动距离大于一定的ScaledTouchSlop才有效
                //接着判断若为x轴滑动，则切换到ViewPager滑动
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }
            // Undecided and vertical moves go to the normal pull-to-refresh interception.
            return super.onInterceptTouchEvent(ev);
    }
}
