/*
 * Shows an error dialog whose layout and buttons depend on ErrorType. NETWORK_ERROR gets
 * "continue" and "skip" buttons and a network message. EXCEED_CHOOSING_SEAT uses the builder
 * variant with the extra argument 1, a single negative button and a seat message. SESSION_EXPIRED
 * gets only the title and an empty content view. The type and token travel in the arguments and in
 * saved state, and onCreateDialog reads them before createDialog, which needs errorType set.
 */
package app.signup.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.touchid.callback.DialogDismissListener;
import app.ui.dialog.DialogBuilder;
import app.ui.dialog.DialogUtils;

import com.brivinia.soft.vn.smartdealer.R;

public class NetworkErrorDialogFragment
  extends DialogUtils
  implements View.OnClickListener
{
  /**
   * Set only by newInstance and not saved, so it is lost if the fragment is re-created.
   */
  public DialogDismissListener listener;
  public ErrorType errorType;
  public int token = -1;
  /**
   * newInstance never puts an intent in the arguments, so this is null unless saved state holds
   * one.
   */
  public Intent intent = null;

  public View contentView;

  public TextView contentTextView;

  public static NetworkErrorDialogFragment create(ErrorType errorType, int token, DialogDismissListener listener)
  {
    return newInstance(errorType, token, listener, null);
  }

  /**
   * cancelListener is accepted but not used.
   */
  public static NetworkErrorDialogFragment newInstance(ErrorType errorType, int token, DialogDismissListener listener, DialogInterface.OnCancelListener cancelListener)
  {
    Bundle args = new Bundle();
    args.putSerializable("type", errorType);
    args.putInt("token", token);

    NetworkErrorDialogFragment fragment = new NetworkErrorDialogFragment();
    fragment.setArguments(args);
    fragment.listener = listener;

    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // On first creation savedInstanceState is null, so readArguments falls back to the fragment
    // arguments.
    readArguments(savedInstanceState);
    DialogBuilder dialogBuilder = createDialog();
    dialog = dialogBuilder.create();
    // SESSION_EXPIRED keeps the builder's default outside-touch behaviour.
    if ((errorType == ErrorType.NETWORK_ERROR) || (errorType == ErrorType.EXCEED_CHOOSING_SEAT)) {
      dialog.setCanceledOnTouchOutside(false);
    }
    return dialog;
  }

  public DialogBuilder createDialog()
  {
    DialogBuilder builder = null;
    // errorType must be non-null here, or the switch throws.
    switch (errorType)
    {
      case EXCEED_CHOOSING_SEAT:
        builder = new DialogBuilder(getActivity(), 1);
        break;
      default:
        builder = new DialogBuilder(getActivity());
        break;

    }

    builder.setTitle(R.string.phone_ban_dialog_title);

    contentView = LayoutInflater.from(getActivity()).inflate(R.layout.sign_up_fragment_phone_ban_dialog, null);
    contentTextView = ((TextView)contentView.findViewById(R.id.contentTextView));

    builder.contentContainer.addView(contentView);

    switch (errorType)
    {
      case NETWORK_ERROR:
        builder.setPositiveButton(R.string.continues, this, R.drawable.ripple_effect_button_share);
        builder.setNegativeButton(R.string.skip, this, R.drawable.ripple_effect_button_disable);
        contentTextView.setText(getString(R.string.str_network));
        break;
      case EXCEED_CHOOSING_SEAT:
        builder.setNegativeButton(R.string.continues, this, R.drawable.ripple_effect_button_share);
        contentTextView.setText(getString(R.string.exceed_choosing_seat));

        break;
    }

    return builder;
  }

  public void readArguments(Bundle args)
  {
    if (args != null) {
      errorType = ((ErrorType)args.getSerializable("type"));
      token = args.getInt("token");
    } else {
      // Relies on the arguments set by newInstance being present.
      errorType = ((ErrorType)getArguments().getSerializable("type"));
      token = getArguments().getInt("token");
      args = getArguments();
    }
    // Reads "intent" from whichever Bundle was used; the arguments from newInstance lack it, which
    // gives null.
    intent = ((Intent)args.getParcelable("intent"));
  }

  public void onClick(View view)
  {
  }

  public boolean isShowing()
  {
    return getDialog() != null && getDialog().isShowing();
  }
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Same keys as readArguments, so a re-created dialog restores its type, token and intent.
    outState.putSerializable("type", errorType);
    outState.putInt("token", token);

    outState.putParcelable("intent", intent);
  }

  public enum ErrorType {
    SESSION_EXPIRED, NETWORK_ERROR, EXCEED_CHOOSING_SEAT;

    private ErrorType() {
    }
  }
}
