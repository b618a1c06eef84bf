package app.history.detail;

import com.ptrstovka.calendarview2.format.TitleFormatter;
import com.ptrstovka.calendarview2.CalendarDay;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;

public class MonthTitleFormatter implements TitleFormatter {

    public CharSequence[] labels;

    public MonthTitleFormatter(CharSequence[] labels) {
        if (labels == null) {
            throw new IllegalArgumentException("Label array cannot be null");
        }
        // Labels are indexed by day.getMonth(), so an array with fewer than twelve entries is rejected up
        // front.
        if (labels.length < 12) {
            throw new IllegalArgumentException("Label array is too short");
        }
        this.labels = labels;
    }

    @Override
    public CharSequence format(@NonNull CalendarDay day) {
        // The title is the label, a slash, then day.getYear(). For example, the label "X" and a value of 7
        // give "X/7".
        SpannableStringBuilder date = new SpannableStringBuilder();
        date.append(labels[day.getMonth()]);
        date.append("/");
        date.append(String.valueOf(day.getYear()));
        return date;
    }
}
