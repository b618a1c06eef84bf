/*
 * Collects a name, email and phone in a form, prefilled from the logged-in session, and lets the
 * continue button be clicked only while all three fields pass isFormValid. onCreate copies profile
 * values from the SessionManager singleton. onCreateView inflates the layout, reads the serialized
 * booking data from the fragment arguments, and attaches a text watcher and a focus listener to
 * each field. Every watcher calls the static isFormValid with this fragment, which reads all three
 * fields and repaints the button, so nameInput, emailInput, phoneInput and continueButton must all
 * be assigned before any field text changes.
 */
package app.film.booking;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.ui.Utility;
import app.config.DeviceUtils;
import app.session.SessionManager;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Implements OnClickListener so the fragment itself can be registered as the continue button's
 * listener.
 */
public class FilmAddInfoFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreate from SessionManager.getInstance and used there to read the profile values
     * below.
     */
    public SessionManager userInfoStore;
    public Button continueButton;
    private String email, username, phonenumber, availableBalance, walletId;
    /**
     * userId stays the empty string unless the session is logged in; userSessionId is replaced
     * from the arguments and becomes null if the bundle lacks that key.
     */
    private String userId = "", userSessionId = "";
    private SessionResult sessionResult;
    private Film mFilm;
    private SecondLevelTreeHolder.IconTreeItem item;
    /**
     * Starts as an empty map but is replaced by the argument value, which is null when the bundle
     * has no such key.
     */
    private LinkedHashMap<?, ?> mSeatFilmList = new LinkedHashMap<>();

    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Bundle.getLong yields 0 when the amount key is absent, so a missing amount reads as zero.
     */
    private long mAmount;

    public TextView nameInput, emailInput, phoneInput;

    public FilmAddInfoFragment() {
        new DecimalFormat("###,###");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoStore = SessionManager.getInstance(getActivity());
        username = userInfoStore.getUsername();

        // Only a logged-in session supplies a user id; otherwise userId keeps its empty default.
        if (userInfoStore.isLoggedIn())
            userId = userInfoStore.getUserId();

        email = userInfoStore.getEmail();
        phonenumber = userInfoStore.getPhone();
        availableBalance = userInfoStore.getAvailableBalance2();
        walletId = String.valueOf(userInfoStore.getWalletId());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.film_add_info_fragment, container, false);
        continueButton = v.findViewById(R.id.continue_button);
        continueButton.setClickable(false);
        // setOnClickListener also marks the view clickable, so from here on the clickable state is
        // driven by the field watchers rather than by the call above.
        continueButton.setOnClickListener(this);


        ImageView back = v.findViewById(R.id.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through the host activity's onBackPressed, so it behaves
                // like the system back key.
                getActivity().onBackPressed();
            }
        });

        // With no arguments every booking field keeps its initial value.
        Bundle getBookingBundle = getArguments();
        if (getBookingBundle != null) {
            // The reads run in order inside one try, so if a cast fails, fields read earlier keep
            // their new values and the later ones keep their defaults.
            try {
                sessionResult = (SessionResult) getBookingBundle.getSerializable("sessionResult");
                mFilm = (Film) getBookingBundle.getSerializable("mFilm");
                item = (SecondLevelTreeHolder.IconTreeItem) getBookingBundle.getSerializable("item");
                mSeatFilmList = (LinkedHashMap<?, ?>) getBookingBundle.getSerializable("mSeatFilmList");
                mAmount = getBookingBundle.getLong("amount");
                userSessionId = getBookingBundle.getString("userSessionId");
            } catch (Exception e) {

            }
        }

        TextView nameError = v.findViewById(R.id.invalid_name_error);
        TextView phoneError = v.findViewById(R.id.invalid_phone_error);
        TextView emailError = v.findViewById(R.id.invalid_email_error);

        nameInput = v.findViewById(R.id.nameInput);
        // The AllCaps filter upper-cases typed or pasted characters, e.g. "an" becomes "AN", and
        // it also applies to text set through setText.
        nameInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});


        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Revalidates the whole form after each name edit; clickable flag and background
                // change together so the button's look matches whether a tap is accepted.
                if (!isFormValid(FilmAddInfoFragment.this)) {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                } else {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }
        });

        LinearLayout nameInputLayout = v.findViewById(R.id.nameInputLayout);
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Focus swaps the background of the enclosing layout, not of the field itself,
                    // so the highlight frames the whole input block.
                    nameInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));

                } else {
                    nameInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));

                }
            }
        });


        emailInput = v.findViewById(R.id.emailInput);
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This watcher validates in onTextChanged rather than afterTextChanged; the text
                // is already updated at that point, so the outcome matches the other fields.
                if (!isFormValid(FilmAddInfoFragment.this)) {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                } else {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        LinearLayout emailInputLayout = v.findViewById(R.id.emailInputLayout);
        emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    emailInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));

                } else {
                    emailInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));

                }
            }
        });

        phoneInput = v.findViewById(R.id.phoneInput);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!isFormValid(FilmAddInfoFragment.this)) {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                } else {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }
        });

        LinearLayout phoneInputLayout = v.findViewById(R.id.phoneInputLayout);
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    phoneInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));

                } else {
                    phoneInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));

                }
            }
        });

        // Prefill runs after all watchers are attached, so each setText triggers validation and
        // the button state reflects the prefilled values; empty profile values are skipped and
        // leave their fields blank.
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            if (!SessionManager.getInstance(getActivity()).getUsername().equals("")) {
                nameInput.setText(SessionManager.getInstance(getActivity()).getUsername().toUpperCase());
            }
            if (!SessionManager.getInstance(getActivity()).getPhone().equals("")) {
                phoneInput.setText(SessionManager.getInstance(getActivity()).getPhone());
            }

            if (!SessionManager.getInstance(getActivity()).getEmail().equals("")) {
                emailInput.setText(SessionManager.getInstance(getActivity()).getEmail());
            }
        }

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Requires a name that is non-empty after trim, an email that passes Utility.isValidEmail, and
     * a trimmed phone of 10 to 13 characters for which DeviceUtils.getPhoneCarrier returns
     * something other than the empty string. For example, a 10-character phone passes the length
     * test, while a 9-character one fails before the carrier lookup runs, because the conditions
     * short-circuit. Besides returning the result, it repaints the button background but leaves
     * the clickable flag to the caller.
     */
    public static boolean isFormValid(FilmAddInfoFragment fragment) {
        boolean valid = false;

        String name = fragment.nameInput.getText().toString().trim();
        String email = fragment.emailInput.getText().toString().trim();
        String phone = fragment.phoneInput.getText().toString().trim();

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(email) && Utility.isValidEmail(email) && !TextUtils.isEmpty(phone)
                && phone.length() >= 10 && phone.length() <= 13 && !"".equalsIgnoreCase(DeviceUtils.getPhoneCarrier(fragment.phoneInput.getText().toString().trim()))) {
            valid = true;
        } else {
            valid = false;
        }

        if (valid) {
            fragment.continueButton.setBackground(fragment.getResources().getDrawable(R.drawable.ripple_effect_button_share));
        } else {
            fragment.continueButton.setBackground(fragment.getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        }

        return valid;
    }


}
