/*
 * On click, finishes the activity that hosts the ReceiverListTask's owner fragment. getActivity
 * returns null once the fragment detaches.
 */
package app.ui.autopay;

import android.view.View;

public class CloseActivityClickListener implements View.OnClickListener {
   public final AutoPayReceiverListFragment.ReceiverListTask host;

   public CloseActivityClickListener(AutoPayReceiverListFragment.ReceiverListTask task) {
      this.host = task;
   }

   @Override
   public void onClick(View view) {
      this.host.owner.getActivity().finish();
   }
}
