/*
 * Collects photos of the identity document and passes them, with the earlier form data, to the
 * portrait step. The camera writes to a temp file whose path sits in tempFilePath;
 * onActivityResult moves it into the front or back slot by request code, shows a scaled preview
 * and rechecks the continue button. Both slot paths and the temp path are saved and restored with
 * the instance state. openPortraitStep builds the upload request and replaces this fragment.
 */
package app.ekyc.avatar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc.KycDataInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import java.io.File;

import app.common.ui.Utility;
import app.session.SessionManager;

/**
 * Document step of identity verification, between IdentityInfoFragment and AvatarUploadFragment:
 * the camera takes the front (request code 1) and the back (request code 2) of the document; a
 * passport needs only the front. Continue hands the form data and both files to the portrait step.
 */
public class IdCardFragment extends Fragment {
    /**
     * Indexed by kycDataInfor.getIdType(); index 2 is the type isPassport() treats as having no
     * back side.
     */
    private static final String[] ID_TYPES = {"CMND", "CCCD", "HO_CHIEU"};

    private KycDataInfor kycDataInfor;
    private File frontFile, backFile;
    private String tempFilePath;
    private ImageView frontImage, backImage;
    private UIV3Button continueButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.identification_fragment_id_card, container, false);
        // kycDataInfor must be in the arguments; every later method reads it.
        kycDataInfor = (KycDataInfor) getArguments().getSerializable("kycDataInfor");
        UIV3NavigationBar navigationBar = (UIV3NavigationBar) rootView.findViewById(R.id.navigation);
        navigationBar.setTittle("Xác Thực Tài Khoản");
        navigationBar.backButton.setOnClickListener(v -> getActivity().onBackPressed());
        frontImage = rootView.findViewById(R.id.imgFrontIdCard);
        backImage = rootView.findViewById(R.id.imgBackIdCard);
        frontImage.setOnClickListener(v -> capture(1));
        backImage.setOnClickListener(v -> capture(2));
        // Set once here: the back tile stays hidden for a passport.
        backImage.setVisibility(isPassport() ? View.GONE : View.VISIBLE);
        if (savedInstanceState != null) {
            // Restoring the temp path lets a camera result delivered after recreation still find
            // its photo.
            tempFilePath = savedInstanceState.getString("tempFilePath");
            String front = savedInstanceState.getString("frontFile");
            String back = savedInstanceState.getString("backFile");
            if (front != null) {
                frontFile = new File(front);
                frontImage.setImageBitmap(decodePreview(front));
            }
            if (back != null) {
                backFile = new File(back);
                backImage.setImageBitmap(decodePreview(back));
            }
        }
        continueButton = (UIV3Button) rootView.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(v -> openPortraitStep());
        updateContinueButton();
        return rootView;
    }

    private boolean isPassport() {
        return kycDataInfor.getIdType() == 2;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempFilePath", tempFilePath);
        if (frontFile != null) outState.putString("frontFile", frontFile.getAbsolutePath());
        if (backFile != null) outState.putString("backFile", backFile.getAbsolutePath());
    }

    private Bitmap decodePreview(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, so the full image is not loaded just to measure it.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The sample size doubles while half the current size is still at least the screen width
        // in either dimension. With width 1080 and a 4000 by 3000 photo, 4000/2 = 2000 keeps it
        // going, while 4000/4 = 1000 and 3000/4 = 750 stop it, so the sample is 2 and the bitmap
        // decodes at 2000 by 1500.
        int target = getResources().getDisplayMetrics().widthPixels;
        int sample = 1;
        while (options.outWidth / (sample * 2) >= target || options.outHeight / (sample * 2) >= target) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private void capture(int requestCode) {
        File file = Utility.createTempImageFile(requireContext());
        // No temp file means no camera launch.
        if (file == null) return;
        tempFilePath = file.getAbsolutePath();
        startActivityForResult(Utility.createCameraIntent(requireContext(), file), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, a lost temp path or a missing file leaves both slots as they were.
        if (resultCode != Activity.RESULT_OK || tempFilePath == null || !new File(tempFilePath).isFile()) return;
        File file = new File(tempFilePath);
        // Each capture makes a new temp file, so the path read here is the latest one.
        if (requestCode == 1) {
            frontFile = file;
            frontImage.setImageBitmap(decodePreview(tempFilePath));
        } else if (requestCode == 2) {
            backFile = file;
            backImage.setImageBitmap(decodePreview(tempFilePath));
        }
        updateContinueButton();
    }

    private void updateContinueButton() {
        // The front is always needed; the back only when the type is not passport.
        boolean ready = frontFile != null && (backFile != null || isPassport());
        continueButton.setEnabledState(ready, ready);
    }

    private void openPortraitStep() {
        // Same condition as updateContinueButton; when it fails, the click does nothing.
        if (frontFile == null || (backFile == null && !isPassport())) return;
        SessionManager session = SessionManager.getInstance(getActivity());
        UploadFileRequest request = new UploadFileRequest();
        request.setWalletId(session.getWalletId());
        request.setWalletUserId(session.getWalletUserId());
        request.setPhoneNumber(session.getPhone());
        request.setFullName(kycDataInfor.getFullName());
        request.setBirthDate(kycDataInfor.getBirthDate());
        request.setNationality(kycDataInfor.getNationality());
        // The id type becomes its string through ID_TYPES.
        request.setIdNumberType(ID_TYPES[kycDataInfor.getIdType()]);
        request.setIdNumber(kycDataInfor.getIdNumber());
        request.setIdNumberIssuedPlace(kycDataInfor.getIssuePlace());
        request.setIdNumberIssuedDate(kycDataInfor.getIssueDate());
        request.setIdNumberExpiredDate(kycDataInfor.getExpireDate());
        request.setIdNumber2(kycDataInfor.getSubIdNumber());
        request.setAddress(kycDataInfor.getAddress());

        Bundle bundle = new Bundle();
        // The request, both files and the passed-through adminInfor go to AvatarUploadFragment
        // under these keys; backFile may be null for a passport.
        bundle.putSerializable("uploadFileCMNDRequest", request);
        bundle.putSerializable("frontFile", frontFile);
        bundle.putSerializable("backFile", backFile);
        bundle.putSerializable("adminInfor", getArguments().getSerializable("adminInfor"));
        Fragment avatarFragment = new AvatarUploadFragment();
        avatarFragment.setArguments(bundle);
        // addToBackStack lets Back return here; commitAllowingStateLoss commits even after the
        // state was saved, at the cost that the change can be lost if the activity is restored.
        getActivity().getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(R.id.fragment, avatarFragment, null)
                .commitAllowingStateLoss();
    }
}
