// Stand-in for the SlantedTextView library (com.haozhang.lib, not served by any registry here):
// a corner badge with a coloured slanted band and its text. Only the members the app calls.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SlantedTextView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.TRANSPARENT);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public SlantedTextView setText(String text) {
        mText = text;
        postInvalidate();
        return this;
    }

    public SlantedTextView setSlantedBackgroundColor(int color) {
        mPaint.setColor(color);
        postInvalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float band = Math.min(w, h) / 3f;
        // A band across the top-right corner, the text along it.
        Path path = new Path();
        path.moveTo(w - band * 2, 0);
        path.lineTo(w - band, 0);
        path.lineTo(w, band);
        path.lineTo(w, band * 2);
        path.close();
        canvas.drawPath(path, mPaint);
        canvas.save();
        canvas.rotate(45, w - band, band);
        canvas.drawText(mText, w - band, band + mTextPaint.getTextSize() / 3, mTextPaint);
        canvas.restore();
    }
}
