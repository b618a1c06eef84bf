/*
 * Hosts the account verification flow, placing an intro fragment in the frame on first creation.
 * Every back press, from the system key or the bar's arrow, goes through onBackPressed. While the
 * intro fragment is showing, back opens a two-button dialog that offers to leave or to carry on
 * with identification. Any other fragment is popped off the back stack instead.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.TwoButtonDialog;
import app.identity.onboard.FinishAccountClickListener;
import app.identity.onboard.OnboardIntroFragment;
import app.identity.onboard.StartIdentificationClickListener;
import app.util.PaymentHelper;
import app.text.LocalizedText;

public class UIV3IdentifiAccount extends BaseActivity {

    public UIV3NavigationBar navigationBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_uiv3_identifi_account);

        navigationBar = findViewById(R.id.navigation);

        FrameLayout frameLayout = findViewById(R.id.frame);

        // Runs only on first creation, because after recreation the fragment manager restores the
        // intro fragment itself, and adding it again would stack a second copy in the frame.
        if (savedInstanceState == null) {
            FragmentManager frag = getSupportFragmentManager();
            FragmentTransaction trans = frag.beginTransaction();
            // The intro add is itself on the back stack, so popping it would leave the frame
            // empty, which is why back on the intro shows the dialog instead of popping.
            trans.addToBackStack(null);
            trans.add(R.id.frame, new OnboardIntroFragment(), null);
            trans.commit();
        }

        navigationBar = (UIV3NavigationBar) findViewById(R.id.navigation);
        navigationBar.setTittle("Xác Thực Tài Khoản");
        // Sends the arrow to the overridden onBackPressed so it gets the same dialog logic as the
        // system key.
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3IdentifiAccount.this.onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The fragment now in the frame decides what back does: with the intro and then a later
        // step pushed, back on the step pops to the intro, and back on the intro opens the dialog.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.frame);
        if (f != null && f instanceof OnboardIntroFragment) {
            TwoButtonDialog dialog = new TwoButtonDialog(this);

            String highlightedText = "Chưa Thể Chụp Ảnh Lúc Này?\n" + "Hãy Điền Thông Tin";

            dialog.setTitleText(highlightedText);
            TextView messageView = dialog.messageView;
            // The message is set only when the dialog exposes its message view.
            if (messageView != null) {
                messageView.setText("Nếu bạn chưa tiện chụp ảnh hoặc bạn đã có sẵn ảnh giấy tờ, hãy dành ít phút điền thông tin cá nhân để hoàn tất xác thực. Thực hiện ngay để dùng ví không giới hạn!" );
            }
            PaymentHelper.setButtonLocalText("Thoát", dialog.negativeButton, dialog);
            dialog.positiveButton.setText(LocalizedText.of("Tôi Đồng Ý"));

            FinishAccountClickListener finishAccountClickListener = new FinishAccountClickListener(this);
            dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, finishAccountClickListener));

            StartIdentificationClickListener startIdentificationClickListener = new StartIdentificationClickListener(this);
            dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, startIdentificationClickListener));

            dialog.show();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }
}
