/*
 * Image view whose measured height is its width times a ratio read from the heightRatio layout
 * attribute. When the ratio is zero or unset, measuring uses the normal image view rules.
 */
package com.zalsazo.easyitems.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.zalsazo.easyitems.R;

public class GridImageView extends AppCompatImageView {
	private float mHeightRatio;

	public GridImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GridImageView, 0, 0);
		try {
			mHeightRatio = typedArray.getFloat(R.styleable.GridImageView_heightRatio, 0);
		} finally {
			typedArray.recycle();
		}
	}

	/**
	 * The ratio stays 0 here, so onMeasure always takes the default path.
	 */
	public GridImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mHeightRatio > 0.0) {
			// set the image views size
			int width = View.MeasureSpec.getSize(widthMeasureSpec);
			// The height spec is ignored; for example, a 400 px width with ratio 0.75 gives a 300
			// px height.
			int height = (int) (width * mHeightRatio);
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
