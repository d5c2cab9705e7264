/*
 * Image view that sizes itself from its drawable's aspect ratio when one measured dimension is
 * zero. With no drawable it measures 0 by 0, and when both sizes are known it uses them as given.
 * Any exception while measuring hands the work to the normal ImageView measurement.
 */
package com.Garbemex.ImagUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ScallImagView extends ImageView {
	int final_width;

	public ScallImagView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public ScallImagView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScallImagView(final Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		try {
			final Drawable drawable = getDrawable();
			if (drawable == null) {
				setMeasuredDimension(0, 0);
			} else {
				final int width = MeasureSpec.getSize(widthMeasureSpec);
				final int height = MeasureSpec.getSize(heightMeasureSpec);
				final_width = width;
				// Both sizes zero: the measured size stays 0 by 0.
				if (height == 0 && width == 0) {
					System.out.println("FIRST = width = " + width + "height=  "
							+ height);
					setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
							height);
				} else if (height == 0) {
					// Height keeps the drawable's proportions and is capped at 400, e.g. width 800
					// with a 1000x600 drawable gives 480, which is stored as 400.
					int height_Final=(width * drawable.getIntrinsicHeight())
							/ drawable.getIntrinsicWidth();
					if(height_Final>400){
						height_Final=400;
					}
					setMeasuredDimension(width,height_Final);
				} else if (width == 0) {

					// A drawable with zero intrinsic height makes this divide by zero, and the
					// catch below then falls back to the superclass measurement.
					final int cal_width = (height * drawable.getIntrinsicWidth())
							/ drawable.getIntrinsicHeight();
					System.out.println("third = width = " + cal_width
							+ "height=  " + height);
					setMeasuredDimension(cal_width, height);
				} else {
					System.out.println("forth = width = " + width + "height=  "
							+ height);
					setMeasuredDimension(width, height);
				}
			}
		} catch (final Exception e) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
