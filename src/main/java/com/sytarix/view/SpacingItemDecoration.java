/*
 * Gives every RecyclerView item equal left and right offsets and a bottom offset, so neighbouring
 * columns end up twice horizontalSpacing apart (8 gives 16). The top offset is set only when
 * includeEdge is true: the first adapter position gets the vertical spacing and the rest zero.
 * Otherwise outRect.top is left as it arrives.
 */
package com.sytarix.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * description：RecyclerView分割线
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	private int left;
	private int right;
	private int top;
	private int bottom;
	
	private boolean includeEdge = false;

	/**
	 * 
	 * @param horizontalSpacing
	 *            列与列之间的距离
	 * @param verticalSpacing
	 *            行与行之间的距离
	 */
	public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
		this.left = horizontalSpacing;
		this.right = horizontalSpacing;
		this.top = verticalSpacing;
		this.bottom = verticalSpacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.left = left;
		outRect.right = right;
		outRect.bottom = bottom;

		if (includeEdge) {
			if (parent.getChildAdapterPosition(view) == 0) {
				outRect.top = top;
			} else {
				outRect.top = 0;
			}
		}
 
	}
}
