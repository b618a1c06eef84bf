/*
 * Lists TV service items with a name and an icon, and the adapter itself is the click listener for
 * both the detail icon and the row. When built with requiresRegistration and a loan listener, a
 * tap checks the wallet identification of the activity behind that listener. It then either shows
 * an information dialog or starts ActivityMeltaBexVnpt. When built with the two-argument
 * constructor, taps do nothing.
 */
package app.adapter;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.text.LocalizedText;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexSeabank;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexVnpt;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.SeabankServiceListener;
import com.brivinia.soft.vn.smartdealer.R;

import app.meltabex.listeners.IdleClickListener;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;

import java.util.List;

public class TvServiceAdapter extends ArrayAdapter<TvServiceItem> implements View.OnClickListener {

    public List<TvServiceItem> items;
    public Context context;
    /**
     * False unless set through the four-argument constructor; while it is false, onClick does
     * nothing after the item lookup.
     */
    public boolean requiresRegistration = false;
    /**
     * Leaves loanListener null and requiresRegistration false.
     */
    public TvServiceAdapter(Context context, List items) {
        super(context, R.layout.tv_service_item, items);
        this.context = context;
        this.items = items;
    }

    /**
     * The listener is kept in loanListener and must be a SeabankServiceListener, because onClick
     * casts it to reach its activity.
     */
    public TvServiceAdapter(Context context, List<TvServiceItem> items, boolean requiresRegistration, LoanActionListener loanLitener) {
        super(context, R.layout.tv_service_item, items);
        this.context = context;
        this.items = items;
        this.loanListener = loanLitener;

        this.requiresRegistration = requiresRegistration;
    }
    /**
     * Returns null when the list is null.
     */
    @Override
    public TvServiceItem getItem(int i) {
        if (items != null)
            return items.get(i);
        else
            return null;
    }

    @Override
    public int getCount() {
        if (items != null)
            return items.size();
        else
            return 0;
    }

    @Override public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // The item comes from getItem, so the position must be within the list.
        TvServiceItem item = getItem(i);

        TvServiceViewHolder viewHolder;
        // Listeners are set only when the row is first inflated. Name, icon and position tags are
        // set on every bind, so a reused convertView shows and clicks through its new item.
        if (convertView == null) {
            viewHolder = new TvServiceViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.tv_service_item, parent, false);

            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_service_name);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.tv_service_icon);
            viewHolder.detailView = (ImageView) convertView.findViewById(R.id.tv_service_detail);
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.itemLayout);

            viewHolder.detailView.setOnClickListener(this);
            viewHolder.itemLayout.setOnClickListener(this);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TvServiceViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(item.getName());
        // item.getDrawable() has to be a drawable resource id, since it is passed straight to
        // getDrawable on the resources.
        viewHolder.iconView.setImageDrawable(context.getResources().getDrawable(item.getDrawable()));

        // Both clickable views carry the position as an Integer tag, which onClick reads back with
        // a cast.
        viewHolder.detailView.setTag(i);
        viewHolder.itemLayout.setTag(i);

        return convertView;
    }

    /**
     * One handler serves both clickable views of every row. Each view's tag must be an Integer, or
     * the cast throws.
     */
    @Override
    public void onClick(View view) {
        getItem((Integer) view.getTag());
        if (requiresRegistration) {
            LoanActionListener listener = loanListener;
            if (listener != null) {
                ActivityMeltaBexSeabank seabank = ((SeabankServiceListener) listener).activity;
                // The wallet has to be identified before the loan service can be used
                if (seabank.walletHelper.getIdentificationId() <= 0L && !seabank.walletHelper.isIdentified() && seabank.walletHelper.getIdentityStatus() != 1) {
                    // Reached only when all three checks hold: the identification id is zero or
                    // less, the wallet is not identified, and the identity status is not 1.
                    SpannableString message = new SpannableString(PaymentHelper.concat("Qu\u00fd kh\u00e1ch c\u1ea7n \u0111\u1ecbnh danh V\u00ed \u0111\u1ec3 s\u1eed d\u1ee5ng d\u1ecbch v\u1ee5. Qu\u00fd kh\u00e1ch li\u00ean h\u1ec7 1900 000 000 ho\u1eb7c truy c\u1eadp ",
                            "[t\u1ea1i \u0111\u00e2y]",
                            " \u0111\u1ec3 bi\u1ebft th\u00eam chi ti\u1ebft v\u1ec1 d\u1ecbch v\u1ee5. C\u1ea3m \u01a1n Qu\u00fd kh\u00e1ch!"));
                    // The span covers fixed offsets 92 to 101 of the joined message, so changing
                    // the first text part moves the coloured range.
                    message.setSpan(new ForegroundColorSpan(seabank.getResources().getColor(R.color.primary_500)), 92,
                            101, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The dialog uses the seabank activity as its context. If the dialog has no
                    // message view, the message is simply not set.
                    OneButtonDialog dialog = new OneButtonDialog(seabank);
                    dialog.setTitle(seabank.getString(R.string.error_dialog_title));
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText(message);
                    }
                    dialog.confirmButton.setText(LocalizedText.localize("\u0110\u00e3 Hi\u1ec3u"));
                    dialog.confirmButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    IdleClickListener idleListener = new IdleClickListener();
                    dialog.confirmButton.setOnClickListener(new PositiveClickListener(dialog, idleListener));
                    dialog.show();
                } else {
                    // Reached when any one of the three identification checks does not hold.
                    seabank.startActivity(new Intent(seabank, ActivityMeltaBexVnpt.class));
                }
            }
        }
    }

    /**
     * Cached in the convertView tag so recycled rows skip findViewById.
     */
    public static class TvServiceViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public ImageView detailView;
        public RelativeLayout itemLayout;
    }

    public TvServiceAdapter.LoanActionListener loanListener;


    /**
     * Declares no methods and serves only as the type of loanListener; onClick expects the
     * instance to be a SeabankServiceListener.
     */
    public interface LoanActionListener {
    }

}
