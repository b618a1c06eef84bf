package app.history.detail;

import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;

public class MonthTitleFormatter implements g.p.a.y.g_2 {

    public CharSequence[] labels;

    public MonthTitleFormatter(CharSequence[] labels) {
        if (labels == null) {
            throw new IllegalArgumentException("Label array cannot be null");
        }
        // Labels are indexed by day.b, so an array with fewer than twelve entries is rejected up
        // front.
        if (labels.length < 12) {
            throw new IllegalArgumentException("Label array is too short");
        }
        this.labels = labels;
    }

    @Override
    public CharSequence a(@NonNull g.p.a.b_2 day) {
        // The title is the label, a slash, then day.a. For example, the label "X" and a value of 7
        // give "X/7".
        SpannableStringBuilder date = new SpannableStringBuilder();
        date.append(labels[day.b]);
        date.append("/");
        date.append(String.valueOf(day.a));
        return date;
    }
}
