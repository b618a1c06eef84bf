/*
 * Shows an image in a crop view and sends a result back to the caller when cropping finishes.
 * onCreate reads the source URI from the intent extras and loads it asynchronously into the crop
 * view. It sets up two controls, the header's right area and the continue button, and each one
 * shows the loading dialog and starts an asynchronous crop. The completion listener is the single
 * exit point: it sets the result and finishes, whichever control started the crop.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.qrscanning;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;


public class UIV3CropActivity extends BaseActivity {

    /**
     * Assigned only after the click listeners below are attached; those listeners read it only
     * when tapped, which is after onCreate has returned.
     */
    public CropImageView cropImageView;
    public LoadingDialog cropHelper;

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        cropHelper = new LoadingDialog(this);
        // The starting intent must carry extras, and SOURCE_URI must hold the Uri of the image to
        // crop; getExtras() is dereferenced directly, so launching without extras fails here.
        Uri sourceUri = getIntent().getExtras().getParcelable("SOURCE_URI");
        String desUri = getIntent().getExtras().getString("DESC_URI");

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3CropActivity.this.finish();
            }
        });

        ((TextView) findViewById(R.id.text_tittle)).setText("Cắt ảnh");

        findViewById(R.id.linear_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is never dismissed directly; finishing the activity in the completion
                // listener is what closes it.
                cropHelper.show();
                // Cropping runs off the main thread and returns nothing here; the outcome arrives
                // later in the completion listener registered below.
                cropImageView.getCroppedImageAsync();
            }
        });

        cropImageView = (CropImageView) findViewById(R.id.cropImageView);

        // Init set image
        cropImageView.setImageUriAsync(sourceUri);
        // Auto zoom and multi-touch are both off, so the user adjusts the crop window only with
        // single-finger drags on an image that keeps its scale.
        cropImageView.setAutoZoomEnabled(false);
        cropImageView.setMultiTouchEnabled(false);

        // This is the only place the loading dialog shown by either button gets closed, by
        // finishing the activity. The caller receives result code 1 with DONE set to the string
        // "true" when the crop succeeded and "false" otherwise. The crop result itself is not put
        // into the intent.
        cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                Intent intent = new Intent();
                intent.putExtra("DONE", String.valueOf(result.isSuccessful()));
                UIV3CropActivity.this.setResult(1, intent);
                finish();
            }
        });

        UIV3Button button_Continue = findViewById(R.id.btnContinue);
        // The continue button is enabled from the start, since a crop can begin as soon as the
        // image loads.
        button_Continue.setEnabledState(true, true);
        button_Continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropHelper.show();
                cropImageView.getCroppedImageAsync();
            }
        });
    }
}
