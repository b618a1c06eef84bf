/*
 * Observes the user detail response for an AuthenticInfoFragment. On success it writes each text
 * value into a view found by id under the fragment's root view, loads the two identity pictures
 * with Glide, and attaches download listeners to the file rows. The setText and loadImage helpers
 * take that root, so every lookup happens after the view is known to exist. The manager block is
 * shown or hidden as a whole.
 */
package app.ekyc.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.model.entities.user.DetailUserItem;
import com.brivinia.soft.vn.model.entities.user.ManagerUserItem;
import com.brivinia.soft.vn.model.response.DetailUserResponse;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.ekyc.AuthenticInfoFragment;
import com.bumptech.glide.Glide;

import java.io.File;

import app.util.PaymentHelper;

/**
 * Fills the authentic-info screen with the user's identity, business registration, contract and
 * manager details; the registration and contract files open a download confirmation.
 */
public final class UserDetailObserver implements Observer<DetailUserResponse> {
    public final AuthenticInfoFragment fragment;

    public UserDetailObserver(AuthenticInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(DetailUserResponse response) {
        // A null response shows the generic response_null toast and stops there.
        if (response == null) {
            ToastyUtil.showToastError(fragment.context, fragment.getString(R.string.response_null));
            return;
        }
        // Failure means an unsuccessful flag, missing data or a non-zero user error code; each of
        // these returns before any view is touched.
        if (!response.isSuccess() || response.getData() == null || PaymentHelper.getUserErrorCode(response) != 0) {
            // Only a non-zero error code with data present shows the server's message. An
            // unsuccessful response with code 0, or one without data, returns silently.
            if (response.getData() != null && PaymentHelper.getUserErrorCode(response) != 0) {
                ToastyUtil.showToastError(fragment.context, response.getData().getErrorMessage());
            }
            return;
        }
        DetailUserItem item = response.getData().getItem();
        View root = fragment.getView();
        // The fragment's view is null before it is created and after it is destroyed, so a late
        // response is dropped here instead of failing in findViewById.
        if (item == null || root == null) return;
        setText(root, R.id.nameUser, item.getFull_name());
        setText(root, R.id.phoneNumber, item.getPhone_number());
        setText(root, R.id.edtEmail, item.getEmail());
        setText(root, R.id.dateOfBirth, item.getBirthday());
        setText(root, R.id.address, item.getAddress());
        setText(root, R.id.cmt_number, item.getId_number());
        setText(root, R.id.cmt_date, item.getId_date());
        setText(root, R.id.cmt_address, item.getId_address());
        setText(root, R.id.mst, item.getTax_number());
        setText(root, R.id.gpkdNumber, item.getDkkd_number());
        loadImage(root, R.id.img_cmt_front, item.getId_pic_front());
        loadImage(root, R.id.img_cmt_behind, item.getId_pic_back());
        // Only the last path segment of the stored value is shown; for example, a value ending in
        // docs/license.pdf shows license.pdf. The listener also gets the item and the File for the
        // download prompt.
        if (item.getDkkd_file() != null && !item.getDkkd_file().isEmpty()) {
            File file = new File(item.getDkkd_file());
            setText(root, R.id.file_gpkd, file.getName());
            root.findViewById(R.id.file_gpkd).setOnClickListener(new DkkdDownloadClickListener(fragment, item, file));
        }
        // The contract file gets the same handling, with its own listener type and view.
        if (item.getSeldavan_file() != null && !item.getSeldavan_file().isEmpty()) {
            File file = new File(item.getSeldavan_file());
            setText(root, R.id.contract, file.getName());
            root.findViewById(R.id.contract).setOnClickListener(new SeldavanDownloadClickListener(fragment, item, file));
        }
        ManagerUserItem manager = item.getManager();
        // Visibility is set on every update, so a later response without a manager hides a block
        // that an earlier response showed.
        root.findViewById(R.id.clInfoManager).setVisibility(manager != null ? View.VISIBLE : View.GONE);
        if (manager != null) {
            setText(root, R.id.tvNameManager, manager.getFullname());
            setText(root, R.id.tvEmailManager, manager.getEmail());
            setText(root, R.id.tvSdtManager, manager.getPhone_number());
            setText(root, R.id.tvDepartment, manager.getDepartment());
        }
    }

    /**
     * Null values become empty text, which also clears any text left from an earlier response.
     */
    private static void setText(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value != null ? value : "");
    }

    /**
     * A null or empty URL leaves the ImageView untouched, so any picture already shown stays.
     */
    private void loadImage(View root, int id, String url) {
        if (url != null && !url.isEmpty()) {
            Glide.with(fragment.context).load(url).into((ImageView) root.findViewById(id));
        }
    }
}
