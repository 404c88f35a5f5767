// Stand-in for GregorianLunarCalendar's cn.carbs.android.gregorianlunarcalendar.library.view.GregorianLunarCalendarView:
// a date picker of three wheels (year, month, day) in the Gregorian mode the app uses; the day wheel
// follows the length of the picked month.
package cn.carbs.android.gregorianlunarcalendar.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

import cn.carbs.android.gregorianlunarcalendar.library.data.ChineseCalendar;

public class GregorianLunarCalendarView extends LinearLayout {
    private static final int YEAR_START = 1901, YEAR_END = 2100;
    private final NumberPicker year, month, day;

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        year = wheel(YEAR_START, YEAR_END);
        month = wheel(1, 12);
        day = wheel(1, 31);
        NumberPicker.OnValueChangeListener fixDays = (p, o, n) -> {
            Calendar c = new ChineseCalendar(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        year.setOnValueChangedListener(fixDays);
        month.setOnValueChangedListener(fixDays);
    }

    private NumberPicker wheel(int min, int max) {
        NumberPicker p = new NumberPicker(getContext());
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return p;
    }

    /** Shows the date of calendar; isGregorian picks the Gregorian mode (the only one this stand-in has). */
    public void init(Calendar calendar, boolean isGregorian) {
        year.setValue(Math.max(YEAR_START, Math.min(YEAR_END, calendar.get(Calendar.YEAR))));
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public CalendarData getCalendarData() {
        return new CalendarData(new ChineseCalendar(year.getValue(), month.getValue() - 1, day.getValue()));
    }

    public static class CalendarData {
        private final Calendar calendar;

        CalendarData(Calendar calendar) {
            this.calendar = calendar;
        }

        public Calendar getCalendar() {
            return calendar;
        }
    }
}
