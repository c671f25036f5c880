/*
 * Draws a five-star rating bar. setStarRating clamps the rating and asks for a redraw, and
 * onMeasure sizes the bar from 16dp stars. Each draw then rebuilds one shared star path per slot,
 * paints it grey, and paints the filled part orange through a clip.
 */
package com.dalvodor.ireadbook.Pages.CommonControls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 星级评分条
 * Five stars drawn side by side, as many filled as the rating, the rest grey.
 */
public class StarBarView extends View {
    private static final int STAR_COUNT = 5;

    /**
     * Stays within 0 to STAR_COUNT once set through setStarRating; onDraw reads it directly to
     * find each star's fill.
     */
    private float mStarRating = 0;
    private boolean isIndicator = false;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by every slot in every draw; buildStar resets and refills it, so it only ever holds
     * the star built last.
     */
    private Path mStarPath = new Path();

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarRating(float starRating) {
        // Clamps before redrawing, so 7 draws five full stars and -1 draws none.
        mStarRating = Math.max(0, Math.min(STAR_COUNT, starRating));
        invalidate();
    }

    public void setIsIndicator(boolean isIndicator) {
        this.isIndicator = isIndicator;
    }

    /**
     * Without an exact size the bar is five 16dp stars with 4dp gaps.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float mDensity = getResources().getDisplayMetrics().density;
        // Five stars plus four gaps is 80 + 16 = 96dp; at density 2 that is 192 px before padding
        // is added.
        int mWidth = (int) ((STAR_COUNT * 16 + (STAR_COUNT - 1) * 4) * mDensity) + getPaddingLeft() + getPaddingRight();
        int mHeight = (int) (16 * mDensity) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size unless the parent fixes the size or caps it lower.
        setMeasuredDimension(resolveSize(mWidth, widthMeasureSpec), resolveSize(mHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The star size comes from the content height only; the width is not used, so a narrow
        // width can cut off the right-hand stars.
        float mSize = getHeight() - getPaddingTop() - getPaddingBottom();
        // A gap of a quarter of the star keeps the 16dp to 4dp ratio of onMeasure at any height.
        float mGap = mSize / 4;
        for (int i = 0; i < STAR_COUNT; i++) {
            float mLeft = getPaddingLeft() + i * (mSize + mGap);
            // A rating of 3.5 fills three stars and half of the fourth.
            float mFill = Math.max(0, Math.min(1, mStarRating - i));
            buildStar(mLeft, getPaddingTop(), mSize);
            // The whole star is painted grey first, so the unfilled part of a slot shows grey
            // beside the orange.
            mPaint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(mStarPath, mPaint);
            if (mFill > 0) {
                // save and restore limit the clip to this star; without them the next star would
                // be clipped as well.
                canvas.save();
                // The clip spans the left mFill share of the square, for example half its width
                // for a fill of 0.5.
                canvas.clipRect(mLeft, getPaddingTop(), mLeft + mSize * mFill, getPaddingTop() + mSize);
                mPaint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    /**
     * A five-pointed star inside the square at (left, top) with side size.
     */
    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float mCenterX = left + size / 2;
        float mCenterY = top + size / 2;
        float mOuter = size / 2;
        // Inner points sit at 40% of the outer radius, which sets how thin the arms are.
        float mInner = mOuter * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points lie 36 degrees apart, starting at minus 90 degrees so the first tip
            // points straight up; even indices are tips and odd ones are the notches between them.
            double mAngle = Math.PI / 5 * i - Math.PI / 2;
            float mRadius = i % 2 == 0 ? mOuter : mInner;
            float mX = mCenterX + (float) (mRadius * Math.cos(mAngle));
            float mY = mCenterY + (float) (mRadius * Math.sin(mAngle));
            if (i == 0) {
                mStarPath.moveTo(mX, mY);
            } else {
                mStarPath.lineTo(mX, mY);
            }
        }
        mStarPath.close();
    }
}
