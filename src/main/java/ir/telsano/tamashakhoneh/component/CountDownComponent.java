/*
 * Custom LinearLayout that inflates a counter text into itself and counts down in whole seconds.
 * The constructor inflates first and then reads attributes, because readAttributes writes the
 * start value into the text view that initViews sets up. start shows the view and runs a
 * CountDownTimer that rewrites the text each second; on completion it calls the optional listener
 * and hides the view. stop hides the view and cancels the timer without calling the listener.
 */
package ir.telsano.tamashakhoneh.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import ir.telsano.tamashakhoneh.AttrIds;
import ir.telsano.tamashakhoneh.R;

public class CountDownComponent extends LinearLayout {

    private int start_number;
    private AppCompatTextView text_counter;
    /**
     * Initialised while start_number is still 0, so getCurrentNumber returns 0 until the first
     * tick.
     */
    private int currentNumber = start_number;
    CountDownTimer countDownTimer;
    private OnFinishListener callback;

    public CountDownComponent(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initViews(context);
        readAttributes(attrs, context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.component_count_down_timer, this, true);
        text_counter = v.findViewById(R.id.text_counter);
    }

    public void readAttributes(AttributeSet attrs, Context context) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, AttrIds.countDownStyleable);
        // The start value is set to 120 seconds here and shown at once, before start is called.
        start_number = 120;
        text_counter.setText(start_number + "");
        attributes.recycle();
    }

    public void start() {
        setVisibility(VISIBLE);
        // Total duration is start_number seconds in milliseconds, 120 * 1000 = 120000, with a tick
        // every 1000 ms.
        countDownTimer = new CountDownTimer(start_number * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 4700 ms left shows 4.
                text_counter.setText((millisUntilFinished / 1000) + "");
                currentNumber = (int) ((millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The listener runs before the view is hidden, and a null listener is skipped.
                if (callback != null)
                    callback.onFinish();
                setVisibility(GONE);
            }
        };
        countDownTimer.start();
    }

    public void stop() {
        // Does nothing if start has never been called.
        if (countDownTimer != null) {
            setVisibility(GONE);
            countDownTimer.cancel();
        }

    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public void setCallback(OnFinishListener callback) {
        this.callback = callback;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
