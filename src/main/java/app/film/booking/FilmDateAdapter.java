/*
 * Shows each entry of dates as a row with a weekday label and the day of month, highlighting the
 * row whose index equals selectedPosition. A tap reads the row's position from the view tag set in
 * bind and redraws every row. It then writes the chosen day as both the start and the end date on
 * the FilmDetailActivity held by the listener and reloads its sessions. The listener passed in
 * must therefore be a FilmDetailActivity.DateSelectListener.
 */
package app.film.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.film.FilmDetailActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.film.FilmDetailActivity.DateSelectListener;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import datetime.DateTimeUtils;

public class FilmDateAdapter extends RecyclerView.Adapter<FilmDateAdapter.DateViewHolder> {
    public ArrayList<Date> dates;
    /**
     * Index of the highlighted date; it starts at 0, so the first date is selected until a tap.
     */
    public int selectedPosition = 0;
    public Context context;

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {
        holder.bind(dates.get(position), position);
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.film_date_selection_item, parent, false));
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }

    public OnDateSelectedListener dateListener;

    public FilmDateAdapter(Context context, ArrayList<Date> dates, OnDateSelectedListener listener) {
        this.dates = dates;
        this.context = context;
        this.dateListener = listener;
        this.selectedPosition = 0;
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public class DateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CustomTextView dayOfWeekText, dateText;

        @Override
        public void onClick(View v) {
            // bind stores the adapter position as an Integer tag, which is unboxed here; a row can
            // only be tapped after it has been bound.
            selectedPosition = (int) v.getTag();
            // A full redraw makes the previously highlighted row lose its style as well as the new
            // one gain it.
            notifyDataSetChanged();

            // Notify listener about selection
            if (dateListener != null && dateListener != null) {
                // Skips positions past the end of the list; e.g. a tag of 5 when only 5 dates
                // remain is ignored.
                if (selectedPosition < dates.size()) {
                    Date selectedDate = dates.get(selectedPosition);
                    // The cast throws ClassCastException if the listener is any other kind of
                    // OnDateSelectedListener.
                    FilmDetailActivity activity = ((DateSelectListener) dateListener).activity;
                    // From and to are set to the same day, so the range spans one day.
                    activity.fromDate = DateTimeUtils.formatDate(DateTimeUtils.toCalendar(selectedDate));
                    activity.toDate = DateTimeUtils.formatDate(DateTimeUtils.toCalendar(selectedDate));
                    // The reload keeps the current city.
                    activity.loadSessions(activity.currentLocationView.getText().toString());
                }
            }
        }

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            dayOfWeekText = itemView.findViewById(R.id.thu);
            dateText = itemView.findViewById(R.id.ngay);
        }

        void bind(Date date, int position) {

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

            // Comparing yyyyMMdd strings ignores the time of day: two instants on the same local
            // calendar day format to the same eight digits and get the today label.
            if (sdf.format(date).equals(sdf.format(Calendar.getInstance().getTime()))) {
                dayOfWeekText.setText("Hôm nay");
            } else {
                dayOfWeekText.setText(DateTimeUtils.getDayOfWeekName(DateTimeUtils.getDayOfWeek(DateTimeUtils.toCalendar(date))));
            }


            // indexOf finds the first equal Date, so if the list holds the same instant twice,
            // only the first copy can be highlighted.
            if (dates.indexOf(date) == selectedPosition) {
                dayOfWeekText.setTextAppearance(context, R.style.TextAppearance_BusSeatCode); // Selected day of week
                dateText.setTextAppearance(context, R.style.TextAppearance_DateSelected); // Selected date

                dateText.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_background)); // Circle
            } else {
                dayOfWeekText.setTextAppearance(context, R.style.TextAppearance_Agreement);
                dateText.setBackground(context.getResources().getDrawable(R.drawable.circle_white_background)); // Circle
                dateText.setTextAppearance(context, R.style.TextAppearance_DateUnSelected);
            }

            // The day of month is shown unpadded, e.g. the 5th shows "5".
            dateText.setText("" + cal.get(Calendar.DAY_OF_MONTH));
            itemView.setTag(position);
        }
    }
}
