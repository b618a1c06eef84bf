/*
 * OTP entry screen of the contract signing flow. An EditText takes the digits while six slot views
 * mirror them, first as the typed character and then as a bullet, and the sixth character submits
 * the code to the activity's SigningPresenter. A 120 s countdown hides the resend link until it
 * ends. onStop and onResume carry the remaining time across a stop through stopTime, except after
 * resetOtp, whose restarting flag forces a fresh countdown. Each reported failure lowers the
 * presenter's retry counter, and at 0 the activity moves to another fragment instead of allowing
 * another try.
 */
package app.seldavan.review;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivinia.soft.vn.smartdealer.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.seldavan.ui.base.BaseSeldaVanActivity;
import app.seldavan.ui.base.BaseSeldaVanFragment;
import app.seldavan.ui.base.OtpConfirmClickListener;
import app.util.PaymentHelper;
import vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity;
import androidx.appcompat.app.AlertDialog;

public class OtpFragment extends BaseSeldaVanFragment implements BaseSeldaVanActivity.OnActionListener,
        View.OnClickListener, ContractInfoView {

    public View rootView;
    public TextView errorView;
    public TextView timeView;
    public TextView resendView;
    public EditText otpEditText;
    public Button nextButton;
    public TextView pass1, pass2, pass3, pass4, pass5, pass6;

    /**
     * Movement method saved in initViews so that afterTextChanged can restore it once the field is
     * empty again; any non-empty input sets it to null.
     */
    public MovementMethod mus;

    /**
     * The six slot views in entry order, so index n shows the character at position n of the
     * EditText.
     */
    public final TextView[] passViews = new TextView[6];

    public SeldavanHopDongActivity activity;
    /**
     * Time of the last onStop, which onResume uses to subtract the time spent stopped from
     * remainingMillis; null means the next onResume starts a fresh countdown.
     */
    public Date stopTime;
    public CountDownTimer countDownTimer;
    /**
     * Last value seen by onTick, in milliseconds.
     */
    public long remainingMillis = 0;
    /**
     * Set by resetOtp so that the following onStop records no stopTime; onResume clears it when it
     * starts a fresh countdown.
     */
    public boolean restarting = false;

    @Override
    public void initViews() {
        this.activity = (SeldavanHopDongActivity) getActivity();
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        TextView tvContent = rootView.findViewById(R.id.tvContent);
        this.resendView = rootView.findViewById(R.id.tvGuiLaiOTP);
        this.errorView = rootView.findViewById(R.id.tvError);
        this.timeView = rootView.findViewById(R.id.tvTimeOtp);
        this.otpEditText = rootView.findViewById(R.id.otp_edittext);
        this.nextButton = rootView.findViewById(R.id.btnNext);
        this.pass1 = rootView.findViewById(R.id.tvPass1);
        this.pass2 = rootView.findViewById(R.id.tvPass2);
        this.pass3 = rootView.findViewById(R.id.tvPass3);
        this.pass4 = rootView.findViewById(R.id.tvPass4);
        this.pass5 = rootView.findViewById(R.id.tvPass5);
        this.pass6 = rootView.findViewById(R.id.tvPass6);

        ivBack.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        resendView.setOnClickListener(this);

        tvTitle.setText(getString(R.string.title_nhapma_otp));
        ivBack.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.INVISIBLE);
        // The phone number shown comes from the presenter's input data, so the presenter must
        // already be set on the activity before this runs.
        tvContent.setText(getString(R.string.nhapma_xacthuc_densdt, activity.presenter.getInputData().getCheckExistContract().getSdt()));

        passViews[0] = pass1;
        passViews[1] = pass2;
        passViews[2] = pass3;
        passViews[3] = pass4;
        passViews[4] = pass5;
        passViews[5] = pass6;
        mus = otpEditText.getMovementMethod();
        clearOtpFields();
        otpEditText
                .addTextChangedListener(
                        new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int i, int i1, int count) {
                                try {
                                    // Mirrors each edit into the slots. Typing one character at
                                    // length 3 writes it into passViews[2], and deleting back to
                                    // length 2 (count 0) clears passViews[2]. Reaching length 0
                                    // takes the outer else and clears passViews[0].
                                    if (s.length() > 0 && s.length() <= passViews.length) {
                                        if (count == 1) {
                                            passViews[s.length() - 1].setText(String.valueOf(s.charAt(s.length() - 1)));
                                        } else {
                                            passViews[s.length()].setText("");
                                        }
                                    } else {
                                        passViews[s.length()].setText("");
                                    }
                                } catch (Exception e) {
                                    // A length past six, or a multi-character change at length
                                    // six, indexes past the array; the exception is caught here
                                    // and an empty error is set on the field.
                                    otpEditText.setError("");
                                }

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // The plain character written in onTextChanged is replaced here by
                                // a bullet in the slot for the new length, and the cursor and
                                // movement method are switched off while input is partial.
                                if (s.length() == 0) {
                                    otpEditText.setCursorVisible(true);
                                    otpEditText.setMovementMethod(mus);
                                } else if (s.length() == 1) {
                                    errorView.setVisibility(View.INVISIBLE);
                                    otpEditText.setCursorVisible(false);
                                    otpEditText.setMovementMethod(null);
                                    pass1.setText(getString(R.string.bullet));
                                } else if (s.length() == 2) {
                                    errorView.setVisibility(View.INVISIBLE);
                                    otpEditText.setCursorVisible(false);
                                    otpEditText.setMovementMethod(null);
                                    pass2.setText(getString(R.string.bullet));
                                } else if (s.length() == 3) {
                                    errorView.setVisibility(View.INVISIBLE);
                                    otpEditText.setCursorVisible(false);
                                    otpEditText.setMovementMethod(null);
                                    pass3.setText(getString(R.string.bullet));
                                } else if (s.length() == 4) {
                                    errorView.setVisibility(View.INVISIBLE);
                                    otpEditText.setCursorVisible(false);
                                    otpEditText.setMovementMethod(null);
                                    pass4.setText(getString(R.string.bullet));
                                } else if (s.length() == 5) {
                                    errorView.setVisibility(View.INVISIBLE);
                                    otpEditText.setCursorVisible(false);
                                    otpEditText.setMovementMethod(null);
                                    pass5.setText(getString(R.string.bullet));
                                } else if (s.length() == 6) {
                                    errorView.setVisibility(View.INVISIBLE);
                                    String pass = otpEditText.getText().toString().trim();
                                    pass6.setText(getString(R.string.bullet));
                                    if (pass.isEmpty()) {
                                        otpEditText.setError("");
                                    } else {
                                        submitOtp();
                                    }
                                }
                            }
                        });
    }

    /**
     * Clearing the EditText last fires the text watcher with length 0, which restores the cursor
     * and the saved movement method.
     */
    public final void clearOtpFields() {
        errorView.setVisibility(View.INVISIBLE);
        pass1.setText("");
        pass2.setText("");
        pass3.setText("");
        pass4.setText("");
        pass5.setText("");
        pass6.setText("");
        otpEditText.setText("");
    }

    /**
     * Ticks once a second from the given duration. Each tick stores the remaining time, shows it
     * as minutes and seconds and hides the resend link, and onFinish swaps them back. For 95000 ms
     * a tick gives minute 1 and second 35, and any value under 10 is built with
     * PaymentHelper.concat and "0".
     */
    public final void startCountdown(long time) {
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                long minute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                long second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                String min = minute < 10 ? PaymentHelper.concat("0", minute) : String.valueOf(minute);
                String sec = second < 10 ? PaymentHelper.concat("0", second) : String.valueOf(second);
                String str = getString(R.string.guilai_maxacnhan, min, sec);
                timeView.setText(str);
                timeView.setVisibility(View.VISIBLE);
                resendView.setVisibility(View.INVISIBLE);
                resendView.setClickable(false);
            }

            @Override
            public void onFinish() {
                resendView.setVisibility(View.VISIBLE);
                timeView.setVisibility(View.INVISIBLE);
                resendView.setClickable(true);
            }
        }.start();
    }

    /**
     * Used for back and cancel. It resets the retry counter to 3, drops stopTime and sets
     * restarting, so the coming onStop and onResume start a fresh 120 s countdown. It then clears
     * the slots and shows the fragment at index 0.
     */
    public final void resetOtp() {
        if (activity == null) {
            return;
        }
        restarting = true;
        activity.presenter.showProgress(3);
        stopTime = null;
        clearOtpFields();
        activity.currentIndex = 0;
        activity.showCurrentFragment();
    }

    /**
     * With the presenter's counter at 1 or more, a six-character code goes to onSaveSuccess while
     * the loading state is shown, and a shorter one shows the missing-code error. At 0 the
     * countdown is stopped and the activity moves to the fragment at indexSign instead.
     */
    public final void submitOtp() {
        if (activity.presenter.getStep() >= 1) {
            if (otpEditText.getEditableText().toString().length() != 6) {
                errorView.setText(R.string.ban_chuanhap_otp);
                errorView.setVisibility(View.VISIBLE);
            } else if (activity != null) {
                errorView.setVisibility(View.INVISIBLE);
                showLoading(getString(R.string.dang_tai_du_lieu), nextButton);
                activity.presenter.onSaveSuccess(otpEditText.getEditableText().toString());
            } else {
                errorView.setText(R.string.co_loi_xacnhan_otp);
                errorView.setVisibility(View.VISIBLE);
            }
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            timeView.setVisibility(View.INVISIBLE);
            activity.currentIndex = activity.indexSign;
            activity.showCurrentFragment();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            resetOtp();
        } else if (id == R.id.btnNext) {
            submitOtp();
        } else if (id == R.id.tvGuiLaiOTP) {
            showLoading(getString(R.string.dang_tai_du_lieu), nextButton);
            activity.presenter.nextStep();
        }

    }

    @Override
    public void onCancel() {
        resetOtp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_seldavan_otp, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning after onStop subtracts the stopped time. With remainingMillis 90000 and 30000
        // ms stopped, the countdown restarts at 60000; after 100000 ms stopped the value is
        // negative and the resend link shows at once. With no stopTime, a new 120000 ms countdown
        // starts.
        if (isAdded() && isVisible() && stopTime != null) {
            Date date = Calendar.getInstance().getTime();
            remainingMillis = remainingMillis - (date.getTime() - stopTime.getTime());
            if (remainingMillis > 0) {
                startCountdown(remainingMillis);
            } else {
                resendView.setVisibility(View.VISIBLE);
                timeView.setVisibility(View.INVISIBLE);
                resendView.setClickable(true);
            }
        } else {
            startCountdown(120000L);
            restarting = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer is cancelled while stopped, and onResume restarts it from remainingMillis.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (!restarting) {
            stopTime = Calendar.getInstance().getTime();
        }
    }

    /**
     * Uses the presenter's counter as the number of remaining attempts, lowering it by one per
     * call, e.g. 3 to 2, and showing the message in a dialog. When it reaches 0 the activity goes
     * to the fragment at indexSign.
     */
    @Override
    public void showMessage(String message) {
        int retry = activity.presenter.getStep();
        int step = retry - 1;
        activity.presenter.showProgress(step);
        updateState(2, nextButton);
        if (step >= 1) {
            showErrorDialog(message);
        } else {
            activity.currentIndex = activity.indexSign;
            activity.showCurrentFragment();
        }
    }

    /**
     * Counts attempts down the same way as showMessage. While attempts are left, the message goes
     * to the inline error view; at 0 a non-cancelable dialog with a fixed text is shown, and its
     * close button gets an OtpConfirmClickListener holding the dialog and a ReviewCallbackBridge
     * for this fragment.
     */
    @Override
    public void showInfo(String message) {
        int retry = activity.presenter.getStep();
        int step = retry - 1;
        activity.presenter.showProgress(step);
        updateState(2, nextButton);
        if (step >= 1) {
            errorView.setText(message);
            errorView.setVisibility(View.VISIBLE);
        } else {
            final String textMessage = getString(R.string.qua_solan_xacnhan_otp_sd);
            ReviewCallbackBridge listener = new ReviewCallbackBridge(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            LayoutInflater inflater = LayoutInflater.from(requireContext());
            View dialogView = inflater.inflate(R.layout.dialog_seldavan_thongbao_loi_new, null);
            TextView tvContent = dialogView.findViewById(R.id.tvContent);
            Button btnDong = dialogView.findViewById(R.id.btnDong);
            builder.setView(dialogView);
            AlertDialog dialog = builder.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            PaymentHelper.setWindowBackgroundColor(0, window);
            if (tvContent != null) {
                tvContent.setText(textMessage);
            }
            if (btnDong != null) {
                btnDong.setOnClickListener(new OtpConfirmClickListener(dialog, listener));
            }
        }
    }

    /**
     * Stops the countdown, puts the next button in state 1 and moves the activity to the fragment
     * at indexUpload.
     */
    @Override
    public void onLoading() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        timeView.setVisibility(View.INVISIBLE);
        updateState(1, nextButton);
        errorView.setVisibility(View.INVISIBLE);
        activity.currentIndex = activity.indexUpload;
        activity.showCurrentFragment();
    }

    @Override
    public void showError(String message) {
        updateState(2, nextButton);
        showErrorDialog(message);
    }

    /**
     * Runs after a successful resend: shows a toast and starts a new 120000 ms countdown, whose
     * first tick hides the resend link again.
     */
    @Override
    public void onDone() {
        updateState(1, nextButton);
        Toast.makeText(getContext(), R.string.guilai_otp_thanhcong, Toast.LENGTH_SHORT).show();
        startCountdown(120000L);
    }
}
