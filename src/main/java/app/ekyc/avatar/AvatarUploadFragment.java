/*
 * Lets the user capture a portrait photo, then sends it with the identity card images and identity
 * details from the fragment arguments in one multipart POST. onCreate gets the SessionManager.
 * onCreateView reads the arguments and decides whether a stored portrait may be previewed.
 * onActivityResult turns a captured image file into the avatar preview and sets photoUri, which
 * enables the continue button. That button starts UploadTask, which compresses the images and
 * builds the request with a SHA-256 secure code off the main thread. Its onPostExecute saves
 * profile fields to preferences and routes on the returned error code, while the remaining methods
 * answer WalletLoadTask and BaseController callbacks.
 */
package app.ekyc.avatar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc.GetUserFromAdminResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc.KycResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.profile.ConfirmOtpEmailActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityEkycFailedMaxNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityEkycPendingNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.controller.BaseController;
import app.payment.checkout.ApiResponse;
import app.payment.checkout.WalletLoadTask;
import app.wallet.api.ApiPath;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.context.WalletApplication;
import app.config.ApiConstants;
import app.config.AesCrypto;
import app.config.DeviceUtils;
import app.config.RandomStringGenerator;
import app.seldavan.resources.MiscResourceIds;
import app.text.LocalizedText;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.ImageOneButtonDialog;
import app.ui.dialog.ImageOneButtonDismissClickListener;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;


import org.json.JSONObject;

import vn.fenbeno.utils.HidingUtil;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements two callback interfaces so one fragment can receive wallet-user results from
 * WalletLoadTask and generic API results from BaseController.
 */
public class AvatarUploadFragment extends Fragment
        implements WalletLoadTask.WalletLoadCallback, BaseController.ResponseListener {

    private static final String TAG = AvatarUploadFragment.class.getSimpleName();

    /**
     * Scaled thumbnail of the captured portrait, sized to avatarLayout and drawn as its
     * background; the upload reads the image again from portraitFile instead.
     */
    private Bitmap avatarBitmap;
    private View rootView;
    private UIV3Button continueButton;
    /**
     * avatarLayout shows the chosen portrait as its background and opens the capture guide when
     * tapped; noAvatarLayout is the placeholder hidden once a photo is set and shown again by the
     * close icon.
     */
    LinearLayout avatarLayout, noAvatarLayout;
    Dialog dialog;
    /**
     * Source of a previously stored portrait; it starts from the saved preference and is replaced
     * or cleared in onCreateView depending on the admin data.
     */
    private String avatarUrl;
    /**
     * portraitFile is set from tempFilePath when a capture returns; frontFile and backFile come
     * from the arguments. UploadTask reads all three and onPostExecute saves their paths.
     */
    private File portraitFile = null, frontFile = null, backFile = null;
    /**
     * Non-null only after a successful capture and reset to null by the close icon;
     * updateContinueButton enables continue from this value alone.
     */
    private Uri photoUri;
    /**
     * Path of the file the capture result is read from in onActivityResult; it has to be assigned
     * before that callback runs.
     */
    String tempFilePath;
    /**
     * Task currently uploading, if any; onPostExecute sets it back to null.
     */
    UploadTask uploadTask;
    /**
     * Identity details from the arguments, feeding the form fields, the secure code and the
     * preferences saved after the upload.
     */
    private UploadFileRequest uploadRequest;
    /**
     * Assigned in onCreate, which the fragment lifecycle runs before onCreateView reads
     * preferences through it.
     */
    SessionManager sessionManager;

    /**
     * Acts on request code 1 with RESULT_OK only; onSuccess also starts the OTP screen with code
     * 1, so a successful result from either screen reaches this branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
            File tempFile = null;
            // A null tempFilePath makes the File constructor throw; the empty catch leaves
            // tempFile null, so the check below logs and returns.
            try {
                tempFile = new File(tempFilePath);
                portraitFile = new File(tempFilePath);
            } catch (Exception e) { }
            // Stops when the capture file is missing or is a directory, leaving the previous
            // preview and photoUri untouched.
            if (tempFile == null || !tempFile.exists() || tempFile.isDirectory()) {
                PaymentHelper.logConcat("Failed to access temp file, ", tempFilePath, TAG, Log.ASSERT);
                return;
            }

            // Found uri.
            photoUri = Uri.fromFile(tempFile);

            // The full-size decode only checks that the file is a readable image; the bitmap
            // actually shown is the smaller thumbnail loaded next.
            Bitmap bitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
            if (bitmap == null) {
                PaymentLogger.log(TAG, Log.DEBUG, "Failed to decode cropped bitmap.");
                return;
            }
            // Scales the thumbnail to the layout's current width and height, so the preview fits
            // the avatar area.
            avatarBitmap = Utility.loadThumbnail(getActivity(), photoUri, avatarLayout.getWidth(), avatarLayout.getHeight());
            // Wrapped in a drawable with the fragment's resources so it can be set as the layout
            // background.
            Drawable background = new BitmapDrawable(getResources(), avatarBitmap);
            avatarLayout.setBackground(background);
            noAvatarLayout.setVisibility(View.GONE);
            // Refreshes the button now that photoUri is non-null, which enables continue.
            updateContinueButton();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's inflater; attachToRoot is false because the fragment
        // manager adds the returned view to the container itself.
        LayoutInflater activityInflater = LayoutInflater.from(getActivity());
        rootView = activityInflater.inflate(R.layout.identification_fragment_avatar, container, false);

        // Starts from the portrait stored under this preference key; the admin data below may
        // replace or clear it.
        avatarUrl = sessionManager.preferences.getString("ekyc_portrait_image");
        // Any exception in this block, such as missing arguments, is swallowed, leaving whichever
        // fields were already assigned before it was thrown.
        try {
            uploadRequest = (UploadFileRequest) getArguments().getSerializable("uploadFileCMNDRequest");
            frontFile = (File) getArguments().getSerializable("frontFile");
            backFile = (File) getArguments().getSerializable("backFile");
            // Admin record of the user; when it is null the stored portrait is kept as is.
            GetUserFromAdminResponseData data = (GetUserFromAdminResponseData) getArguments().getSerializable("adminInfor");
            if (data!=null) {
                // A non-empty admin avatar always takes precedence over the stored portrait.
                if(!TextUtils.isEmpty(data.getAvatarUrl())){
                    avatarUrl = data.getAvatarUrl();
                }else{
                    // Otherwise the stored portrait is kept only when the requested document type
                    // matches the admin one: CMND with CMND or CMT, CCCD with CCCD, HO_CHIEU with
                    // HC. Case is ignored, so request cccd with admin CCCD matches, while request
                    // CCCD with admin CMND clears avatarUrl.
                    boolean idcard = false;
                    if((uploadRequest.getIdNumberType().equalsIgnoreCase("CMND") && data.getIdNumberType() != null && (data.getIdNumberType().equalsIgnoreCase("CMND") || data.getIdNumberType().equalsIgnoreCase("CMT"))))
                    {
                        idcard = true;
                    }
                    if(uploadRequest.getIdNumberType().equalsIgnoreCase("CCCD") && data.getIdNumberType() != null && (data.getIdNumberType().equalsIgnoreCase("CCCD")))
                    {
                        idcard = true;
                    }
                    if(uploadRequest.getIdNumberType().equalsIgnoreCase("HO_CHIEU") && data.getIdNumberType() != null && (data.getIdNumberType().equalsIgnoreCase("HC")))
                    {
                        idcard = true;
                    }
                    // An empty avatarUrl makes onCreateView skip showAvatar, so no preview
                    // appears.
                    if (!idcard) {
                        avatarUrl = "";
                    }
                }
            }

        } catch (Exception ex) {

        }

        UIV3NavigationBar navigationBar = (UIV3NavigationBar) rootView.findViewById(R.id.navigation);
        navigationBar.setTittle("Xác Thực Tài Khoản");
        // Back in the navigation bar delegates to the activity's own back handling.
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        avatarLayout = rootView.findViewById(R.id.lnImgAvatar);
        noAvatarLayout = rootView.findViewById(R.id.lnNoImgAvatar);
        // Tapping the avatar area opens the photo guide dialog, whose button then leads on to
        // capture.
        avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddAvatarDialog();
            }
        });

        ImageView closeImg = (ImageView) rootView.findViewById(R.id.ivCloseAvatarImg);
        // The close icon resets the preview to transparent, shows the placeholder and clears
        // photoUri, which disables continue; portraitFile keeps its value.
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                noAvatarLayout.setVisibility(View.VISIBLE);
                photoUri = null;
                updateContinueButton();
            }
        });
        // showAvatar only posts work to avatarLayout, so the preview is loaded later on the UI
        // thread, after this method has returned.
        if (!TextUtils.isEmpty(avatarUrl)) {
            showAvatar(avatarUrl);
        }

        // Setup continue button.
        continueButton = (UIV3Button) rootView.findViewById(R.id.continue_button);
        // Each click creates and starts a fresh UploadTask, because an AsyncTask instance can be
        // executed only once.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadTask = new UploadTask();
                uploadTask.execute();
            }
        });
        // Sets the initial state: continue stays disabled until a capture sets photoUri.
        updateContinueButton();
        return rootView;
    }

    /**
     * Runs the upload: onPreExecute shows the loading dialog, doInBackground returns the parsed
     * KycResponse or null on any failure, and onPostExecute on the main thread saves data and
     * picks the next screen.
     */
    public class UploadTask extends AsyncTask<String, Integer, KycResponse> {
        /**
         * Created in the constructor, which runs where the task is made, here the click handler on
         * the main thread.
         */
        LoadingDialog progressDialog;
        final AvatarUploadFragment fragment = AvatarUploadFragment.this;

        public UploadTask() {
            progressDialog = new LoadingDialog(AvatarUploadFragment.this.getActivity());
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog is visible for the
            // whole upload.
            progressDialog.show();
        }

        @Override
        protected KycResponse doInBackground(String... strings) {
            // photoUri must be non-null here: this call sits outside the try blocks, so a null
            // would not be caught by them.
            String photoUriEncodePath = getPhotoUri().getEncodedPath();
            String response = "";

            InputStream backStream;
            ByteArrayInputStream portraitStream;

            RequestBody imgAvatar;
            RequestBody imgFront = null;
            RequestBody imgBack;
            OkHttpClient okhttpClient;
            MediaType MEDIA_TYPE_JPEG;
            MediaType FORM_DATA_TYPE;
            try {
                MEDIA_TYPE_JPEG = MediaType.parse("File");
                FORM_DATA_TYPE = MediaType.parse("text/plain");
                // Disables HTTP keep-alive as a process-wide system property before the client is
                // built.
                System.setProperty("http.keepAlive", "false");
                // A new client per upload, with a 30 second connect timeout and writes and reads
                // allowed up to 120 seconds each for the image payload.
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(120, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS);
                okhttpClient = builder.build();
                // The portrait is required: a missing file or an undecodable image throws, the
                // catch below logs it and the task returns null before any request is made.
                Bitmap portraitBitmap = BitmapFactory.decodeStream(new FileInputStream(getPortraitFile()));
                ByteArrayOutputStream portraitJpeg = new ByteArrayOutputStream();
                // Re-encodes as JPEG at quality 8 on the 0 to 100 scale, giving a much smaller
                // upload at the cost of detail; both card images use the same setting.
                portraitBitmap.compress(Bitmap.CompressFormat.JPEG, 8, portraitJpeg);
                byte[] portraitBytes = portraitJpeg.toByteArray();

                portraitStream = new ByteArrayInputStream(portraitBytes);
                // Wraps the in-memory JPEG bytes as a request part through AppUtils.newStreamBody.
                imgAvatar = AppUtils.newStreamBody(MEDIA_TYPE_JPEG, portraitStream);

            } catch (Exception e) {
                Log.e("Exception:", e.toString());
                return null;
            }
            // Card images are optional here: a null file yields a null part. If decoding throws,
            // imgBack becomes null while imgFront keeps whatever value it had already reached.
            try {
                if (getFrontFile() != null) {
                    Bitmap frontBitmap = BitmapFactory.decodeStream(new FileInputStream(getFrontFile()));
                    ByteArrayOutputStream frontJpeg = new ByteArrayOutputStream();
                    frontBitmap.compress(Bitmap.CompressFormat.JPEG, 8, frontJpeg);
                    byte[] frontBytes = frontJpeg.toByteArray();
                    ByteArrayInputStream frontStream = new ByteArrayInputStream(frontBytes);
                    imgFront = AppUtils.newStreamBody(MEDIA_TYPE_JPEG, frontStream);
                } else {
                    imgFront = null;
                }
                if (getBackFile() != null) {
                    Bitmap backBitmap = BitmapFactory.decodeStream(new FileInputStream(getBackFile()));
                    ByteArrayOutputStream backJpeg = new ByteArrayOutputStream();
                    backBitmap.compress(Bitmap.CompressFormat.JPEG, 8, backJpeg);
                    byte[] backBytes = backJpeg.toByteArray();
                    backStream = new ByteArrayInputStream(backBytes);
                    imgBack = AppUtils.newStreamBody(MEDIA_TYPE_JPEG, backStream);
                } else {
                    imgBack = null;
                }
            } catch (Exception ex) {
                Log.e("====Exception", "IMG -- " + ex.getMessage());
                imgBack = null;
            }

            try {
                // Removes dashes, spaces and colons from the formatted timestamp so it becomes one
                // unbroken run of characters; the result is sent as requestDate and also opens the
                // secure code string.
                String dateTimeFormat = AppUtils.formatDateTime2(AppUtils.currentTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                // A fresh UUID per request, sent as requestId and also part of the secure code.
                String requestId = "" + UUID.randomUUID().toString();
                // Pipe-joined timestamp, requestId, wallet id, wallet user id, phone, name, id
                // number, birth date, sex and a key obtained through HidingUtil; its SHA-256 hex
                // digest is sent as secureCode, so the order and content of these fields matter.
                String originalString = dateTimeFormat + "|" + requestId + "|" + getUploadRequest().getWalletId() + "|" + getUploadRequest().getWalletUserId()
                        + "|" + getUploadRequest().getPhoneNumber() + "|" + getUploadRequest().getFullName() + "|" + getUploadRequest().getIdNumber()
                        + "|" + getUploadRequest().getBirthDate() + "|" + getUploadRequest().getSex() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
                MultipartBody.Builder multipartBuilder;
                // Both branches send the same fields in the same order, except that HO_CHIEU
                // leaves out imgBackIdCard and imgBackIdCardName, so a passport upload does not
                // touch the back file.
                if (getUploadRequest().getIdNumberType().equalsIgnoreCase("HO_CHIEU")) {
                    multipartBuilder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);
                    // Concatenating with an empty string turns values into text parts; a null
                    // value becomes the text null in these fields.
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"walletId\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getWalletId()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"walletUserId\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getWalletUserId()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"phoneNumber\""), RequestBody.create(FORM_DATA_TYPE, getUploadRequest().getPhoneNumber()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"fullName\""), RequestBody.create(FORM_DATA_TYPE, getUploadRequest().getFullName()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber\""), RequestBody.create(FORM_DATA_TYPE, getUploadRequest().getIdNumber()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"birthDate\""), RequestBody.create(FORM_DATA_TYPE, getUploadRequest().getBirthDate()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"sex\""), RequestBody.create(FORM_DATA_TYPE, getUploadRequest().getSex()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"requestId\""), RequestBody.create(FORM_DATA_TYPE, requestId));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"requestDate\""), RequestBody.create(FORM_DATA_TYPE, dateTimeFormat));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"imgAvatar\""), imgAvatar);
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"imgAvatarName\""), RequestBody.create(FORM_DATA_TYPE, getPortraitFile().getName()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"imgFrontIdCard\""), imgFront);
                    // The front file is needed in both branches: getName on a null frontFile
                    // throws and the outer catch returns null.
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"imgFrontIdCardName\""), RequestBody.create(FORM_DATA_TYPE, getFrontFile().getName()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberType\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getIdNumberType()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberIssuedDate\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getIdNumberIssuedDate()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberExpiredDate\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getIdNumberExpiredDate()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberIssuedPlace\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getIdNumberIssuedPlace()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getIdNumber2()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2Type\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getIdNumber2Type()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2IssuedDate\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getIdNumber2IssuedDate()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2ExpiredDate\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getIdNumber2ExpiredDate()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2IssuedPlace\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getIdNumber2IssuedPlace()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"nationality\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getNationality()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"address\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getAddress()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"secureCode\""), RequestBody.create(FORM_DATA_TYPE, DeviceUtils.sha256Hex(originalString)));
                } else {
                    multipartBuilder = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM);
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"walletId\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getWalletId()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"walletUserId\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getWalletUserId()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"phoneNumber\""), RequestBody.create(FORM_DATA_TYPE, getUploadRequest().getPhoneNumber()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"fullName\""), RequestBody.create(FORM_DATA_TYPE, getUploadRequest().getFullName()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber\""), RequestBody.create(FORM_DATA_TYPE, getUploadRequest().getIdNumber()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"birthDate\""), RequestBody.create(FORM_DATA_TYPE, getUploadRequest().getBirthDate()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"sex\""), RequestBody.create(FORM_DATA_TYPE, getUploadRequest().getSex()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"requestId\""), RequestBody.create(FORM_DATA_TYPE, requestId));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"requestDate\""), RequestBody.create(FORM_DATA_TYPE, dateTimeFormat));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"imgAvatar\""), imgAvatar);
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"imgAvatarName\""), RequestBody.create(FORM_DATA_TYPE, getPortraitFile().getName()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"imgFrontIdCard\""), imgFront);
                    // Outside the passport branch the back file is needed as well, since getName
                    // is called on it two lines below.
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"imgFrontIdCardName\""), RequestBody.create(FORM_DATA_TYPE, getFrontFile().getName()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"imgBackIdCard\""), imgBack);
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"imgBackIdCardName\""), RequestBody.create(FORM_DATA_TYPE, getBackFile().getName()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberType\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getIdNumberType()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberIssuedDate\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getIdNumberIssuedDate()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberExpiredDate\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getIdNumberExpiredDate()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumberIssuedPlace\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getIdNumberIssuedPlace()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getIdNumber2()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2Type\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getIdNumber2Type()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2IssuedDate\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getIdNumber2IssuedDate()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2ExpiredDate\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getIdNumber2ExpiredDate()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"idNumber2IssuedPlace\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getIdNumber2IssuedPlace()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"nationality\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getNationality()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"address\""), RequestBody.create(FORM_DATA_TYPE, "" + getUploadRequest().getAddress()));
                    multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"secureCode\""), RequestBody.create(FORM_DATA_TYPE, DeviceUtils.sha256Hex(originalString)));
                }
                MultipartBody reqBody = multipartBuilder.build();
                // Inserts the bankNames entry for this path, followed by a slash, between the base
                // address and the path when such an entry exists; without one, the path follows
                // the base directly.
                String url = "https://api.payment.example/rest/wallet/" + (ApiConstants.bankNames.get("file/uploadAvatar_V10") == null ? "" : ApiConstants.bankNames.get("file/uploadAvatar_V10") + "/") + "file/uploadAvatar_V10";
                String tokenE = null;
                String keyEnc = null;
                String authorization = null;

                // A random key is made per request: its RSA-encrypted form is sent as Key-Enc, and
                // the session token with a trailing # is AES-encrypted with it for X-Auth-Token.
                RandomStringGenerator randomString = new RandomStringGenerator();
                String randomKey = randomString.generate();
                keyEnc = AppUtils.rsaEncrypt(randomKey);
                tokenE = AesCrypto.encrypt(randomKey, SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken() + "#");
                authorization = "Bearer <API_TOKEN>";

                // X-Auth-Token is first set to the plain session token; a later header() call
                // replaces it when the encrypted token is non-empty.
                Request.Builder requestBuilder = new Request.Builder()
                        .header("Authorization", authorization)
                        .header("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getToken())
                        .header("OTP-VERSION", "v2.0.0")
                        .url(url + "/")
                        .post(reqBody)
                        .header("Device-Info", DeviceUtils.getDeviceInfo());
                // header() overwrites the earlier value, so the encrypted token takes the place of
                // the plain one instead of being added beside it.
                if (!TextUtils.isEmpty(tokenE)) {
                    requestBuilder.header("X-Auth-Token", tokenE);
                }
                if (!TextUtils.isEmpty(keyEnc)) {
                    requestBuilder.header("Key-Enc", keyEnc);
                }
                requestBuilder.header("Sdk-Version", String.valueOf(MiscResourceIds.SENTINEL_ID));
                Request request = requestBuilder.build();
                Log.e("==URLUpload", url);
                // Blocking call, allowed here because doInBackground runs off the main thread; a
                // network failure throws and the task returns null.
                Response resp = okhttpClient.newCall(request).execute();
                // A body that cannot be read becomes an empty string, which the check below treats
                // the same as no response.
                try {
                    response = resp.body().string();
                } catch (Exception ex) {
                    response = "";
                }
                try {
                    // Closes the portrait stream after the call whether or not the body could be
                    // read.
                    portraitStream.close();
                } catch (Exception closeError) {
                    Log.e("Exception:", closeError.toString());
                }
            } catch (Exception e) {
                Log.e("Exception:", e.toString());
                return null;
            }

            // Only a non-empty body is parsed; Gson errors are logged and give null, so the caller
            // receives null for transport, empty-body and parse failures alike.
            if (response!=null && !response.equalsIgnoreCase("")) {
                Gson api = new Gson();
                KycResponse res = null;
                try {
                    res = api.fromJson(response, KycResponse.class);
                } catch (Exception exception) {
                    PaymentHelper.logExceptionMessage(exception, new StringBuilder(), "", "===FEE=exx");
                }

                return res == null ? null : res;
            } else {
                return null;
            }
        }


        /**
         * Runs on the main thread after success or failure; profile fields and image paths are
         * saved before the error code is examined, so they are stored even when the upload failed.
         */
        @Override
        protected void onPostExecute(KycResponse response) {
            // The finished task cannot run again, so the field is cleared.
            uploadTask = null;
            progressDialog.dismiss();

            sessionManager.preferences.putString("dob", uploadRequest.getBirthDate());
            sessionManager.preferences.putString("username", uploadRequest.getFullName());
            sessionManager.preferences.putString("address", uploadRequest.getAddress());


            // idNumberType is written here unconditionally and again below only when non-empty;
            // the other three document fields are written only when non-empty, so an empty value
            // keeps the earlier stored one.
            sessionManager.preferences.putString("idNumberType", uploadRequest.getIdNumberType());
            String idNumberType = uploadRequest.getIdNumberType();
            String idNumberIssuedDate = uploadRequest.getIdNumberIssuedDate();
            String idNumberExpiredDate = uploadRequest.getIdNumberExpiredDate();
            String idNumberIssuedPlace = uploadRequest.getIdNumberIssuedPlace();
            if (!TextUtils.isEmpty(idNumberType)) {
                sessionManager.preferences.putString("idNumberType", idNumberType);
            }
            if (!TextUtils.isEmpty(idNumberIssuedDate)) {
                sessionManager.preferences.putString("idNumberIssuedDate", idNumberIssuedDate);
            }
            if (!TextUtils.isEmpty(idNumberExpiredDate)) {
                sessionManager.preferences.putString("idNumberExpiredDate", idNumberExpiredDate);
            }
            if (!TextUtils.isEmpty(idNumberIssuedPlace)) {
                sessionManager.preferences.putString("idNumberIssuedPlace", idNumberIssuedPlace);
            }
            sessionManager.preferences.putString("idNumberTypeSub", uploadRequest.getIdNumber2());

            // frontFile has to be non-null at this point, whereas backFile is optional and skipped
            // when null.
            sessionManager.setEkycFrontImage(frontFile.getAbsolutePath());
            if (backFile != null) {
                sessionManager.setEkycRearImage(backFile.getAbsolutePath());
            }
            sessionManager.setEkycPortraitImage(portraitFile.getAbsolutePath());
            // isMM is read from the host only when it is an IdentificationActivity and stays false
            // otherwise; it chooses between screen navigation and in-place dialogs below.
            boolean isMM = false;
            if (AvatarUploadFragment.this.getActivity()!=null && AvatarUploadFragment.this.getActivity() instanceof IdentificationActivity ){
                isMM = ((IdentificationActivity)AvatarUploadFragment.this.getActivity()).isMm;
            }
            // A null response, or one without an error code, falls through to the generic failure
            // dialogs in the final else.
            if (response != null && response.getErrorCode() != null) {
                String errorCode = response.getErrorCode();
                // Code 00 sets KYC status to 0, then either starts the pending screen as the root
                // of a new task with the old stack cleared, or in the isMM case shows a dialog
                // whose button goes to HomeNavigationListener.
                if (errorCode.equalsIgnoreCase("00")) {
                    sessionManager.setKycStatus(0);
                    if (!isMM) {
                        Intent i = new Intent(getContext(), ActivityEkycPendingNew.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    } else {
                        final OneButtonDialog messageDialog = new OneButtonDialog(getContext());
                        messageDialog.setTitle("Thông tin đang được xác thực");
                        TextView messageView = messageDialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Hồ sơ định danh của bạn đã được gửi thành công. Bạn vui lòng đăng ký lại Tiền Di Động sau khi nhận được phản hồi về thông tin được xác thực.");
                        }
                        messageDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        messageDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(messageDialog, new HomeNavigationListener(this)));
                        messageDialog.show();
                    }

                } else if (errorCode.equalsIgnoreCase("112") || errorCode.equalsIgnoreCase("111") || errorCode.equalsIgnoreCase("900") || errorCode.equalsIgnoreCase("999")) {
                    // Codes 112, 111, 900 and 999 mark the session as logged out before the
                    // session-expired dialog opens with that code.
                    SessionManager.getInstance(getActivity()).setLoggedIn(false);
                    Utility.showSessionExpiredDialog(getActivity(), errorCode);
                } else if (errorCode.equalsIgnoreCase("711")) {
                    // Code 711 opens ActivityEkycFailedMaxNew on top of the current stack, without
                    // clearing it.
                    Intent intentFail = new Intent(getActivity(), ActivityEkycFailedMaxNew.class);
                    startActivity(intentFail);
                } else {
                    // Any other code: outside isMM a plain dialog shows the message for that code;
                    // in isMM an image dialog offers a button handled by FirstTaskClickListener.
                    if (!isMM) {
                        String message = "Hệ thống đang bận, vui lòng thử lại!";

                        final OneButtonDialog messageDialog = new OneButtonDialog(getActivity());
                        messageDialog.setTitle("Thông Báo");
                        // Uses the mainMessages entry for the code when present, else the default
                        // busy text.
                        messageDialog.setMessage(ApiConstants.mainMessages.get(response.getErrorCode()) != null ? ApiConstants.mainMessages.get(response.getErrorCode()) : message);
                        messageDialog.positiveButton.setText(LocalizedText.localize("Bỏ Qua"));
                        messageDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(messageDialog, new DismissClickListener()));
                        messageDialog.show();
                    } else {
                        final ImageOneButtonDialog messageDialog = new ImageOneButtonDialog(getContext());
                        messageDialog.setTitle("Gửi Hồ Sơ");
                        TextView messageView = messageDialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Hồ sơ của bạn chưa được gửi thành công do đường truyền bị gián đoạn.");
                        }
                        messageDialog.positiveButton.setText(LocalizedText.localize("Gửi Lại"));
                        messageDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_blue);
                        messageDialog.iconView.setBackgroundResource(R.drawable.img_sent);
                        // ImageOneButtonDismissClickListener wraps FirstTaskClickListener, which
                        // receives this task.
                        messageDialog.positiveButton.setOnClickListener(new ImageOneButtonDismissClickListener(messageDialog, new FirstTaskClickListener(this)));
                        // Allows back to dismiss the dialog without pressing its button.
                        messageDialog.dialog.setCancelable(true);
                        messageDialog.show();
                    }
                }
            } else {
                // Without a parsed code there is nothing to look up, so the default text is set
                // directly; the isMM dialog uses SecondTaskClickListener instead of
                // FirstTaskClickListener.
                if (!isMM) {
                    String message = "Hệ thống đang bận, vui lòng thử lại!";

                    final OneButtonDialog messageDialog = new OneButtonDialog(getActivity());
                    messageDialog.setTitle("Thông Báo");
                    TextView messageView = messageDialog.messageView;
                    if (messageView != null) {
                        messageView.setText(message);
                    }
                    messageDialog.positiveButton.setText(LocalizedText.localize("Bỏ Qua"));
                    messageDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(messageDialog, new IgnoreClickListener()));
                    messageDialog.show();
                } else {
                    final ImageOneButtonDialog messageDialog = new ImageOneButtonDialog(getContext());
                    messageDialog.setTitle("Gửi Hồ Sơ");
                    TextView messageView = messageDialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Hồ sơ của bạn chưa được gửi thành công do đường truyền bị gián đoạn.");
                    }
                    messageDialog.positiveButton.setText(LocalizedText.localize("Gửi Lại"));
                    messageDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_blue);
                    messageDialog.iconView.setBackgroundResource(R.drawable.img_sent);
                    messageDialog.positiveButton.setOnClickListener(new ImageOneButtonDismissClickListener(messageDialog, new SecondTaskClickListener(this)));
                    messageDialog.dialog.setCancelable(true);
                    messageDialog.show();
                }

            }
        }
    }

    /**
     * Builds a guide dialog from front_img_dialog with four example images and three notes; its
     * button gets a CameraButtonListener bound to this fragment.
     */
    private void showAddAvatarDialog() {
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.front_img_dialog);
        dialog.setTitle("");
        View titleText = dialog.findViewById(R.id.tvTitle);
        View tvNote2 = dialog.findViewById(R.id.tvNote2);
        ImageView img = (ImageView) dialog.findViewById(R.id.img);
        ImageView img1 = (ImageView) dialog.findViewById(R.id.img1);
        ImageView img2 = (ImageView) dialog.findViewById(R.id.img2);
        ImageView img3 = (ImageView) dialog.findViewById(R.id.img3);
        TextView note1 = (TextView) dialog.findViewById(R.id.note1);
        TextView note2 = (TextView) dialog.findViewById(R.id.note2);
        TextView note3 = (TextView) dialog.findViewById(R.id.note3);
        UIV3Button button = (UIV3Button) dialog.findViewById(R.id.continue_button);
        // Enabled from the start, since the guide needs no input before continuing.
        button.setEnabledState(true, true);
        button.setOnClickListener(new CameraButtonListener(this));
        img.setBackground(getResources().getDrawable(R.drawable.cmnd_11));
        img1.setBackground(getResources().getDrawable(R.drawable.cmnd_12));
        img2.setBackground(getResources().getDrawable(R.drawable.cmnd_13));
        img3.setBackground(getResources().getDrawable(R.drawable.cmnd_14));
        ((UIV3TextView) titleText).setText("Hướng dẫn \n xác thực khuôn mặt chủ giấy tờ");
        note1.setText("Khuôn mặt và giấy tờ nằm trong khung hình");
        note2.setText("Chụp trong môi trường đủ ánh sáng");
        note3.setText("Đảm bảo ảnh rõ nét, không bị mờ lóa");
        ((UIV3TextView) tvNote2).setText("Không đeo kính");
        dialog.show();
        // Widens the dialog window to the full screen width while its height follows the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Wraps the path in CropResultLoader and posts it on avatarLayout, so it runs on the UI thread
     * once the view's message queue reaches it.
     */
    private void showAvatar(String path) {
        avatarLayout.post(new CropResultLoader(this, path));
    }

    /**
     * Uses photoUri alone for both arguments of setEnabledState.
     */
    private void updateContinueButton() {
        continueButton.setEnabledState(photoUri != null, photoUri != null);
    }

    /**
     * Wallet reload result: records the verify-id flag when a user is present and saves login info
     * with the refreshed token and the password already stored.
     */
    @Override
    public void onSuccess(WalletUserResponse walletUserResponse) {
        if (walletUserResponse != null && walletUserResponse.getData() != null) {
                WalletUser user = walletUserResponse.getData().getWalletUser();
                WalletInfor walletInfor = walletUserResponse.getData();

            if (user != null) {
                sessionManager.setVerifyIdNumber(user.getVerifyIdNumber());
            }
                // saveLoginInfo runs even when user is null, receiving null for it.
                sessionManager.saveLoginInfo(user, walletInfor,  walletUserResponse.getTokenRefresh(), sessionManager.getPassword());
            PaymentLogger.log(TAG, Log.DEBUG, PaymentHelper.newBuilderFrom("------").append(walletUserResponse.getData().getWallet().getId()).toString());
        }
    }

    /**
     * No action is taken when the wallet load returns no data.
     */
    @Override
    public void onNoData() {

    }

    /**
     * Gets the SessionManager here so it exists before onCreateView and the task callbacks use it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = SessionManager.getInstance(getActivity());
    }

    /**
     * Passes the error code on to Utility's other-session dialog.
     */
    @Override
    public void onErrorCode(String errorCode) {
        Utility.showOtherSessionDialog(getActivity(), errorCode);
    }


    /**
     * The host activity must be a BaseActivity for the cast that hides its progress dialog; the
     * OTP screen opens only when errorCode is 00 and data holds a non-empty otpId.
     */
    @Override
    public void onSuccess(int serviceRequestCode, ApiPath path, ApiResponse apiResponse) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (apiResponse != null) {
            if (apiResponse.errorCode.equals("00")) {
                JSONObject object = apiResponse.data;
                if (object != null) {
                    // optString returns an empty string rather than null when the key is absent,
                    // so the empty check is what stops navigation.
                    String otpId = object.optString("otpId");
                    if (otpId != null && !otpId.equals("")) {
                        Intent intent = new Intent(getActivity(), ConfirmOtpEmailActivity.class);
                        intent.putExtra("otpId", otpId);
                        // Uses request code 1, the same code onActivityResult handles as a capture
                        // result.
                        startActivityForResult(intent, 1);
                    }
                }
            }
        }
    }

    /**
     * Shows the response's error description, or a default text when apiResponse is null, with
     * NoOpListener as the button's action.
     */
    @Override
    public void onError(int serviceRequestCode, BaseController.ErrorType errorType, ApiResponse apiResponse) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        final MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setPositiveText(getString(R.string.dialog_ok_button));
        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        messageDialog.setMessage((apiResponse == null) ? "Hệ thống đang bận" : apiResponse.errorDescription);
        messageDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new NoOpListener()));
        messageDialog.show();
    }


    /**
     * Accessors that UploadTask calls from its background thread to read the fragment's state.
     */
    public File getFrontFile() {
        return frontFile;
    }

    public File getBackFile() {
        return backFile;
    }

    public UploadFileRequest getUploadRequest() {
        return uploadRequest;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public File getPortraitFile() {
        return portraitFile;
    }
}
