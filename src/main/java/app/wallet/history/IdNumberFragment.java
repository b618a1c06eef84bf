/*
 * Second step of a profile update: it takes the full name passed in by NameInputFragment and asks
 * for an ID number, prefilled from the session when one is saved. A text watcher allows only 8 to
 * 12 characters and shows an error message otherwise. On continue it strips diacritics from both
 * values and sends them, with the session phone and user id, through WalletUserController. It
 * registers itself as the controller's listener, so the request's result comes back to onSuccess
 * or onError, where a non-null error response is shown in a one-button dialog.
 */
package app.wallet.history;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.controller.BaseController;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.session.SessionManager;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import app.util2.AppUtils;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;

public class IdNumberFragment extends Fragment implements BaseController.ResponseListener {
    /**
     * Inflated once per fragment instance; when the fragment comes back from the back stack,
     * onCreateView returns this same view, so the widgets, listeners and typed text are kept
     * rather than rebuilt.
     */
    private View rootView;

    /**
     * Built afresh on each continue tap, not in onCreateView.
     */
    private WalletUserController presenter;

    private UIV3NavigationBar navigationBar;

    private ProgressBar progressBar;

    private UIV3TextView errorText;
    private UIV3InputNormalView idInput;

    private UIV3Button continueButton;

    /**
     * Full name from the 'name' argument, already trimmed and stripped of diacritics by
     * NameInputFragment.
     */
    private String name = "";

    private SessionManager userPrefs;

    private final static int DEFAULT_INDEX = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All setup sits inside this guard, so it runs only on the first view creation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_uiv3_input_id, container, false);

            userPrefs = SessionManager.getInstance(getContext());
            // The fragment must be created with an arguments Bundle; NameInputFragment sets both
            // 'name' and 'bigDataIdNumber'.
            name = getArguments().getString("name");
            getArguments().getString("bigDataIdNumber");
            navigationBar = rootView.findViewById(R.id.navigation);
            progressBar = rootView.findViewById(R.id.progress);
            UIV3TextView stepText = rootView.findViewById(R.id.text_step);
            UIV3TextView tittleText = rootView.findViewById(R.id.text_tittle);
            idInput = rootView.findViewById(R.id.input_name);
            continueButton = rootView.findViewById(R.id.button_continue);
            // Continue starts disabled and is enabled only by a saved ID or by input of valid
            // length.
            continueButton.setEnabledState(false, false);
            errorText = rootView.findViewById(R.id.tvError);
            idInput.setHintText("Số CMND / TCC / HC của bạn");
            navigationBar.setTittle("Cập Nhật Thông Tin");
            navigationBar.buttonLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            // Progress value 2 marks this as the step after the name screen, which sets 1.
            progressBar.setProgress(2);

            idInput.setAllCapsFilter();
            // Plain text input with the visible-password variation, combined with the all-caps
            // filter set just above.
            idInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // The saved ID is filled in before the text watcher is attached, so it enables
            // continue without passing the 8 to 12 length check.
            if (TextUtils.isEmpty(userPrefs.getIdNumber())) {
                continueButton.setEnabledState(false, false);
            } else {
                idInput.setText(userPrefs.getIdNumber());
                continueButton.setEnabledState(true, true);
            }
            idInput.setOnTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Only the length is checked: "12345678" (8) and a 12-character value pass,
                    // while 7 or 13 characters, or an empty field, disable continue and show the
                    // error text.
                    if (charSequence.length() >= 8 && charSequence.length() <= 12) {
                        continueButton.setEnabledState(true, true);
                        errorText.setVisibility(View.GONE);
                    } else {
                        continueButton.setEnabledState(false, false);
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText("Số chứng minh thư / thẻ căn cước / hộ chiếu không chính xác. Vui lòng kiểm tra lại!");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The progress dialog is shown before the request and hidden again in onError.
                    presenter = new WalletUserController(getContext());
                    ((BaseActivity) getActivity()).showProgressDialog(true);
                    // Set before createWalletUser so the controller's callbacks reach this
                    // fragment.
                    presenter.listener = IdNumberFragment.this;

                    // This local shadows the field; diacritics are removed again here even though
                    // the previous step already stripped them.
                    String name = AppUtils.removeVietnameseDiacritics(IdNumberFragment.this.name);
                    String idNumber = AppUtils.removeVietnameseDiacritics(idInput.getText().toString());

                    // Phone and user id come from the session; the endpoint argument selects the
                    // update of the personal ID number together with the name.
                    presenter.createWalletUser(userPrefs.getPhone(), name, userPrefs.getUserId(), idNumber, Endpoint.updatePersonalIdNumberWithName);
                }
            });
        }
        return rootView;
    }

    @Override
    public void onSuccess(int requestCode, ApiPath apiPath, ApiResponse response) {

    }

    @Override
    public void onError(int requestCode, BaseController.ErrorType errorType, ApiResponse response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // A null response only hides the progress dialog; a dialog appears only when there is an
        // error description to show.
        if (response != null) {
            BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(getContext());
            baseDialog.setTitleText(getString(R.string.phone_ban_dialog_title));
            baseDialog.setMessageText(response.errorDescription);
            // The same object cast to OneButtonDialog, to reach setPositiveText and
            // positiveButton.
            OneButtonDialog dialog = (OneButtonDialog) baseDialog;
            dialog.setPositiveText(getString(R.string.dialog_ok_button));
            DismissClickListener dismissClickListener = new DismissClickListener();
            // The positive button gets a PositiveClickListener built from this dialog and a
            // DismissClickListener, whose own onClick is empty.
            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, dismissClickListener));
            dialog.show();
        }
    }
}
