/*
 * A ViewPager that works with a LazyPagerAdapter: when one is set, jumping to an item the adapter
 * marks as lazy first has the adapter add that item. It also holds an offset in (0, 1] for
 * preloading neighbouring items, read from the init_lazy_item_offset XML attribute with 0.5 as the
 * default.
 */
package com.leo.afbaselibrary.widgets.lazyViewPager;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.leo.afbaselibrary.R;

import dev.lazy.adapter.fragment.base.LazyPagerAdapter;

public class LazyViewPager extends ViewPager {
	/**
	 * 预加载项偏移量，取值范围 (0, 1]
	 */
	public float initLazyItemOffset = 0.5f;

	public LazyPagerAdapter lazyAdapter;

	public LazyViewPager(Context context) {
		super(context);
	}

	public LazyViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LazyViewPager);
		// Going through the setter means an out-of-range XML value such as 1.5 is ignored and 0.5
		// stays.
		setInitLazyItemOffset(typedArray.getFloat(R.styleable.LazyViewPager_init_lazy_item_offset, initLazyItemOffset));
		typedArray.recycle();
	}

	@Override
	public void onPageScrolled(int position, float offset,
								  int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);

		// Any other adapter, or null, clears lazyAdapter, so setCurrentItem skips the lazy step.
		lazyAdapter = adapter != null && adapter instanceof LazyPagerAdapter ? (LazyPagerAdapter) adapter : null;
	}

	@Override
	public void setCurrentItem(int item) {

		if (lazyAdapter != null && lazyAdapter.isLazyItem(item))
		{
			// The add is wrapped in startUpdate and finishUpdate as PagerAdapter changes expect,
			// and it runs before super so the item exists when selected.
			lazyAdapter.startUpdate(this);
			lazyAdapter.addLazyItem(this, item);
			lazyAdapter.finishUpdate(this);
		}
		super.setCurrentItem(item);
	}

	/**
	 * 设置左右预加载项偏移量
	 *
	 * @param initLazyItemOffset
	 * 取值范围 (0, 1]，超出范围时忽略
	 */
	public void setInitLazyItemOffset(float initLazyItemOffset)
	{
		if (initLazyItemOffset > 0 && initLazyItemOffset <= 1)
		{
			this.initLazyItemOffset = initLazyItemOffset;
		}
	}

}
