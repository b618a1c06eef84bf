/*
 * First step of password recovery: the user either types a number into cmndInput or picks the
 * option of having none, then continues to ForgetPasswordStepTwoFragment. onCreateView builds the
 * view once, wiring the radio rows, input validation, a clear icon, a support dial link and a
 * layout listener that detects the soft keyboard. The shared selectedOption field links the radio
 * rows to the continue button. Keyboard state flows from the layout listener into
 * adjustForKeyboard, which pads and scrolls the content so the input stays visible.
 */
package app.forgetpass.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.util.PaymentHelper;
import app.util2.AppUtils;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

public class ForgetPasswordStepOneFragment extends Fragment {

    public View rootView;
    public LinearLayout contentLayout;
    public ScrollView scrollView;
    public View bottomLayout;

    /**
     * Last detected keyboard state; the layout listener compares against it so adjustForKeyboard
     * runs only on a change, not on every layout pass.
     */
    public boolean keyboardVisible = false;
    public int keyboardHeight = 0;
    public int bottomBarHeight = 0;

    public View contentView;

    public UIV3NavigationBar navigationBar;
    public RelativeLayout cmndContainer, noCmndContainer, editContainer;

    public ImageView cmndRadio, noCmndRadio;
    public EditText cmndInput;
    public UIV3TextView supportText, warningText;
    public UIV3Button continueButton;
    /**
     * 0 means the input option is chosen and its edit area is shown; 1 means the no-input option.
     * The continue button branches on it.
     */
    public int selectedOption = 0;
    /**
     * The cmnd argument goes into the bundle under cmnd_forget_password and is null when option 1
     * was chosen. Adding to the back stack lets Back return to this step, whose cached view is
     * then reused.
     */
    public void goToStepTwo(String cmnd) {
        String cmndText = cmndInput.getText().toString();


        Bundle bundle = new Bundle();
        bundle.putString("cmnd_forget_password", cmnd);

        ForgetPasswordStepTwoFragment stepTwoFragment = new ForgetPasswordStepTwoFragment();
        stepTwoFragment.setArguments(bundle);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.frame, stepTwoFragment);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The view is built only once and kept in contentView, so returning from step two reuses
        // it with its listeners and state instead of registering them again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_uiv3_forget_password_stepone, container, false);

            cmndContainer = contentView.findViewById(R.id.cmnd_container);
            noCmndContainer = contentView.findViewById(R.id.no_cmnd_container);
            cmndRadio = contentView.findViewById(R.id.image_radio_cmnd);
            noCmndRadio = contentView.findViewById(R.id.no_image_radio_cmnd);
            cmndInput = contentView.findViewById(R.id.edit_input_cmnd);
            supportText = contentView.findViewById(R.id.text_support);
            warningText = contentView.findViewById(R.id.text_warning);
            warningText.setVisibility(View.GONE);
            continueButton = contentView.findViewById(R.id.button_continue);
            editContainer = contentView.findViewById(R.id.edit_container);
            selectedOption = 0;
            navigationBar = contentView.findViewById(R.id.navigation);
            navigationBar.setTittle("Lấy Lại Mật Khẩu");
            navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back on the navigation bar finishes the whole activity rather than popping a
                    // fragment.
                    getActivity().finish();
                }
            });
            cmndInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String currentInput = cmndInput.getText().toString();
                    // Any edit hides the warning, which matters because continue refuses to
                    // proceed while the warning is visible.
                    warningText.setVisibility(View.GONE);
                    if (currentInput.isEmpty()) {
                        cmndInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        cmndInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uiv3_edit_clear, 0);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Tapping the clear icon at the right edge empties the input
            cmndInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Index 2 of the compound drawables is the right-side drawable; the touch
                    // counts when its x is within that drawable's width of the input's right edge.
                    if (cmndInput.getCompoundDrawables() != null &&
                            cmndInput.getCompoundDrawables().length > 3 &&
                            cmndInput.getCompoundDrawables()[2] != null &&
                            cmndInput.getCompoundDrawables()[2].getBounds() != null &&
                            event.getRawX() >= (cmndInput.getRight() - cmndInput.getCompoundDrawables()[2].getBounds().width())) {

                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            cmndInput.setText("");
                            cmndInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            return true;
                        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {

                            // Consuming the down event as well keeps the EditText from handling
                            // the tap on the icon as its own touch.
                            return true;
                        }
                    }
                    // Touches elsewhere fall through to the EditText's normal handling.
                    return false;
                }
            });


            cmndContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only when the option changes, so repeated taps on the already selected
                    // row do nothing.
                    if (selectedOption == 1) {
                        selectedOption = 0;
                        cmndRadio.setImageResource(R.drawable.ic_radio_active);
                        noCmndRadio.setImageResource(R.drawable.ic_uiv3_uncheck);
                        editContainer.setVisibility(View.VISIBLE);
                    }
                }
            });

            noCmndContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedOption == 0) {
                        selectedOption = 1;
                        cmndRadio.setImageResource(R.drawable.ic_uiv3_uncheck);
                        noCmndRadio.setImageResource(R.drawable.ic_radio_active);
                        editContainer.setVisibility(View.GONE);
                    }
                }
            });
            continueButton.setEnabledState(true, true);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String cmndText=null;
                    boolean allowGoToStepTwo = false;
                    // The length check is reached only when option 0 is chosen, the input is not
                    // blank and no warning is showing. A warning left from an earlier attempt
                    // sends the click to the last branch, which shows it again until an edit hides
                    // it.
                    if (selectedOption == 0 && cmndInput.getText().toString() != null && !PaymentHelper.isEditTextBlank(cmndInput) && warningText.getVisibility() == View.GONE) {
                        int inputLength = PaymentHelper.getEditTextLength(cmndInput);
                        // Accepted lengths are 8, 9 or 12; for example, a 10-character entry shows
                        // the warning and stays on this step.
                        if (inputLength == 8 || inputLength == 9 || inputLength == 12) {
                            allowGoToStepTwo = true;
                            warningText.setVisibility(View.GONE);
                            cmndText=cmndInput.getText().toString();
                        } else {
                            warningText.setText("Số CMND/CCCD/HC phải có 8 hoặc 9 hoặc 12 ký tự.");
                            warningText.setVisibility(View.VISIBLE);
                        }
                    } else if (selectedOption == 1) {
                        // Option 1 skips validation, leaving cmndText null for step two.
                        allowGoToStepTwo = true;
                    } else {
                        warningText.setText("Số CMND/CCCD/HC phải có 8 hoặc 9 hoặc 12 ký tự.");
                        warningText.setVisibility(View.VISIBLE);
                    }

                    if (allowGoToStepTwo) {
                        goToStepTwo(cmndText);
                    }
                }
            });
            supportText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    String hotline = "18000000";
                    callIntent.setData(Uri.parse("tel:" + hotline));
                    startActivity(callIntent);
                }
            });

            rootView = contentView.findViewById(R.id.root);
            contentLayout = (LinearLayout) contentView.findViewById(R.id.llContent);
            scrollView = (ScrollView) contentView.findViewById(R.id.scroll);
            bottomLayout = contentView.findViewById(R.id.rlBottom);
            // Fires on every layout pass; the keyboard height is inferred as the root view's
            // height minus the bottom of the visible window frame.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            Rect r = new Rect();
                            rootView.getWindowVisibleDisplayFrame(r);

                            int screenHeight = rootView.getRootView().getHeight();
                            // For example, a 2000 px root with the visible frame ending at 1200
                            // gives 800, above the 300 px threshold, so the keyboard counts as
                            // shown.
                            keyboardHeight = screenHeight - r.bottom;

                            // The keyboard counts as shown when it covers more than 15% of the screen
                            if (keyboardHeight > screenHeight * 0.15) {
                                if (!keyboardVisible) {
                                    keyboardVisible = true;
                                    adjustForKeyboard(keyboardVisible);
                                }
                            } else {
                                if (keyboardVisible) {
                                    keyboardVisible = false;
                                    adjustForKeyboard(keyboardVisible);
                                }
                            }
                        }
                    });
        }
        return contentView;
    }

    /**
     * Reads the on-screen heights of the bottom bar and noCmndContainer on each call, so they
     * reflect the current layout.
     */
    public void adjustForKeyboard(boolean isVisible) {

        RectF rectF = AppUtils.getScreenBounds(bottomLayout);
        bottomBarHeight = (int) Math.abs(rectF.top - rectF.bottom);
        rectF = AppUtils.getScreenBounds((View) noCmndContainer);
        int dialogHeight = (int) Math.abs(rectF.top - rectF.bottom);


        if (isVisible) {
                // Padding is added only while cmndInput has focus; if the keyboard opens for
                // another view, nothing changes until it closes.
                if (cmndInput.isFocused()) {

                // Bottom padding is keyboard plus bottom bar plus option row height plus 84 dp.
                // For example, 800 + 150 + 120 gives 1070 px before the dp term, leaving room to
                // scroll the input above the keyboard.
                int expectedHeight = keyboardHeight + bottomBarHeight + dialogHeight;
                contentLayout.setPadding(0, 0, 0, expectedHeight + AppUtils.dpToPx(84.0F, getContext()));
                 scrollView.smoothScrollTo(0,noCmndContainer.getBottom());
            }
        } else {
            // Closing the keyboard removes all bottom padding, whether or not any was added.
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();



    }

}
