/*
 * Screen where the user draws a signature. On confirm it copies the drawing, makes pure white
 * pixels transparent, saves it as a PNG and hands the file to the activity's presenter. The result
 * comes back through onSignatureSaved or onSignatureError. The base fragment calls initViews from
 * onActivityCreated, after onCreateView has set rootView, so the view lookups there succeed. The
 * accept button stays disabled from showLoading until updateState runs in a callback or in the
 * save-failure branch.
 */
package app.seldavan.review;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.brivinia.soft.vn.smartdealer.R;

import java.io.File;
import java.io.IOException;

import app.export.ContractFileStore;
import app.seldavan.ui.base.BaseSeldaVanActivity;
import app.seldavan.ui.base.BaseSeldaVanFragment;
import vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity;

public class SignatureFragment extends BaseSeldaVanFragment
        implements BaseSeldaVanActivity.OnActionListener,
        View.OnClickListener,
        SignatureListener {

    public View rootView;
    public SignaturePad signaturePad;
    public Button tvButtonAccept;
    /**
     * Taken from the host activity's presenter in initViews. It stays null if getActivity returned
     * null at that point.
     */
    public SignatureView signaturePresenter;
    public SeldavanHopDongActivity activityHop;

    @Override
    public void initViews() {
        ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
        ImageView ivClose = (ImageView) rootView.findViewById(R.id.ivClose);
        signaturePad = (SignaturePad) rootView.findViewById(R.id.signaturePad);
        tvButtonAccept = (Button) rootView.findViewById(R.id.btnNext);
        // The decline button's id comes from a different R class than the other views. The click
        // handler must compare against that same id.
        Button tvButtonDecline = (Button) rootView.findViewById(com.telviren.idg.sdk.R.id.btnClose);
        tvButtonAccept.setOnClickListener(this);
        tvButtonDecline.setOnClickListener(this);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.thongtin_canhan));
        ivBack.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        tvButtonAccept.setText(getResources().getString(R.string.hoanthanh));
        tvButtonDecline.setText(getResources().getString(R.string.velai_chuky));

        // This cast throws ClassCastException unless the host activity is a
        // SeldavanHopDongActivity.
        activityHop = (SeldavanHopDongActivity) getActivity();
        if (activityHop != null) {
            signaturePresenter = activityHop.presenter;
        }
    }


    /**
     * Click handler for the signature fragment: the next button saves and
     * uploads the signature, the close button clears the pad.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnNext) {
            String filePath = "";
            // When signaturePad is empty, only a toast is shown and nothing is saved.
            if (signaturePad.isEmpty()) {
                Toast.makeText(context, "Bạn chưa vẽ chữ ký", Toast.LENGTH_SHORT).show();
            } else {
                // Disables the accept button so a second tap cannot start another save while this
                // one is pending.
                showLoading(getString(R.string.ky_hopdong_dientu_), tvButtonAccept);
                File fileSignature = null;
                try {
                    Context currentContext = getContext();
                    // The copy is a mutable ARGB_8888 bitmap, which setPixel needs because it
                    // throws on an immutable bitmap. The pad's own bitmap is left untouched.
                    Bitmap bitmap = signaturePad
                            .getTransparentSignatureBitmap()
                            .copy(Bitmap.Config.ARGB_8888, true);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // turn white pixels transparent
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            // Only pixels exactly equal to opaque white are cleared. Near-white
                            // antialiased edges keep their colour.
                            if (bitmap.getPixel(x, y) == Color.WHITE) {
                                bitmap.setPixel(x, y, Color.TRANSPARENT);
                            }
                        }
                    }
                    fileSignature = ContractFileStore.saveBitmapAsPng(
                            currentContext,
                            bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // An IOException while saving leaves fileSignature null. That branch re-enables
                // the button, shows error state 2 and opens an error dialog.
                if (fileSignature != null) {
                    signaturePresenter.uploadSignature(filePath, fileSignature);
                } else {
                    updateState(2, tvButtonAccept);
                    showErrorDialog("Có lỗi khi file chữ ký");
                }

            }
        } else if (id == com.telviren.idg.sdk.R.id.btnClose) {
            signaturePad.clear();
        }
    }

    @Override
    public void onCancel() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_seldavan_chu_ky_dien_tu, container, false);
        return rootView;
    }


    @Override
    public void onSignatureSaved() {
        // Setting currentIndex to indexReview before calling showCurrentFragment makes the
        // activity move to the review page.
        activityHop.currentIndex = activityHop.indexReview;
        activityHop.showCurrentFragment();
        updateState(1, tvButtonAccept);
    }

    @Override
    public void onSignatureError(String message) {
        updateState(2, tvButtonAccept);
        showErrorDialog(message);
    }
}
