/*
 * Builds a dialog with the phone-ban title, an inflated content layout and "call now" and "skip"
 * buttons. onCreateDialog wraps the builder and turns off cancel on outside touch. Both buttons
 * report to onClick, which does nothing here. newInstance puts the paddings into the arguments,
 * and readArguments ignores them.
 */
package app.signup.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.dialog.DialogBuilder;
import app.ui.dialog.DialogUtils;

import com.brivinia.soft.vn.smartdealer.R;

public class CallNowDialogFragment
  extends DialogUtils
  implements View.OnClickListener
{
  public static final String TAG = CallNowDialogFragment.class.getSimpleName();

  public DialogBuilder createDialog()
  {
    DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
    dialogBuilder.setTitle(R.string.phone_ban_dialog_title);
    // The fragment itself is the click listener for both buttons.
    dialogBuilder.setPositiveButton(R.string.call_now, this, R.drawable.ripple_effect_button_share);
    dialogBuilder.setNegativeButton(R.string.skip, this, R.drawable.ripple_effect_button_disable);

    View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.sign_up_fragment_phone_ban_dialog, null);
    dialogBuilder.contentContainer.addView(contentView);

    return dialogBuilder;
  }

  public static CallNowDialogFragment newInstance(int paddingLeft, int paddingTop) {
    CallNowDialogFragment fragment = new CallNowDialogFragment();

    Bundle args = new Bundle();
    args.putInt("paddingLeft", paddingLeft);
    args.putInt("paddingTop", paddingTop);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    DialogBuilder dialogBuilder = createDialog();
    dialog = dialogBuilder.create();
    // An outside touch does not close this dialog; only the buttons or a back press can.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  public void readArguments(Bundle args)
  {
  }

  public void onClick(View view)
  {
  }
}
