package app.detail.product.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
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
        DetailProductFragment fragment = this.fragment;
        Context context = fragment.context;
        // Resolve the clipboard service by class, falling back to the legacy service name map
        int sdkInt = Build.VERSION.SDK_INT;
        Object systemService;
        // From API 23 the clipboard service is looked up by class. Older versions resolve its name
        // through a class-to-name map first.
        if (sdkInt >= 23) {
            systemService = context.getSystemService(ClipboardManager.class);
        } else {
            String serviceName;
            if (sdkInt >= 23) {
                serviceName = context.getSystemServiceName(ClipboardManager.class);
            } else {
                serviceName = ContextCompat.a_3.a.get(ClipboardManager.class);
            }
            // An unresolved name leaves the manager null.
            systemService = serviceName != null ? context.getSystemService(serviceName) : null;
        }
        ClipboardManager clipboard = (ClipboardManager) systemService;
        // The link view holds the affiliate link after ProductDetailCallback removed its "%3D"
        // sequences, so that is the text copied.
        ClipData clip = ClipData.newPlainText("label", fragment.binding.linkView.getText().toString());
        // Without a clipboard manager, the click copies nothing and shows no toast.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            ToastyUtil.showToastInfo(fragment.context, fragment.getString(R.string.save_clipboard));
        }
    }
}
