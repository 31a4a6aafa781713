/*
 * Draws a square outline centred in the view, white and 4 dp wide by default, and setFrameColor
 * changes its colour and redraws it.
 */
package ir.telsano.tamashakhoneh.utils.codescanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The scanner's preview area. It draws the square viewfinder frame in the frame colour.
 */
public final class CodeScannerView extends FrameLayout {
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CodeScannerView(@NonNull Context context) {
        this(context, null);
    }

    public CodeScannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw unless told otherwise, so without this the frame would never
        // appear.
        setWillNotDraw(false);
        mFramePaint.setStyle(Paint.Style.STROKE);
        // The 4 dp width is converted to pixels with the screen density, so it is 12 px at density
        // 3.
        mFramePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mFramePaint.setColor(Color.WHITE);
    }

    @ColorInt
    public int getFrameColor() {
        return mFramePaint.getColor();
    }

    public void setFrameColor(@ColorInt int color) {
        mFramePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The side is three quarters of the shorter edge. A 1080x1920 view gives side 810, left
        // 135 and top 555, so the square sits centred.
        float side = Math.min(getWidth(), getHeight()) * 0.75f;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        canvas.drawRect(left, top, left + side, top + side, mFramePaint);
    }
}
