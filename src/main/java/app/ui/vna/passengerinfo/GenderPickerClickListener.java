/*
 * Opens a bottom sheet of two Vietnamese passenger titles and, on confirmation, writes the chosen
 * title, its index and a derived gender back to the owning PassengerInfoView and its passenger
 * model. The gender field picks the list: 1 gives the adult pair, and any other value gives the
 * child pair. A single stored index, owner.selectedTitlePosition, serves both lists, so only
 * positions 0 and 1 ever arise from them.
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
import app.ui.passenger.DoubleConfirmClickListener;
import app.ui.passenger.ExitDialogClickListener;
import app.ui.passenger.ItemSelectedCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;

public class GenderPickerClickListener implements View.OnClickListener{

    public final PassengerInfoView owner;
    public final int gender;

    public GenderPickerClickListener(PassengerInfoView owner, int gender) {
        this.owner = owner;
        this.gender = gender;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> strings = new ArrayList<>();
        // 1: adult titles, otherwise child titles
        if(gender == 1) {
            strings.add("Ông");
            strings.add("Bà");
        } else {
            strings.add("Bé trai");
            strings.add("Bé gái");
        }

        ItemSelectedCallback callback = new ItemSelectedCallback() {
            @Override
            public void onItemSelected(String str, int pos) {
                owner.selectedTitlePosition = pos;
                owner.titleDropdown.setTextContent(str);
                owner.titleDropdown.getTextContent().setTextColor(owner.getContext().getResources().getColor(R.color.neural_900));

                // Stores the display string itself as the passenger's title, so the model holds
                // the Vietnamese word, for example "Bà".
                owner.passenger.setTittle(str);

                // Gender comes from the title text. "Ông" or "Bé trai" gives "M" and the label
                // "Nam", while the other two titles, "Bà" and "Bé gái", fall through to "F" and
                // "Nữ".
                if (str.contains("Ông") || str.contains("Bé trai")) {
                    owner.passenger.setGender("M");
                    owner.genderDropdown.setTextContent("Nam");
                } else {
                    owner.passenger.setGender("F");
                    owner.genderDropdown.setTextContent("Nữ");
                }
                // Both dropdowns get the same color after a choice, whichever branch ran.
                owner.genderDropdown.getTextContent().setTextColor(owner.getContext().getResources().getColor(R.color.neural_900));

            }
        };

        Context context = owner.getContext();
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.vna_bottom_helper_string_list_for_vna_tittle, null);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new ExitDialogClickListener(dialog));

        Button btnApply = view.findViewById(R.id.btnApply);
        RecyclerView recycle = view.findViewById(R.id.recycle);

        // The adapter is seeded with the stored index; the callback replaces it with the confirmed
        // position, so reopening starts from the last choice.
        final StringListAdapter adapter = new StringListAdapter(context, strings, owner.selectedTitlePosition);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(adapter);

        UIV3TextView text = view.findViewById(R.id.tvTitle);
        text.setText("Chọn danh xưng");

        btnApply.setOnClickListener(new DoubleConfirmClickListener(callback, adapter, dialog));
        dialog.setContentView(view);
        dialog.show();

    }
}
