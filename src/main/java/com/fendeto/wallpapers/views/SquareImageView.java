package com.fendeto.wallpapers.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A CustomImageView that stays square: orientation 0 takes its side from the measured width,
 * 1 from the measured height.
 */
public class SquareImageView extends CustomImageView {

    private int orientation = 0;

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = orientation == 1 ? getMeasuredHeight() : getMeasuredWidth();
        setMeasuredDimension(side, side);
    }
}
