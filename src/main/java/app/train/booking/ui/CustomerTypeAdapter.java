/*
 * Lists the passenger types from the booking search as selectable rows for one passenger, the one
 * at passengerIndex. Binding picks each row's icon and discount note by its numeric type code. It
 * puts a check mark on the type that passenger already has. It also decides whether the child row
 * can be tapped by counting the children already among the passengers. Rows that stay enabled get
 * a click listener built from this adapter, which finds the tapped type through the position
 * stored as the row view's tag.
 */
package app.train.booking.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.DoiTuongKH;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoHanhKhach;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

public class CustomerTypeAdapter extends RecyclerView.Adapter {


    public LayoutInflater inflater;
    public Context context;
    public CustomerSelectListener listener;
    public ArrayList<DoiTuongKH> customers;
    /**
     * Index into the search's passenger list; that passenger's current type code decides which row
     * shows the check mark.
     */
    public int passengerIndex;
    /**
     * Starts true and is cleared while binding the child row; the same bind then reads it to
     * decide whether that row gets a click listener.
     */
    public boolean childDiscountAvailable = true;
    public SearchTrain searchTrain;

    public CustomerTypeAdapter(Context context, int passengerIndex, CustomerSelectListener listener, SearchTrain searchTrain) {
        this.context = context;
        this.passengerIndex = passengerIndex;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows come straight from the search's customer-type list, and getItemCount follows that
        // list's size.
        this.customers = searchTrain.getDoiTuongKHArrayList();
        this.listener = listener;
        this.searchTrain = searchTrain;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_customer_type, parent, false);
        return new CustomerTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomerTypeViewHolder vh = (CustomerTypeViewHolder) holder;
        DoiTuongKH customer = this.customers.get(position);
        // Codes 1, 2, 12 and 13 pick the adult, child, student and senior icons; another code
        // leaves the icon and note text unchanged on this holder.
        if (customer.getMaPT() == 1) {
            vh.typeIcon.setImageResource(R.drawable.src_assets_images_ic_normal_person);
            vh.noteText.setVisibility(View.GONE);
        } else if (customer.getMaPT() == 2) {
            vh.typeIcon.setImageResource(R.drawable.src_assets_images_ic_child);
            vh.noteText.setVisibility(View.VISIBLE);
            // The rate is the share of the fare paid, so the note shows its complement: a rate of
            // 75 gives "(giảm -25% áp dụng từ 6 - 10 tuổi)".
            vh.noteText.setText(new StringBuilder().
                    append("(giảm -").
                    append(100 - customer.getTyLe()).
                    append("% áp dụng từ 6 - 10 tuổi)").
                    toString());
            // The child type is disabled once children take all passenger slots but one
            int childNumbers = 0;
            // Reads the first getNumberPassenger() entries, so the passenger list must hold at
            // least that many.
            for (int i = 0; i < this.searchTrain.getNumberPassenger(); i++) {
                if (this.searchTrain.getVimoHanhKhachArrayList().get(i).getMaPT() == 2) {
                    childNumbers++;
                }
            }
            // With 3 passengers and 2 children, 2 >= 2 disables the child row. With a single
            // passenger, 0 >= 0 disables it even when there are no children.
            if (childNumbers >= (this.searchTrain.getNumberPassenger() - 1)) {
                vh.titleText.setTextColor(context.getResources().getColor(R.color.text_light_gray));
                childDiscountAvailable = false;
            }

        } else if (customer.getMaPT() == 12) {
            vh.typeIcon.setImageResource(R.drawable.src_assets_images_ic_student);
            vh.noteText.setVisibility(View.VISIBLE);
            vh.noteText.setText(new StringBuilder().
                    append("(giảm -").
                    append(100 - customer.getTyLe()).
                    append("%)").
                    toString());
        } else if (customer.getMaPT() == 13) {
            vh.typeIcon.setImageResource(R.drawable.src_assets_images_ic_old_person);
            vh.noteText.setVisibility(View.VISIBLE);
            vh.noteText.setText("(giảm -" + (100 - customer.getTyLe()) + "% áp dụng từ 60 tuổi trở lên)");
        }
        vh.titleText.setText(customer.getTenPTOnline());
        customer.getTyLe();
        // The mark compares type codes, so the row matching the passenger's current code shows it;
        // INVISIBLE keeps the icon's space so the rows stay aligned.
        vh.checkedIcon.setVisibility(this.customers.get(position).getMaPT() == this.searchTrain.getVimoHanhKhachArrayList().get(this.passengerIndex).getMaPT() ? View.VISIBLE : View.INVISIBLE);
        // CustomerTypeItemClickListener reads this tag to find the clicked customer.
        vh.itemView.setTag(position);
        // A disabled child row is only grayed out and gets no new click listener in this bind.
        if ((customer.getMaPT() == 2) && !childDiscountAvailable) {

        } else {
            vh.itemView.setOnClickListener(new CustomerTypeItemClickListener(this));
        }


    }

    @Override
    public int getItemCount() {
        return this.customers.size();
    }

    /**
     * Receives the passenger number together with the chosen customer type.
     */
    public interface CustomerSelectListener {
        void onCustomerSelected(int passengerNo, DoiTuongKH vimoKhachHang);
    }

    /**
     * Looks up the four child views once per inflated row so binding does not search the layout
     * again.
     */
    public class CustomerTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView noteText;
        public ImageView typeIcon;
        public ImageView checkedIcon;

        public CustomerTypeViewHolder(View itemView) {
            super(itemView);
            typeIcon = itemView.findViewById(R.id.ivType);
            titleText = itemView.findViewById(R.id.tvTitle);
            noteText = itemView.findViewById(R.id.tvNote);
            checkedIcon = itemView.findViewById(R.id.ivChecked);
        }
    }
}
