// Stand-in for GregorianLunarCalendar's cn.carbs.android.gregorianlunarcalendar.library.data.ChineseCalendar:
// the picked date; its Calendar fields (YEAR, MONTH, DAY_OF_MONTH) are Gregorian.
package cn.carbs.android.gregorianlunarcalendar.library.data;

import java.util.GregorianCalendar;

public class ChineseCalendar extends GregorianCalendar {
    public ChineseCalendar(int year, int month, int dayOfMonth) {
        super(year, month, dayOfMonth);
    }
}
