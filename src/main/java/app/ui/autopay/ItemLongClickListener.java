/*
 * Long-press handler for adapter views that takes no action and reports the long press as not
 * consumed.
 */
package app.ui.autopay;

import android.view.View;
import android.widget.AdapterView;

public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
   @Override
   public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
      return false;
   }
}
