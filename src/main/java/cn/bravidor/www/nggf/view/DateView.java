/*
 * Lays out three TextViews side by side for year, month and day. setDate stores the numbers and
 * shows them with 年/月/日 suffixes, and setVisible toggles each part. getDate builds a
 * dash-separated string from the stored numbers, stopping at the first hidden part after the year.
 * Until setDate is called, all three numbers are 0.
 */
package cn.bravidor.www.nggf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows a date as year, month and day parts; each part can be hidden.
 */
public class DateView extends LinearLayout {

    private final TextView tvYear;
    private final TextView tvMonth;
    private final TextView tvDay;
    /**
     * Kept as ints so getDate can format them without parsing the labels.
     */
    private int year;
    private int month;
    private int day;

    public DateView(Context context) {
        this(context, null);
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The order of the addPart calls sets the order on screen: year, then month, then day.
        tvYear = addPart(context);
        tvMonth = addPart(context);
        tvDay = addPart(context);
    }

    private TextView addPart(Context context) {
        TextView textView = new TextView(context);
        textView.setPadding(4, 4, 4, 4);
        addView(textView);
        return textView;
    }

    /**
     * @param month 1 = January
     */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        tvYear.setText(year + "年");
        tvMonth.setText(month + "月");
        tvDay.setText(day + "日");
    }

    /**
     * Visibility of the year, month and day parts (View.VISIBLE, View.GONE...).
     */
    public void setVisible(int yearVisibility, int monthVisibility, int dayVisibility) {
        tvYear.setVisibility(yearVisibility);
        tvMonth.setVisibility(monthVisibility);
        tvDay.setVisibility(dayVisibility);
    }

    /**
     * The shown parts only: "yyyy", "yyyy-MM" or "yyyy-MM-dd".
     */
    public String getDate() {
        // The year is always included, even when its part is hidden.
        String date = String.valueOf(year);
        // The day is checked only when the month shows, so a hidden month with a shown day still
        // gives "yyyy". With month 5 and day 7 both shown, "-05-07" is appended.
        if (tvMonth.getVisibility() == VISIBLE) {
            // Locale.US keeps ASCII digits whatever the device locale.
            date += String.format(Locale.US, "-%02d", month);
            if (tvDay.getVisibility() == VISIBLE) {
                date += String.format(Locale.US, "-%02d", day);
            }
        }
        return date;
    }

    public String getYear() {
        return String.valueOf(year);
    }
}
