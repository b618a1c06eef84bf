/*
 * Builds a plain list dialog of two titles chosen by passenger kind and reports the tapped title
 * through the optional listener's setTittle, then closes. The listener is set after construction
 * with setOnNumberChange; the click handler reads the field at tap time, so a listener set any
 * time before the tap is used.
 */
package app.ui.vna.passengerinfo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the titles for a passenger kind ("adult": Ông, Bà; otherwise Bé trai, Bé gái); the tapped
 * title goes to the listener's setTittle and the dialog closes.
 */
public class GenderSelectDialog extends Dialog {

    public interface OnNumberChange {
        void onNumberChange(String numberPlate);

        void setTittle(String nameTittle);
    }

    public OnNumberChange onNumberChange;

    public GenderSelectDialog(Context context, String person) {
        super(context);
        // Only the exact text "adult" selects the adult titles; null, other text or a different
        // case all get the child titles, and calling equals on the literal keeps a null person
        // from throwing.
        final String[] titles = "adult".equals(person) ? new String[]{"Ông", "Bà"} : new String[]{"Bé trai", "Bé gái"};
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a tap still closes the dialog but reports nothing.
                if (onNumberChange != null) {
                    onNumberChange.setTittle(titles[position]);
                }
                dismiss();
            }
        });
        setTitle("Chọn danh xưng");
        setContentView(list);
    }

    public void setOnNumberChange(OnNumberChange onNumberChange) {
        this.onNumberChange = onNumberChange;
    }
}
