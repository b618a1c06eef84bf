/*
 * Shows the given entries as a single-choice list, pre-checks the one whose code matches the
 * current value, and on a tap reports the tapped entry's code and closes. codeOf is the one rule
 * used both for matching the current value and for building the reported value, so the two always
 * agree.
 */
package app.ui.vna.passengerinfo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Single-choice list of entries such as "Vietnam (+84". The entry whose code equals the selected
 * value starts checked; a tap hands the tapped entry's code (from its '+', or the whole entry
 * without one) to the listener and closes the dialog.
 */
public class UIV3BankSelectBasicDialogV3 extends Dialog {

    public interface OnBankSelectedListenner {
        void onBankSelectedListenner(String value);
    }

    public UIV3BankSelectBasicDialogV3(Context context, final ArrayList<String> items, String selected,
                                       final OnBankSelectedListenner listener, String title) {
        super(context);
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        // Checks the first entry whose code equals selected and stops; a later entry with the same
        // code stays unchecked, and a null selected matches nothing, so no entry starts checked.
        // setSelection scrolls the checked entry into view.
        for (int i = 0; i < items.size(); i++) {
            if (codeOf(items.get(i)).equals(selected)) {
                list.setItemChecked(i, true);
                list.setSelection(i);
                break;
            }
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the code, not the entry text: tapping "Vietnam (+84" hands "+84" to the
                // listener.
                listener.onBankSelectedListenner(codeOf(items.get(position)));
                dismiss();
            }
        });
        setTitle(title);
        setContentView(list);
    }

    public static String codeOf(String item) {
        // Takes from the first '+' to the end and trims: "Vietnam (+84" gives "+84", while text
        // with no '+', such as " VN ", is only trimmed to "VN". Anything after the code stays, so
        // "(+84)" gives "+84)".
        int plus = item.indexOf('+');
        return plus >= 0 ? item.substring(plus).trim() : item.trim();
    }
}
