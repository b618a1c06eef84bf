/*
 * Copies the link text shown in the fragment's link view to the system clipboard when the copy
 * button is clicked, then confirms with an info toast. It reads the text from the view, not from
 * the product, so it copies the link as ProductDetailCallback displayed it, with "%3D" removed.
 */
package app.detail.product.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.brivinia.soft.vn.model.entities.ToastyUtil;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.detailproduct.DetailProductFragment;
import androidx.core.content.ContextCompat;

/**
 * Click listener for copy button
 */
public final class CopyClickListener implements View.OnClickListener {

    public final DetailProductFragment fragment;

    public CopyClickListener(DetailProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.context;
        // The clipboard service can come back null. The clip is built either way, but it is set
        // and the toast shown only when a manager exists.
        Object systemService = ContextCompat.getSystemService(context, ClipboardManager.class);
        ClipboardManager clipboard = (ClipboardManager) systemService;
        ClipData clip = ClipData.newPlainText("label", fragment.binding.linkView.getText().toString());
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            ToastyUtil.showToastInfo(fragment.context, fragment.getString(R.string.save_clipboard));
        }
    }
}
