/*
 * Handles the result of a permission request for a contract download. When permission is granted
 * and the fragment is still attached to an activity, it queues the file at url with the system
 * DownloadManager, which saves it under fileName in the public Downloads directory in the
 * background. When permission is refused, it shows an error toast with the permission warning
 * text.
 */
package app.ekyc.listeners;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AuthenticInfoFragment;

import app.base.BasePermissionActivity;

public final class ContractDownloadListener implements BasePermissionActivity.PermissionResultListener {
    public final AuthenticInfoFragment fragment;
    public final String url;
    public final String fileName;

    public ContractDownloadListener(AuthenticInfoFragment fragment, String url, String fileName) {
        this.fragment = fragment;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onPermissionResult(boolean accept) {
        if (accept) {
            // getActivity() returns null once the fragment is detached, and then the request is
            // dropped without any message.
            if (fragment.getActivity() != null) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setTitle(fileName);
                request.setMimeType("*/*");
                // Lets the media scanner index the finished file so that other apps can list it.
                request.allowScanningByMediaScanner();
                // Permits the download over metered networks such as mobile data.
                request.setAllowedOverMetered(true);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                final DownloadManager downloadManager = (DownloadManager) fragment.getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                downloadManager.enqueue(request);
            }

        } else {
            ToastyUtil.showToastError(fragment.context,fragment.getString(R.string.mess_warning_permission));
        }
    }
}
