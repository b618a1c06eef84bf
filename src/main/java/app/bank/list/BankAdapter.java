/*
 * Lists banks as logo tiles and reports a tapped bank to a BankSelectListener. Glide loads each
 * tile's logo from a URL built from a fixed base path, the bank code and ".png", and shows a
 * placeholder until the image arrives. When a selected code is supplied, each tile whose code
 * differs from it, ignoring case, is dimmed to half opacity, so the chosen bank stands out.
 */
package app.bank.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.customview.SquareRelativeLayout;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import com.bumptech.glide.Glide;

import java.util.List;

public class BankAdapter extends BaseAdapter {

    public List<Bank> banks;
    public Context context;
    public BankSelectListener listener;
    /**
     * Code of the bank to highlight; null or empty means no tile is dimmed.
     */
    public String selectedCode;

    public BankAdapter(Context context, List<Bank> banks, BankSelectListener listener) {
        this.context = context;
        this.banks = banks;
        this.listener = listener;
    }

    public BankAdapter(Context context, List<Bank> banks, BankSelectListener listener, String code) {
        this.context = context;
        this.banks = banks;
        this.listener = listener;
        this.selectedCode = code;
    }

    public int getCount() {
        return banks != null ? banks.size() : 0;
    }

    public Object getItem(int index) {
        // Returns null rather than throwing for a null list or an index outside 0..size-1; for
        // example, index 3 on a three-bank list gives null.
        return banks != null && index < banks.size() && index >= 0 && banks.get(index) instanceof Bank ? banks.get(index) : null;
    }

    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(final int index, View arg1, ViewGroup arg2) {
        // A fresh view is inflated on every call, so the alpha set below never carries over from
        // another bank's tile.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bank_v2_layout, null);
        ImageView logo = (ImageView) view.findViewById(R.id.iconService);
        SquareRelativeLayout item = (SquareRelativeLayout) view.findViewById(R.id.itemServiceLayout);

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // index is fixed when the row is bound, and banks.get runs only at tap time,
                    // so the listener receives whatever bank sits at that position then.
                    listener.onBankSelected(banks.get(index));
                }
            }
        });
        Glide.with(context)
                .load(PaymentHelper.newBuilderFrom("https://cdn.example/img_app/thumbnail_bank/").append(banks.get(index).getCode()).append(".png").toString())
                .placeholder(R.drawable.icon_bank_noname).into(logo);

        // The comparison ignores case, so a selectedCode of "abc" leaves a bank with code "ABC" at
        // full opacity while every other bank is dimmed.
        if (selectedCode != null && !selectedCode.equalsIgnoreCase("") && !selectedCode.equalsIgnoreCase(banks.get(index).getCode())) {
            item.setAlpha(0.5f);
        }
        return view;
    }

    public interface BankSelectListener {
        void onBankSelected(Bank bank);
    }
}
