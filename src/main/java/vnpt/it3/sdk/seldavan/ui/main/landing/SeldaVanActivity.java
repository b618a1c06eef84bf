/*
 * Entry screen that reads the contract input from the intent, starts loading it and reports the
 * outcome to its caller. initViews parses the JSON, shows a loading dialog, prepares the network
 * service and creates a LandingPresenter, then posts a LoadContractRunnable two seconds later.
 * Missing input, or an error passed to showError, opens a non-cancelable dialog whose close button
 * acts on a failed SeldaVanResult. A result for request code 2 becomes a SeldaVanResult returned
 * as JSON, and then this screen finishes.
 */
package vnpt.it3.sdk.seldavan.ui.main.landing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.seldavan.landing.presenter.ContractResultAction;
import app.seldavan.landing.presenter.LandingContract;
import app.seldavan.landing.presenter.LandingPresenter;
import app.seldavan.landing.presenter.LoadContractRunnable;
import app.seldavan.landing.presenter.LandingView;
import app.seldavan.ui.base.BaseSeldaVanActivity;
import app.seldavan.ui.base.ContractResultClickListener;
import app.util.PaymentHelper;

import androidx.appcompat.app.AlertDialog;

import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;

import java.util.Objects;

import vnpt.it3.sdk.seldavan.data.model.SeldaVanResult;
import vnpt.it3.sdk.seldavan.data.model.InputData;
import vnpt.it3.sdk.seldavan.data.service.core.ModuleServiceType;
import vnpt.it3.sdk.seldavan.data.service.core.NetworkManager;

public class SeldaVanActivity extends BaseSeldaVanActivity implements LandingView {

    public static boolean started;
    /**
     * Set only in initViews; null when the intent's seldavan_extra parses to nothing.
     */
    public InputData inputData;
    /**
     * Made in initViews only when inputData is present; onResume and onDestroy create one lazily,
     * so it can be built with null input data.
     */
    public  LandingContract presenter;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seldavan);
    }
    @Override public void onDestroy() {
        // Ensures dispose always has a presenter, even when initViews made none because the input
        // was missing.
        if (presenter == null) {
            presenter = new LandingPresenter(this, inputData);
        }
        presenter.dispose();
        super.onDestroy();
    }

    @Override public void onResume() {
        super.onResume();
        // Same lazy creation as in onDestroy; start then runs on every resume.
        if (presenter == null) {
            presenter = new LandingPresenter(this, inputData);
        }
        presenter.start();
    }

    @Override public void onStart() {
        super.onStart();
        SeldaVanActivity.started = true;
    }

    @Override public void onStop() {
        super.onStop();
        SeldaVanActivity.started = false;
    }


    @Override
    public void initViews() {
        this.inputData = PaymentHelper.fromJsonAs(getIntent().getStringExtra("seldavan_extra"), InputData.class);
        if (this.inputData != null) {
            String dangTaiDuLieu = getString(R.string.dang_tai_du_lieu);
            if (progressDialog == null) {
                initProgressDialog();
            }
            // The dialog is hidden, given the loading text and shown again, so a dialog that is
            // already visible is redisplayed with the new text.
            progressDialog.hide();
            progressDialog.setText(dangTaiDuLieu);
            progressDialog.show();
            // Sets up the token key service module on the NetworkManager obtained for this input
            // before the presenter is made and the load is scheduled.
            NetworkManager.getInstance(this, inputData).initRetrofitModuleService(ModuleServiceType.TOKENKEYSERVICES);
            presenter = new LandingPresenter(this, inputData);
            Handler handler = new Handler();
            // The load is deferred by 2000 ms on a Handler bound to the calling thread's looper;
            // the runnable is given this activity.
            handler.postDelayed(new LoadContractRunnable(this), 2000);
        } else
            showError(getString(R.string.chuaco_thongtin));
    }

    public void showError(String error) {
        onStepClick(2,null);
        SeldaVanResult result = new SeldaVanResult();
        // Called without input data when the intent carried none
        if (inputData != null) {
            result.setContractId(inputData.getContractId());
            if (inputData.getElectronicSign() != null)
                result.setSignId(inputData.getElectronicSign().getIdSign());
            result.setUrlContract(this.inputData.getUrlContract());
        }
        // The result is always a failure carrying the error text; contract id, sign id and URL
        // stay unset when inputData is null.
        result.setSuccess(false);
        result.setMessage(error);
        ContractResultAction btnAction = new ContractResultAction(this, result);
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        View dialogAction = LayoutInflater.from(this).inflate(R.layout.dialog_seldavan_thongbao_thanhcong, null);
        TextView tvContent = dialogAction.findViewById(R.id.tvContent);
        Button btnDong = dialogAction.findViewById(R.id.btnDong);
        builder.setView(dialogAction);
        // builder.show() creates and displays the dialog; cancelable is turned off right after, so
        // back presses and outside taps do not dismiss it.
        final AlertDialog dialog = builder.show();
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        // Throws NullPointerException if the dialog has no window, before its background is set.
        Objects.requireNonNull(dialogWindow);
        PaymentHelper.setWindowBackground(0, dialogWindow);
        // Views missing from the inflated layout are skipped instead of failing.
        if(tvContent != null){
            tvContent.setText(error);
        }
        if (btnDong != null) {
            btnDong.setOnClickListener(new ContractResultClickListener(dialog, btnAction));
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped here; null data and any request code other than 2 are
        // ignored below, and in every such case this screen stays open.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (data != null) {
            switch (requestCode) {
                case 2:
                    boolean isCloseActivity = data.getBooleanExtra("ACTIVITY_ACTION_CLOSE", false);
                    InputData inputData = PaymentHelper.fromJsonAs(data.getStringExtra("seldavan_extra"), InputData.class);
                    String error = data.getStringExtra("ACTIVITY_ACTION_MESSAGE");
                    SeldaVanResult result = new SeldaVanResult();
                    result.setContractId(inputData.getContractId());
                    if (inputData.getElectronicSign() != null)
                        result.setSignId(inputData.getElectronicSign().getIdSign());
                    // Prefers the URL from the contract check when it is non-empty, otherwise
                    // falls back to the input's contract URL.
                    result.setUrlContract(!TextUtils.isEmpty(inputData.getCheckExistContract().getUrl()) ? inputData.getCheckExistContract().getUrl() : inputData.getUrlContract());
                    // The close flag always means success with an empty message; without it,
                    // success depends only on the message: null or empty gives success, while
                    // "timeout" gives failure with message "timeout".
                    if (isCloseActivity) {
                        result.setSuccess(true);
                        result.setMessage("");
                    } else {
                        if(TextUtils.isEmpty(error))
                            result.setSuccess(true);
                        else
                            result.setSuccess(false);
                        result.setMessage(error);
                    }
                    // Forwarded as JSON under "seldavan_result" with RESULT_OK, after which this
                    // screen finishes.
                    Intent intent = new Intent();
                    intent.putExtra("seldavan_result", new Gson().toJson(result));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void initData() {
    }
}
