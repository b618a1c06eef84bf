/*
 * Lets the user crop the image given by the SOURCE_URI extra to a square of at least 600 by 600
 * result pixels. onCreate sets up the CropImageView. Both the top-right control and the continue
 * button show the loading dialog and start an asynchronous crop, whose result comes back through
 * the completion listener registered on the view. The back icon just finishes the activity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.dialog.LoadingDialog;
import app.session.SessionManager;

public class UIV3AvatarCropActivity extends BaseActivity {
    public CropImageView cropImageView;
    public LoadingDialog loader;

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uiv3_avatar_crop);
        loader = new LoadingDialog(this);
        SessionManager.getInstance(UIV3AvatarCropActivity.this);


        // The launching intent must carry extras: getExtras() returns null otherwise, and this
        // call then throws.
        Uri sourceUri = (Uri) getIntent().getExtras().getParcelable("SOURCE_URI");
        getIntent().getExtras().getString("DESC_URI");

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3AvatarCropActivity.this.finish();
            }
        });

        TextView tittle = (TextView) findViewById(R.id.text_tittle);
        tittle.setText("Cắt ảnh");
        View close = findViewById(R.id.linear_right);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.showLoading();
                // Returns at once; the crop runs in the background and its result is delivered to
                // the OnCropImageCompleteListener set below.
                cropImageView.getCroppedImageAsync();
            }
        });
        // The field is assigned after the click listener above is set, which is fine because that
        // listener reads it only when clicked.
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        cropImageView.setImageUriAsync(sourceUri);

        cropImageView.setAutoZoomEnabled(false);
        cropImageView.setMultiTouchEnabled(false);
        cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {

            }
        });
        cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);

        // A 1:1 ratio keeps the crop window square whichever way the user drags it.
        cropImageView.setAspectRatio(1, 1);
        // With auto-zoom off and a maximum zoom of 1, the image stays at its fitted scale and
        // cannot be zoomed in.
        cropImageView.setMaxZoom(1);
        // The window cannot shrink below 600 by 600 in source-image pixels.
        cropImageView.setMinCropResultSize(600, 600);

        UIV3Button btn = findViewById(R.id.btnContinue);
        btn.setEnabledState(true, true);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.showLoading();
                cropImageView.getCroppedImageAsync();
            }
        });


    }
}
