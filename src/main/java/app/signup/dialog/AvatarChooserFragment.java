/*
 * Shows a dialog listing image-source options read from a string array and hands the chosen image
 * back through ChooserCallback. Tapping row 0 starts a camera capture into a temp file whose path
 * is kept in pendingImagePath. Tapping row 1 starts a gallery pick, and tapping row 2 calls
 * onChooseCamera and dismisses. onActivityResult accepts only request codes 1 and 2 with
 * RESULT_OK. For a gallery pick it resolves the returned URI to a file path, then passes the
 * intent and path to onImageChosen. The isProcessing flag lets only one tap through until
 * onCreateView or row 2 clears it.
 */
package app.signup.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.ui.dialog.DialogBuilder;
import app.ui.dialog.DialogUtils;

import com.brivinia.soft.vn.smartdealer.R;

import java.io.File;

public class AvatarChooserFragment
  extends DialogUtils
{
  public static final String TAG = AvatarChooserFragment.class.getSimpleName();
  /**
   * Created in createDialog, so it is null until the dialog has been built.
   */
  public AvatarChooserFragment.ChooserAdapter chooserAdapter;
  public ChooserCallback callback;
  /**
   * Copied into the adapter's deletable flag; when false, row 2 is drawn with the disabled style.
   */
  public boolean allowDelete;
  /**
   * Set by the first accepted tap so that further taps are ignored while an activity launch is
   * pending.
   */
  public boolean isProcessing = false;
  /**
   * Holds the temp camera file path, or the gallery path resolved in onActivityResult; it is
   * written to saved state and read back in readArguments.
   */
  public String pendingImagePath = null;
  public String chooserType;

  /**
   * callback and allowDelete are stored only in fields, while chooserType and the paddings also go
   * into the arguments Bundle, so only the Bundle values survive a framework re-creation of the
   * fragment.
   */
  public static AvatarChooserFragment newInstance(Context context, ChooserCallback callback, boolean allowDelete, String chooserType, String title, int paddingLeft, int paddingTop) {
    AvatarChooserFragment fragment = new AvatarChooserFragment();
    fragment.callback = callback;
    fragment.allowDelete = allowDelete;
    if (fragment.chooserAdapter != null) {
      fragment.chooserAdapter.deletable = allowDelete;
    }
    fragment.chooserType = chooserType;
    Bundle args = new Bundle();
    args.putString("chooserType", chooserType);
    args.putInt("paddingLeft", paddingLeft);
    args.putInt("paddingTop", paddingTop);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public DialogBuilder createDialog() {

    // The array order fixes the meaning of positions: 0 is camera, 1 is gallery and 2 is the third
    // option handled in onItemClick.
    String[] chooserValues = getActivity().getResources().getStringArray(R.array.avatar_chooser_item_with_delete);
    chooserAdapter = new ChooserAdapter(getActivity());
    chooserAdapter.addAll(chooserValues);
    chooserAdapter.deletable = allowDelete;

    DialogBuilder builder = new DialogBuilder(getActivity());
    // Falls back to the argument when the field is null, as after re-creation where only the
    // Bundle remains.
    if (chooserType == null && getArguments() != null) {
      chooserType = getArguments().getString("chooserType");
    }
    // chooserType must be non-null by here; only the two cover-image types get a title, and any
    // other value leaves the dialog untitled.
    if (chooserType.equals("front_image_chooser") || chooserType.equals("back_image_chooser")) {
      builder.setTitle(R.string.dialog_edit_cover_image_title);
    }
    ListView lv = new ListView(getContext());
    lv.setAdapter(chooserAdapter);
    lv.setDivider(null);
    lv.setSelector(R.color.transparent);
    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isProcessing) {
          return;
        }
        isProcessing = true;
        PaymentLogger.debug(AvatarChooserFragment.TAG, Log.ERROR, "Selected item from AvatarChooser: " + position);
        switch (position) {
          case 0:
            // If no temp file is created, nothing is launched and isProcessing stays true, so
            // later taps are ignored until onCreateView resets it.
            File file = Utility.createTempImageFile(getContext());
            if (file != null) {
              // Stored before launching because the camera branch of onActivityResult passes
              // pendingImagePath as it stands.
              pendingImagePath = file.getAbsolutePath();
              Intent intent = Utility.createCameraIntent(getContext(), file);

              startActivityForResult(intent, 1);
            }
            break;
          case 1:
            try {
              Intent intentPick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

              startActivityForResult(intentPick, 2);
            }
            catch (ActivityNotFoundException ex) {
              PaymentLogger.logException(AvatarChooserFragment.TAG, Log.ERROR, AvatarChooserFragment.class.getSimpleName() + ex.getMessage(), ex);
            }
            break;
          case 2:
            callback.onChooseCamera();
            // Row 2 finishes at once, so the flag is cleared before the dialog is dismissed.
            isProcessing = false;
            dismissDialog();
        }
      }
    });
    builder.contentContainer.addView(lv);

    // Both buttons are hidden, so the list rows are the only way to pick an option.
    builder.positiveButton.setVisibility(View.GONE);
    builder.negativeButton.setVisibility(View.GONE);

    return builder;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    PaymentLogger.debug(AvatarChooserFragment.TAG, Log.ERROR, "onActivityResult() > reqCode:" + requestCode + ", resultCode:" + resultCode);
    // Request code 1 is the camera capture, 2 the gallery pick
    if (((requestCode == 1) || (requestCode == 2)) && (resultCode == Activity.RESULT_OK))
    {
      // Only a gallery result replaces the path; for request 1 the temp-file path set at tap time
      // is kept.
      if (requestCode == 2) {
        Uri selectedImage = data.getData();
        String[] filePathColumn = { "_data" };

        Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        // Cleared first, so a null cursor, a missing "_data" column or an empty result all pass
        // null as the path.
        pendingImagePath = null;
        if (cursor != null) {
          try {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (cursor.moveToFirst() && columnIndex >= 0) {
              pendingImagePath = cursor.getString(columnIndex);
            }
          }
          finally {
            // The cursor is closed in finally even if reading the column throws.
            cursor.close();
          }
        }
      }
      try {
        // callback is set only by newInstance; a NullPointerException here is caught and written
        // to the log only when debugEnabled is on.
        callback.onImageChosen(data, pendingImagePath);
      }
      catch (NullPointerException e) {
        String message = AvatarChooserFragment.class.getSimpleName() + "createNewFile, " + e.getMessage();
        if (PaymentLogger.debugEnabled) {
          Log.d(AvatarChooserFragment.TAG, new StringBuilder("[PAYAPP] [").append("COMMON").append("][")
                  .append(e.getStackTrace()[0].getFileName())
                  .append("][").append(e.getStackTrace()[0].getMethodName()).append("][")
                  .append(e.getStackTrace()[0].getLineNumber()).append("] [").append(message == null ? "" : message)
                  .append("] [").append(e).append("]").toString());
        }
      }
    }
    else
    {
      // A cancelled result or any other request code closes the dialog; the success path does not
      // dismiss it here.
      dismiss();
    }
  }

  @Override
  public void readArguments(Bundle args) {
    if (args != null) {
      // The current value is the default, so a Bundle without the key leaves the path unchanged.
      pendingImagePath = args.getString("pendingImagePath", pendingImagePath);
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().setCanceledOnTouchOutside(true);
    // Reset so a re-shown dialog accepts a tap again.
    isProcessing = false;

    return super.onCreateView(inflater, container, savedInstanceState);
  }

  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Uses the same key that readArguments reads.
    outState.putString("pendingImagePath", pendingImagePath);
  }

  public static abstract interface ChooserCallback
  {
    public abstract void onImageChosen(Intent data, String absolutePath);

    public abstract void onChooseCamera();
  }

  public static class ChooserAdapter extends ArrayAdapter<String>
  {
    public final LayoutInflater inflater;
    public boolean deletable;

    public ChooserAdapter(Context context)
    {
      // Resource id 0 is passed because getView inflates its own row layout.
      super(context, 0);
      inflater = LayoutInflater.from(getContext());
    }

    /**
     * Every position is reported as enabled to the ListView; the disabled look of row 2 is applied
     * on the row view in getView.
     */
    public boolean areAllItemsEnabled() {
      return true;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
      AvatarChooserFragment.ChooserAdapter.ItemViewHolder viewHolder;
      if (convertView == null) {
        viewHolder = new AvatarChooserFragment.ChooserAdapter.ItemViewHolder();
        convertView = inflater.inflate(R.layout.avatar_chooser_item, null);
        viewHolder.nameView = ((TextView)convertView.findViewById(R.id.name));
        convertView.setTag(viewHolder);
      }
      else {
        viewHolder = (AvatarChooserFragment.ChooserAdapter.ItemViewHolder)convertView.getTag();
      }
      String result = getItem(position);
      viewHolder.nameView.setText(result);

      // Both branches set the style, enabled and clickable state because row views are recycled,
      // and a reused view would otherwise keep the previous row's state.
      if ((!deletable) && (position == 2)) {
        viewHolder.nameView.setTextAppearance(getContext(), R.style.TextAppearance_V38);
        convertView.setEnabled(false);
        convertView.setClickable(true);
      }
      else {
        viewHolder.nameView.setTextAppearance(getContext(), R.style.TextAppearance_BusSearchRoutePlace);
        convertView.setEnabled(true);
        convertView.setClickable(false);
      }

      return convertView;
    }

    public static class ItemViewHolder
    {
      public TextView nameView;
    }
  }
}
