/*
 * Serves as the base activity for the scan screens: on creation it sets the subclass layout, keeps
 * the screen on, copies the launching intent's extras into static settings in AppState, ViewUtils
 * and IdgApi, then calls the subclass's initViews. All settings live in static fields, so they
 * outlive the activity. Depending on the key, a key missing from a later intent either keeps the
 * earlier value or is reset to its default. Subclasses supply getLayoutResId and initViews. They
 * can show or hide a shared loading dialog from any thread, since both dialog methods post their
 * work to the UI thread.
 */
package app.ekyc.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.CustomerInformation;
import com.telviren.idg.sdk.utils.SDKEnum;

import app.core.util.ViewUtils;
import app.ekyc.config.AppState;
import app.ekyc.ui.BaseFragment;
import app.ekyc.ui.CaptureFragment;
import app.ekyc.ui.CameraFragment;
import app.ekyc.ui.HelpPortraitFragment;
import app.ekyc.ui.IdScanFragment;
import app.ekyc.ui.MainResultFragment;
import app.ekyc.ui.QrResultFragment;
import app.ekyc.ui.BankLinkFragment;
import app.ekyc.ui.ResultFragment;
import app.ekyc.sdk.core.ui.ResponseErrorClick;
import app.ekyc.ui.SelectDocumentFragment;
import app.ekyc.ui.GuideFragment;
import app.ekyc.ui.ValidationFragment;
import app.face.capture.CameraFragment2;
import app.face.capture.PortraitFragment;
import ekyc.api.IdgApi;
import app.util.PaymentHelper;

public abstract class BaseScanActivity extends AppCompatActivity {
    /**
     * Static scratch arrays shared by every instance; onCreate replaces intBuffer with a new
     * zeroed four-element array each time an activity of this type is created.
     */
    public static int[] intBuffer = new int[4];
    public static double[] doubleBuffer = new double[2];
    /**
     * These fragment references are public and left null by this class; nothing in it assigns
     * them.
     */
    public CameraFragment faceDetector;
    public CaptureFragment imageCapture;
    public CameraFragment2 qrCodeDialog;
    public app.face.capture.CameraFragment documentScanner;
    public BankLinkFragment cardReader;
    public HelpPortraitFragment portraitCapture;
    public ResponseErrorClick stateMachine;
    public ValidationFragment cardValidator;
    public QrResultFragment tracker;
    public ResultFragment uploadManager;
    public IdScanFragment livenessChecker;
    public GuideFragment guideOverlay;
    public MainResultFragment mainResultFragment;
    public SelectDocumentFragment ocrProcessor;
    public PortraitFragment resultParser;
    public app.face.capture.GuideFragment progressListener;
    /**
     * Null until the first showLoadingDialog call creates it, then reused by every later show and
     * dismiss.
     */
    public AlertDialog loadingDialog;

    public BaseScanActivity() {
        new CustomerInformation();
    }

    /**
     * Layout given to setContentView at the start of onCreate, before any extras are read.
     */
    public abstract int getLayoutResId();

    /**
     * Called at the end of onCreate, after AppState is filled from the intent and the fragment UI
     * state is reset to INIT, so views built here can read the launch options.
     */
    public abstract void initViews();

    /**
     * A builder is made on the calling thread on every call, but only the first call's builder
     * creates the dialog; later calls show that same instance again. Creating and showing are
     * posted to the UI thread, so callers may run on a background thread.
     */
    public void showLoadingDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setView(LayoutInflater.from(this).inflate(R.layout.dialog_loading, null));
        mBuilder.setCancelable(false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = mBuilder.create();
                    // A color of 0 is fully transparent, so only the inflated loading layout is
                    // visible, not the dialog's default window background.
                    PaymentHelper.setWindowBackgroundColor(0, BaseScanActivity.this.loadingDialog.getWindow());

                }
                loadingDialog.show();
            }
        });
    }

    /**
     * Does nothing if the loading dialog was never shown, because loadingDialog stays null until
     * then.
     */
    public void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before initViews looks up views at the end of this method.
        setContentView(getLayoutResId());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Every value below goes into a static field, so a key missing from this intent keeps the
        // value from an earlier launch unless its line writes a default.
        if (getIntent() != null) {
            Intent intent = getIntent();
            // Defaults to identity card when the caller passes no document type.
            AppState.documentType = intent.getIntExtra("DOCUMENT_TYPE", SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue());
            String accessToken = intent.getStringExtra("ACCESS_TOKEN");
            // Tokens are replaced only when present, so a missing extra keeps the token from a
            // previous launch.
            if (accessToken != null) AppState.authorization = accessToken;
            String tokenId = intent.getStringExtra("TOKEN_ID");
            if (tokenId != null) AppState.tokenId = tokenId;
            String tokenKey = intent.getStringExtra("TOKEN_KEY");
            if (tokenKey != null) AppState.tokenKey = tokenKey;
            AppState.showResult = intent.getBooleanExtra("SHOW_RESULT", false);
            AppState.cameraType = intent.getIntExtra("CAMERA_FOR_PORTRAIT",
                    SDKEnum.CameraTypeEnum.FRONT.getValue());
            AppState.registerEnabled = intent.getBooleanExtra("CALL_ADD_FACE", false);

            final String titleSelect = intent.getStringExtra("TITLE_SELECT");
            if (titleSelect != null && !titleSelect.isEmpty()) {
                AppState.selectTitle = titleSelect;
            }
            final String subtitleSelect = intent.getStringExtra("SUBTITLE_SELECT");
            if (subtitleSelect != null && !subtitleSelect.isEmpty()) {
                AppState.selectSubtitle = subtitleSelect;
            }

            // sdkVersion mirrors versionSdk. Only the standard and advanced values change
            // advancedVersion; any other number leaves it as it was.
            AppState.versionSdk = intent.getIntExtra("VERSION_SDK", SDKEnum.VersionSDKEnum.STANDARD.getValue());
            AppState.sdkVersion = AppState.versionSdk;
            if (AppState.versionSdk == SDKEnum.VersionSDKEnum.STANDARD.getValue()) {
                AppState.advancedVersion = false;
            } else if (AppState.versionSdk == SDKEnum.VersionSDKEnum.ADVANCED.getValue()) {
                AppState.advancedVersion = true;
            }


            // This runs after the version check and can only turn advanced mode on. For example,
            // VERSION_SDK set to standard with SHOW_VALIDATION true still ends with
            // advancedVersion true.
            boolean showValid = intent.getBooleanExtra("SHOW_VALIDATION", false);
            if (showValid) {
                AppState.advancedVersion = true;
            }

            boolean downSizeImg = intent.getBooleanExtra("DOWN_SIZE_IMAGE", false);
            String discrimination = AppState.macAddress;
            intent.getIntExtra("VERSION_MULTI_FACE", SDKEnum.MultiFaceAuthenEnum.THREE_ANGLES.getValue());
            boolean tracking = intent.getBooleanExtra("TRACKING_FACE", true);


            // option select document
            AppState.selectDocumentFirst = AppState.showDocumentSelection = intent.getBooleanExtra("SELECT_DOCUMENT", false);

            AppState.showSwitch = intent.getBooleanExtra("SHOW_SWITCH", false);

            AppState.verifyFaceFlow = intent.getBooleanExtra("VERIFY_FACE_FLOW", false);

            AppState.forceRegister = intent.getBooleanExtra("ADD_FACE_FLOW", false);
            // challenge code
            String challengeCode = intent.getStringExtra("CHALLENGE_CODE");
            if (challengeCode != null) {
                AppState.challengeCode = challengeCode;
            }
            // The verify id and id type are read only in the verify-face flow; otherwise AppState
            // keeps whatever it held before.
            if (AppState.verifyFaceFlow) {
                String verifyId = intent.getStringExtra("VERIFY_ID");
                if (verifyId != null) {
                    AppState.idCard = verifyId;
                }
                final String idType = intent.getStringExtra("ID_TYPE");
                if (idType != null && !idType.isEmpty()) {
                    AppState.idType = idType;
                }
            }
            // ADD_FACE_FLOW overrides CALL_ADD_FACE: when it is set, registerEnabled ends true
            // even if CALL_ADD_FACE was false.
            if (AppState.forceRegister) {
                AppState.registerEnabled = true;
            }
            AppState.compareEnabled = intent.getBooleanExtra("COMPARE_FLOW", false);
            // Unlike most string options here, a missing or empty compare hash clears
            // compareFrontImage to an empty string instead of keeping an earlier value.
            String hashImg = intent.getStringExtra("HASH_IMAGE_COMPARE");
            if (!ViewUtils.isEmpty(hashImg)) {
                AppState.compareFrontImage = hashImg;
            } else {
                AppState.compareFrontImage = "";
            }
            AppState.standardLiveness = intent.getBooleanExtra("LIVENESS_STANDARD", false);
            AppState.advancedLiveness = intent.getBooleanExtra("LIVENESS_ADVANCED", false);
            AppState.checkLivenessFlag = intent.getBooleanExtra("LIVENESS_FACE", false);
            // True if any of the three flags is set. For example, LIVENESS_ADVANCED=true with the
            // others false gives checkLivenessFlag=true.
            AppState.checkLivenessFlag = AppState.standardLiveness || AppState.advancedLiveness || AppState.checkLivenessFlag;
            String addFaceTitle = intent.getStringExtra("ADD_FACE_TITLE");
            if (!ViewUtils.isEmpty(addFaceTitle)) {
                AppState.addFaceTitle = addFaceTitle;
            }
            // Custom endpoints are read only when USE_DIFFERENT_SERVER is true, and then each
            // missing URL is stored as an empty string. When it is false, the URL fields in
            // ViewUtils keep their current values.
            AppState.useCustomUrls = intent.getBooleanExtra("USE_DIFFERENT_SERVER", false);
            if (AppState.useCustomUrls) {
                String url = intent.getStringExtra("URL_UPLOAD_IMAGE");
                ViewUtils.addFileUrl = url == null ? "" : url;
                String urlOcr = intent.getStringExtra("URL_OCR");
                ViewUtils.ocrIdUrl = urlOcr == null ? "" : urlOcr;
                String urlCompare = intent.getStringExtra("URL_COMPARE");
                ViewUtils.compareUrl = urlCompare == null ? "" : urlCompare;
                String urlLiveness = intent.getStringExtra("URL_LIVENESS");
                ViewUtils.livenessUrl = urlLiveness == null ? "" : urlLiveness;
                String urlAddFace = intent.getStringExtra("URL_ADD_FACE");
                ViewUtils.addFaceUrl = urlAddFace == null ? "" : urlAddFace;
                String urlCheckMaskedFace = intent.getStringExtra("URL_CHECK_MASKED_FACE");
                ViewUtils.faceMaskUrl = urlCheckMaskedFace == null ? "" : urlCheckMaskedFace;
                String urlLivenessCard = intent.getStringExtra("URL_LIVENESS_CARD");
                ViewUtils.cardLivenessUrl = urlLivenessCard == null ? "" : urlLivenessCard;
                intent.getStringExtra("URL_MAPPING_ADDRESS");
                String urlOcrFront = intent.getStringExtra("URL_OCR_FRONT");
                ViewUtils.ocrIdFrontUrl = urlOcrFront == null ? "" : urlOcrFront;
                String urlVerifyFace = intent.getStringExtra("URL_VERIFY_FACE");
                ViewUtils.verifyFaceUrl = urlVerifyFace == null ? "" : urlVerifyFace;
            }
            AppState.checkMaskFlag = intent.getBooleanExtra("CHECK_MASKED_FACE", false);
            // One extra sets both checkCardLiveness and livenessEnabled to the same value.
            AppState.checkCardLiveness = AppState.livenessEnabled = intent.getBooleanExtra("CHECK_LIVENESS_CARD", false);

            // The camera API is fixed to Camera2; no extra changes it.
            AppState.cameraApi = SDKEnum.CameraEnum.CAMERA2.getValue();
            AppState.showDialogSupport = intent.getBooleanExtra("SHOW_DIALOG_SUPPORT", true);
            AppState.hideTradeMark = intent.getBooleanExtra("HIDE_TRADE_MARK", false);
            AppState.changeTheme = intent.getBooleanExtra("CHANGE_THEME", false);
            AppState.enableGotIt = intent.getBooleanExtra("ENABLE_GOT_IT", false);

            String guidePortraitOldPro = intent.getStringExtra("GUIDE_PORTRAIT_PRO");

            String logo = intent.getStringExtra("LOGO");
            String langCode = intent.getStringExtra("LANGUAGE");
            // The color extras default to 0 and are written below without any check, so a launch
            // without them resets the colors to 0. Logo width and height default to their current
            // AppState values, so they stay unchanged when absent.
            int changeColor = intent.getIntExtra("CHANGE_COLOR", 0);
            int changeTextColor = intent.getIntExtra("CHANGE_TEXT_COLOR", 0);
            int changeHelpColor = intent.getIntExtra("CHANGE_COLOR_HELP", 0);
            int widthLogo = intent.getIntExtra("WIDTH_LOGO", AppState.widthLogo);
            int heightLogo = intent.getIntExtra("HEIGHT_LOGO", AppState.heightLogo);

            ViewUtils.isEmpty(guidePortraitOldPro);
            // Logo and language are replaced only by non-empty strings.
            if (!ViewUtils.isEmpty(logo)) {
                AppState.logo = logo;
            }
            AppState.changeColor = changeColor;
            AppState.changeTextColor = changeTextColor;
            AppState.changeColorHelp = changeHelpColor;
            AppState.widthLogo = widthLogo;
            AppState.heightLogo = heightLogo;
            if (!ViewUtils.isEmpty(langCode)) {
                AppState.language = langCode;
            }


            AppState.validatePostcode = intent.getBooleanExtra("VALIDATE_POSTCODE", false);
            String unitAddFace = intent.getStringExtra("UNIT_ADD_FACE");
            if (!ViewUtils.isEmpty(unitAddFace)) AppState.unit = unitAddFace;

            AppState.isTestAuto = intent.getBooleanExtra("IS_TEST_AUTO", false);
            // Test hashes are read only in automated test mode, and a missing one is stored as an
            // empty string.
            if (AppState.isTestAuto) {
                String hashFrontAuto = intent.getStringExtra("HASH_FRONT_AUTO");
                AppState.hashFrontAuto = hashFrontAuto == null ? "" : hashFrontAuto;
                String hashRearAuto = intent.getStringExtra("HASH_REAR_AUTO");
                AppState.hashRearAuto = hashRearAuto == null ? "" : hashRearAuto;
                String hashPortraitAuto = intent.getStringExtra("HASH_PORTRAIT_AUTO");
                AppState.hashPortraitAuto = hashPortraitAuto == null ? "" : hashPortraitAuto;
            }
            AppState.activeQrCode = intent.getIntExtra("ENABLE_SCAN_QR_CCGC", 0);
            AppState.typeIdentity = intent.getIntExtra("TYPE_IDENTITY", 0);
            // A non-empty value replaces the API base URL in a static field, so it stays in effect
            // for later requests and launches until it is overwritten.
            String baseUrl = intent.getStringExtra("CHANGE_BASE_URL");
            if (!ViewUtils.isEmpty(baseUrl)) {
                IdgApi.baseUrl = baseUrl;
            }
            AppState.autoContinue = intent.getBooleanExtra("ONLY_CHECK_LIVENESS", false);

        }
        // Read after the intent block, so it is set even when there is no intent.
        AppState.macAddress = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        intBuffer = new int[4];
        // Reset before initViews so the new screen does not start from a fragment state left over
        // from an earlier activity.
        BaseFragment.uiFragmentState = SDKEnum.UIFragmentEnum.INIT.getValue();
        initViews();
        // An exception from the emulator check is only printed. runningOnEmulator then keeps its
        // previous value, and onCreate still completes.
        try {
            AppState.runningOnEmulator = ViewUtils.isRunningOnEmulator();
            Log.d("IDG_BaseActivity", "Running on emulator --> " + AppState.runningOnEmulator);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
