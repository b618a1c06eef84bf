/*
 * Base activity with three jobs. It hides the keyboard when a touch falls outside the focused
 * EditText. It handles the e-contract result under request code 1 by saving a signed contract
 * through the host fragment's UserDetailViewModel. It requests storage and camera permissions and
 * reports the outcome to permissionListener, either right away or later from
 * onRequestPermissionsResult with code 124. contractHost and permissionListener must be assigned
 * before those flows run.
 */
package app.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.brivinia.soft.vn.smartdealer.R;

import app.api.ContractViewModel;
import app.api.SaveContractCallback;
import app.api.ViewModelCallbackWrapper;
import app.ekyc.listeners.AddInfoContractListener;
import app.ui.userdetail.UserDetailViewModel;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import permission.NegativeClickListener;
import permission.PermissionHelper;
import permission.PermissionRequestListener;
import preferences.PrefsHelper;
import retrofit2.Call;

import java.util.ArrayList;

import vnpt.it3.sdk.seldavan.data.model.SeldaVanResult;

public abstract class BasePermissionActivity extends AppCompatActivity {

    public final static String canonicalName = BasePermissionActivity.class.getCanonicalName();

    public Activity activity;
    /**
     * Once set, dispatchTouchEvent skips the outside-touch check, and this class never clears it.
     */
    public boolean keyboardHidden;
    public PermissionResultListener permissionListener;
    /**
     * Cast to AddInfoContractListener when a request-code-1 result arrives, so it must be one by
     * then.
     */
    public ContractHost contractHost;
    public PermissionHelper permissionHelper;

    /**
     * Created in the constructor because registration must precede STARTED; each starts with a
     * null callback, which can be set before launching.
     */
    public final ActivityLauncher<Intent, ActivityResult> seldavanLauncher;
    public final ActivityLauncher<Intent, ActivityResult> documentLauncher;

    public BasePermissionActivity() {
        ActivityLauncher.create(this);
        seldavanLauncher = ActivityLauncher.create(this);
        documentLauncher = ActivityLauncher.create(this);
    }

    public interface ContractHost {
    }

    public interface ViewHost {
    }

    public interface PermissionResultListener {
        void onPermissionResult(final boolean granted);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        if (keyboardHidden) {
            return super.dispatchTouchEvent(ev);
        }
        final View view = getCurrentFocus();
        final int[] loc = new int[2];
        // Only ACTION_UP and ACTION_MOVE on a focused EditText are checked; all other events pass
        // straight through.
        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText) {
            view.getLocationOnScreen(loc);
            // Converts the touch into the parent's coordinates. With top 200, bottom 260 and
            // screen y 300, rawY 330 gives 230, which is inside, while rawY 500 gives 400, which
            // is outside.
            final float y = ev.getRawY() + view.getTop() - loc[1];

            // A touch outside the focused field hides the keyboard after a short delay
            if (y >= view.getTop() && y <= view.getBottom())
                return super.dispatchTouchEvent(ev);
            keyboardHidden = true;
            // The hide runs 100 ms later on the main looper through HideKeyboardRunnable.
            new Handler(Looper.getMainLooper()).postDelayed(new HideKeyboardRunnable(this, view), 100);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the same "api_cache" preferences that BaseFragment uses.
        PrefsHelper.getInstance("api_cache", this);
        activity = this;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        // Cancelled results return without calling super.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Request code 1 carries the e-contract result as JSON under "seldavan_result".
        if (data != null && requestCode == 1) {
            final SeldaVanResult result = AppUtils.fromJson(data.getStringExtra("seldavan_result"), SeldaVanResult.class);
            if (result != null) {
                // Assumes contractHost is an AddInfoContractListener whose fragment holds a
                // UserDetailViewModel; otherwise the casts throw.
                final BaseFragment fragment = ((AddInfoContractListener) contractHost).fragment;
                // Report a successfully signed contract to the server
                if (result.getSignId() != null && !result.getSignId().isEmpty() && result.isSuccess()) {
                    final UserDetailViewModel userDetailViewModel = (UserDetailViewModel) fragment.viewModel;
                    final String token = fragment.getAuthHeader();
                    final String contractId = result.getContractId();
                    // Shares the fragment view model's loading LiveData, so request progress
                    // reaches that fragment's ShowDialogObserver.
                    final ContractViewModel contractViewModel = new ContractViewModel(userDetailViewModel.loading);
                    final ContractViewModel.ContractCallback callback = userDetailViewModel.saveContractCallback;
                    final Call call = PaymentHelper.getApiService().saveContract(token, contractId);
                    // Runs asynchronously; the response goes through SaveContractCallback to
                    // userDetailViewModel.saveContractCallback.
                    call.enqueue(new ViewModelCallbackWrapper(contractViewModel, new SaveContractCallback(callback)));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Collects whichever of WRITE_EXTERNAL_STORAGE and CAMERA are not yet granted, then either
     * asks through a dialog or requests them directly.
     */
    public void requestStoragePermissions() {
        final PermissionHelper helper = new PermissionHelper(this);
        permissionHelper = helper;
        boolean granted = false;
        // Below Android M, permissions are granted at install time, so the result counts as
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final ArrayList<String> permissionNames = new ArrayList<>();
            final ArrayList<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionNames.add("Read external storage");
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
                permissionNames.add("Read camera");
            }
            if (permissionNames.size() > 0) {
                final String message = getString(R.string.mess_warning_permission);
                // The rationale check uses only the first missing permission, even when both are
                // missing.
                if (!shouldShowRequestPermissionRationale(permissions.get(0))) {
                    final PermissionRequestListener requestListener = new PermissionRequestListener(helper, permissions);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(message);
                    builder.setPositiveButton(R.string.done, requestListener);
                    builder.setNegativeButton(R.string.cancel, new NegativeClickListener(helper));
                    builder.create().show();
                } else {
                    // The answer arrives in onRequestPermissionsResult under request code 124.
                    requestPermissions(permissions.toArray(new String[0]), 124);
                }
            } else {
                granted = true;
            }
        } else {
            granted = true;
        }
        // The listener is called here only for an immediate grant; other outcomes arrive
        // asynchronously.
        if (granted) {
            if (permissionListener != null)
                permissionListener.onPermissionResult(true);
        }
        // Assigned after show(), which does not block, so it is in place before the user can tap a
        // dialog button.
        permissionHelper.callback = permissionCallback;
    }

    public final PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
    };

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // A null helper means requestStoragePermissions never ran, so the result is left to the
        // default handling.
        if (permissionHelper == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (requestCode == 124) {
            // Granted only when at least one result came back and all of them are granted
            boolean allGranted = grantResults.length >= 1;
            for (final int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            // For example, [GRANTED, DENIED] reports false, and an empty array from a cancelled
            // request also reports false.
            if (allGranted) {
                if (permissionListener != null)
                    permissionListener.onPermissionResult(true);
            } else if (permissionListener != null)
                permissionListener.onPermissionResult(false);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public interface DkkdHost {
    }
}
