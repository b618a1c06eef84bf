/*
 * Lists flight filter options as checkbox rows that show either airline logos or seat class text,
 * depending on the filter title. Ticking a box appends the option to the caller's selectedItems
 * list and marks it selected, and unticking removes entries with the same value. After each click,
 * the adapter casts the callback to the filter activity's FilterSelectionCallback to sync that
 * activity's select-all box. The title lives in a static field read by the view holder
 * constructor. The adapter must therefore be constructed before any holder is created, and the
 * latest adapter's title applies to every instance.
 */
package app.payment.flight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow.BookingFlightFilterObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightFilterOtherActivity;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

public class BookingFlightFilterAdapter extends RecyclerView.Adapter {
    // Filter title; decides whether rows show airline logos or seat class text
    public static String selectionType;
    /**
     * When non-null, this must be a FilterSelectionCallback, because the click listener casts it
     * to that type and any other implementation throws ClassCastException.
     */
    public FilterCallback callback;
    public Context context;
    /**
     * Rows follow this list by index, and each checkbox tag stores that index.
     */
    public List<BookingFlightFilterObject> items;
    /**
     * A single listener is shared by all rows, and it finds its item through the Integer position
     * tag set in onBindViewHolder.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only CheckBox views are handled; clicks from any other view are ignored.
            if (v instanceof CheckBox) {
                int position = (Integer) v.getTag();
                // The bounds check drops stale tags, such as tag 5 after items shrink to 3 rows,
                // and it also requires the RecyclerView to have an adapter attached.
                if (BookingFlightFilterAdapter.this.recyclerView.getAdapter() != null && position >= 0 && position < BookingFlightFilterAdapter.this.getItemCount()) {
                    BookingFlightFilterObject item = BookingFlightFilterAdapter.this.items.get(position);
                    CheckBox cb = (CheckBox) v;
                    boolean isChecked = true;
                    // The CheckBox has already toggled by the time this runs, so isChecked() is
                    // the new state.
                    if (cb.isChecked()) {
                        // Items are added without a duplicate check, while the else branch removes
                        // entries by value.
                        BookingFlightFilterAdapter.this.selectedItems.add(item);
                        item.setIsSelected(true);
                        cb.setButtonDrawable(BookingFlightFilterAdapter.this.context.getResources().getDrawable(R.drawable.selector_check));
                    } else {
                        // Entries are matched by value rather than identity. Because i still
                        // advances after remove(i), the next entry is skipped: with [A, A], one A
                        // is removed and one stays.
                        int i = 0;
                        while (i < BookingFlightFilterAdapter.this.selectedItems.size()) {
                            if (item.getValue().equals(((BookingFlightFilterObject) BookingFlightFilterAdapter.this.selectedItems.get(i)).getValue())) {
                                BookingFlightFilterAdapter.this.selectedItems.remove(i);
                                item.setIsSelected(false);
                                cb.setButtonDrawable(BookingFlightFilterAdapter.this.context.getResources().getDrawable(R.drawable.selector_uncheck));
                            }
                            i++;
                        }
                    }
                    if (BookingFlightFilterAdapter.this.callback != null) {
                        BookingFlightFilterOtherActivity.FilterSelectionCallback filterCallback = (BookingFlightFilterOtherActivity.FilterSelectionCallback) BookingFlightFilterAdapter.this.callback;
                        // Reaches into the owning activity for its select-all box and its full
                        // option list.
                        BookingFlightFilterOtherActivity activity = filterCallback.owner;
                        CheckBox checkBox = activity.selectAllCheckBox;
                        // "Select all" is ticked only when every option is selected
                        if (BookingFlightFilterAdapter.this.selectedItems == null || BookingFlightFilterAdapter.this.selectedItems.size() <= 0 || BookingFlightFilterAdapter.this.selectedItems.size() != activity.filterObjects.size()) {
                            isChecked = false;
                        }
                        // With 3 options and 2 selected, the sizes differ and the box is cleared;
                        // with 3 of 3 selected, it is ticked.
                        checkBox.setChecked(isChecked);
                    }
                }
            }
        }
    };
    public ArrayList<BookingFlightFilterObject> selectedItems;
    public RecyclerView recyclerView;

    public interface FilterCallback {
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView contentText;
        public CheckBox checkBox;
        public ImageView brandImage;

        /**
         * Reads the static selectionType, which stays null until an adapter has been constructed;
         * calling equalsIgnoreCase on null would throw.
         */
        public FilterViewHolder(View itemView) {
            super(itemView);
            this.contentText = (CustomTextView) itemView.findViewById(R.id.contentTextview);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            this.brandImage = (ImageView) itemView.findViewById(R.id.brandImage);
            // Titles are compared ignoring case. Any other title leaves both views as the layout
            // defines them.
            if (BookingFlightFilterAdapter.selectionType.equalsIgnoreCase("chọn hãng hàng không")) {
                this.contentText.setVisibility(View.GONE);
                this.brandImage.setVisibility(View.VISIBLE);
            } else if (BookingFlightFilterAdapter.selectionType.equalsIgnoreCase("chọn hạng ghế ngồi")) {
                this.brandImage.setVisibility(View.GONE);
                this.contentText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from onCreateViewHolder.
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        BookingFlightFilterObject object = (BookingFlightFilterObject) this.items.get(position);
        // Airline codes map to logos case-insensitively, and BL and JQ share one drawable.
        if (selectionType.equalsIgnoreCase("chọn hãng hàng không")) {
            if (object.getValue().equalsIgnoreCase("VJ")) {
                viewHolder.brandImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.vj));
            } else if (object.getValue().equalsIgnoreCase("VN")) {
                viewHolder.brandImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.vietnamairlines));
            } else if (object.getValue().equalsIgnoreCase("BL") || object.getValue().equalsIgnoreCase("JQ")) {
                viewHolder.brandImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.jesstar));
            } else if (!object.getValue().equalsIgnoreCase("QH")) {
                viewHolder.brandImage.setVisibility(View.GONE);
            }
        } else if (selectionType.equalsIgnoreCase("chọn hạng ghế ngồi")) {
            viewHolder.contentText.setText(object.getValue());
        }
        // The shared click listener reads this position tag back.
        viewHolder.checkBox.setTag(Integer.valueOf(position));
        // Checked state and button drawable are reset from the model because recycled holders
        // still show the previous row's state.
        viewHolder.checkBox.setChecked(object.isSelected());
        if (object.isSelected()) {
            viewHolder.checkBox.setButtonDrawable(this.context.getResources().getDrawable(R.drawable.selector_check));
        } else {
            viewHolder.checkBox.setButtonDrawable(this.context.getResources().getDrawable(R.drawable.selector_uncheck));
        }
        viewHolder.checkBox.setOnClickListener(this.itemClickListener);
        // The row view's tag points back to its holder.
        viewHolder.itemView.setTag(viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets proper layout params, and false leaves attaching to
        // the RecyclerView.
        return new FilterViewHolder(LayoutInflater.from(this.context).inflate(R.layout.booking_flight_filter_other_item_layout, parent, false));
    }

    /**
     * The constructor overwrites the static title, so a second adapter changes how holders of the
     * first one are built. selectedItems is the caller's list and is changed in place.
     */
    public BookingFlightFilterAdapter(Context context, List<BookingFlightFilterObject> items, String selectionType, RecyclerView recyclerView, ArrayList<BookingFlightFilterObject> selectedItems, FilterCallback callback) {
        this.items = items;
        this.context = context;
        BookingFlightFilterAdapter.selectionType = selectionType;
        this.recyclerView = recyclerView;
        this.selectedItems = selectedItems;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // A null item list shows zero rows instead of throwing.
        return this.items == null ? 0 : this.items.size();
    }
}
