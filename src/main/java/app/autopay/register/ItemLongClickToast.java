/*
 * Long-click listener for list items that shows a short toast with the row position, for example
 * "3 long click" for the fourth row.
 */
package app.autopay.register;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.facebook.FacebookSdk;

public class ItemLongClickToast implements AdapterView.OnItemLongClickListener {

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        Toast.makeText(FacebookSdk.getApplicationContext(), position + " long click", Toast.LENGTH_SHORT).show();
        // Returning false reports the long click as not consumed.
        return false;
    }

}
