/*
 * Shows a bottom-sheet guide whose content comes entirely from its layout. onCreate applies the
 * bottom-sheet theme, and onCreateDialog attaches GuideSscDialogShowListener so the sheet opens
 * fully expanded. onCreateView inflates the guide and makes its close button dismiss the fragment.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class GuideSscDialog extends BottomSheetDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The cast assumes super.onCreateDialog returns a BottomSheetDialog; any other type throws ClassCastException here.
        BottomSheetDialog appDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        appDialog.setOnShowListener(new GuideSscDialogShowListener());
        return appDialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle must run before the dialog is built; onCreateDialog comes after onCreate, so
        // the theme reaches the sheet.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false because the DialogFragment places the returned view
        // into the dialog itself.
        View inflate = layoutInflater.inflate(R.layout.guide_ssc_fragment_content, viewGroup, false);
        inflate.findViewById(com.telviren.idg.sdk.R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                GuideSscDialog.this.dismiss();
            }
        });
        ((UIV3Button) inflate.findViewById(com.telviren.idg.sdk.R.id.btnClose)).setEnabledState(true, true);
        return inflate;
    }
}
