/*
 * NestedScrollView that reports reaching its vertical edges. Each scroll change logs its
 * direction, calls the top listener when the offset is zero, and calls the bottom listener when
 * the offset equals the first child's measured height minus the view's own. Both listeners are
 * optional and checked for null before use.
 */
package com.sytarix.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;

public class XNestedScrollView extends NestedScrollView {
	private OnScrollToBottomListener scrollToBottomListener;
	private OnScrollToTopListener scrollToTopListener;

	// 滑到底部的监听
	public interface OnScrollToBottomListener {
		public void onScrollToBottom(XNestedScrollView source);
	}

	// 滑到顶部的监听
	public interface OnScrollToTopListener {
		public void onScrollToTop(XNestedScrollView source);
	}

	public void setScrollToButtomListener(OnScrollToBottomListener listener) {
		scrollToBottomListener = listener;
	}
	
	public void setScrollToTopListener(OnScrollToTopListener listener){
		scrollToTopListener = listener;
	}

	// 三个默认的构造方法
	public XNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public XNestedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XNestedScrollView(Context context) {
		super(context);
	}

	// 滚动时会分次调的
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Runs on every scroll step, so a listener can be called repeatedly while the view rests
		// at an edge.
		handleScroll(l, t, oldl, oldt);

	}

	// 处理滑动的消息和滑动事件的监听
	private void handleScroll(int l, int t, int oldl, int oldt) {
		String TAG = "XNestedScrollView";
		if (t > oldt) {
			Log.i(TAG, "Scroll DOWN");
		}
		if (t < oldt) {
			Log.i(TAG, "Scroll UP");
		}

		if (t == 0) {
			Log.i(TAG, "TOP SCROLL");
			if (scrollToTopListener != null) {
				scrollToTopListener.onScrollToTop(this);
			}
		}

		// The bottom test needs a child and uses exact equality with no padding: a 1500 px child
		// in a 600 px view fires only at offset 900.
		if (getChildCount() == 0) {
			Log.e(TAG, "No Child");
			return;
		}

		/**
		 * 这个 getChildAt(int) 获取的只是自己设计要滑动的视图,
		 */
		if (t == getChildAt(0).getMeasuredHeight() - getMeasuredHeight()) {
			Log.i(TAG, "BOTTOM SCROLL");
			if (scrollToBottomListener != null)
				scrollToBottomListener.onScrollToBottom(this);
		}
	}
}
