/*
 * First step of a profile update: the user enters a full name, prefilled from the session
 * username, and continue opens IdNumberFragment. On first view creation a FullNameLookupTask calls
 * WalletApi.getBigDataUser with the session phone, on a background thread, behind a loading
 * dialog. When that lookup returns, a non-empty full name replaces the input text, and a non-empty
 * ID number is stored in bigDataIdNumber. Continue trims the name, strips its diacritics and
 * passes it with bigDataIdNumber in the arguments of IdNumberFragment. That fragment replaces this
 * one in R.id.frame on the back stack. onDestroy cancels the lookup and closes its dialog.
 */
package app.wallet.history;

import app.dialog.LoadingDialog;
import android.os.AsyncTask;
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
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.BigDataUserResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.util2.AppUtils;
import wallet.api.WalletApi;

public class  NameInputFragment extends Fragment {
    /**
     * Inflated once per fragment instance and returned again when the fragment returns from the
     * back stack, so the setup and the lookup below are not repeated then.
     */
    private View rootView;

    private UIV3NavigationBar navigationBar;

    private ProgressBar progressBar;

    private UIV3InputNormalView nameInput;

    private UIV3Button continueButton;

    /**
     * Stays at its initial value unless the lookup returns a non-empty ID number, so a continue
     * tap before the lookup ends passes the initial value on.
     */
    private String bigDataIdNumber = "";

    /**
     * Kept so onDestroy can cancel the lookup and close its dialog.
     */
    private FullNameLookupTask lookupTask;

    private final static int DEFAULT_INDEX = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_uiv3_input_name, container, false);

            SessionManager userPrefs = SessionManager.getInstance(getContext());

            navigationBar = rootView.findViewById(R.id.navigation);
            progressBar = rootView.findViewById(R.id.progress);
            UIV3TextView stepText = rootView.findViewById(R.id.text_step);
            UIV3TextView tittleText = rootView.findViewById(R.id.text_tittle);
            nameInput = rootView.findViewById(R.id.input_name);
            continueButton = rootView.findViewById(R.id.button_continue);
            continueButton.setEnabledState(false, false);
            nameInput.setHintText("Họ và tên");
            navigationBar.setTittle("Cập Nhật Thông Tin");
            navigationBar.buttonLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            // Progress value 1 marks the first step; IdNumberFragment sets 2.
            progressBar.setProgress(1);
            nameInput.setAllCapsFilter();
            nameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // The session name is filled in before the watcher is attached, so it enables continue
            // regardless of length.
            if(TextUtils.isEmpty(userPrefs.getUsername())){
                continueButton.setEnabledState(false, false);
            }
            else {
                nameInput.setText(userPrefs.getUsername());
                continueButton.setEnabledState(true, true);
            }
            nameInput.setOnTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Fewer than 5 characters disables continue: "AN" (2) is refused and "VAN A"
                    // (5) is accepted. Spaces count here because the text is not trimmed until
                    // continue.
                    if(charSequence.length() < 5){
                        continueButton.setEnabledState(false, false);
                    }
                    else {
                        continueButton.setEnabledState(true, true);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trimmed before diacritics are removed, so leading or trailing spaces that
                    // counted toward the 5-character check are not passed on.
                    String name = AppUtils.removeVietnameseDiacritics(nameInput.getText().trim());

                    Fragment fragment = new IdNumberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putString("bigDataIdNumber", bigDataIdNumber);
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Added to the back stack, so the ID step's back button, which calls
                    // onBackPressed, returns to this fragment with its cached view.
                    transaction.replace(R.id.frame, fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            });
            // Runs once per view creation and shows a loading dialog until it finishes. The lookup
            // is keyed by the signed-in user's phone number, as on the sign-up name step.
            lookupTask = new FullNameLookupTask(userPrefs.getPhone());
            lookupTask.execute();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // onCancelled runs only after doInBackground returns, so the dialog is dismissed here at
        // once rather than waiting for the network call to finish.
        if (lookupTask != null) {
            lookupTask.cancel(true);
            lookupTask.progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Inner class, so it writes nameInput and bigDataIdNumber of the fragment directly. It uses
     * the raw AsyncTask type, so the result travels as Object and is cast back in onPostExecute.
     */
    class FullNameLookupTask extends AsyncTask {
        /**
         * Created in the constructor from getContext(), so the task must be built while the
         * fragment is attached.
         */
        LoadingDialog progressDialog;
        String phoneNumber = "";

        public FullNameLookupTask(String phoneNumber) {
            progressDialog = new LoadingDialog(getContext());
            // If trimming or diacritic removal throws, the lookup keeps phoneNumber's initial value.
            try {
                this.phoneNumber = AppUtils.removeVietnameseDiacritics(phoneNumber.trim());
            } catch (Exception e) {
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background call, so the dialog covers the whole
            // lookup.
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            WalletApi walletApi = new WalletApi();
            BigDataUserResponse response = null;
            try {
                // Any exception from the call is caught and leaves response null, which
                // onPostExecute treats as nothing found.
                response = walletApi.getBigDataUser(phoneNumber);
            } catch (Exception e) {
            }


            return response;
        }

        @Override
        protected void onCancelled() {
            // Called instead of onPostExecute when the task was cancelled, so the fields are not
            // touched after onDestroy.
            progressDialog.dismiss();
        }

        @Override
        protected void onPostExecute(Object o) {
            // The dialog closes before the fields are updated, whether or not the lookup found
            // anything.
            progressDialog.dismiss();
            BigDataUserResponse response = (BigDataUserResponse) o;

            // Needs a non-null, non-empty full name; equalsIgnoreCase against "" is only an
            // emptiness test. The uppercased result overwrites whatever the input held, including
            // the session name or text the user has typed.
            if(response != null && response.getFullName() != null && !"".equalsIgnoreCase(response.getFullName())){
                nameInput.setText(AppUtils.removeVietnameseDiacritics(response.getFullName()).toUpperCase());
            }
            // A non-empty ID number is kept the same way and handed on to IdNumberFragment.
            if(response != null && response.getIdNumber() != null && !"".equalsIgnoreCase(response.getIdNumber())){
                bigDataIdNumber = AppUtils.removeVietnameseDiacritics(response.getIdNumber()).toUpperCase();
            }
        }
    }
}
