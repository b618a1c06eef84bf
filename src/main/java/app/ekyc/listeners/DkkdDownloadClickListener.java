/*
 * Click handler that asks AuthenticInfoFragment to show its confirm dialog. It passes the link
 * stored in the user item's dkkd_file together with the local file's name. Only the File's name is
 * used, and the item is read at click time, so later changes to it are seen.
 */
package app.ekyc.listeners;

import android.view.View;

import com.brivinia.soft.vn.model.entities.user.DetailUserItem;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AuthenticInfoFragment;

import java.io.File;

public final class DkkdDownloadClickListener implements View.OnClickListener {
    public final AuthenticInfoFragment fragment;
    public final DetailUserItem item;
    public final File file;

    public DkkdDownloadClickListener(AuthenticInfoFragment fragment, DetailUserItem numberItem, File file) {
        this.fragment = fragment;
        this.item = numberItem;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        fragment.showConfirmDialog(item.getDkkd_file(), file.getName());
    }
}
