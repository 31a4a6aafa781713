/*
 * A dialog fragment with three NumberPicker wheels for the Jalali year, month and day. newInstance
 * stores the starting date and the listener. setYearRange and setThemeDark take effect only if
 * called before onCreateDialog, which reads those fields once. The day wheel's maximum follows the
 * chosen year and month through PersianCalendar.daysInJalaliMonth. The positive button reports the
 * three wheel values.
 */
package ir.telsano.tamashakhoneh.utils.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import ir.telsano.tamashakhoneh.utils.persianmaterialdatetimepicker.utils.PersianCalendar;

/**
 * Picks a Persian (Jalali) date with year, month and day wheels. The month given to newInstance
 * and reported to OnDateSetListener is zero-based (Farvardin is 0).
 */
@SuppressWarnings("deprecation")
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * Shown on the month wheel in place of the values 0 to 11.
     */
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    private OnDateSetListener mCallBack;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mMinYear = 1350;
    private int mMaxYear = 1450;
    private boolean mThemeDark;

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear,
                                               int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.mCallBack = callBack;
        dialog.mYear = year;
        dialog.mMonth = monthOfYear;
        dialog.mDay = dayOfMonth;
        return dialog;
    }

    public void setYearRange(int startYear, int endYear) {
        mMinYear = startYear;
        mMaxYear = endYear;
    }

    public void setThemeDark(boolean themeDark) {
        mThemeDark = themeDark;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberPicker year = new NumberPicker(getActivity());
        final NumberPicker month = new NumberPicker(getActivity());
        final NumberPicker day = new NumberPicker(getActivity());
        year.setMinValue(mMinYear);
        year.setMaxValue(mMaxYear);
        // The starting year is clamped into the range, so 1460 with the default range opens on
        // 1450.
        year.setValue(Math.max(mMinYear, Math.min(mMaxYear, mYear)));
        month.setMinValue(0);
        month.setMaxValue(11);
        month.setDisplayedValues(MONTH_NAMES);
        month.setValue(mMonth);
        day.setMinValue(1);
        // The listener ignores its arguments and reads both wheels, so one lambda serves year
        // changes, month changes and the direct call below.
        NumberPicker.OnValueChangeListener limitDays = (picker, oldVal, newVal) ->
                day.setMaxValue(PersianCalendar.daysInJalaliMonth(year.getValue(), month.getValue()));
        // Sets the day maximum for the starting year and month before the day value is set, so the
        // next line has a bound to clamp against.
        limitDays.onValueChange(null, 0, 0);
        // A day past the month's end is pulled down, so day 31 with month 6 (30 days) opens on 30.
        day.setValue(Math.min(mDay, day.getMaxValue()));
        // Later year or month changes move the maximum. NumberPicker pulls a day above a lowered
        // maximum down to it, so 30 Esfand becomes 29 in a non-leap year.
        year.setOnValueChangedListener(limitDays);
        month.setOnValueChangedListener(limitDays);

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(year);
        wheels.addView(month);
        wheels.addView(day);
        return new AlertDialog.Builder(getActivity(), mThemeDark
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setView(wheels)
                .setPositiveButton("تایید", (dialog, which) -> {
                    if (mCallBack != null) {
                        mCallBack.onDateSet(this, year.getValue(), month.getValue(), day.getValue());
                    }
                })
                .setNegativeButton("انصراف", null)
                .create();
    }
}
