/*
 * On each long click, shows a short toast with the pressed row's position and fixed text, using
 * the FacebookSdk application context.
 */
package app.remind.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.facebook.FacebookSdk;

public class ItemLongClickToast implements AdapterView.OnItemLongClickListener {
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(FacebookSdk.getApplicationContext(), position + " long click", Toast.LENGTH_SHORT).show();
        // Returning false marks the long click as not consumed, so other handling of the event may
        // still go on.
        return false;
    }
}
