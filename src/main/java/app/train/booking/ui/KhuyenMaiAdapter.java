/*
 * Shows the promotions from a calculation result as single-choice rows, with a fixed "no
 * promotion" row in front. A boolean array parallel to the rows holds the radio state and starts
 * from the promotion number stored in the calculation result. Each promotion row shows its
 * discount, its first rule description and, when present, its refund and exchange conditions. Row
 * clicks go to listener classes that receive this adapter and the row position and change the
 * shared selection array.
 */
package app.train.booking.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiTrave;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class KhuyenMaiAdapter extends RecyclerView.Adapter {

    public VimoCalcListKhuyenMai calcList;
    public KhuyenMaiListener listener;
    /**
     * Groups the integer digits, e.g. 1234567 prints as "1,234,567" with the default locale's
     * separator, and drops any fraction.
     */
    public DecimalFormat priceFormat = new DecimalFormat("###,###");
    // Position 0 is the "no promotion" row, so promotion i is shown at position i + 1
    public boolean[] selected;
    public Context context;

    public KhuyenMaiAdapter(Context context, VimoCalcListKhuyenMai calcList, KhuyenMaiListener listener) {
        this.context = context;
        this.calcList = calcList;
        // Holds one slot per promotion plus one for row 0.
        this.selected = new boolean[calcList.getCalcListKhuyenMai().size() + 1];
        for (int i = 0; i < calcList.getCalcListKhuyenMai().size() + 1; i++) {
            selected[i] = false;
        }
        // A stored number of -1 selects row 0 and n selects row n + 1, so the number must lie
        // between -1 and size - 1 or this index throws.
        this.selected[calcList.getKhuyenMaiNumber() + 1] = true;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Equals the promotion count plus one for the leading "no promotion" row.
        return this.selected.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        KhuyenMaiViewHolder vh = (KhuyenMaiViewHolder) holder;
        // Row 0 hides all condition views, because a recycled holder may still show them from a
        // promotion row.
        if (position == 0) {
            vh.promoContent.setText("Không sử dụng");
            vh.conditionContent.setVisibility(View.GONE);
            vh.conditionTitle.setVisibility(View.GONE);
            vh.returnTitle.setVisibility(View.GONE);
            vh.returnContent.setVisibility(View.GONE);
            vh.rowLayout.setOnClickListener(new PromotionItemClickListener(this, position));
        } else {
            // The discount is multiplied by 1000 before formatting: a value of 50 shows as "Giảm
            // 50,000đ -" followed by the promotion name.
            vh.promoContent.setText(new StringBuilder().
                    append("Giảm ").
                    append(this.priceFormat.format(this.calcList.getCalcListKhuyenMai().
                            get(position - 1).getCalcKhuyenMai().getGiamGiaTG() * 1000)).
                    append("đ -").
                    append(this.calcList.getCalcListKhuyenMai().
                            get(position - 1).getTenKhuyenMai()).
                    toString());
            // Only the first applicable rule is shown, and its list must not be empty or get(0)
            // throws.
            vh.conditionContent.setText((this.calcList.getCalcListKhuyenMai().
                    get(position - 1).getListKhuyenMaiIDApDung().
                    get(0).getRuleDescription()));
            vh.conditionTitle.setVisibility(View.VISIBLE);
            vh.conditionContent.setVisibility(View.VISIBLE);
            vh.rowLayout.setOnClickListener(new KhuyenMaiClickListener(this, position));
            // The refund section starts hidden on every bind and is shown again below only when it
            // has content.
            vh.returnTitle.setVisibility(View.GONE);
            vh.returnContent.setVisibility(View.GONE);

            // A null or empty detail list skips the section and leaves it hidden.
            if (this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe() != null &&
                    this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().size() > 0) {

                // Gets only the details with neither flag set; it is used below just for its size.
                ArrayList<VimoKhuyenMaiTrave> khuyenMaiReturn = new ArrayList<>();
                String content = "";
                for (int i = 0; i < this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().size(); i++) {
                    // The two flags give four cases. Neither set shows the refund rate; both set
                    // forbids exchange and refund. Only isCamDoiVe adds the rate with a
                    // no-exchange note, and only isCamTraVe forbids refund. Each case appends one
                    // line ending in a newline.
                    if (!this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().get(i).isCamDoiVe() &&
                            !this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().get(i).isCamTraVe()) {
                        khuyenMaiReturn.add(this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().get(i));
                        content = content + "Từ " +
                                this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().get(i).getTraTruocTuText() +
                                " đến " +
                                this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().get(i).getTraTruocDenText() +
                                ", tỷ lệ trả vé là " +
                                this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().get(i).getTyLeTraVe() + "%" +
                                "\n";
                    } else if (this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().get(i).isCamDoiVe() &&
                            this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().get(i).isCamTraVe()) {
                        content = content + "Từ " +
                                this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().get(i).getTraTruocTuText() +
                                " đến " +
                                this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().get(i).getTraTruocDenText() +
                                ", KHÔNG được ĐỔI/TRẢ" + "\n";
                    } else if (this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().get(i).isCamDoiVe() &&
                            !this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().get(i).isCamTraVe()) {
                        content = content + "Từ " +
                                this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().get(i).getTraTruocTuText() +
                                " đến " +
                                this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().get(i).getTraTruocDenText() +
                                ", tỷ lệ trả vé là " +
                                this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().get(i).getTyLeTraVe() + "%" +
                                " ( KHÔNG được ĐỔI )" +
                                "\n";
                    } else if (this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().get(i).isCamTraVe()) {
                        content = content + "Từ " +
                                this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().get(i).getTraTruocTuText() +
                                " đến " +
                                this.calcList.getCalcListKhuyenMai().get(position - 1).getListKhuyenMaiDetailTraVe().get(i).getTraTruocDenText() +
                                ", KHÔNG được TRẢ vé" + "\n";
                    }
                }
                // The section needs at least one unflagged detail. With one unflagged and one
                // fully flagged detail, both lines show; if every detail has a flag, no lines
                // show.
                if (khuyenMaiReturn.size() > 0) {
                    vh.returnTitle.setVisibility(View.VISIBLE);
                    vh.returnContent.setVisibility(View.VISIBLE);
                    vh.returnContent.setText(content);
                } else {
                    vh.returnTitle.setVisibility(View.GONE);
                    vh.returnContent.setVisibility(View.GONE);
                }

            }


        }
        // Set on every bind, so recycled holders follow the selection array rather than their old
        // state.
        vh.radioButton.setChecked(this.selected[position]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_vimo_chose_khuyen_mai_recycle_item, parent, false);
        return new KhuyenMaiViewHolder(view);
    }

    public interface KhuyenMaiListener {
        void onPromotionChosen();
    }

    /**
     * Looks up the row's text views, layout and radio button once per inflated row.
     */
    public class KhuyenMaiViewHolder extends RecyclerView.ViewHolder {

        public CustomTextView promoContent;
        public CustomTextView conditionContent;
        public CustomTextView conditionTitle;
        public CustomTextView returnTitle;
        public CustomTextView returnContent;
        public RelativeLayout rowLayout;
        public RadioButton radioButton;

        public KhuyenMaiViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio_button);
            conditionContent = itemView.findViewById(R.id.text_dieukien_khuyenmai_content);
            promoContent = itemView.findViewById(R.id.text_khuyenmai_content);
            rowLayout = itemView.findViewById(R.id.rela_chose_khuyen_mai_item);
            conditionTitle = itemView.findViewById(R.id.text_dieukien_khuyenmai_tittle);
            returnTitle = itemView.findViewById(R.id.text_dieukien_doitra_tittle);
            returnContent = itemView.findViewById(R.id.text_dieukiendoitra_content);
        }
    }
}
