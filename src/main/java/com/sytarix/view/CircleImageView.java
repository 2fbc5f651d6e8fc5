/*
 * Draws its image clipped to a circle by filling a circle with an anti-aliased BitmapShader paint,
 * optionally ringed by a border stroked with a sweep gradient and overlaid by a translucent bottom
 * segment holding centred text. Each overridden image setter turns the new image into a Bitmap and
 * calls rebuildShader, which also runs on size and border-width changes. rebuildShader recomputes
 * the paints, radii and the centre-crop shader matrix that onDraw reads. The ready and
 * pendingSetup flags hold back that rebuild until init has run. The scale type is fixed at
 * CENTER_CROP, and enabling adjustViewBounds is rejected.
 */
package com.sytarix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextPaint;
import android.util.AttributeSet;

public class CircleImageView extends AppCompatImageView {
	private static final ScaleType defaultScaleType = ScaleType.CENTER_CROP;

	private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	private final RectF imageRect = new RectF();
	private final RectF viewRect = new RectF();
	private final Matrix shaderMatrix = new Matrix();
	private final Paint imagePaint = new Paint();
	private final Paint borderPaint = new Paint();
	private int borderColor = Color.BLACK;
	private int borderWidth = 0;
	private final Paint flagPaint = new Paint();
	private final TextPaint flagTextPaint = new TextPaint();
	private boolean showFlag = false;
	private Rect textBounds = new Rect();
	private Bitmap bitmap;
	private BitmapShader shader;
	private float borderRadius;
	private float imageRadius;
	private boolean ready;
	private boolean pendingSetup;
	private String flagText;
	private int bitmapHeight;
	private int bitmapWidth;


	public CircleImageView(Context context) {
		super(context);

		init();
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * A ColorDrawable, or any drawable without an intrinsic size, is painted into a 2x2 bitmap that
	 * the CLAMP shader stretches. Running out of memory yields null, and the view then keeps its
	 * previous shader.
	 */
	private Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		} else if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		try {
			Bitmap bitmap;

			if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
				bitmap = Bitmap.createBitmap(2, 2, bitmapConfig);
			} else {
				bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
			}

			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	/**
	 * Runs after super construction; any rebuild asked for before this point only set
	 * pendingSetup, so it is replayed here once ready is true.
	 */
	private void init() {
		super.setScaleType(defaultScaleType);
		ready = true;

		if (pendingSetup) {
			rebuildShader();
			pendingSetup = false;
		}
	}

	private void rebuildShader() {
		// Before init the request is only recorded; without a bitmap there is nothing to shade,
		// and imagePaint keeps whatever shader it had.
		if (!ready) {
			pendingSetup = true;
			return;
		} else if (bitmap == null) {
			return;
		}

		shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		imagePaint.setAntiAlias(true);
		imagePaint.setShader(shader);

		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);

		bitmapHeight = bitmap.getHeight();
		bitmapWidth = bitmap.getWidth();

		viewRect.set(0, 0, getWidth(), getHeight());
		// The stroke is centred on borderRadius, so its outer edge meets the view edge and the
		// image circle meets its inner edge: in a 100x100 view with borderWidth 4, borderRadius is
		// 48 (stroke 46 to 50), imageRect is 4 to 96 and imageRadius is 46.
		borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);
		imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
		imageRadius = Math.min(imageRect.height() / 2, imageRect.width() / 2);
		
		// adds small amount of header text
				flagPaint.setColor(0x66000000);
				flagPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

				flagTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
				flagTextPaint.setTextAlign(Paint.Align.CENTER);
				flagTextPaint.setColor(Color.WHITE);
				// 18 scaled by screen density, so the label is 18 dp tall regardless of display.
				flagTextPaint.setTextSize(18 * getResources().getDisplayMetrics().density);

		
		// With null positions the two colours spread evenly over the full turn, starting at angle
		// zero (the 3 o'clock direction), where the seam between them falls.
		borderShader = new SweepGradient(getWidth() / 2,
				getHeight() / 2,
				new int[] { 
				Color.rgb(255, 255, 255),
				Color.rgb(1, 209, 255) 
				}, null);
		borderPaint.setShader(borderShader); 
		
		// The matrix reads imageRect and the bitmap size, so it must follow the geometry computed
		// above.
		updateShaderMatrix();
		invalidate();
	}
/**
 * Recreated on every rebuild so the gradient centre follows the current view size.
 */
Shader borderShader = null;
	private void updateShaderMatrix() {
		float scale;
		float dx = 0;
		float dy = 0;

		shaderMatrix.set(null);

		// Compares the bitmap's aspect ratio with imageRect's by cross-multiplying, so no division
		// happens here; the overflowing side is scaled to fit and centred, the other cropped.
		// Example: a 400x200 bitmap in a 100x100 rect gives scale 0.5 and dx -50.
		if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
			scale = imageRect.height() / (float) bitmapHeight;
			dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
		} else {
			scale = imageRect.width() / (float) bitmapWidth;
			dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
		}

		shaderMatrix.setScale(scale, scale);
		// Adding 0.5 then casting rounds positive offsets to whole pixels; borderWidth is added
		// because imageRect starts at (borderWidth, borderWidth).
		shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

		shader.setLocalMatrix(shaderMatrix);
	}

	public int getBorderColor() {
		return borderColor;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	@Override
	public ScaleType getScaleType() {
		// Reports CENTER_CROP because updateShaderMatrix always crops that way, whatever the
		// superclass holds.
		return defaultScaleType;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing to draw without a drawable, even if an older shader is still set.
		if (getDrawable() == null) {
			return;
		}

		canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
		if (borderWidth != 0) {
			canvas.save();
			// Turning the canvas 20 degrees about the centre moves the gradient seam off the 3
			// o'clock position; save and restore keep the rotation from affecting the flag drawn
			// afterwards.
			canvas.rotate(20, getWidth()/2, getHeight()/2);
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius , borderPaint);
			canvas.restore();

		}

		if(showFlag&&flagText!=null){
			// With the default fill style and useCenter false, this fills the segment between the
			// arc from 40 to 140 degrees (measured clockwise, so across the bottom) and its chord.
			canvas.drawArc(viewRect, 40, 100, false, flagPaint);
			flagTextPaint.getTextBounds(flagText, 0, flagText.length(),
					textBounds);
			// The chord sits at h/2*(1+sin 40) and the bottom at h, so their midpoint is (3+cos
			// 50)*h/4, about 91 for h=100; adding a third of the text height drops the baseline so
			// the text looks vertically centred in the segment.
			canvas.drawText(flagText,getWidth()/2 ,(float) ( (( 3+Math.cos(50/180.0f*Math.PI))*getHeight()/4) +textBounds.height()/3 ) , flagTextPaint);
 
 		}
		
		
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Radii, rects and the gradient centre all depend on the view size.
		rebuildShader();
	}

	@Override
	public void setAdjustViewBounds(boolean adjustViewBounds) {
		// Only false is accepted, and it is not passed on to the superclass.
		if (adjustViewBounds) {
			throw new IllegalArgumentException("adjustViewBounds not supported.");
		}
	}

	public void setBorderColor(int borderColor) {
		if (borderColor == this.borderColor) {
			return;
		}

		this.borderColor = borderColor;
		// No geometry depends on the colour, so a redraw is enough.
		borderPaint.setColor(this.borderColor);
		invalidate();
	}

	public void setBorderWidth(int borderWidth) {
		if (borderWidth == this.borderWidth) {
			return;
		}

		this.borderWidth = borderWidth;
		// Width changes both radii, imageRect and the matrix offset, so a full rebuild is needed.
		rebuildShader();
	}
	
	
	public void setFlagText(String flagText){
		this.flagText = flagText;
		invalidate();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		bitmap = bm; 
		rebuildShader();
		
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		bitmap = drawableToBitmap(drawable); 
		rebuildShader();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// Reads back getDrawable because the superclass resolved the resource into a drawable.
		bitmap = drawableToBitmap(getDrawable());
		rebuildShader();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		bitmap = drawableToBitmap(getDrawable());
		rebuildShader();
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// CENTER_CROP is accepted silently; init already set it through super.setScaleType.
		if (scaleType != defaultScaleType) {
			throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
		}
	}


	public void setShowFlag(boolean showFlag) {
		this.showFlag = showFlag;
		invalidate();
	}
	
	
}
