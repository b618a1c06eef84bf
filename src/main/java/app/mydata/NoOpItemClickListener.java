/*
 * Item click listener that ignores every click; MyDataFragment uses it for phone suggestions.
 */
package app.mydata;

import android.view.View;
import android.widget.AdapterView;

public class NoOpItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

    }
}
