/*
 * Shows a booking's fare breakdown as two collapsible sections and a grand total. setData reads a
 * VNAPriceResult and adds up base fares by passenger type code (ADT, CNN, INF) into rows of the
 * fare section. It also adds up individual tax amounts by tax code, against a fixed code-to-name
 * table, into rows of the fee section. The constructor inflates the layout into this LinearLayout,
 * keeps references to each section's header, text, icon and content views, and passes this view to
 * the two header click listeners. setData may be called repeatedly, because it clears both content
 * lists before refilling them.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VNAPriceResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VNAPriceResultDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VNATaxDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineTaxInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;
import app.ui.vna.passengerinfo.MoneyDetailToggleListener;
import app.ui.vna.passengerinfo.MoneyDetailPanelToggleListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UIV3VNAPaymentMoneyDetailView extends LinearLayout {
    public View moneyLayout;
    public TextView moneyText;
    public ImageView moneyCollapseIcon;
    public LinearLayout moneyContent;
    /**
     * Expanded flag of the fare section, true from construction on. It is public, so code that
     * holds this view, such as the header click listener that receives it, can read or flip it.
     */
    public boolean moneyExpanded;
    public View feeTitleLayout;
    public TextView feeText;
    public ImageView feeCollapseIcon;
    public LinearLayout feeContent;
    public TextView totalText;
    /**
     * Expanded flag of the fee section, also true from construction on and public for the same
     * reason as moneyExpanded.
     */
    public boolean feeExpanded;
    /**
     * Shared formatter for every amount shown: groups digits by thousands with the default
     * locale's separator and drops fractions, so 2500000 becomes "2,500,000" under an English
     * locale.
     */
    public DecimalFormat moneyFormat;


    /**
     * Instantiates a new payment money detail view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public UIV3VNAPaymentMoneyDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        new HashMap<>();
        moneyExpanded = true;
        feeExpanded = true;
        moneyFormat = new DecimalFormat("###,###");

        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // rootView and this are the same object and the lookups below search the inflated
        // children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_vna_payment_money_detail_fly, this);
        moneyLayout = rootView.findViewById(R.id.llMoney);
        moneyText = (TextView) rootView.findViewById(R.id.tvMoney);
        moneyCollapseIcon = (ImageView) rootView.findViewById(R.id.ivMoneyCollapse);
        moneyContent = (LinearLayout) rootView.findViewById(R.id.llMoneyContent);
        // The listener gets this view rather than single child views, so it can reach all the
        // public fields of the fare section.
        moneyLayout.setOnClickListener(new MoneyDetailToggleListener(this));

        feeTitleLayout = rootView.findViewById(R.id.llFeeTitle);
        feeText = (TextView) rootView.findViewById(R.id.tvFee);
        feeCollapseIcon = (ImageView) rootView.findViewById(R.id.ivFeeCollapse);
        feeContent = (LinearLayout) rootView.findViewById(R.id.llFeeContent);
        // The fee header gets its own listener type, built the same way, so the two sections
        // toggle independently.
        feeTitleLayout.setOnClickListener(new MoneyDetailPanelToggleListener(this));

        totalText = (TextView) rootView.findViewById(R.id.tvTotal);
    }


    /**
     * Sets the data.
     *
     * @param priceResult the new data
     */
    public void setData(VNAPriceResult priceResult) {
        //Set tiền vé
        int totalTaxMoney = 0;
        // Running base-fare totals, one per passenger type code: Male collects ADT rows, Female
        // collects CNN rows and Baby collects INF rows. The three type counters below hold the
        // matching quantities.
        int sumTotalTicketMoneyMale = 0;
        int sumTotalTicketMoneyFemale = 0;
        int sumTotalTicketMoneyBaby = 0;
        int typeMale = 0;
        int typeFemale = 0;
        int typeBaby = 0;

        // One pass over the detail rows collects both the overall tax total and the per-type fare
        // totals. A detail whose code is none of the three types still adds to totalTaxMoney but
        // to no fare total.
        for (int i = 0; i < priceResult.getAirPriceResultDetails().size(); i++) {
            VNAPriceResultDetail result = priceResult.getAirPriceResultDetails().get(i);
            // The fee header total comes from each row's own total amount, not from the per-code
            // amounts matched later. Codes missing from the table therefore still count here.
            // Integer.parseInt throws NumberFormatException on null, blank or decimal text such as
            // "1500.00".
            totalTaxMoney = totalTaxMoney + Integer.parseInt(result.getTaxes().getTotalAmount());

            // Codes are matched ignoring case, so "adt" and "ADT" both count. The three checks are
            // independent ifs, but a code can equal only one of them.
            if (result.getPassengerTypeQuantity().getCode().equalsIgnoreCase("ADT")) {
                int baseFare = 0;
                baseFare = Integer.parseInt(result.getBaseFare().getAmount());
                // Fare for a row is quantity times base fare: quantity "2" and amount "1500000"
                // add 3,000,000. The int arithmetic wraps silently once a product or sum passes
                // 2,147,483,647.
                sumTotalTicketMoneyMale = sumTotalTicketMoneyMale + (Integer.parseInt(result.getPassengerTypeQuantity().getQuantity()) * baseFare);
                // The counter is set, not added to, so with several ADT rows the "(x n)" label
                // shows the quantity of the last one. The money total still sums all of them.
                typeMale = Integer.parseInt(result.getPassengerTypeQuantity().getQuantity());
            }

            if (result.getPassengerTypeQuantity().getCode().equalsIgnoreCase("CNN")) {
                int baseFare = 0;
                baseFare = Integer.parseInt(result.getBaseFare().getAmount());
                sumTotalTicketMoneyFemale = sumTotalTicketMoneyFemale + (Integer.parseInt(result.getPassengerTypeQuantity().getQuantity()) * baseFare);
                typeFemale = Integer.parseInt(result.getPassengerTypeQuantity().getQuantity());
            }

            if (result.getPassengerTypeQuantity().getCode().equalsIgnoreCase("INF")) {
                int baseFare = 0;
                baseFare = Integer.parseInt(result.getBaseFare().getAmount());
                sumTotalTicketMoneyBaby = sumTotalTicketMoneyBaby + (Integer.parseInt(result.getPassengerTypeQuantity().getQuantity()) * baseFare);
                typeBaby = Integer.parseInt(result.getPassengerTypeQuantity().getQuantity());
            }

        }

        // Both lists are emptied first, so a second setData call replaces the rows of the first
        // instead of adding to them.
        moneyContent.removeAllViews();
        feeContent.removeAllViews();

        //Tiền người lớn
        if (typeMale > 0) {
            UIV3TransactionInfoText transactionInfoText = new UIV3TransactionInfoText(getContext());
            String mTxtLeft = PaymentHelper.concatIntSuffix("Người lớn(x", typeMale, ")");
            String mTxtRight = PaymentHelper.formatNumberToString(moneyFormat, sumTotalTicketMoneyMale, new StringBuilder(), " đ");
            transactionInfoText.setDataTextLeft(mTxtLeft);
            transactionInfoText.setDataTextRight(mTxtRight);
            moneyContent.addView(transactionInfoText);
        }
        //Tiền trẻ em
        if (typeFemale > 0) {
            UIV3TransactionInfoText transactionInfoText = new UIV3TransactionInfoText(getContext());
            String mTxtLeft = PaymentHelper.concatIntSuffix("Trẻ em(x", typeFemale, ")");
            String mTxtRight = PaymentHelper.formatNumberToString(moneyFormat, sumTotalTicketMoneyFemale, new StringBuilder(), " đ");
            transactionInfoText.setDataTextLeft(mTxtLeft);
            transactionInfoText.setDataTextRight(mTxtRight);
            moneyContent.addView(transactionInfoText);
        }
        //Tiền trẻ em dưới 2 tuổi
        if (typeBaby > 0) {
            UIV3TransactionInfoText transactionInfoText = new UIV3TransactionInfoText(getContext());
            String mTxtLeft = PaymentHelper.concatIntSuffix("Trẻ em (dưới 2 tuổi)(x", typeBaby, ")");
            String mTxtRight = PaymentHelper.formatNumberToString(moneyFormat, sumTotalTicketMoneyBaby, new StringBuilder(), " đ");
            transactionInfoText.setDataTextLeft(mTxtLeft);
            transactionInfoText.setDataTextRight(mTxtRight);
            moneyContent.addView(transactionInfoText);
        }


        //Set phí
        List<VietnamAirlineTaxInfo> mVietnamAirlineTaxInfo = new ArrayList<VietnamAirlineTaxInfo>();
        // The table is rebuilt on every call and its entries are new objects, so amounts added up
        // here belong to this price result only. List order fixes the order of the fee rows,
        // whatever order the taxes arrive in.
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("US", "Thuế vận tải, Hoa Kỳ"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("AU", "Phí di chuyển hành khách, Úc"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("AV", "Thuế giá trị gia tăng, Mông Cổ"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("AX", "Phí dịch vụ hành khách chặng nội địa, Việt Nam"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("AY", "Phí dịch vụ an ninh hành khách hàng không dân dụng, Hoa Kỳ"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("BP", "Phí dịch vụ hành khách khởi hành chặng quốc tế đóng góp cho quỹ quốc tế về dịch bệnh, Hàn Quốc"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("CH", "Phí an ninh hành khách và tiếng ồn sân bay, Thụy Sỹ"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("CJ", "Phí dịch vụ an ninh, Hà Lan"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("CN", "Phí sân bay, Trung Quốc"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("CZ", "Thuế lên máy bay, Cộng Hòa Séc"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("DA", "Phí dịch vụ hành khách chặng nội địa, Hàn Quốc"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("DE", "Thuế an ninh sân bay, Đức"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("ES", "Thuế giá trị gia tăng, Tây Ban Nha"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("EX", "Phí an ninh túi xách, Ý"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("FN", "Thuế giá trị gia tăng, Ý"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("FR", "Thuế hàng không dân dụng, Pháp"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("GB", "Thuế hành khách hàng không, Vương Quốc Anh"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("HB", "Thuế hội đồng thành phố, Ý"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("HJ", "Phí tiện nghi hành khách chặng nội địa, Nhật Bản"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("HK", "Thuế khởi hành hành khách hàng không, Hồng Kông"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("ID", "Thuế giá trị gia tăng, Indonesia"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("IT", "Thuế lên máy bay, Ý"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("IZ", "Thuế tổng hợp cho hành khách hàng không, Pháp"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("JC", "Phí dịch vụ hành khách chặng quốc tế, Việt Nam"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("JD", "Phí khởi hành, Tây Ban Nha"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("KH", "Thuế giá trị gia tăng nội địa, Campuchia"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("KX", "Phí dịch vụ hành khách, Campuchia"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("LA", "Phí dịch vụ hành khách sân bay, Lào"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("LI", "Phí dịch vụ hành khách, Philippines"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("LN", "Thuế giá trị gia tăng, Thụy Sỹ"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("MJ", "Phí dịch vụ hành khách, Ý"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("MM", "Phí dịch vụ hành khách, Myanmar"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("MY", "Phí dịch vụ và an ninh hành khách, Malaysia"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("NV", "Thuế giá trị gia tăng, Na Uy"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("OG", "Phí an toàn và an ninh hàng không, Tây Ban Nha"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("OI", "Phí dịch vụ an ninh hành khách, Nhật Bản"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("OP", "Phí hàng không, Singapore"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("OY", "Thuế vận tải hàng không, Đức"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("PD", "Phí an ninh hàng không, Philippines"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("PH", "Thuế du lịch, Philippines"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("PP", "Thuế xuống máy bay, Ý"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("PV", "Thuế giá trị gia tăng, Philippines"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("QL", "Phí dịch vụ sân bay, Hà Lan"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("QR", "Phí dịch vụ hành khách chặng nội địa, Úc"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("QV", "Phí an ninh, Tây Ban Nha"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("QW", "Phí dịch vụ hành khách chặng nội địa, Pháp"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("QX", "Phí dịch vụ hành khách chặng quốc tế, Pháp"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("RA", "Phí dịch vụ hành khách chặng quốc tế, Đức"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("RC", "Thuế bán vé, Canada"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("RD", "Phí dịch vụ hành khách chặng nội địa, Đức"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("RI", "Phí sử dụng cảng, Liên Bang Nga"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("RN", "Phí dịch vụ hành khách, Hà Lan"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("RU", "Thuế bán vé, Liên Bang Nga"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("SG", "Phí an ninh và dịch vụ hành khách, Singapore"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("SQ", "Phí cải thiện sân bay, Canada"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("SW", "Phí tiện nghi dịch vụ hành khách chặng quốc tế, Nhật Bản"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("TA", "Phí dịch vụ hành khách, Thái Lan"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("TS", "Phí dịch vụ hành khách, Thái Lan"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("TW", "Phí dịch vụ sân bay, Đài Loan"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("UB", "Phí dịch vụ hành khách, Vương Quốc Anh"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("UE", "Thuế giá trị gia tăng, Việt Nam"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("UH", "Phí an ninh, Liên Bang Nga"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("UI", "Thuế giá trị gia tăng điều chỉnh, Pháp"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("UO", "Thuế hàng hóa và dịch vụ, Úc"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("UU", "Thuế sân bay, Thụy Sĩ"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("VT", "Phí an ninh, Ý"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("WY", "Phí dịch vụ hành khách chặng quốc tế, Úc"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("XA", "Phí người sử dụng APHIS, Hoa Kỳ"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("XG", "Thuế hàng hóa và dịch vụ, Canada"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("XQ", "Thuế bán hàng của Quebec, Canada"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("XY", "Phí xử lý nhập cảnh, Hoa Kỳ"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("YC", "Phí xử lý hải quan, Hoa Kỳ"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("YO", "Thuế hành khách hàng không, Vương Quốc Anh"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("ZN", "Phí hành khách, Na Uy"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("ZO", "Phí dịch vụ hành khách, Đan Mạch"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("ZP", "Thuế phân đoạn chuyến bay, Hoa Kỳ"));

        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("WG", "Phí an toàn và an ninh quá cảnh, Úc"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("E7", "Phí xử lý thông tin hành khách, Thái Lan"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("G8", "Phí đi và đến quốc tế, Thái Lan"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("C4", "Phí soi chiếu an ninh hành khách và hành lý, Việt Nam"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("UEA", "Thu\u00ea\u0301 gia\u0301 tri\u0323 gia t\u0103ng cho d\u1ecbch v\u1ee5 b\u1ed5 tr\u1ee3, Vi\u1ec7t Nam"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("L7", "Phí phát triển sân bay, Singapore"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("C7", "Phí quản lý thông tin hành khách, Myanmar"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("H8", "Phí dịch vụ chính phủ, Malaysia"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("L5", "Phí hàng không dân dụng, Campuchia"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("G3", "Phí xây dựng sân bay, Hồng Kông"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("I5", "Phí an ninh sân bay cho hành khách, Hồng Kông"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("G2", "Thuế hành khách hàng không, Na Uy"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("D5", "Phí dịch vụ hành khách, Indonesia"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("XF", "Phí tiện ích hành khách, Hoa Kỳ"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("CA", "Phí an ninh hành khách hàng không, Canada"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("G1", "Phí khởi hành, Malaysia"));

        // These two entries carry no country in their names, unlike most others. They are matched
        // and shown the same way.
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("YQ", "Phí nhiên liệu hàng không"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("YR", "Phụ thu quản trị hệ thống"));

        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("MO", "Phí an ninh sân bay, Ma Cao"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("WN", "Phí dịch vụ hành khách, Ma Cao"));
        mVietnamAirlineTaxInfo.add(new VietnamAirlineTaxInfo("O6", "Phí thông quan biên giới, Lào"));
        //Cộng dồn tiền thuế theo mã thuế
        for (int i = 0; i < priceResult.getAirPriceResultDetails().size(); i++) {
            VNAPriceResultDetail result = priceResult.getAirPriceResultDetails().get(i);
            for (int j = 0; j < result.getTaxes().getTax().size(); j++) {
                VNATaxDetail taxDetail = result.getTaxes().getTax().get(j);
                for (int k = 0; k < mVietnamAirlineTaxInfo.size(); k++) {
                    VietnamAirlineTaxInfo taxInfo = mVietnamAirlineTaxInfo.get(k);
                    if (taxInfo.getTaxCode().equalsIgnoreCase(taxDetail.getTicketingTaxCode())) {
                        int mTaxAmount = taxInfo.getTaxAmount();
                        // The amount is parsed per tax, so a non-numeric amount throws
                        // NumberFormatException and aborts setData after the fare rows have
                        // already been added.
                        taxInfo.setTaxAmount(mTaxAmount + Integer.parseInt(taxDetail.getAmount()));
                    }
                }
            }
        }


        for (int k = 0; k < mVietnamAirlineTaxInfo.size(); k++) {
            VietnamAirlineTaxInfo taxInfo = mVietnamAirlineTaxInfo.get(k);
            // Only entries whose total is above zero get a row. This hides codes absent from this
            // result, and also any whose amounts sum to zero or less.
            if (taxInfo.getTaxAmount() > 0) {
                UIV3TransactionInfoText transactionInfoText = new UIV3TransactionInfoText(getContext());

                // The row label is the table's display name rather than the code, so two codes
                // with equal names show as two rows with identical labels.
                String mTxtLeft = taxInfo.getTaxName();
                String mTxtRight = PaymentHelper.formatNumberToString(moneyFormat, taxInfo.getTaxAmount(), new StringBuilder(), " đ");
                transactionInfoText.setDataTextLeft(mTxtLeft);
                transactionInfoText.setDataTextRight(mTxtRight);
                feeContent.addView(transactionInfoText);
            }
        }


        // The fee header shows totalTaxMoney from the first loop. It can exceed the sum of the fee
        // rows when the result carries tax codes the table lacks.
        feeText.setText(PaymentHelper.formatNumberToString(moneyFormat, totalTaxMoney, new StringBuilder(), " đ"));
        // The grand total is taken straight from the price result and is not computed from the
        // fare and fee figures shown, so it need not equal their sum.
        totalText.setText(PaymentHelper.formatNumberToString(moneyFormat, Integer.parseInt(priceResult.getTotalAmount()), new StringBuilder(), " đ"));
        // The fare header is the sum of the three per-type totals. Fares of detail rows with any
        // other passenger code are not included.
        moneyText.setText(PaymentHelper.formatNumberToString(moneyFormat, sumTotalTicketMoneyMale + sumTotalTicketMoneyFemale + sumTotalTicketMoneyBaby, new StringBuilder(), " đ"));
    }
}
