package app.adapter;

import android.content.Intent;
import android.view.View;

public class PhoneNumberPickListener implements View.OnClickListener {

    public final ContactAdapter adapter;
    public final ContactViewHolder holder;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The number is read from the row's view at click time, so it is whatever was last bound
        // to that holder.
        intent.putExtra("phoneNumber", holder.phoneView.getText().toString());
        // -1 is Activity.RESULT_OK; the caller reads the number from the "phoneNumber" extra.
        adapter.activity.setResult(-1, intent);
        adapter.activity.finish();
    }

    public PhoneNumberPickListener(ContactAdapter adapter, ContactViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
