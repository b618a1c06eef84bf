/*
 * Shows a bank's account-linking guide as a PDF bundled in the app's assets, chosen by the
 * bank_code extra. onCreate maps the code to a navigation-bar title and an asset file name, then
 * loads that asset into the PDF view. The view opens at page 0, with annotations drawn, 10 spacing
 * between pages and each page scaled to the view's width. The back button just closes the screen.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.os.Bundle;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.brivinia.soft.vn.smartdealer.R;

public class UIV3ActivityGuideToConnect extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public String pdfFileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_guide_to_connect);
        navigationBar = findViewById(R.id.navigation);
        // The extra is required: switching on a null String throws NullPointerException before any
        // view is filled.
        String bankCode = getIntent().getStringExtra("bank_code");
        pdfFileName = "";
        // Codes are matched exactly and case-sensitively. Any other code hits no case, leaving the
        // title untouched and pdfFileName at its initial value.
        switch (bankCode){
            case "TPBANK":
                navigationBar.setTittle("Hướng Dẫn Liên Kết");
                pdfFileName = "tpbank.pdf";
                break;
            case "AGRIBANK":
                // AGRIBANK alone gets a different title and an asset name with the uiv3_ prefix.
                navigationBar.setTittle("Liên Kết Ngân Hàng");
                pdfFileName = "uiv3_agribank_guide.pdf";
                break;
            case "SEABANK":
                navigationBar.setTittle("Hướng Dẫn Liên Kết");
                pdfFileName = "seabank.pdf";
                break;
            case "EXIMBANK":
                navigationBar.setTittle("Hướng Dẫn Liên Kết");
                pdfFileName = "eximbank.pdf";
                break;
            case "BIDV":
                navigationBar.setTittle("Hướng Dẫn Liên Kết");
                pdfFileName = "bidv.pdf";
                break;
            case "VIETCOMBANK":
                navigationBar.setTittle("Hướng Dẫn Liên Kết");
                pdfFileName = "vietcombank.pdf";
                break;
        }
        PDFView pdfView = (PDFView) findViewById(R.id.pdfView);
        pdfView.fromAsset(pdfFileName)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .spacing(10)
                .pageFitPolicy(FitPolicy.WIDTH)
                .load();
        navigationBar.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
