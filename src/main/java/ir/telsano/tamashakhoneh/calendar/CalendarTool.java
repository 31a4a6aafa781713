package ir.telsano.tamashakhoneh.calendar;

import java.util.Locale;

import ir.telsano.tamashakhoneh.utils.persianmaterialdatetimepicker.utils.PersianCalendar;

/**
 * Holds one date, set in the Gregorian calendar (month 1-12), and reads it in the Iranian
 * (Jalali) calendar.
 */
public class CalendarTool {
    private int irYear;
    private int irMonth;
    private int irDay;

    public void setDate(int year, int month, int day) {
        int[] jalali = PersianCalendar.gregorianToJalali(year, month, day);
        irYear = jalali[0];
        irMonth = jalali[1];
        irDay = jalali[2];
    }

    /** The Iranian date as "yyyy/MM/dd", for example "1403/01/01". */
    public String getReadableIranianDate() {
        return String.format(Locale.US, "%d/%02d/%02d", irYear, irMonth, irDay);
    }
}
