/*
 * Clips the image drawn by the superclass to a rectangle whose four corners can each have their
 * own radius. Radii come from styled attributes, where a corner left at zero falls back to the
 * shared radius, or later from setRadii or setRadius. onLayout caches the view size, and onDraw
 * builds a clip path from it before letting the superclass draw; when the corners do not fit,
 * nothing is clipped.
 */
package com.sytarix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.alretia.english.R;

public class RoundAngleImageView extends AppCompatImageView {
	private int radius; // 圆角半径

	private int topLeftRadius; // 左上角的圆角半径
	private int topRightRadius; // 右上角的圆角半径
	private int bottomRightRadius; // 右下角的圆角半径
	private int bottomLeftRadius; // 左下角的圆角半径

	public RoundAngleImageView(Context context) {
		this(context, null);
		initAttributes(context, null);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		initAttributes(context, attrs);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	// 这里我们将一些自己定义的属性信息从xml中取出来
	// 取出来的属性有：圆角的半径，以及四个部位是否要圆角
	private int defaultValue = 0;

	private void initAttributes(Context context, AttributeSet attrs) {
		// Path clipping is not hardware accelerated before API 18, so older devices draw this view
		// in software.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2){
			setLayerType(LAYER_TYPE_SOFTWARE,null);
		}

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Round_Image_View);
		radius = typedArray.getDimensionPixelOffset(R.styleable.Round_Image_View_radius, defaultValue);
		topLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.Round_Image_View_left_top_radius, defaultValue);
		topRightRadius = typedArray.getDimensionPixelOffset(R.styleable.Round_Image_View_right_top_radius,
				defaultValue);
		bottomRightRadius = typedArray.getDimensionPixelOffset(R.styleable.Round_Image_View_right_bottom_radius,
				defaultValue);
		bottomLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.Round_Image_View_left_bottom_radius,
				defaultValue);

		// A zero corner takes the shared radius: with radius 8dp and left_top_radius unset or 0,
		// that corner becomes 8dp, so XML cannot square one corner while radius is non-zero.
		if (defaultValue == topLeftRadius) {
			topLeftRadius = radius;
		}
		if (defaultValue == topRightRadius) {
			topRightRadius = radius;
		}
		if (defaultValue == bottomRightRadius) {
			bottomRightRadius = radius;
		}
		if (defaultValue == bottomLeftRadius) {
			bottomLeftRadius = radius;
		}
		typedArray.recycle();
	}

	/**
	 * Note the argument order puts bottom_left before bottom_right; values are stored unchecked
	 * and postInvalidate lets this be called off the UI thread.
	 */
	public void setRadii(int top_left, int top_right, int bottom_left, int bottom_right) {
		this.topLeftRadius = top_left;
		this.topRightRadius = top_right;
		this.bottomLeftRadius = bottom_left;
		this.bottomRightRadius = bottom_right;
		// 重绘
		postInvalidate();
	}

	/**
	 * Both stay zero until the first layout, so an earlier draw sees height 0, fails the strict
	 * height test and draws unclipped.
	 */
	float viewWidth, viewHeight; // 实际的imageview的宽和高

	@Override
	protected void onDraw(Canvas canvas) {
		// Each side must hold its larger adjoining radii: with top corners 20 and 10 and bottom
		// corners 0, width needs at least 20+10 and height more than 20.
		int sumMaxWidth = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
		int sumMaxHeight = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);
		if (viewWidth >= sumMaxWidth && viewHeight > sumMaxHeight) {
			// 从左上角开始，顺时针移动
			Path path = new Path();
			// 移动到左上角的水平位置
			// 由于后面用到了quadTo，所以这里务必要moveTo。否则会有偏差
			path.moveTo(topLeftRadius, 0);
			// 水平向右画直线，到达右上角
			path.lineTo(viewWidth - topRightRadius, 0);
			// 画右上角的圆弧
			path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
			// 垂直向下移动，到达右下角
			path.lineTo(viewWidth, viewHeight - bottomRightRadius);
			// 画右下角的圆弧
			path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
			// 水平向左移动，到达左下角
			path.lineTo(bottomLeftRadius, viewHeight);
			// 画左下角的圆弧
			path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
			// 垂直向上移动，到达左上角
			path.lineTo(0, topLeftRadius);
			// 画左上角的圆弧
			path.quadTo(0, 0, topLeftRadius, 0);

			// Only the superclass image is clipped; the background is drawn before onDraw and
			// keeps square corners.
			canvas.clipPath(path);
		}

		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		viewWidth = getWidth();
		viewHeight = getHeight();
	}

	public void setRadius(int radius) {
		this.setRadii(radius, radius, radius, radius);
	}
}
