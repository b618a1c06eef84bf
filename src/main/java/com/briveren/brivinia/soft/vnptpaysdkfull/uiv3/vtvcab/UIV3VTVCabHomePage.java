/*
 * Lets the user enter a VTVCab customer code and, on continue, runs an InquireBillTask for it,
 * showing the message the task returns in a one-button dialog. Typing is restricted by
 * CodeCharacterFilter. The continue button starts disabled and is switched on by the first text
 * change. A floating guide button hides the keyboard and opens a GuideDialog for this service. The
 * recent-items list is configured, but its container is hidden and no adapter is set here.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vtvcab;

import app.dialog.LoadingDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.brivinia.soft.vn.smartdealer.R;

import app.tv.InquireBillTask;
import app.common.ui.Utility;
import ui.guide.listeners.FloatingGuideButton;
import app.ui.dialog.GuideDialog;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import app.text.LocalizedText;

import java.util.ArrayList;

public class UIV3VTVCabHomePage extends BaseActivity {
    public GuideDialog guideFragment;
    public UIV3NavigationBar navigationBar;
    public UIV3Button continueButton;
    public UIV3EditTextBox editTextBox;
    public RecyclerView recyclerView;
    public RelativeLayout recentContainer;
    public String customerCode = "";
    public InquireBillTask paymentTask;

    public ViewGroup rootView;

    public UIV3VTVCabHomePage() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_vtvcab_home_page);

        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Truyền Hình VTV Cab");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        continueButton = findViewById(R.id.button_continue);
        // Disabled until afterTextChanged fires, which is the only place in this page that turns
        // it on.
        continueButton.setEnabledState(false,false);
        editTextBox = findViewById(R.id.edit_text_box);
        editTextBox.setTextTittle("Mã khách hàng");
        editTextBox.setHint("Nhập mã khách hàng");
        new LoadingDialog(this);
        recyclerView = findViewById(R.id.recycle);
        recentContainer = findViewById(R.id.recentContainer);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Passing a null theme loads the divider drawable without applying any theme attributes.
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.bkg_divide, null));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The recent list stays hidden because nothing in this method fills the RecyclerView.
        recentContainer.setVisibility(View.GONE);

        // Nested scrolling is turned off so the list does not scroll on its own inside its parent.
        recyclerView.setNestedScrollingEnabled(false);

        // This replaces the literal hint set earlier, so only the string resource is ever shown.
        editTextBox.setHint(getString(R.string.evn_text_hint_tv_service_detail));
        editTextBox.setTittleColor(R.color.neural_900);
        editTextBox.resetFocusStyle();
        // The visible-password variation stops the keyboard from offering word suggestions for the
        // code.
        editTextBox.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new CodeCharacterFilter();
        // The array holds only the character filter, so no length limit is set here.
        editTextBox.setFilter(FilterArray);
        editTextBox.inputBox.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                editable.toString().length();
                // Runs after every change, including one that clears the box, so once any edit has
                // been made the button stays enabled even with an empty code.
                continueButton.setEnabledState(true, true);
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates and runs a new task that takes the box's current text as the
                // code, with the fixed "32" and "VTVCAB" arguments. The previous task reference is
                // overwritten.
                paymentTask = new InquireBillTask("32", "VTVCAB", editTextBox.getText().toString(), UIV3VTVCabHomePage.this, new InquireBillTask.InquireCallback() {
                    @Override
                    public void onResult(String msg) {
                        // A new dialog is built for every result the task delivers.
                        OneButtonDialog oneButtonDialog = new OneButtonDialog(UIV3VTVCabHomePage.this);
                        oneButtonDialog.setTitle("Thông Báo");
                        TextView messageView = oneButtonDialog.messageView;
                        // The message is set only when the dialog exposes a message view.
                        // Otherwise the dialog opens with just its title.
                        if (messageView != null) {
                            messageView.setText(msg);
                        }
                        oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        // This inner listener does nothing, so tapping the button has only
                        // whatever effect the PositiveClickListener wrapper gives it.
                        View.OnClickListener positiveListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        };
                        oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, positiveListener));
                        oneButtonDialog.show();
                    }
                });
                // Starts the task. Its outcome arrives later through onResult above.
                paymentTask.execute();
            }
        });
        rootView = findViewById(R.id.root);
        FloatingGuideButton floatingGuideButton = new FloatingGuideButton(this);
        floatingGuideButton.show(rootView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The soft keyboard for the focused view is closed before the guide opens.
                Utility.hideKeyboard(UIV3VTVCabHomePage.this, getCurrentFocus());
                guideFragment = new GuideDialog();
                // The guide receives the service name under the "service" key.
                Bundle args = PaymentHelper.bundleOf(
                        "service", "Truyền hình VTVCab"
                );
                guideFragment.setArguments(args);
                // The fragment manager registers the dialog under the "guideFragment" tag.
                guideFragment.show(getSupportFragmentManager(), "guideFragment");
            }
        });
    }
}
