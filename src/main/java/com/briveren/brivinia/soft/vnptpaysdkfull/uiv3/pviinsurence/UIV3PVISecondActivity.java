/*
 * Runs a fee-calculation screen where the user picks a participant count (1 to 20), one of two
 * coverage amounts and a start date, then asks for a quote. Each picker updates shared fields
 * (selectedOption, timeStart) and the box texts, and refreshContinueButton enables Continue only
 * once all of them are filled. Continue checks the network, turns selectedOption into moneyValue
 * and feeType, and runs FeeFetchTask. That task fetches and parses the fee off the UI thread. On
 * success it opens UIV3PVIThirdActivity with the count, amount, fees and start time; otherwise it
 * shows an error dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.pvi.FeeResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3DropDownBox;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.common.ui.NetworkUtils;
import app.config.ApiConstants;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.pvi.person.DateConfirmListener;
import app.pvi.person.DialogDismissListener;
import app.pvi.person.EmptyCallback;
import app.pvi.person.EmptyCallbackAlt;
import app.pvi.person.PickerValueListener;
import app.widget.picker.DatePickerDialog2;
import app.text.LocalizedText;

import java.util.Calendar;
import androidx.appcompat.app.AlertDialog;

public class UIV3PVISecondActivity extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public UIV3DropDownBox numberBox, moneyBox, timeBox;
    public DatePickerDialog2 calendarDialog;
    public RelativeLayout chooseMoneyBox;
    public ImageView imageMoney1,imageMoney2;
    public RelativeLayout money1Container, money2Container;
    public UIV3Button continueButton;
    public LoadingDialog loadingDialog27 ;
    /**
     * selectedOption is 0 before any amount is tapped, 1 for the 30,000,000 option and 2 for the
     * 50,000,000 option. feeType stays -1 until Continue maps the option to 1 or 2.
     */
    public int selectedOption = 0, initialOption = 1, feeType = -1;
    public String moneyValue = "";
    /**
     * Stays -1 until a start date is recorded. refreshContinueButton treats any value of zero or
     * less as no date chosen.
     */
    public long timeStart = -1;
    public static final int zeroValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Asks for dark status bar icons so they show on a light background.
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        setContentView(R.layout.activity_uiv3_pvisecond);
        loadingDialog27 = new LoadingDialog(this);

        chooseMoneyBox = findViewById(R.id.chose_money_box);
        // The amount choices start collapsed and open only when the amount box is tapped.
        chooseMoneyBox.setVisibility(View.GONE);
        imageMoney1 = findViewById(R.id.image_money_1);
        imageMoney2 = findViewById(R.id.image_money_2);
        money1Container = findViewById(R.id.money1_container);
        money2Container = findViewById(R.id.money2_container);
        continueButton = findViewById(R.id.button_continue);
        // Continue starts disabled. Only refreshContinueButton turns it on, once every field is
        // filled.
        continueButton.setEnabledState(false, false);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetworkUtils.isNetworkAvailable(UIV3PVISecondActivity.this)){
                    // Reads the count back from the box text, which setNumbers' picker fills with
                    // a value from 1 to 20.
                    int numberOfUser = Integer.parseInt(numberBox.getText());
                    if (selectedOption == 1) {
                        moneyValue = "30000000";
                        feeType = 1;
                    } else if(selectedOption == 2){
                        moneyValue = "50000000";
                        feeType = 2;
                    } else {
                        moneyValue = "30000000";
                        feeType = 1;
                    }

                    // The trailing 1 is passed as productType to AppUtils.countPviFee, so every
                    // quote from this screen uses the same product.
                    new FeeFetchTask(moneyValue, numberOfUser, 1).execute();

                }else{
                    OneButtonDialog dialog = new OneButtonDialog(UIV3PVISecondActivity.this);
                    dialog.setTitleText("Thông Báo");
                    dialog.setMessageText(getResources().getString(R.string.str_network));
                    // The empty inner listener makes the button only close the dialog, through
                    // PositiveClickListener.
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }));
                    dialog.positiveButton.setText(LocalizedText.localize("Đã Hiểu"));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_blue);
                    dialog.showDialog();
                }
            }
        });

        money1Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check marks are swapped only when the option actually changes.
                // selectedOption is set to 1 either way, so the first tap from 0 also records the
                // choice.
                if (selectedOption == 0|| selectedOption == 2){
                    imageMoney1.setVisibility(View.VISIBLE);
                    imageMoney2.setVisibility(View.GONE);
                }

                    selectedOption = 1;

                chooseMoneyBox.setVisibility(View.GONE);
                moneyBox.setTextContent("30,000,000 đ");
                // A rotation of 90 marks the arrow as collapsed. The amount box toggle uses -90
                // for expanded.
                moneyBox.getImageView().setRotation(90);

                refreshContinueButton();
            }
        });

        money2Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping option 2 while it is already selected does nothing, so the list stays
                // open and the button is not refreshed.
                if(selectedOption == 0|| selectedOption == 1){
                selectedOption = 2;
                imageMoney2.setVisibility(View.VISIBLE);
                imageMoney1.setVisibility(View.GONE);
                chooseMoneyBox.setVisibility(View.GONE);
                moneyBox.setTextContent("50,000,000 đ");
                moneyBox.getImageView().setRotation(90);

                refreshContinueButton();
                }
            }
        });

        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Tính Phí");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        numberBox = findViewById(R.id.number_box);
        numberBox.setTextTittle("Số người tham gia");
        numberBox.setTextContent("Nhập số người tham gia");
        numberBox.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNumbers();
            }
        });

        moneyBox = findViewById(R.id.money_box);
        moneyBox.setTextTittle("Số tiền bảo hiểm");
        moneyBox.setTextContent("Nhập số tiền bảo hiểm");

        timeBox = findViewById(R.id.time_box);
        numberBox.setTextTittle("Số người tham gia");
        numberBox.setTextTittle("Nhập số người tham gia");

        moneyBox.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the amount list and turns the arrow to match, 90 when closed and -90
                // when open.
                if (chooseMoneyBox.getVisibility() == View.VISIBLE) {
                    chooseMoneyBox.setVisibility(View.GONE);
                    moneyBox.getImageView().setRotation(90);
                } else {
                    chooseMoneyBox.setVisibility(View.VISIBLE);
                    moneyBox.getImageView().setRotation(-90);
                }
            }
        });

        timeBox.setTextTittle("Thời gian bắt đầu hiệu lực đơn bảo hiểm");
        timeBox.setTextContent("Thời gian bắt đầu hiệu lực đơn bảo hiểm");
        timeBox.setImageResource(R.drawable.ic_uiv3_calendar);

        timeBox.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCalendar();
            }
        });
        // The calendar icon keeps its normal orientation, unlike the arrow icons on the other
        // boxes.
        timeBox.getImageView().setRotation(0);
        numberBox.setup();
        moneyBox.setup();
        timeBox.setup();
    }

    /**
     * Checks the three box texts and timeStart, and enables Continue only when all four are
     * present. For example, a chosen count and amount with timeStart still -1 keeps the button
     * disabled. It returns the same verdict it applied; the callers in this file ignore that
     * value.
     */
    public boolean refreshContinueButton() {
        boolean canContinue = true;

        if (numberBox.getText() == null || numberBox.getText().isEmpty()) {
            canContinue = false;
        }

        if (moneyBox.getText() == null || moneyBox.getText().isEmpty()) {
            canContinue = false;
        }
        if (timeBox.getText() == null || timeBox.getText().isEmpty()) {
            canContinue = false;
        }
        if (timeStart <= 0) {
            canContinue = false;
        }

        if (canContinue) {
            continueButton.setEnabledState(true, true);
        } else {
            continueButton.setEnabledState(false, false);
        }

        return canContinue;
    }


    public void setCalendar() {
        Calendar mCalendar = Calendar.getInstance();
        calendarDialog = new DatePickerDialog2(this);
        Calendar maxCalendar = Calendar.getInstance();
        // Allows dates from the current moment up to 200 years ahead, so past dates cannot be
        // picked.
        maxCalendar.add(Calendar.YEAR, 200);
        calendarDialog.setDateRange(mCalendar.getTimeInMillis(), maxCalendar.getTimeInMillis());
        calendarDialog.setConfirmText("Chọn");
        calendarDialog.confirmButton.setOnClickListener(new DateConfirmListener(this));
        calendarDialog.setCancelText("Hủy bỏ");
        calendarDialog.cancelButton.setOnClickListener(new DialogDismissListener(this));
        // The dialog opens on today's date, which is also the earliest date allowed.
        calendarDialog.setSelectedDate(mCalendar.getTimeInMillis());
        calendarDialog.show();
    }

    public void setNumbers() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.uiv3_pvi_number_picker_dialog, null);
        NumberPicker picker = (NumberPicker) v.findViewById(R.id.number_picker);
        // The participant count is limited to 1 through 20.
        picker.setMinValue(1);
        picker.setMaxValue(20);
        picker.setOnValueChangedListener(new PickerValueListener(this));
        // The picker's starting value comes from selectedOption, the amount option, not from the
        // count currently shown in numberBox.
        picker.setValue(selectedOption);
        dialog.setView(v);
        dialog.show();
    }
    /**
     * Fetches the fee on a background thread and handles the result on the UI thread. Its fields
     * hold the request inputs captured when Continue was pressed.
     */
    public class FeeFetchTask extends AsyncTask<Void, Void, FeeResult> {
        public String moneyValue;
        public int userCount, productType;

        public FeeFetchTask(String moneyValue, int userCount, int productType) {
            this.moneyValue = moneyValue;
            this.userCount = userCount;
            this.productType = productType;
        }

        @Override
        public void onPreExecute() {
            // Shows the spinner only if it is not already up, so a second task does not stack
            // another one.
            if (loadingDialog27 != null && !loadingDialog27.isLoadingShown()) {
                loadingDialog27.showLoading();
            }
        }

        @Override
        public FeeResult doInBackground(Void... voids) {
           // Calls AppUtils.countPviFee with the captured inputs and parses the returned JSON into
           // FeeResult. A null result sends onPostExecute to the connection-error dialog.
           return PaymentHelper.fromJsonAs(AppUtils.countPviFee(moneyValue, userCount, productType), FeeResult.class);
        }

        @Override
        public void onCancelled() {
            // AsyncTask skips onPostExecute after a cancel, so the spinner has to be closed here
            // as well.
            loadingDialog27.dismissLoading();
        }

        @Override
        public void onPostExecute(FeeResult result) {
            loadingDialog27.dismissLoading();
            if(result != null){
            // Only error code "00" moves on to the next screen. Any other code shows an error
            // dialog.
            if(result.getErrorCode().equalsIgnoreCase("00")){
                // Per-person fee for the selected coverage amount
                int realCost = 0;
                // feeType 1 (30,000,000 coverage) costs 66000 per person, and any other value
                // costs 110000. For 3 users that gives totalFee 66000 × 3 = 198000, or 110000 × 3
                // = 330000. The largest case, 20 users at 110000, is 2,200,000 and fits in an int.
                if(feeType == 1){
                    realCost = 66000;
                }else{
                    realCost = 110000;
                }
                Intent intent = new Intent(UIV3PVISecondActivity.this, UIV3PVIThirdActivity.class);
                intent.putExtra("numberUser", userCount);
                // Names the outer moneyValue explicitly, because the task has its own field of the
                // same name. Both hold the same string, since the task was built from the outer
                // value.
                intent.putExtra("moneyValue", UIV3PVISecondActivity.this.moneyValue);
                intent.putExtra("totalFee", realCost * userCount);
                // Both values are passed on: totalFee is computed locally from the fixed
                // per-person rates, while realFee is the amount the server returned.
                intent.putExtra("realFee", result.getFeeValue());

                intent.putExtra("timeStart", timeStart);
                startActivity(intent);


            } else {
                MessageDialog dialog = new MessageDialog(UIV3PVISecondActivity.this);
                Button close = dialog.cancelButton;
                if (close != null) {
                    close.setText("Bỏ qua");
                    close.setVisibility(View.VISIBLE);
                }
                dialog.setTitleText(getString(com.telviren.idg.sdk.R.string.app_name));

                // Looks up a message for the returned error code. When there is no entry, it falls
                // back to a generic "system busy, please try again" text.
                String errorMessage = ApiConstants.mainMessages.get(result.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.mainMessages.get(result.getErrorCode());

                dialog.setMessageText(errorMessage);
                dialog.cancelButton.setOnClickListener(new DialogButtonListener(dialog, new EmptyCallback()));
                dialog.showDialog();
            }

            }else {
                // Reached when no FeeResult came back, so the dialog asks the user to check the
                // connection.
                MessageDialog dialog = new MessageDialog(UIV3PVISecondActivity.this);
                Button close = dialog.cancelButton;
                if (close != null) {
                    close.setText("Bỏ qua");
                    close.setVisibility(View.VISIBLE);
                }
                dialog.setMessageText("Vui lòng kiểm tra lại đường truyền!");
                dialog.cancelButton.setOnClickListener(new DialogButtonListener(dialog, new EmptyCallbackAlt()));
                dialog.showDialog();
            }
        }


    }

}
