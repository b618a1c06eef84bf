/*
 * Loads a cropped image file into a ProfileFragment's avatar, writing results straight into the
 * fragment's public fields and views. It checks the file, stores its Uri, decodes it once as a
 * check, then builds a thumbnail sized to the avatar view. Only when an activity and a network are
 * available does it mark the source, show the image and save a copy whose path goes to the
 * session; otherwise it shows a message dialog or just logs. run touches fragment views, so it
 * must run on the main thread.
 */
package app.identification;

import app.dialog.MessageDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.telviren.idg.sdk.R;


import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.session.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class CroppedImageLoader implements Runnable {
    public final ProfileFragment fragment;
    public final String filePath;

    public CroppedImageLoader(ProfileFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        // new File throws NullPointerException for a null path; that is caught here and leaves
        // file null, which the next check handles.
        File file = null;
        try {
            file = new File(filePath);
        } catch (Exception e) {
        }

        try {
            if (file == null || !file.exists() || file.isDirectory()) {
                PaymentLogger.log(ProfileFragment.TAG, Log.ASSERT, "Failed to access temp file, " + filePath);
                return;
            }
            // The Uri is stored before decoding, so it stays set on the fragment even when
            // decoding fails below.
            fragment.avatarUri = Uri.fromFile(file);
            // This full decode only proves the file is an image; the displayed bitmap comes from
            // loadThumbnail, scaled to the avatar view's current width and height.
            Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bm == null) {
                PaymentLogger.log(ProfileFragment.TAG, Log.DEBUG, "Failed to decode cropped bitmap.");
                return;
            }
            fragment.avatarBitmap = Utility.loadThumbnail(fragment.getActivity(), fragment.avatarUri, fragment.avatarImage.getWidth(), fragment.avatarImage.getHeight());
            // avatarBitmap and hasAvatar are set before the network check, so they stay set even
            // when that check returns early.
            fragment.hasAvatar = true;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            fragment.avatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            // With no activity or no network, avatarSource and the image view are left unchanged;
            // the dialog shows only if the activity is still alive, otherwise the failure is just
            // logged.
            if (fragment.getActivity() == null || !NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
                PaymentLogger.log(ProfileFragment.TAG, Log.DEBUG, "Network is not available");
                if (Utility.isActivityAlive(fragment.getActivity())) {
                    MessageDialog alertDialog = new MessageDialog(fragment.getActivity());
                    alertDialog.setTitle(fragment.getString(R.string.app_name));
                    alertDialog.setMessage(fragment.getString(com.brivinia.soft.vn.smartdealer.R.string.str_network));
                    alertDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(alertDialog, new CroppedImageErrorListener()));
                    alertDialog.setButtonText(fragment.getString(com.brivinia.soft.vn.smartdealer.R.string.dialog_ok_button));
                    alertDialog.show();
                    return;
                }
                PaymentLogger.log(ProfileFragment.TAG, Log.DEBUG, "Activity is not valid.");
                return;
            }
            fragment.avatarSource = 1;
            fragment.avatarImage.setImageBitmap(fragment.avatarBitmap);
            try {
                String savedPath = null;
                // The saved copy is keyed by the fragment's userId; an IOException is logged and
                // the image already shown stays in place.
                savedPath = Utility.saveAvatarBitmap(fragment.avatarBitmap, fragment.userId);
                SessionManager.getInstance(fragment.getActivity()).setAvatarExternalPath(savedPath, "");
                PaymentLogger.debug(ProfileFragment.TAG, Log.DEBUG, " - url = " + savedPath);
            } catch (IOException e2) {
                PaymentLogger.log(ProfileFragment.TAG, Log.DEBUG, " - failed to create file.");
            }
        }catch (Exception e) {

        }
    }
}
