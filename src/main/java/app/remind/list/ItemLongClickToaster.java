/*
 * Shows a short toast with the long-pressed row's position, e.g. "3 long click".
 */
package app.remind.list;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.facebook.FacebookSdk;

public class ItemLongClickToaster
    implements AdapterView.OnItemLongClickListener {

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    Toast.makeText(FacebookSdk.getApplicationContext(),
                   position + " long click", Toast.LENGTH_SHORT).show();
    // Returning false leaves the long press unconsumed, so a normal item click may also fire.
    return false;
  }
}
