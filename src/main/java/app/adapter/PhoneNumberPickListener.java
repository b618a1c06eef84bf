/*
 * Click handler for a contact row. It returns the row's phone number to whichever activity started
 * the host activity, then closes the host.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class PhoneNumberPickListener implements View.OnClickListener {

    public final ContactAdapter adapter;
    public final ContactViewHolder holder;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The number comes from the text the row currently shows, not from the Contact object.
        intent.putExtra("phoneNumber", holder.phoneView.getText().toString());
        // The caller reads the number from the "phoneNumber" extra.
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finish();
    }

    public PhoneNumberPickListener(ContactAdapter adapter, ContactViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
