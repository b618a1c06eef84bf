/*
 * Asks for the current wallet password before moving on to the new-password step. On continue, the
 * typed text is compared with the password held by SessionManager. A match swaps this fragment for
 * NewPasswordFragment in the activity's fragment container and adds a back-stack entry; a mismatch
 * shows an error text and an error frame. A text watcher keeps the continue button disabled until
 * eight characters are typed, and an icon toggles whether the field masks its input. All views are
 * looked up in onCreateView, and the listeners read them only when they fire.
 */
package changepassword.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.session.SessionManager;

import com.brivinia.soft.vn.smartdealer.R;

import me.anwarshahriar.calligrapher.Calligrapher;

public class WalletChangePasswordFragment extends Fragment {
    public EditText passwordEditText;
    public TextView invalidPasswordError;
    public LinearLayout passwordLayout;
    /**
     * Set true in onCreateView. Each tap on hidePasswordButton flips it and then applies the
     * matching input type and icon.
     */
    public boolean passwordVisible;
    public ImageView hidePasswordButton;

    public Button continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.change_password_fragment_main, container, false);
        // The font is applied to every text view in the inflated tree.
        new Calligrapher(getActivity()).setFont(view, "OpenSans-Regular.ttf");
        ImageView ivback = view.findViewById(R.id.ivBack);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        passwordVisible = true;
        continueButton=view.findViewById(R.id.continue_button);
        passwordEditText = view.findViewById(R.id.passwordEditText);
        passwordEditText.addTextChangedListener(passwordTextWatcher);
        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                passwordEditText.setTag(Boolean.TRUE);
            }
        });

        invalidPasswordError = view.findViewById(R.id.invalid_password_error);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current password must match the stored one before a new password can be entered
                if (SessionManager.getInstance(getActivity()).getPassword().equals(passwordEditText.getText().toString())) {
                    invalidPasswordError.setVisibility(View.GONE);
                    NewPasswordFragment newpass = new NewPasswordFragment();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // The back-stack entry lets the back key and ivBack return from the
                    // new-password step to this screen.
                    ft.addToBackStack(null);
                    ft.replace(R.id.fragment, newpass);
                    ft.commit();
                } else {
                    invalidPasswordError.setVisibility(View.VISIBLE);
                    // passwordLayout is assigned further down in onCreateView, but this runs only
                    // on a click, after onCreateView has returned.
                    passwordLayout.setBackground(getResources().getDrawable(R.drawable.error_invalid_input));
                }
            }
        });
        passwordLayout = view.findViewById(R.id.passwordLayout);
        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focus changes also replace the error frame set by a failed check.
                    passwordLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    passwordLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                }

            }
        });
        hidePasswordButton = view.findViewById(R.id.hidePassword);
        hidePasswordButton.setClickable(true);
        hidePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flip, then apply. From the initial true, the first tap gives false, which shows
                // the text with the eye icon; a second tap masks it again.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    hidePasswordButton.setImageResource(R.drawable.hide);
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    hidePasswordButton.setImageResource(R.drawable.eye);
                    passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Keeps the cursor after the last character once the input type has changed.
                passwordEditText.setSelection(passwordEditText.length());

            }
        });
        return view;
    }

    public TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Length gate: at 7 characters the button is grey and unclickable. The 8th character
            // makes it clickable and hides any earlier mismatch error.
            if (s.length() < 8) {
                continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                continueButton.setClickable(false);
            } else {
                continueButton.setClickable(true);
                invalidPasswordError.setVisibility(View.GONE);
                continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
