/*
 * Click handler that asks AuthenticInfoFragment to show its confirm dialog. It passes the link
 * stored in the user item's seldavan_file together with the local file's name. Only the File's
 * name is used, and the item is read at click time, so later changes to the item are seen.
 */
package app.ekyc.listeners;

import android.view.View;

import com.brivinia.soft.vn.model.entities.user.DetailUserItem;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AuthenticInfoFragment;

import java.io.File;

public final class SeldavanDownloadClickListener implements View.OnClickListener {
    public final AuthenticInfoFragment fragment;
    public final DetailUserItem item;
    public final File file;

    public SeldavanDownloadClickListener(AuthenticInfoFragment fragment, DetailUserItem item, File file) {
        this.fragment = fragment;
        this.item = item;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        fragment.showConfirmDialog(item.getSeldavan_file(), file.getName());
    }
}
