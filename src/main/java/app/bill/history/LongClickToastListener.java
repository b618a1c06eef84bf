/*
 * Shows a short toast of the item position followed by "long click", for example "3 long click",
 * using the Facebook SDK application context.
 */
package app.bill.history;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.facebook.FacebookSdk;

public class LongClickToastListener implements AdapterView.OnItemLongClickListener {

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        Toast.makeText(FacebookSdk.getApplicationContext(),
                position + " long click", Toast.LENGTH_SHORT).show();
        // Returning false marks the long press as not consumed.
        return false;
    }
}
