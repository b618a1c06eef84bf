/*
 * Item-selection listener whose two callbacks do nothing, so selecting or clearing an item in any
 * AdapterView it is attached to has no effect.
 */
package app.settings.security;

import android.view.View;
import android.widget.AdapterView;

public class EmptyItemListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
