/*
 * Toolbar navigation button whose width is pinned to one dimension resource by using it as both
 * minimum and maximum. It also takes its maximum height from that dimension and its minimum height
 * from the title-height dimension. Both constructors apply these bounds after super construction.
 */
package com.sytarix.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.gallalio.commerce.R;

public class NavigationIcon extends AppCompatImageButton {

	public NavigationIcon(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.toolbarNavigationButtonStyle);
		applySizeConstraints();
	}

	public NavigationIcon(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applySizeConstraints();
	}

	private void applySizeConstraints() {
		setMaxWidth(getResources().getDimensionPixelSize(R.dimen.app_tool_bar_icon_min_width));
		setMaxHeight(getResources().getDimensionPixelSize(R.dimen.app_tool_bar_icon_min_width));
		setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.app_tool_bar_icon_min_width));
		setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.app_title_height));
	}
}
