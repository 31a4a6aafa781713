package ir.telsano.tamashakhoneh.utils.persianmaterialdatetimepicker.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A GregorianCalendar that also reads its date in the Persian (Jalali) calendar. The Persian
 * month is zero-based, like Calendar.MONTH: Farvardin is 0, Esfand is 11.
 */
public class PersianCalendar extends GregorianCalendar {

    private static final int[] DAYS_BEFORE_GREGORIAN_MONTH =
            {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    public int getPersianYear() {
        return toJalali()[0];
    }

    public int getPersianMonth() {
        return toJalali()[1] - 1;
    }

    public int getPersianDay() {
        return toJalali()[2];
    }

    private int[] toJalali() {
        return gregorianToJalali(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Converts a Gregorian date (month 1-12) to {year, month 1-12, day} in the Jalali calendar,
     * counting days from a fixed epoch through the 33-year Jalali cycles.
     */
    public static int[] gregorianToJalali(int gy, int gm, int gd) {
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + gd + DAYS_BEFORE_GREGORIAN_MONTH[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm;
        int jd;
        if (days < 186) {
            jm = 1 + (int) (days / 31);
            jd = 1 + (int) (days % 31);
        } else {
            jm = 7 + (int) ((days - 186) / 30);
            jd = 1 + (int) ((days - 186) % 30);
        }
        return new int[]{(int) jy, jm, jd};
    }

    /** Whether Esfand of the Jalali year has 30 days (the 33-year leap cycle). */
    public static boolean isJalaliLeapYear(int jy) {
        int r = ((jy % 33) + 33) % 33;
        return r == 1 || r == 5 || r == 9 || r == 13 || r == 17 || r == 22 || r == 26 || r == 30;
    }

    /** Days in a Jalali month, month zero-based. */
    public static int daysInJalaliMonth(int jy, int month) {
        if (month < 6) {
            return 31;
        }
        if (month < 11) {
            return 30;
        }
        return isJalaliLeapYear(jy) ? 30 : 29;
    }
}
