/*
 * Opens a bottom sheet listing owner.countryCodes and, once a code is confirmed, writes the result
 * back into the owning PassengerInfoView. It updates the chosen index, the "+"-prefixed code, the
 * dropdown's text and color, and the phone input's filter setting. The list, dialog and callback
 * are rebuilt on every click. Only the index and the code persist on the owner, so the next
 * opening starts from the stored position.
 */
package app.ui.vna.passengerinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.airline.ticket.list.StringListAdapter;
import app.ui.passenger.ConfirmSelectionClickListener;
import app.ui.passenger.HideDialogClickListener;
import app.ui.passenger.ItemSelectedCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;
import app.util.PaymentHelper;

public class CountryCodePickerClickListener implements View.OnClickListener{

    public final PassengerInfoView owner;

    public CountryCodePickerClickListener(PassengerInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ItemSelectedCallback callback = new ItemSelectedCallback() {
            @Override
            public void onItemSelected(String str, int pos) {
                owner.selectedCountryCodePosition = pos;
                // Keeps the text after the first '+' and puts the '+' back, so an entry like "Viet
                // Nam +84" becomes "+84"; every entry in countryCodes must contain a '+', or index
                // 1 does not exist.
                owner.countryCode = PaymentHelper.newStringBuilder("+").append(str.split("\\+")[1]).toString();
                owner.phoneDropdown.setTextContent(owner.countryCode);
                owner.phoneDropdown.getTextContent().setTextColor(owner.getContext().getResources().getColor(R.color.neural_900));

                // Vietnamese numbers are limited to 10 digits
                if(owner.countryCode.equalsIgnoreCase("+84"))
                    owner.phoneInput.setFilters(10);
                else
                    owner.phoneInput.setFilters(30);

            }
        };

        Context context = owner.getContext();
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.vna_bottom_helper_string_list, null);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new HideDialogClickListener(dialog));

        Button btnApply = view.findViewById(R.id.btnApply);
        RecyclerView recycle = view.findViewById(R.id.recycle);

        // The adapter is seeded with the stored position, and the callback overwrites that field
        // with the confirmed position.
        final StringListAdapter adapter = new StringListAdapter(context, owner.countryCodes, owner.selectedCountryCodePosition);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(adapter);

        UIV3TextView text = view.findViewById(R.id.tvTitle);
        text.setText("Chọn mã quốc gia");

        // The callback is reached only through this listener, which also holds the adapter and the
        // dialog.
        btnApply.setOnClickListener(new ConfirmSelectionClickListener(callback, adapter, dialog));
        dialog.setContentView(view);
        dialog.show();
    }
}
