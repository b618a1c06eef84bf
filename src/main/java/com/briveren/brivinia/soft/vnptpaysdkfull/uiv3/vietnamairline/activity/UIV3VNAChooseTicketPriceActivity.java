/*
 * Shows the fare choices for one flight ticket and writes the tapped fare into the booking before
 * moving to the next screen. onCreate decodes the ticket, the booking and a stored configuration,
 * fills each fare family's benefit cells, shows only the rows for brand classes the ticket offers,
 * and labels each of three tiers with its lowest price. A tap on a price row reaches
 * TicketConfirmListener, which copies the ticket's segments with that class's booking codes into
 * bookingData. On the first leg it either opens the passenger-details screen or, for a round trip,
 * runs FlightInfoTask to search the return leg; on the second leg it first checks the gap between
 * the two legs.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;
import app.dialog.LoadingDialog;
import app.text.LocalizedText;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VNAConfigTicketPrice;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VientNamAirlineNewConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirLineConfigData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineBookingTicket;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineDoiTuongKhachHang;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNameAirlineFlightInfoResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineBrandClass;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineClassType;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightSegment;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineFlightTicket;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineSubClassType;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.config.FenbeNoApiClient;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import teltarel.ui.NoOpClickListenerA;
import teltarel.ui.NoOpClickListenerB;
import teltarel.ui.NoOpClickListenerC;
import teltarel.ui.NoOpClickListenerD;
import teltarel.ui.NoOpClickListenerE;
import app.ui.vna.passengerinfo.CenteredImageSpan;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The activity is the click listener for the three tier title rows, while price rows use a
 * separate TicketConfirmListener instance. The fields below are public, set once in onCreate, and
 * later read by that listener and by FlightInfoTask.
 */
public class UIV3VNAChooseTicketPriceActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Lowest price found in each tier, seeded with Integer.MAX_VALUE to mean nothing was found.
     * The first tier takes EL, EC, EF and EG, the second takes DC and DF, and the third takes BC
     * and BF. A tier still holding the seed after the brand-class loop in onCreate has its title
     * and body hidden.
     */
    public int minPriceFirst = Integer.MAX_VALUE;
    public int minPriceSecond = Integer.MAX_VALUE;
    public int minPriceThird = Integer.MAX_VALUE;

    /**
     * Benefit descriptions per fare family, taken from the stored config's other_data. Each
     * entry's familyName selects which column of text views it fills.
     */
    public ArrayList<VNAConfigTicketPrice> ticketPriceConfigs;

    /**
     * Tier headers showing "Từ <lowest price> đ". They are only written for tiers whose minimum
     * moved off the Integer.MAX_VALUE seed.
     */
    public UIV3TextView firstTierPriceText,
            secondTierPriceText,
            thirdTierPriceText;

    /**
     * Tier bodies. The first is made visible early in onCreate and the other two are hidden. Any
     * tier left without a class is hidden again once the minimums are known.
     */
    public View firstTierLayout,
            secondTierLayout,
            thirdTierLayout;

    /**
     * One price label per brand class, written as "<grouped price> VND(<booking codes>)" when that
     * class appears in the ticket's brand-class list.
     */
    public UIV3TextView elPrice1Text,
            ecPrice1Text,
            efPrice1Text,
            egPrice1Text,
            dcPrice1Text,
            dfPrice1Text,
            bcPrice1Text,
            bfPrice1Text;

    /**
     * Three containers that stay visible only if at least one flight segment has operating airline
     * code BL, compared without regard to case.
     */
    public RelativeLayout pacificContainerFirst,
            pacificContainerSecond,
            pacificContainerThird;

    /**
     * Price sections for each tier. The first is shown at start-up, and the second and third are
     * hidden in onCreate.
     */
    public View firstPriceLayout;
    public View secondPriceLayout;
    public View thirdPriceLayout;
    /**
     * Go-show and no-show rows per class. The digit is the column within the tier: first tier 1 to
     * 4 for EL, EC, EF and EG, second tier 1 to 2 for DC and DF, third tier 1 to 2 for BC and BF.
     * All start hidden and are shown in pairs when their class is found.
     */
    public LinearLayout thirdNoShow1Layout;
    public LinearLayout thirdGoShow1Layout;
    public LinearLayout secondNoShow1Layout;
    public LinearLayout secondNoShow2Layout;
    public LinearLayout secondGoShow1Layout;
    public LinearLayout secondGoShow2Layout;

    public LinearLayout firstNoShow1Layout;
    public LinearLayout firstNoShow2Layout;
    public LinearLayout firstNoShow3Layout;
    public LinearLayout firstNoShow4Layout;

    public LinearLayout firstGoShow1Layout;
    public LinearLayout firstGoShow2Layout;
    public LinearLayout firstGoShow3Layout;
    public LinearLayout firstGoShow4Layout;

    public LinearLayout thirdNoShow2Layout;
    public LinearLayout thirdGoShow2Layout;
    /**
     * Dividers under the go-show and no-show rows. Only EL, EC, EF, DC and BC have one, so the
     * last column of each tier (EG, DF, BF) is drawn without a divider. The same five-member
     * pattern repeats in the other divider groups below.
     */
    public View elGoShowDivider;
    public View ecGoShowDivider;
    public View efGoShowDivider;
    public View dcGoShowDivider;
    public View bcGoShowDivider;

    public View elNoShowDivider;
    public View ecNoShowDivider;
    public View efNoShowDivider;
    public View dcNoShowDivider;
    public View bcNoShowDivider;

    /**
     * No-show and go-show cells for each fare family. Their text comes from the config's getNoShow
     * and getGoShow through buildIconText.
     */
    public UIV3TextView noShowEL;
    public UIV3TextView noShowEC;
    public UIV3TextView noShowEF;
    public UIV3TextView noShowEG;
    public UIV3TextView noShowDC;
    public UIV3TextView noShowDF;
    public UIV3TextView noShowBC;
    public UIV3TextView noShowBF;

    public UIV3TextView goShowEL;
    public UIV3TextView goShowEC;
    public UIV3TextView goShowEF;
    public UIV3TextView goShowEG;

    public UIV3TextView goShowDC;
    public UIV3TextView goShowDF;
    public UIV3TextView goShowBC;
    public UIV3TextView goShowBF;

    /**
     * Tier title rows. The activity listens to their clicks, and their backgrounds switch between
     * the selected and normal drawables according to goSelected and returnSelected.
     */
    public View firstTitleLayout,
            secondTitleLayout,
            thirdTitleLayout;

    /**
     * Benefit cells, one group per config attribute across all eight families. The groups are
     * filled from getReturnTheTicket, getChangeOfTickets, getLuggage, getCheckedBaggage,
     * getPickASeatFirst, getPriorityCounters, getBongSenLivingRoom and
     * getPlusTheLotusmilesMileageFactor, in that order of declaration.
     */
    public UIV3TextView returnTicketEL,
            returnTicketEC,
            returnTicketEF,
            returnTicketEG,
            returnTicketDC,
            returnTicketDF,
            returnTicketBC,
            returnTicketBF;


    public UIV3TextView changeTicketEL,
            changeTicketEC,
            changeTicketEF,
            changeTicketEG,
            changeTicketDC,
            changeTicketDF,
            changeTicketBC,
            changeTicketBF;


    public UIV3TextView luggageEL,
            luggageEC,
            luggageEF,
            luggageEG,
            luggageDC,
            luggageDF,
            luggageBC,
            luggageBF;

    public UIV3TextView checkedBaggageEL,
            checkedBaggageEC,
            checkedBaggageEF,
            checkedBaggageEG,
            checkedBaggageDC,
            checkedBaggageDF,
            checkedBaggageBC,
            checkedBaggageBF;

    public UIV3TextView pickSeatEL,
            pickSeatEC,
            pickSeatEF,
            pickSeatEG,
            pickSeatDC,
            pickSeatDF,
            pickSeatBC,
            pickSeatBF;

    public UIV3TextView priorityEL,
            priorityEC,
            priorityEF,
            priorityEG,
            priorityDC,
            priorityDF,
            priorityBC,
            priorityBF;

    public UIV3TextView livingRoomEL,
            livingRoomEC,
            livingRoomEF,
            livingRoomEG,
            livingRoomDC,
            livingRoomDF,
            livingRoomBC,
            livingRoomBF;

    public UIV3TextView milesEL,
            milesEC,
            milesEF,
            milesEG,
            milesDC,
            milesDF,
            milesBC,
            milesBF;

    /**
     * Column headings per brand class. Their text comes from the class_type config entry whose
     * code_item matches, and they stay hidden unless the ticket offers that class.
     */
    public UIV3TextView fareTextEL,
            fareTextEC,
            fareTextEF,
            fareTextEG,
            fareTextDC,
            fareTextDF,
            fareTextBC,
            fareTextBF;

    /**
     * Tier headings. They are filled from class_type entries whose code_class is PT, PB or TG.
     */
    public UIV3TextView ptTitleText;
    public UIV3TextView pbTitleText;
    public UIV3TextView tgTitleText;

    /**
     * Separator rows that sit beside the fare headings. EG, DF and BF have none, matching the
     * last-column pattern of the other divider groups.
     */
    public View elFareRow;

    public View ecFareRow;

    public View efFareRow;

    public View dcFareRow;

    public View bcFareRow;



    /**
     * Per-class rows of each benefit table. Every group is hidden in onCreate and is shown only
     * for brand classes present in the ticket.
     */
    public View elCashBackLayout,
            ecCashBackLayout,
            efCashBackLayout,
            egCashBackLayout,
            dcCashBackLayout,
            dfCashBackLayout,
            bcCashBackLayout,
            bfCashBackLayout;

    public View elCashBackDivider,
            ecCashBackDivider,
            efCashBackDivider,
            dcCashBackDivider,
            bcCashBackDivider;


    public View elChangeLayout,
            ecChangeLayout,
            efChangeLayout,
            egChangeLayout,
            dcChangeLayout,
            dfChangeLayout,
            bcChangeLayout,
            bfChangeLayout;

    public View elChangeDivider,
            ecChangeDivider,
            efChangeDivider,
            dcChangeDivider,
            bcChangeDivider;

    public View elLuggageLayout,
            ecLuggageLayout,
            efLuggageLayout,
            egLuggageLayout,
            dcLuggageLayout,
            dfLuggageLayout,
            bcLuggageLayout,
            bfLuggageLayout;

    public View elLuggageDivider,
            ecLuggageDivider,
            efLuggageDivider,
            dcLuggageDivider,
            bcLuggageDivider;

    public View elSignedLuggageLayout,
            ecSignedLuggageLayout,
            efSignedLuggageLayout,
            egSignedLuggageLayout,
            dcSignedLuggageLayout,
            dfSignedLuggageLayout,
            bcSignedLuggageLayout,
            bfSignedLuggageLayout;

    /**
     * Only the first tier has signed-luggage dividers, so the DC and BC branches show no divider
     * for that row.
     */
    public View elSignedLuggageDivider,
            ecSignedLuggageDivider,
            efSignedLuggageDivider;

    /**
     * The two Extra views are hidden with the second- and third-tier rows and shown again in the
     * DC and BC branches respectively.
     */
    public View elChooseSeatLayout,
            ecChooseSeatLayout,
            efChooseSeatLayout,
            egChooseSeatLayout,
            dcChooseSeatLayout,
            dfChooseSeatLayout,
            bcChooseSeatLayout,
            bfChooseSeatLayout,
            dcChooseSeatLayoutExtra,
            bcChooseSeatLayoutExtra;

    public View elChooseSeatDivider,
            ecChooseSeatDivider,
            efChooseSeatDivider,
            dcChooseSeatDivider,
            bcChooseSeatDivider;

    public View elPriorityLayout,
            ecPriorityLayout,
            efPriorityLayout,
            egPriorityLayout,
            dcPriorityLayout,
            dfPriorityLayout,
            bcPriorityLayout,
            bfPriorityLayout;

    public View elPriorityDivider,
            ecPriorityDivider,
            efPriorityDivider,
            dcPriorityDivider,
            bcPriorityDivider;


    public View elRoomLayout,
            ecRoomLayout,
            efRoomLayout,
            egRoomLayout,
            dcRoomLayout,
            dfRoomLayout,
            bcRoomLayout,
            bfRoomLayout;

    public View elRoomDivider,
            ecRoomDivider,
            efRoomDivider,
            dcRoomDivider,
            bcRoomDivider;


    public View elFrequencyLayout,
            ecFrequencyLayout,
            efFrequencyLayout,
            egFrequencyLayout,
            dcFrequencyLayout,
            dfFrequencyLayout,
            bcFrequencyLayout,
            bfFrequencyLayout;

    public View elFrequencyDivider,
            ecFrequencyDivider,
            efFrequencyDivider,
            dcFrequencyDivider,
            bcFrequencyDivider;

    /**
     * Tap targets for choosing a fare. brandClassIdOf maps each one back to its brand-class id by
     * reference equality.
     */
    public View elPriceLayout,
            ecPriceLayout,
            efPriceLayout,
            egPriceLayout,
            dcPriceLayout,
            dfPriceLayout,
            bcPriceLayout,
            bfPriceLayout;

    /**
     * Which leg is being priced, read from the "number_booking" extra with a default of 1.
     * TicketConfirmListener handles only 1 and 2, so any other value makes a price tap do nothing.
     */
    public int bookingCount;

    /**
     * Booking state passed in as JSON under "data". TicketConfirmListener and FlightInfoTask
     * mutate it and then serialize it again into the next screen's intent.
     */
    public VietNamAirlineData bookingData;

    /**
     * The ticket being priced, decoded from the "ticket" extra. Its brand classes drive which rows
     * are visible, and its segments are copied into the booking on tap.
     */
    public VietnamAirlineFlightTicket flightTicket;

    /**
     * Integer grouping for prices, using the default locale's separator. For example, 1250000
     * becomes "1,250,000" where the grouping separator is a comma.
     */
    public DecimalFormat priceFormat = new DecimalFormat("###,###");

    @Override
    public boolean isIdentificationScreen() {
        // Always reports true for this BaseActivity hook.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every view lookup and visibility change below has to finish before the listeners
        // attached near the end can run, because those listeners read the fields set here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_ticker_price_dynamically);

        UIV3NavigationBar uiv3NavigationBar = findViewById(R.id.nbTitle);
        uiv3NavigationBar.setTittle("Chọn Giá Vé");

        // The default of 1 treats a missing extra as the first leg.
        bookingCount = getIntent().getIntExtra("number_booking", 1);
        String data = getIntent().getStringExtra("ticket");
        // Gson builds the booking from the "data" extra. The Gson instance is not kept, and a
        // fresh one is made for each conversion in this class.
        bookingData = new Gson().fromJson(getIntent().getStringExtra("data"), VietNamAirlineData.class);

        // The configuration is read from the private "SDK_VnptWallet" preferences file.
        SharedPreferences prefs = getSharedPreferences("SDK_VnptWallet",
                Context.MODE_PRIVATE);
        prefs.edit();

        // The stored config must be present and parseable, because model.getData() and configData
        // are dereferenced without checks.
        String dataConfig = prefs.getString("keyVnaMapProvince", "");
        VientNamAirlineNewConfig model;
        model = new Gson().fromJson(dataConfig, VientNamAirlineNewConfig.class);

        // The config is nested JSON. model.getData() holds a second JSON string, which is decoded
        // here into VietNamAirLineConfigData.
        VietNamAirLineConfigData configData =
                new Gson().fromJson(model.getData(), VietNamAirLineConfigData.class);

        // other_data supplies the per-family benefit texts used in the first loop below.
        ticketPriceConfigs = configData.getOther_data();

        // Parsed after the config, but before any view work that depends on it.
        flightTicket = new Gson().fromJson(data, VietnamAirlineFlightTicket.class);

        // Kept in a local variable for the visibility loop. TicketConfirmListener calls
        // flightTicket.getBrandClassList() again at tap time.
        ArrayList<VietnamAirlineBrandClass> brandClassList = flightTicket.getBrandClassList();

        uiv3NavigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Back on the navigation bar closes this screen without changing bookingData.
                finish();
            }
        });

        firstTitleLayout = findViewById(R.id.llTitleFirst);
        secondTitleLayout = findViewById(R.id.llTitleSecond);
        thirdTitleLayout = findViewById(R.id.llTitleThird);

        firstTierLayout = findViewById(R.id.llFirst);
        secondTierLayout = findViewById(R.id.llSecond);
        thirdTierLayout = findViewById(R.id.llThird);

        firstTierPriceText = findViewById(R.id.tittle_price_first);
        secondTierPriceText = findViewById(R.id.tittle_price_second);
        thirdTierPriceText = findViewById(R.id.tittle_price_third);

        firstPriceLayout = findViewById(R.id.llPriceFirst);
        secondPriceLayout = findViewById(R.id.llPriceSecond);
        thirdPriceLayout = findViewById(R.id.llPriceThird);

        elPrice1Text = findViewById(R.id.textFirstPrice1);
        ecPrice1Text = findViewById(R.id.textFirstPrice2);
        efPrice1Text = findViewById(R.id.textFirstPrice3);
        egPrice1Text = findViewById(R.id.textFirstPrice4);

        // The first tier and its prices start visible. They are hidden later only if no first-tier
        // class is found.
        firstTierLayout.setVisibility(View.VISIBLE);
        firstPriceLayout.setVisibility(View.VISIBLE);

        dcPrice1Text = findViewById(R.id.textPriceSecond1);
        dfPrice1Text = findViewById(R.id.textPriceSecond2);

        firstGoShow1Layout = findViewById(R.id.llGoShow1);
        firstGoShow2Layout = findViewById(R.id.llGoShow2);
        firstGoShow3Layout = findViewById(R.id.llGoShow3);
        firstGoShow4Layout = findViewById(R.id.llGoShow4);

        // All first-tier go-show rows start hidden, and each is shown again only when its brand
        // class is in the ticket.
        firstGoShow1Layout.setVisibility(View.GONE);
        firstGoShow2Layout.setVisibility(View.GONE);
        firstGoShow3Layout.setVisibility(View.GONE);
        firstGoShow4Layout.setVisibility(View.GONE);

        firstNoShow1Layout = findViewById(R.id.llNoShow1);
        firstNoShow2Layout = findViewById(R.id.llNoShow2);
        firstNoShow3Layout = findViewById(R.id.llNoSHow3);
        firstNoShow4Layout = findViewById(R.id.llNoShow4);

        // No-show rows follow the same rule as the go-show rows above.
        firstNoShow1Layout.setVisibility(View.GONE);
        firstNoShow2Layout.setVisibility(View.GONE);
        firstNoShow3Layout.setVisibility(View.GONE);
        firstNoShow4Layout.setVisibility(View.GONE);

        secondGoShow1Layout = findViewById(R.id.llGoShowSecond1);
        secondGoShow2Layout = findViewById(R.id.llGoShowSecond2);

        secondNoShow1Layout = findViewById(R.id.llNoShowSecond1);
        secondNoShow2Layout = findViewById(R.id.llNoShowSecond2);

        thirdGoShow1Layout = findViewById(R.id.llGoShowThird1);
        thirdNoShow1Layout = findViewById(R.id.llNoShowThird1);

        thirdGoShow2Layout = findViewById(R.id.llGoShowThird2);
        thirdNoShow2Layout = findViewById(R.id.llNoShowThird2);

        // Second- and third-tier go-show and no-show rows also start hidden until the brand-class
        // loop shows them.
        secondGoShow1Layout.setVisibility(View.GONE);
        secondGoShow2Layout.setVisibility(View.GONE);
        secondNoShow1Layout.setVisibility(View.GONE);
        secondNoShow2Layout.setVisibility(View.GONE);
        thirdGoShow1Layout.setVisibility(View.GONE);
        thirdGoShow2Layout.setVisibility(View.GONE);
        thirdNoShow1Layout.setVisibility(View.GONE);
        thirdNoShow2Layout.setVisibility(View.GONE);

        bcPrice1Text = findViewById(R.id.textPriceThird1);
        bfPrice1Text = findViewById(R.id.textPriceThird2);

        returnTicketEL = findViewById(R.id.text_hoanve_1_1);
        returnTicketEC = findViewById(R.id.text_hoanve_1_2);
        returnTicketEF = findViewById(R.id.text_hoanve_1_3);
        returnTicketEG = findViewById(R.id.text_hoanve_1_4);

        returnTicketDC = findViewById(R.id.text_hoanve_2_1);
        returnTicketDF = findViewById(R.id.text_hoanve_2_2);

        returnTicketBC = findViewById(R.id.text_hoanve_3_1);
        returnTicketBF = findViewById(R.id.text_hoanve_3_2);

        changeTicketEL = findViewById(R.id.text_thaydoive_1_1);
        changeTicketEC = findViewById(R.id.text_thaydoive_1_2);
        changeTicketEF = findViewById(R.id.text_thaydoive_1_3);
        changeTicketEG = (UIV3TextView) findViewById(R.id.text_thaydoive_1_4);

        changeTicketDC = findViewById(R.id.text_thaydoive_2_1);
        changeTicketDF = findViewById(R.id.text_thaydoive_2_2);

        changeTicketBC = findViewById(R.id.text_thaydoive_3_1);
        changeTicketBF = findViewById(R.id.text_thaydoive_3_2);


        luggageEL = findViewById(R.id.text_hanhlyxachtay_1_1);
        luggageEC = findViewById(R.id.text_hanhlyxachtay_1_2);
        luggageEF = findViewById(R.id.text_hanhlyxachtay_1_3);
        luggageEG = findViewById(R.id.text_hanhlyxachtay_1_4);

        luggageDC = findViewById(R.id.text_hanhlyxachtay_2_1);
        luggageDF = findViewById(R.id.text_hanhlyxachtay_2_2);

        luggageBC = findViewById(R.id.text_hanhlyxachtay_3_1);
        luggageBF = findViewById(R.id.text_hanhlyxachtay_3_2);

        checkedBaggageEL = findViewById(R.id.text_hanhlikygui_1_1);
        checkedBaggageEC = findViewById(R.id.text_hanhlikygui_1_2);
        checkedBaggageEF = findViewById(R.id.text_hanhlikygui_1_3);
        checkedBaggageEG = findViewById(R.id.text_hanhlikygui_1_4);

        checkedBaggageDC = findViewById(R.id.text_hanhlykygui_2_1);
        checkedBaggageDF = findViewById(R.id.text_hanhlykygui_2_2);

        checkedBaggageBC = findViewById(R.id.text_hanhlykygui_3_1);
        checkedBaggageBF = findViewById(R.id.text_hanhlykygui_3_2);

        pickSeatEL = findViewById(R.id.text_chontruocchongoi_1_1);
        pickSeatEC = findViewById(R.id.text_chontruocchongoi_1_2);
        pickSeatEF = findViewById(R.id.text_chontruocchongoi_1_3);
        pickSeatEG = findViewById(R.id.text_chontruocchongoi_1_4);

        pickSeatDC = findViewById(R.id.text_chontruocchongoi_2_1);
        pickSeatDF = findViewById(R.id.text_chontruocchongoi_2_2);

        pickSeatBC = findViewById(R.id.text_chontruocchongoi_3_1);
        pickSeatBF = findViewById(R.id.text_chontruocchongoi_3_2);

        priorityEL = findViewById(R.id.text_thutucuutien_1_1);
        priorityEC = findViewById(R.id.text_thutucuutien_1_2);
        priorityEF = findViewById(R.id.text_thutucuutien_1_3);
        priorityEG = findViewById(R.id.text_thutucuutien_1_4);

        priorityDC = findViewById(R.id.text_thutucuutien_2_1);
        priorityDF = findViewById(R.id.text_thutucuutien_2_2);

        priorityBC = findViewById(R.id.text_thutucuutien_3_1);
        priorityBF = findViewById(R.id.text_thutucuutien_3_2);

        livingRoomEL = findViewById(R.id.text_phongkhachbongsen_1_1);
        livingRoomEC = findViewById(R.id.text_phongkhachbongsen_1_2);
        livingRoomEF = findViewById(R.id.text_phongkhachbongsen_1_3);
        livingRoomEG = findViewById(R.id.text_phongkhachbongsen_1_4);

        livingRoomDC = findViewById(R.id.text_phongkhachbongsen_2_1);
        livingRoomDF = findViewById(R.id.text_phongkhachbongsen_2_2);

        livingRoomBC = findViewById(R.id.text_phongkhachbongsen_3_1);
        livingRoomBF = findViewById(R.id.text_phongkhachbongsen_3_2);

        milesEL = findViewById(R.id.text_hesobongsenvang_1_1);
        milesEC = findViewById(R.id.text_hesobongsenvang_1_2);
        milesEF = findViewById(R.id.text_hesobongsenvang_1_3);
        milesEG = findViewById(R.id.text_hesobongsenvang_1_4);

        milesDC = findViewById(R.id.text_hesobongsenvang_2_1);
        milesDF = findViewById(R.id.text_hesobongsenvang_2_2);

        milesBC = findViewById(R.id.text_hesobongsenvang_3_1);
        milesBF = findViewById(R.id.text_hesobongsenvang_3_2);

        elGoShowDivider = findViewById(R.id.vGoShow1);
        ecGoShowDivider = findViewById(R.id.vGoShow2);
        efGoShowDivider = findViewById(R.id.vGoShow3);

        elNoShowDivider = findViewById(R.id.vNoSHow1);
        ecNoShowDivider = findViewById(R.id.vNoSHow2);
        efNoShowDivider = findViewById(R.id.vNoShow3);

        dcGoShowDivider = findViewById(R.id.vGoShowSecond1);
        dcNoShowDivider = findViewById(R.id.vNoSHowSecond1);

        bcGoShowDivider = findViewById(R.id.vGoShowThird1);
        bcNoShowDivider = findViewById(R.id.vNoSHowThird1);

        // The go-show and no-show dividers start hidden and are revealed together with their class
        // column.
        elGoShowDivider.setVisibility(View.GONE);
        ecGoShowDivider.setVisibility(View.GONE);
        efGoShowDivider.setVisibility(View.GONE);

        elNoShowDivider.setVisibility(View.GONE);
        ecNoShowDivider.setVisibility(View.GONE);
        efNoShowDivider.setVisibility(View.GONE);

        dcGoShowDivider.setVisibility(View.GONE);
        dcNoShowDivider.setVisibility(View.GONE);

        bcGoShowDivider.setVisibility(View.GONE);
        bcNoShowDivider.setVisibility(View.GONE);

        goShowEL = findViewById(R.id.textGoShow11);
        goShowEC = findViewById(R.id.textGoShow12);
        goShowEF = findViewById(R.id.textGoShow13);
        goShowEG = findViewById(R.id.textGoSho14);

        goShowDC = findViewById(R.id.textGoShow21);
        goShowDF = findViewById(R.id.textGoShow22);

        goShowBC = findViewById(R.id.textGoShow31);
        goShowBF = findViewById(R.id.textGoShow32);

        noShowEL = findViewById(R.id.textNoShow11);
        noShowEC = findViewById(R.id.textNoShow12);
        noShowEF = findViewById(R.id.textNoShow13);
        noShowEG = findViewById(R.id.textNoShow14);

        noShowDC = findViewById(R.id.textNoShow21);
        noShowDF = findViewById(R.id.textNoShow22);

        noShowBC = findViewById(R.id.textNoShow31);
        noShowBF = findViewById(R.id.textNoShow32);

        ptTitleText = findViewById(R.id.text_tittle1);
        pbTitleText = findViewById(R.id.text_tittle2);
        tgTitleText = findViewById(R.id.text_tittle3);


        //VNA CONFIG TICKER
        for (int i = 0; i < ticketPriceConfigs.size(); i++) {
            // familyName is compared without regard to case to choose a column. An entry for a
            // family outside the eight is ignored, and a later entry with the same family
            // overwrites an earlier one's text. Every value goes through buildIconText, so each
            // must be non-null.
            VNAConfigTicketPrice tempF = ticketPriceConfigs.get(i);
            // The eight checks are separate ifs rather than an else-if chain, but the family names
            // differ, so at most one of them matches a given entry.
            if (tempF.getFamilyName().equalsIgnoreCase("EL")) {
                returnTicketEL.setText(buildIconText(tempF.getReturnTheTicket()));
                changeTicketEL.setText(buildIconText(tempF.getChangeOfTickets()));
                luggageEL.setText(buildIconText(tempF.getLuggage()));
                checkedBaggageEL.setText(buildIconText(tempF.getCheckedBaggage()));
                pickSeatEL.setText(buildIconText(tempF.getPickASeatFirst()));
                priorityEL.setText(buildIconText(tempF.getPriorityCounters()));
                livingRoomEL.setText(buildIconText(tempF.getBongSenLivingRoom()));
                milesEL.setText(buildIconText(tempF.getPlusTheLotusmilesMileageFactor()));
                goShowEL.setText(buildIconText(tempF.getGoShow()));
                noShowEL.setText(buildIconText(tempF.getNoShow()));
            }
            if (tempF.getFamilyName().equalsIgnoreCase("EC")) {
                returnTicketEC.setText(buildIconText(tempF.getReturnTheTicket()));
                changeTicketEC.setText(buildIconText(tempF.getChangeOfTickets()));
                luggageEC.setText(buildIconText(tempF.getLuggage()));
                checkedBaggageEC.setText(buildIconText(tempF.getCheckedBaggage()));
                pickSeatEC.setText(buildIconText(tempF.getPickASeatFirst()));
                priorityEC.setText(buildIconText(tempF.getPriorityCounters()));
                livingRoomEC.setText(buildIconText(tempF.getBongSenLivingRoom()));
                milesEC.setText(buildIconText(tempF.getPlusTheLotusmilesMileageFactor()));
                goShowEC.setText(buildIconText(tempF.getGoShow()));
                noShowEC.setText(buildIconText(tempF.getNoShow()));
            }
            if (tempF.getFamilyName().equalsIgnoreCase("EF")) {
                returnTicketEF.setText(buildIconText(tempF.getReturnTheTicket()));
                changeTicketEF.setText(buildIconText(tempF.getChangeOfTickets()));
                luggageEF.setText(buildIconText(tempF.getLuggage()));
                checkedBaggageEF.setText(buildIconText(tempF.getCheckedBaggage()));
                pickSeatEF.setText(buildIconText(tempF.getPickASeatFirst()));
                priorityEF.setText(buildIconText(tempF.getPriorityCounters()));
                livingRoomEF.setText(buildIconText(tempF.getBongSenLivingRoom()));
                milesEF.setText(buildIconText(tempF.getPlusTheLotusmilesMileageFactor()));
                goShowEF.setText(buildIconText(tempF.getGoShow()));
                noShowEF.setText(buildIconText(tempF.getNoShow()));
            }
            if (tempF.getFamilyName().equalsIgnoreCase("EG")) {
                returnTicketEG.setText(buildIconText(tempF.getReturnTheTicket()));
                changeTicketEG.setText(buildIconText(tempF.getChangeOfTickets()));
                luggageEG.setText(buildIconText(tempF.getLuggage()));
                checkedBaggageEG.setText(buildIconText(tempF.getCheckedBaggage()));
                pickSeatEG.setText(buildIconText(tempF.getPickASeatFirst()));
                priorityEG.setText(buildIconText(tempF.getPriorityCounters()));
                livingRoomEG.setText(buildIconText(tempF.getBongSenLivingRoom()));
                milesEG.setText(buildIconText(tempF.getPlusTheLotusmilesMileageFactor()));
                goShowEG.setText(buildIconText(tempF.getGoShow()));
                noShowEG.setText(buildIconText(tempF.getNoShow()));
            }
            if (tempF.getFamilyName().equalsIgnoreCase("DC")) {
                returnTicketDC.setText(buildIconText(tempF.getReturnTheTicket()));
                changeTicketDC.setText(buildIconText(tempF.getChangeOfTickets()));
                luggageDC.setText(buildIconText(tempF.getLuggage()));
                checkedBaggageDC.setText(buildIconText(tempF.getCheckedBaggage()));
                pickSeatDC.setText(buildIconText(tempF.getPickASeatFirst()));
                priorityDC.setText(buildIconText(tempF.getPriorityCounters()));
                livingRoomDC.setText(buildIconText(tempF.getBongSenLivingRoom()));
                milesDC.setText(buildIconText(tempF.getPlusTheLotusmilesMileageFactor()));
                goShowDC.setText(buildIconText(tempF.getGoShow()));
                noShowDC.setText(buildIconText(tempF.getNoShow()));
            }
            if (tempF.getFamilyName().equalsIgnoreCase("DF")) {
                returnTicketDF.setText(buildIconText(tempF.getReturnTheTicket()));
                changeTicketDF.setText(buildIconText(tempF.getChangeOfTickets()));
                luggageDF.setText(buildIconText(tempF.getLuggage()));
                checkedBaggageDF.setText(buildIconText(tempF.getCheckedBaggage()));
                pickSeatDF.setText(buildIconText(tempF.getPickASeatFirst()));
                priorityDF.setText(buildIconText(tempF.getPriorityCounters()));
                livingRoomDF.setText(buildIconText(tempF.getBongSenLivingRoom()));
                milesDF.setText(buildIconText(tempF.getPlusTheLotusmilesMileageFactor()));
                goShowDF.setText(buildIconText(tempF.getGoShow()));
                noShowDF.setText(buildIconText(tempF.getNoShow()));
            }
            if (tempF.getFamilyName().equalsIgnoreCase("BC")) {
                returnTicketBC.setText(buildIconText(tempF.getReturnTheTicket()));
                changeTicketBC.setText(buildIconText(tempF.getChangeOfTickets()));
                luggageBC.setText(buildIconText(tempF.getLuggage()));
                checkedBaggageBC.setText(buildIconText(tempF.getCheckedBaggage()));
                pickSeatBC.setText(buildIconText(tempF.getPickASeatFirst()));
                priorityBC.setText(buildIconText(tempF.getPriorityCounters()));
                livingRoomBC.setText(buildIconText(tempF.getBongSenLivingRoom()));
                milesBC.setText(buildIconText(tempF.getPlusTheLotusmilesMileageFactor()));
                goShowBC.setText(buildIconText(tempF.getGoShow()));
                noShowBC.setText(buildIconText(tempF.getNoShow()));
            }
            if (tempF.getFamilyName().equalsIgnoreCase("BF")) {
                returnTicketBF.setText(buildIconText(tempF.getReturnTheTicket()));
                changeTicketBF.setText(buildIconText(tempF.getChangeOfTickets()));
                luggageBF.setText(buildIconText(tempF.getLuggage()));
                checkedBaggageBF.setText(buildIconText(tempF.getCheckedBaggage()));
                pickSeatBF.setText(buildIconText(tempF.getPickASeatFirst()));
                priorityBF.setText(buildIconText(tempF.getPriorityCounters()));
                livingRoomBF.setText(buildIconText(tempF.getBongSenLivingRoom()));
                milesBF.setText(buildIconText(tempF.getPlusTheLotusmilesMileageFactor()));
                goShowBF.setText(buildIconText(tempF.getGoShow()));
                noShowBF.setText(buildIconText(tempF.getNoShow()));
            }
        }

        // The second and third tiers are collapsed at start-up. Only their title rows are made
        // visible later, when a price is found for the tier.
        secondTierLayout.setVisibility(View.GONE);
        secondPriceLayout.setVisibility(View.GONE);
        thirdTierLayout.setVisibility(View.GONE);
        thirdPriceLayout.setVisibility(View.GONE);

        pacificContainerFirst = findViewById(R.id.pacific_container);
        pacificContainerSecond = findViewById(R.id.pacific_container1);
        pacificContainerThird = findViewById(R.id.pacific_container2);
        // Set when any segment of the ticket is operated under code BL. The loop stops at the
        // first match.
        boolean hasBLTicket = false;
        for (int i = 0; i < flightTicket.getFlightSegmentList().size(); i++) {
            if (flightTicket.getFlightSegmentList().get(i).getOperatingAirlineCode().equalsIgnoreCase("BL")) {
                hasBLTicket = true;
                break;
            }
        }
        // Without a BL segment all three containers are hidden. With one, they keep whatever
        // visibility the layout gives them.
        if (!hasBLTicket) {
            pacificContainerFirst.setVisibility(View.GONE);
            pacificContainerSecond.setVisibility(View.GONE);
            pacificContainerThird.setVisibility(View.GONE);
        }

        fareTextEL = findViewById(R.id.tvFirst1);
        fareTextEC = findViewById(R.id.tvFirst2);
        fareTextEF = findViewById(R.id.tvFirst3);
        fareTextEG = findViewById(R.id.tvFirst4);

        elFareRow = findViewById(R.id.vFirst1);
        ecFareRow = findViewById(R.id.vFirst2);
        efFareRow = findViewById(R.id.vFirst3);

        elCashBackLayout = findViewById(R.id.llFirstCashBack1);
        ecCashBackLayout = findViewById(R.id.llFirstCashBack2);
        efCashBackLayout = findViewById(R.id.llFirstCashBack3);
        egCashBackLayout = findViewById(R.id.llFirstCashBack4);

        elCashBackDivider = findViewById(R.id.vFirstCashBack1);
        ecCashBackDivider = findViewById(R.id.vFirstCashBack2);
        efCashBackDivider = findViewById(R.id.vFirstCashBack3);


        elLuggageLayout = findViewById(R.id.llFirstLuggage1);
        ecLuggageLayout = findViewById(R.id.llFirstLuggage2);
        efLuggageLayout = findViewById(R.id.llFirstLuggage3);
        egLuggageLayout = findViewById(R.id.llFirstLuggage4);

        elLuggageDivider = findViewById(R.id.vFirstLuggage1);
        ecLuggageDivider = findViewById(R.id.vFirstLuggage2);
        efLuggageDivider = findViewById(R.id.vFirstLuggage3);

        elSignedLuggageLayout = findViewById(R.id.llFirstSignedLuggage1);
        ecSignedLuggageLayout = findViewById(R.id.llFirstSignedLuggage2);
        efSignedLuggageLayout = findViewById(R.id.llFirstSignedLuggage3);
        egSignedLuggageLayout = findViewById(R.id.llFirstSignedLuggage4);

        elSignedLuggageDivider = findViewById(R.id.vFirstSignedLuggage1);
        ecSignedLuggageDivider = findViewById(R.id.vFirstSignedLuggage2);
        efSignedLuggageDivider = findViewById(R.id.vFirstSignedLuggage3);

        elChooseSeatLayout = findViewById(R.id.llFirstChooseSeat1);
        ecChooseSeatLayout = findViewById(R.id.llFirstChooseSeat2);
        efChooseSeatLayout = findViewById(R.id.llFirstChooseSeat3);
        egChooseSeatLayout = findViewById(R.id.llFirstChooseSeat4);

        elChooseSeatDivider = findViewById(R.id.vFirstChooseSeat1);
        ecChooseSeatDivider = findViewById(R.id.vFirstChooseSeat2);
        efChooseSeatDivider = findViewById(R.id.vFirstChooseSeat3);

        elPriorityLayout = findViewById(R.id.llFirstPriority1);
        ecPriorityLayout = findViewById(R.id.llFirstPriority2);
        efPriorityLayout = findViewById(R.id.llFirstPriority3);
        egPriorityLayout = findViewById(R.id.llFirstPriority4);

        elPriorityDivider = findViewById(R.id.vFirstPriority1);
        ecPriorityDivider = findViewById(R.id.vFirstPriority2);
        efPriorityDivider = findViewById(R.id.vFirstPriority3);

        elRoomLayout = findViewById(R.id.llFirstRoom1);
        ecRoomLayout = findViewById(R.id.llFirstRoom2);
        efRoomLayout = findViewById(R.id.llFirstRoom3);
        egRoomLayout = findViewById(R.id.llFirstRoom4);

        elRoomDivider = findViewById(R.id.vFirstRoom1);
        ecRoomDivider = findViewById(R.id.vFirstRoom2);
        efRoomDivider = findViewById(R.id.vFirstRoom3);


        elFrequencyLayout = findViewById(R.id.llFirstFrequency1);
        ecFrequencyLayout = findViewById(R.id.llFirstFrequency2);
        efFrequencyLayout = findViewById(R.id.llFirstFrequency3);
        egFrequencyLayout = findViewById(R.id.llFirstFrequency4);

        elFrequencyDivider = findViewById(R.id.vFirstFrequency1);
        ecFrequencyDivider = findViewById(R.id.vFirstFrequency2);
        efFrequencyDivider = findViewById(R.id.vFirstFrequency3);



        fareTextDC = findViewById(R.id.tvSecond1);
        fareTextDF = findViewById(R.id.tvSecond2);

        dcFareRow = findViewById(R.id.vSecond1);


        dcCashBackLayout = findViewById(R.id.llSecondCashBack1);
        dfCashBackLayout = findViewById(R.id.llSecondCashBack2);

        dcCashBackDivider = findViewById(R.id.vSecondCashBack1);

        dcChangeLayout = findViewById(R.id.llSecondChange1);
        dfChangeLayout = findViewById(R.id.llSecondChange2);

        dcChangeDivider = findViewById(R.id.vSecondChange1);

        dcLuggageLayout = findViewById(R.id.llSecondLuggage1);
        dfLuggageLayout = findViewById(R.id.llSecondLuggage2);

        dcLuggageDivider = findViewById(R.id.vSecondLuggage1);

        dcSignedLuggageLayout = findViewById(R.id.llSecondSignedLuggage1);
        dfSignedLuggageLayout = findViewById(R.id.llSecondSignedLuggage2);

        dcChooseSeatLayoutExtra = findViewById(R.id.llFirstChooseSeat3);
        dcChooseSeatLayout = findViewById(R.id.llSecondChooseSeat1);
        dfChooseSeatLayout = findViewById(R.id.llSecondChooseSeat2);
        dcChooseSeatDivider = findViewById(R.id.vSecondChooseSeat1);


        dcPriorityLayout = findViewById(R.id.llSecondPriority1);
        dfPriorityLayout = findViewById(R.id.llSecondPriority2);
        dcPriorityDivider = findViewById(R.id.vSecondPriority1);

        dcRoomLayout = findViewById(R.id.llSecondRoom1);
        dfRoomLayout = findViewById(R.id.llSecondRoom2);
        dcRoomDivider = findViewById(R.id.vSecondRoom1);

        dcFrequencyLayout = findViewById(R.id.llSecondFrequency1);
        dfFrequencyLayout = findViewById(R.id.llSecondFrequency2);
        dcFrequencyDivider = findViewById(R.id.vSecondFrequency1);

        fareTextBC = findViewById(R.id.tvThird1);
        fareTextBF = findViewById(R.id.tvThird2);


        bcFareRow = findViewById(R.id.vThird1);
        bcCashBackLayout = findViewById(R.id.llThirdCashBack1);
        bfCashBackLayout = findViewById(R.id.llThirdCashBack2);

        bcCashBackDivider = findViewById(R.id.vThirdCashBack1);

        bcChangeLayout = findViewById(R.id.llThirdChange1);
        bfChangeLayout = findViewById(R.id.llThirdChange2);

        bcChangeDivider = findViewById(R.id.vThirdChange1);

        bcLuggageLayout = findViewById(R.id.llThirdLuggage1);
        bfLuggageLayout = findViewById(R.id.llThirdLuggage2);

        bcLuggageDivider = findViewById(R.id.vThirdLuggage1);

        bcSignedLuggageLayout = findViewById(R.id.llThirdSignedLuggage1);
        bfSignedLuggageLayout = findViewById(R.id.llThirdSignedLuggage2);

        bcChooseSeatLayoutExtra = findViewById(R.id.llFirstChooseSeat3);
        bcChooseSeatLayout = findViewById(R.id.llThirdChooseSeat1);
        bfChooseSeatLayout = findViewById(R.id.llThirdChooseSeat2);

        bcChooseSeatDivider = findViewById(R.id.vThirdChooseSeat1);

        bcPriorityLayout = findViewById(R.id.llThirdPriority1);
        bfPriorityLayout = findViewById(R.id.llThirdPriority2);
        bcPriorityDivider = findViewById(R.id.vThirdPriority1);

        bcRoomLayout = findViewById(R.id.llThirdRoom1);
        bfRoomLayout = findViewById(R.id.llThirdRoom2);
        bcRoomDivider = findViewById(R.id.vThirdRoom1);

        bcFrequencyLayout = findViewById(R.id.llThirdFrequency1);
        bfFrequencyLayout= findViewById(R.id.llThirdFrequency2);
        bcFrequencyDivider= findViewById(R.id.vThirdFrequency1);

        // Tier titles deliver their taps to the activity's own onClick.
        firstTitleLayout.setOnClickListener(this);
        secondTitleLayout.setOnClickListener(this);
        thirdTitleLayout.setOnClickListener(this);

        // From here on every first-tier benefit row, divider, heading and price row is hidden. The
        // brand-class loop below then re-shows only the columns the ticket offers.
        elCashBackLayout.setVisibility(View.GONE);
        ecCashBackLayout.setVisibility(View.GONE);
        efCashBackLayout.setVisibility(View.GONE);
        egCashBackLayout.setVisibility(View.GONE);

        elCashBackDivider.setVisibility(View.GONE);
        ecCashBackDivider.setVisibility(View.GONE);
        efCashBackDivider.setVisibility(View.GONE);

        elChangeLayout = findViewById(R.id.llFirstChange1);
        ecChangeLayout = findViewById(R.id.llFirstChange2);
        efChangeLayout = findViewById(R.id.llFirstChange3);
        egChangeLayout = findViewById(R.id.llFirstChange4);

        elChangeDivider = findViewById(R.id.vFirstChange1);
        ecChangeDivider = findViewById(R.id.vFirstChange2);
        efChangeDivider = findViewById(R.id.vFirstChange3);

        elChangeDivider.setVisibility(View.GONE);
        ecChangeDivider.setVisibility(View.GONE);
        efChangeDivider.setVisibility(View.GONE);

        elChangeLayout.setVisibility(View.GONE);
        ecChangeLayout.setVisibility(View.GONE);
        efChangeLayout.setVisibility(View.GONE);
        egChangeLayout.setVisibility(View.GONE);

        elLuggageLayout.setVisibility(View.GONE);
        ecLuggageLayout.setVisibility(View.GONE);
        efLuggageLayout.setVisibility(View.GONE);
        egLuggageLayout.setVisibility(View.GONE);

        elLuggageDivider.setVisibility(View.GONE);
        ecLuggageDivider.setVisibility(View.GONE);
        efLuggageDivider.setVisibility(View.GONE);

        elSignedLuggageLayout.setVisibility(View.GONE);
        ecSignedLuggageLayout.setVisibility(View.GONE);
        efSignedLuggageLayout.setVisibility(View.GONE);
        egSignedLuggageLayout.setVisibility(View.GONE);

        elSignedLuggageDivider.setVisibility(View.GONE);
        ecSignedLuggageDivider.setVisibility(View.GONE);
        efSignedLuggageDivider.setVisibility(View.GONE);

        elChooseSeatLayout.setVisibility(View.GONE);
        ecChooseSeatLayout.setVisibility(View.GONE);
        efChooseSeatLayout.setVisibility(View.GONE);
        egChooseSeatLayout.setVisibility(View.GONE);

        elChooseSeatDivider.setVisibility(View.GONE);
        ecChooseSeatDivider.setVisibility(View.GONE);
        efChooseSeatDivider.setVisibility(View.GONE);

        elPriorityLayout.setVisibility(View.GONE);
        ecPriorityLayout.setVisibility(View.GONE);
        efPriorityLayout.setVisibility(View.GONE);
        egPriorityLayout.setVisibility(View.GONE);

        elPriorityDivider.setVisibility(View.GONE);
        ecPriorityDivider.setVisibility(View.GONE);
        efPriorityDivider.setVisibility(View.GONE);

        elRoomLayout.setVisibility(View.GONE);
        ecRoomLayout.setVisibility(View.GONE);
        efRoomLayout.setVisibility(View.GONE);
        egRoomLayout.setVisibility(View.GONE);

        elRoomDivider.setVisibility(View.GONE);
        ecRoomDivider.setVisibility(View.GONE);
        efRoomDivider.setVisibility(View.GONE);

        elFrequencyLayout.setVisibility(View.GONE);
        ecFrequencyLayout.setVisibility(View.GONE);
        efFrequencyLayout.setVisibility(View.GONE);
        egFrequencyLayout.setVisibility(View.GONE);

        elFrequencyDivider.setVisibility(View.GONE);
        ecFrequencyDivider.setVisibility(View.GONE);
        efFrequencyDivider.setVisibility(View.GONE);

        fareTextEL.setVisibility(View.GONE);
        fareTextEC.setVisibility(View.GONE);
        fareTextEF.setVisibility(View.GONE);
        fareTextEG.setVisibility(View.GONE);

        // These repeat the vFirst1 to vFirst3 lookups made earlier, so the same views are assigned
        // again before being hidden.
        elFareRow = findViewById(R.id.vFirst1);
        ecFareRow = findViewById(R.id.vFirst2);
        efFareRow = findViewById(R.id.vFirst3);

        elFareRow.setVisibility(View.GONE);
        ecFareRow.setVisibility(View.GONE);
        efFareRow.setVisibility(View.GONE);


        // Price rows for the first tier are looked up only here. They must exist before the shared
        // click listener is attached to them below.
        elPriceLayout = findViewById(R.id.llPriceFirst1);
        ecPriceLayout = findViewById(R.id.llPriceFirst2);
        efPriceLayout = findViewById(R.id.llPriceFirst3);
        egPriceLayout = findViewById(R.id.llPriceFirst4);

        elPriceLayout.setVisibility(View.GONE);
        ecPriceLayout.setVisibility(View.GONE);
        efPriceLayout.setVisibility(View.GONE);
        egPriceLayout.setVisibility(View.GONE);

        // Second-tier rows are hidden the same way, one column at a time.
        fareTextDC.setVisibility(View.GONE);
        fareTextDF.setVisibility(View.GONE);
        dcFareRow.setVisibility(View.GONE);
        fareTextDF.setVisibility(View.GONE);
        dcCashBackLayout.setVisibility(View.GONE);
        dfCashBackLayout.setVisibility(View.GONE);
        dcCashBackDivider.setVisibility(View.GONE);
        dcChangeLayout.setVisibility(View.GONE);
        dfChangeLayout.setVisibility(View.GONE);
        dcChangeDivider.setVisibility(View.GONE);
        dcLuggageLayout.setVisibility(View.GONE);
        dfLuggageLayout.setVisibility(View.GONE);
        dcLuggageDivider.setVisibility(View.GONE);
        dcSignedLuggageLayout.setVisibility(View.GONE);
        dfSignedLuggageLayout.setVisibility(View.GONE);
        dcChooseSeatLayoutExtra.setVisibility(View.GONE);
        dcChooseSeatLayout.setVisibility(View.GONE);
        dfChooseSeatLayout.setVisibility(View.GONE);
        dcChooseSeatDivider.setVisibility(View.GONE);
        dcPriorityLayout.setVisibility(View.GONE);
        dfPriorityLayout.setVisibility(View.GONE);
        dcPriorityDivider.setVisibility(View.GONE);
        dcRoomLayout.setVisibility(View.GONE);
        dfRoomLayout.setVisibility(View.GONE);
        dcRoomDivider.setVisibility(View.GONE);
        dcFrequencyLayout.setVisibility(View.GONE);
        dfFrequencyLayout.setVisibility(View.GONE);
        dcFrequencyDivider.setVisibility(View.GONE);
        // The second-tier price rows are bound here, just before being hidden and before they
        // receive the click listener.
        dcPriceLayout = findViewById(R.id.llPriceSecond1);
        dfPriceLayout = findViewById(R.id.llPriceSecond2);
        dcPriceLayout.setVisibility(View.GONE);
        dfPriceLayout.setVisibility(View.GONE);
        // Third-tier rows are hidden the same way.
        fareTextBC.setVisibility(View.GONE);
        fareTextBF.setVisibility(View.GONE);
        bcFareRow.setVisibility(View.GONE);
        bcCashBackLayout.setVisibility(View.GONE);
        bfCashBackLayout.setVisibility(View.GONE);
        bcCashBackDivider.setVisibility(View.GONE);
        bcChangeLayout.setVisibility(View.GONE);
        bfChangeLayout.setVisibility(View.GONE);
        bcChangeDivider.setVisibility(View.GONE);
        bcLuggageLayout.setVisibility(View.GONE);
        bfLuggageLayout.setVisibility(View.GONE);
        bcLuggageDivider.setVisibility(View.GONE);
        bcSignedLuggageLayout.setVisibility(View.GONE);
        bfSignedLuggageLayout.setVisibility(View.GONE);
        bcLuggageDivider.setVisibility(View.GONE);
        bcChooseSeatLayout.setVisibility(View.GONE);
        bfChooseSeatLayout.setVisibility(View.GONE);
        bcChooseSeatDivider.setVisibility(View.GONE);
        bcPriorityLayout.setVisibility(View.GONE);
        bfPriorityLayout.setVisibility(View.GONE);
        bcPriorityDivider.setVisibility(View.GONE);
        bcRoomLayout.setVisibility(View.GONE);
        bfRoomLayout.setVisibility(View.GONE);
        bcRoomDivider.setVisibility(View.GONE);
        bcFrequencyLayout.setVisibility(View.GONE);
        bfFrequencyLayout.setVisibility(View.GONE);
        bcFrequencyDivider.setVisibility(View.GONE);
        // The third-tier price rows are bound here, in time for the listener attachment below.
        bcPriceLayout = findViewById(R.id.llPriceThird1);
        bfPriceLayout = findViewById(R.id.llPriceThird2);
        bcPriceLayout.setVisibility(View.GONE);
        bfPriceLayout.setVisibility(View.GONE);

        // A single listener instance serves all eight price rows. The tapped row decides which
        // brand class is used.
        TicketConfirmListener ticketConfirmListener = new TicketConfirmListener();

        // The same listener instance is attached to every price row, so the tapped view decides
        // which class is booked.
        elPriceLayout.setOnClickListener(ticketConfirmListener);
        ecPriceLayout.setOnClickListener(ticketConfirmListener);
        efPriceLayout.setOnClickListener(ticketConfirmListener);
        egPriceLayout.setOnClickListener(ticketConfirmListener);

        dcPriceLayout.setOnClickListener(ticketConfirmListener);
        dfPriceLayout.setOnClickListener(ticketConfirmListener);
        bcPriceLayout.setOnClickListener(ticketConfirmListener);
        bfPriceLayout.setOnClickListener(ticketConfirmListener);


        // These flags choose which tier title gets the selected background. goSelected is set by
        // any first-tier class. returnSelected is set by DC or DF only when no first-tier class
        // came earlier in the list.
        boolean goSelected = false;
        boolean returnSelected = false;

        // Each brand class in the ticket reveals its own column, lowers its tier's minimum and
        // writes its price label. Ids outside the eight are ignored.
        for (int i = 0; i < brandClassList.size(); i++) {
            VietnamAirlineBrandClass t =
                    brandClassList.get(i);

            // The EL branch shows the heading, separator, every benefit row with its divider, the
            // price row, and the first go-show and no-show pair.
            if (t.getBrandClassId().equalsIgnoreCase("EL")) {
                fareTextEL.setVisibility(View.VISIBLE);
                elFareRow.setVisibility(View.VISIBLE);

                elCashBackLayout.setVisibility(View.VISIBLE);
                elChangeLayout.setVisibility(View.VISIBLE);
                elLuggageLayout.setVisibility(View.VISIBLE);
                elSignedLuggageLayout.setVisibility(View.VISIBLE);
                elChooseSeatLayout.setVisibility(View.VISIBLE);
                elPriorityLayout.setVisibility(View.VISIBLE);
                elRoomLayout.setVisibility(View.VISIBLE);
                elFrequencyLayout.setVisibility(View.VISIBLE);

                elPriceLayout.setVisibility(View.VISIBLE);
                elCashBackDivider.setVisibility(View.VISIBLE);
                elChangeDivider.setVisibility(View.VISIBLE);
                elLuggageDivider.setVisibility(View.VISIBLE);
                elSignedLuggageDivider.setVisibility(View.VISIBLE);
                elChooseSeatDivider.setVisibility(View.VISIBLE);
                elPriorityDivider.setVisibility(View.VISIBLE);
                elRoomDivider.setVisibility(View.VISIBLE);
                elFrequencyDivider.setVisibility(View.VISIBLE);
                elGoShowDivider.setVisibility(View.VISIBLE);

                elNoShowDivider.setVisibility(View.VISIBLE);

                firstGoShow1Layout.setVisibility(View.VISIBLE);
                firstNoShow1Layout.setVisibility(View.VISIBLE);

                goSelected = true;

                // The price must be a plain integer string, or parseInt throws and onCreate fails.
                // For example, with EL at 1200000 and EC at 950000, minPriceFirst ends at 950000
                // whichever order they come in.
                if (Integer.parseInt(t.getPrice()) < minPriceFirst) {
                    minPriceFirst = Integer.parseInt(t.getPrice());
                }
                // Booking codes joined with "-", each code added only once
                String ticketClass = "";
                // contains is a substring test, so a code already present anywhere in the string
                // is skipped. A dash follows every entry except the last, whether or not its code
                // was added. Codes Y then M give "Y-M".
                for (int j = 0; j < t.getBookingList().size(); j++) {
                    if (!ticketClass.contains(t.getBookingList()
                            .get(j)
                            .getBookingCode())) {
                        ticketClass = ticketClass + t.getBookingList()
                                .get(j)
                                .getBookingCode();
                    }
                    if (j + 1 < t.getBookingList().size())
                        ticketClass = ticketClass + "-";
                }
                // With price 1200000 and codes Y and M, the label reads "1,200,000 VND(Y-M)" under
                // comma grouping.
                elPrice1Text.setText(new StringBuilder().append(priceFormat.format(Integer.parseInt(t.getPrice()))).append(" VND(").append(ticketClass).append(")").toString());
            }
            // The EC branch mirrors EL for the second column and second go-show and no-show pair.
            if (t.getBrandClassId().equalsIgnoreCase("EC")) {
                fareTextEC.setVisibility(View.VISIBLE);
                ecFareRow.setVisibility(View.VISIBLE);

                ecCashBackLayout.setVisibility(View.VISIBLE);
                ecChangeLayout.setVisibility(View.VISIBLE);
                ecLuggageLayout.setVisibility(View.VISIBLE);
                ecSignedLuggageLayout.setVisibility(View.VISIBLE);
                ecChooseSeatLayout.setVisibility(View.VISIBLE);
                ecPriorityLayout.setVisibility(View.VISIBLE);
                ecRoomLayout.setVisibility(View.VISIBLE);
                ecFrequencyLayout.setVisibility(View.VISIBLE);

                ecPriceLayout.setVisibility(View.VISIBLE);
                ecCashBackDivider.setVisibility(View.VISIBLE);
                ecChangeDivider.setVisibility(View.VISIBLE);
                ecLuggageDivider.setVisibility(View.VISIBLE);
                ecSignedLuggageDivider.setVisibility(View.VISIBLE);
                ecChooseSeatDivider.setVisibility(View.VISIBLE);
                ecPriorityDivider.setVisibility(View.VISIBLE);
                ecRoomDivider.setVisibility(View.VISIBLE);
                ecFrequencyDivider.setVisibility(View.VISIBLE);
                ecGoShowDivider.setVisibility(View.VISIBLE);

                ecNoShowDivider.setVisibility(View.VISIBLE);

                firstGoShow2Layout.setVisibility(View.VISIBLE);
                firstNoShow2Layout.setVisibility(View.VISIBLE);

                goSelected = true;

                if (Integer.parseInt(t.getPrice()) < minPriceFirst) {
                    minPriceFirst = Integer.parseInt(t.getPrice());
                }

                String ticketClass = "";
                for (int j = 0; j < t.getBookingList().size(); j++) {
                    if (!ticketClass.contains(t.getBookingList()
                            .get(j)
                            .getBookingCode())) {
                        ticketClass = ticketClass + t.getBookingList()
                                .get(j)
                                .getBookingCode();
                    }
                    if (j + 1 < t.getBookingList().size())
                        ticketClass = ticketClass + "-";
                }
                ecPrice1Text.setText(new StringBuilder().append(priceFormat.format(Integer.parseInt(t.getPrice()))).append(" VND(").append(ticketClass).append(")").toString());
            }

            // The EF branch mirrors EL for the third column.
            if (t.getBrandClassId().equalsIgnoreCase("EF")) {
                fareTextEF.setVisibility(View.VISIBLE);
                efFareRow.setVisibility(View.VISIBLE);

                efCashBackLayout.setVisibility(View.VISIBLE);
                efChangeLayout.setVisibility(View.VISIBLE);
                efLuggageLayout.setVisibility(View.VISIBLE);
                efSignedLuggageLayout.setVisibility(View.VISIBLE);
                efChooseSeatLayout.setVisibility(View.VISIBLE);
                efPriorityLayout.setVisibility(View.VISIBLE);
                efRoomLayout.setVisibility(View.VISIBLE);
                efFrequencyLayout.setVisibility(View.VISIBLE);

                efPriceLayout.setVisibility(View.VISIBLE);
                efCashBackDivider.setVisibility(View.VISIBLE);
                efChangeDivider.setVisibility(View.VISIBLE);
                efLuggageDivider.setVisibility(View.VISIBLE);
                efSignedLuggageDivider.setVisibility(View.VISIBLE);
                efChooseSeatDivider.setVisibility(View.VISIBLE);
                efPriorityDivider.setVisibility(View.VISIBLE);
                efRoomDivider.setVisibility(View.VISIBLE);
                efFrequencyDivider.setVisibility(View.VISIBLE);
                efGoShowDivider.setVisibility(View.VISIBLE);

                efNoShowDivider.setVisibility(View.VISIBLE);

                firstGoShow3Layout.setVisibility(View.VISIBLE);
                firstNoShow3Layout.setVisibility(View.VISIBLE);

                goSelected = true;

                if (Integer.parseInt(t.getPrice()) < minPriceFirst) {
                    minPriceFirst = Integer.parseInt(t.getPrice());
                }
                String ticketClass = "";
                for (int j = 0; j < t.getBookingList().size(); j++) {
                    if (!ticketClass.contains(t.getBookingList()
                            .get(j)
                            .getBookingCode())) {
                        ticketClass = ticketClass + t.getBookingList()
                                .get(j)
                                .getBookingCode();
                    }
                    if (j + 1 < t.getBookingList().size())
                        ticketClass = ticketClass + "-";
                }
                efPrice1Text.setText(new StringBuilder().append(priceFormat.format(Integer.parseInt(t.getPrice()))).append(" VND(").append(ticketClass).append(")").toString());
            }

            // EG is the last first-tier column, so it shows no heading separator or dividers, only
            // its rows, price row and fourth go-show and no-show pair.
            if (t.getBrandClassId().equalsIgnoreCase("EG")) {
                fareTextEG.setVisibility(View.VISIBLE);

                egCashBackLayout.setVisibility(View.VISIBLE);
                egChangeLayout.setVisibility(View.VISIBLE);
                egLuggageLayout.setVisibility(View.VISIBLE);
                egSignedLuggageLayout.setVisibility(View.VISIBLE);
                egChooseSeatLayout.setVisibility(View.VISIBLE);
                egPriorityLayout.setVisibility(View.VISIBLE);
                egRoomLayout.setVisibility(View.VISIBLE);
                egFrequencyLayout.setVisibility(View.VISIBLE);

                egPriceLayout.setVisibility(View.VISIBLE);

                firstGoShow4Layout.setVisibility(View.VISIBLE);
                firstNoShow4Layout.setVisibility(View.VISIBLE);

                goSelected = true;

                if (Integer.parseInt(t.getPrice()) < minPriceFirst) {
                    minPriceFirst = Integer.parseInt(t.getPrice());
                }
                String ticketClass = "";
                for (int j = 0; j < t.getBookingList().size(); j++) {
                    if (!ticketClass.contains(t.getBookingList()
                            .get(j)
                            .getBookingCode())) {
                        ticketClass = ticketClass + t.getBookingList()
                                .get(j)
                                .getBookingCode();
                    }
                    if (j + 1 < t.getBookingList().size())
                        ticketClass = ticketClass + "-";
                }
                egPrice1Text.setText(new StringBuilder().append(priceFormat.format(Integer.parseInt(t.getPrice()))).append(" VND(").append(ticketClass).append(")").toString());
            }

            // The DC branch reveals the first second-tier column, including
            // dcChooseSeatLayoutExtra, and lowers minPriceSecond.
            if (t.getBrandClassId().equalsIgnoreCase("DC")) {
                fareTextDC.setVisibility(View.VISIBLE);

                dcFareRow.setVisibility(View.VISIBLE);

                dcCashBackLayout.setVisibility(View.VISIBLE);
                dcChangeLayout.setVisibility(View.VISIBLE);
                dcLuggageLayout.setVisibility(View.VISIBLE);
                dcSignedLuggageLayout.setVisibility(View.VISIBLE);
                dcChooseSeatLayout.setVisibility(View.VISIBLE);
                dcPriorityLayout.setVisibility(View.VISIBLE);
                dcRoomLayout.setVisibility(View.VISIBLE);
                dcFrequencyLayout.setVisibility(View.VISIBLE);

                dcPriceLayout.setVisibility(View.VISIBLE);
                dcCashBackDivider.setVisibility(View.VISIBLE);
                dcChangeDivider.setVisibility(View.VISIBLE);
                dcLuggageDivider.setVisibility(View.VISIBLE);

                dcChooseSeatLayoutExtra.setVisibility(View.VISIBLE);
                dcChooseSeatDivider.setVisibility(View.VISIBLE);
                dcPriorityDivider.setVisibility(View.VISIBLE);
                dcRoomDivider.setVisibility(View.VISIBLE);
                dcFrequencyDivider.setVisibility(View.VISIBLE);
                dcGoShowDivider.setVisibility(View.VISIBLE);

                dcNoShowDivider.setVisibility(View.VISIBLE);

                secondGoShow1Layout.setVisibility(View.VISIBLE);
                secondNoShow1Layout.setVisibility(View.VISIBLE);

                if (Integer.parseInt(t.getPrice()) < minPriceSecond) {
                    minPriceSecond = Integer.parseInt(t.getPrice());
                }
                String ticketClass = "";
                for (int j = 0; j < t.getBookingList().size(); j++) {
                    if (!ticketClass.contains(t.getBookingList()
                            .get(j)
                            .getBookingCode())) {
                        ticketClass = ticketClass + t.getBookingList()
                                .get(j)
                                .getBookingCode();
                    }
                    if (j + 1 < t.getBookingList().size())
                        ticketClass = ticketClass + "-";
                }

                dcPrice1Text.setText(new StringBuilder().append(priceFormat.format(Integer.parseInt(t.getPrice()))).append(" VND(").append(ticketClass).append(")").toString());
                // The order matters. For the list [DC, EL], DC sees goSelected false and sets
                // returnSelected, then EL sets goSelected, so both end true. For [EL, DC], only
                // goSelected is set.
                if (!goSelected) {
                    returnSelected = true;
                }
            }

            // DF is the last second-tier column, so it shows no dividers. It can set
            // returnSelected under the same rule as DC.
            if (t.getBrandClassId().equalsIgnoreCase("DF")) {
                fareTextDF.setVisibility(View.VISIBLE);

                dfCashBackLayout.setVisibility(View.VISIBLE);
                dfChangeLayout.setVisibility(View.VISIBLE);
                dfLuggageLayout.setVisibility(View.VISIBLE);
                dfSignedLuggageLayout.setVisibility(View.VISIBLE);
                dfChooseSeatLayout.setVisibility(View.VISIBLE);
                dfPriorityLayout.setVisibility(View.VISIBLE);
                dfRoomLayout.setVisibility(View.VISIBLE);
                dfFrequencyLayout.setVisibility(View.VISIBLE);

                dfPriceLayout.setVisibility(View.VISIBLE);

                secondGoShow2Layout.setVisibility(View.VISIBLE);
                secondNoShow2Layout.setVisibility(View.VISIBLE);

                if (Integer.parseInt(t.getPrice()) < minPriceSecond) {
                    minPriceSecond = Integer.parseInt(t.getPrice());
                }
                String ticketClass = "";
                for (int j = 0; j < t.getBookingList().size(); j++) {
                    if (!ticketClass.contains(t.getBookingList()
                            .get(j)
                            .getBookingCode())) {
                        ticketClass = ticketClass + t.getBookingList()
                                .get(j)
                                .getBookingCode();
                    }
                    if (j + 1 < t.getBookingList().size())
                        ticketClass = ticketClass + "-";
                }

                dfPrice1Text.setText(new StringBuilder().append(priceFormat.format(Integer.parseInt(t.getPrice()))).append(" VND(").append(ticketClass).append(")").toString());
                if (!goSelected) {
                    returnSelected = true;
                }
            }

            // The BC branch reveals the first third-tier column and lowers minPriceThird.
            // Third-tier classes never change goSelected or returnSelected.
            if (t.getBrandClassId().equalsIgnoreCase("BC")) {
                fareTextBC.setVisibility(View.VISIBLE);

                bcFareRow.setVisibility(View.VISIBLE);

                bcCashBackLayout.setVisibility(View.VISIBLE);
                bcChangeLayout.setVisibility(View.VISIBLE);
                bcLuggageLayout.setVisibility(View.VISIBLE);
                bcSignedLuggageLayout.setVisibility(View.VISIBLE);
                bcChooseSeatLayout.setVisibility(View.VISIBLE);
                bcPriorityLayout.setVisibility(View.VISIBLE);
                bcRoomLayout.setVisibility(View.VISIBLE);
                bcFrequencyLayout.setVisibility(View.VISIBLE);

                bcPriceLayout.setVisibility(View.VISIBLE);
                bcCashBackDivider.setVisibility(View.VISIBLE);

                bcChangeDivider.setVisibility(View.VISIBLE);
                bcLuggageDivider.setVisibility(View.VISIBLE);

                bcChooseSeatLayoutExtra.setVisibility(View.VISIBLE);
                bcChooseSeatDivider.setVisibility(View.VISIBLE);
                bcPriorityDivider.setVisibility(View.VISIBLE);
                bcRoomDivider.setVisibility(View.VISIBLE);
                bcFrequencyDivider.setVisibility(View.VISIBLE);
                bcGoShowDivider.setVisibility(View.VISIBLE);

                bcNoShowDivider.setVisibility(View.VISIBLE);

                thirdGoShow1Layout.setVisibility(View.VISIBLE);
                thirdNoShow1Layout.setVisibility(View.VISIBLE);

                if (Integer.parseInt(t.getPrice()) < minPriceThird) {
                    minPriceThird = Integer.parseInt(t.getPrice());
                }
                String ticketClass = "";
                for (int j = 0; j < t.getBookingList().size(); j++) {
                    if (!ticketClass.contains(t.getBookingList()
                            .get(j)
                            .getBookingCode())) {
                        ticketClass = ticketClass + t.getBookingList()
                                .get(j)
                                .getBookingCode();
                    }
                    if (j + 1 < t.getBookingList().size())
                        ticketClass = ticketClass + "-";
                }

                bcPrice1Text.setText(new StringBuilder().append(priceFormat.format(Integer.parseInt(t.getPrice()))).append(" VND(").append(ticketClass).append(")").toString());
            }

            // BF is the last third-tier column, so it shows no dividers.
            if (t.getBrandClassId().equalsIgnoreCase("BF")) {
                fareTextBF.setVisibility(View.VISIBLE);

                bfCashBackLayout.setVisibility(View.VISIBLE);
                bfChangeLayout.setVisibility(View.VISIBLE);
                bfLuggageLayout.setVisibility(View.VISIBLE);
                bfSignedLuggageLayout.setVisibility(View.VISIBLE);
                bfChooseSeatLayout.setVisibility(View.VISIBLE);
                bfPriorityLayout.setVisibility(View.VISIBLE);
                bfRoomLayout.setVisibility(View.VISIBLE);
                bfFrequencyLayout.setVisibility(View.VISIBLE);

                bfPriceLayout.setVisibility(View.VISIBLE);

                thirdGoShow2Layout.setVisibility(View.VISIBLE);
                thirdNoShow2Layout.setVisibility(View.VISIBLE);

                if (Integer.parseInt(t.getPrice()) < minPriceThird) {
                    minPriceThird = Integer.parseInt(t.getPrice());
                }
                String ticketClass = "";
                for (int j = 0; j < t.getBookingList().size(); j++) {
                    if (!ticketClass.contains(t.getBookingList()
                            .get(j)
                            .getBookingCode())) {
                        ticketClass = ticketClass + t.getBookingList()
                                .get(j)
                                .getBookingCode();
                    }
                    if (j + 1 < t.getBookingList().size())
                        ticketClass = ticketClass + "-";
                }

                bfPrice1Text.setText(new StringBuilder().append(priceFormat.format(Integer.parseInt(t.getPrice()))).append(" VND(").append(ticketClass).append(")").toString());
            }
        }


        // A tier whose minimum is still Integer.MAX_VALUE saw no class. Both its title and its
        // body are hidden, which also overrides the earlier forced visibility of the first tier.
        if (minPriceFirst != Integer.MAX_VALUE) {
            firstTitleLayout.setVisibility(View.VISIBLE);

            // For example, minPriceFirst 950000 gives "Từ 950,000 đ" under comma grouping.
            firstTierPriceText.setText(new StringBuilder().append("Từ ").append(priceFormat.format(minPriceFirst)).append(" đ").toString());
        } else {
            firstTitleLayout.setVisibility(View.GONE);
            firstTierLayout.setVisibility(View.GONE);
        }

        if (minPriceSecond != Integer.MAX_VALUE) {
            secondTitleLayout.setVisibility(View.VISIBLE);

            secondTierPriceText.setText(new StringBuilder().append("Từ ").append(priceFormat.format(minPriceSecond)).append(" đ").toString());
        } else {
            secondTitleLayout.setVisibility(View.GONE);
            secondTierLayout.setVisibility(View.GONE);
        }

        if (minPriceThird != Integer.MAX_VALUE) {
            thirdTitleLayout.setVisibility(View.VISIBLE);

            thirdTierPriceText.setText(new StringBuilder().append("Từ ").append(priceFormat.format(minPriceThird)).append(" đ").toString());
        } else {
            thirdTitleLayout.setVisibility(View.GONE);
            thirdTierLayout.setVisibility(View.GONE);
        }

        // If no flag is set, the titles keep their layout-defined backgrounds.
        if( goSelected == true ) {
            firstTitleLayout.setBackgroundResource(R.drawable.bkg_vna_title_level_1_selected);
            secondTitleLayout.setBackgroundResource(R.drawable.bkg_vna_title_level_1_normal);
            thirdTitleLayout.setBackgroundResource(R.drawable.bkg_vna_title_level_1_normal);
        }

        // This block runs after the goSelected block, so when both flags are true the second title
        // ends up selected. With the list [DC, EL], the second tier is highlighted.
        if( returnSelected == true ) {
            firstTitleLayout.setBackgroundResource(R.drawable.bkg_vna_title_level_1_normal);
            secondTitleLayout.setBackgroundResource(R.drawable.bkg_vna_title_level_1_selected);
            thirdTitleLayout.setBackgroundResource(R.drawable.bkg_vna_title_level_1_normal);
        }


        /* classType */
        for (int i = 0; i < configData.getClass_type().size(); i++) {
            // Each class_type entry may title one tier through code_class. Its nested list then
            // names the fare columns through code_item.
            VietnamAirlineClassType classTypeTemp = configData.getClass_type().get(i);

            if (classTypeTemp.getCode_class().equalsIgnoreCase("PT")) {
                ptTitleText.setText(classTypeTemp.getName_class());
            }
            if (classTypeTemp.getCode_class().equalsIgnoreCase("PB")) {
                pbTitleText.setText(classTypeTemp.getName_class());
            }
            if (classTypeTemp.getCode_class().equalsIgnoreCase("TG")) {
                tgTitleText.setText(classTypeTemp.getName_class());
            }

            // Column names are written even when the column is hidden, so they appear correctly if
            // the column is later shown. A later matching item overwrites an earlier one.
            for (VietnamAirlineSubClassType subClassType : classTypeTemp.getClass_type()) {
                if (subClassType.getCode_item().equalsIgnoreCase("EL")) {
                    fareTextEL.setText(subClassType.getName_item());
                }
                if (subClassType.getCode_item().equalsIgnoreCase("EC")) {
                    fareTextEC.setText(subClassType.getName_item());
                }
                if (subClassType.getCode_item().equalsIgnoreCase("EF")) {
                    fareTextEF.setText(subClassType.getName_item());
                }
                if (subClassType.getCode_item().equalsIgnoreCase("EG")) {
                    fareTextEG.setText(subClassType.getName_item());
                }
                if (subClassType.getCode_item().equalsIgnoreCase("DC")) {
                    fareTextDC.setText(subClassType.getName_item());
                }
                if (subClassType.getCode_item().equalsIgnoreCase("DF")) {
                    fareTextDF.setText(subClassType.getName_item());
                }
                if (subClassType.getCode_item().equalsIgnoreCase("BC")) {
                    fareTextBC.setText(subClassType.getName_item());
                }
                if (subClassType.getCode_item().equalsIgnoreCase("BF")) {
                    fareTextBF.setText(subClassType.getName_item());
                }
            }
        }
    }

    // Replaces "DP" / "TP" / "KP" markers with allow / fee / not-allow icons and centers the text
    public SpannableString buildIconText(String text) {
        // text must be non-null, because both the SpannableString constructor and indexOf
        // dereference it.
        SpannableString spannable = new SpannableString(text);
        // Each icon is a 16dp square converted to pixels for the current display by DeviceUtils.
        int heightIconDP = DeviceUtils.dpToPx(this, 16.0F);
        int widthIconDP = DeviceUtils.dpToPx(this, 16.0F);

        // Fresh drawables are loaded on every call. Within one call, all spans of a kind share the
        // same bounded drawable.
        Drawable allowIcon = getResources().getDrawable(R.drawable.ic_vna_allow);
        allowIcon.setBounds(0, 0, widthIconDP, heightIconDP);

        Drawable notAllowIcon = getResources().getDrawable(R.drawable.ic_vna_not_allow);
        notAllowIcon.setBounds(0, 0, widthIconDP, heightIconDP);


        Drawable feeIcon = getResources().getDrawable(R.drawable.ic_vna_fee);
        feeIcon.setBounds(0, 0, widthIconDP, heightIconDP);

        // Each match is replaced by an image span over its two characters. The search then resumes
        // one character past the match start. In "DP DP", spans cover 0 to 2 and 3 to 5.
        int start = text.indexOf("DP");

        while (start >= 0) {
            spannable.setSpan(new CenteredImageSpan(allowIcon), start, start + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            start += 1;
            start = text.indexOf("DP", start);
        }

        // The TP markers are found the same way and drawn with the ic_vna_fee drawable.
        start = text.indexOf("TP");

        while (start >= 0) {
            spannable.setSpan(new CenteredImageSpan(feeIcon), start, start + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            start += 1;
            start = text.indexOf("TP", start);
        }

        // The KP markers are drawn with the ic_vna_not_allow drawable.
        start = text.indexOf("KP");

        while (start >= 0) {
            spannable.setSpan(new CenteredImageSpan(notAllowIcon), start, start + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            start += 1;
            start = text.indexOf("KP", start);
        }

        // Centering is applied over the whole string after the icon spans, so mixed text and icons
        // line up in the middle of the cell.
        spannable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }


    /**
     * Matches by identity against the eight price rows. Any other view yields null, and
     * equalsIgnoreCase(null) is false, so the tap then books nothing.
     */
    private String brandClassIdOf(View view) {
        if (view == elPriceLayout) return "EL";
        if (view == ecPriceLayout) return "EC";
        if (view == efPriceLayout) return "EF";
        if (view == egPriceLayout) return "EG";
        if (view == dcPriceLayout) return "DC";
        if (view == dfPriceLayout) return "DF";
        if (view == bcPriceLayout) return "BC";
        if (view == bfPriceLayout) return "BF";
        return null;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Finds the ticket's brand class whose id matches the tapped row. Index i then selects that
     * class's booking list for the segment copy.
     */
    public class TicketConfirmListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            for (int i = 0; i < flightTicket.getBrandClassList().size(); i++) {
                if (flightTicket.getBrandClassList().get(i).getBrandClassId().equalsIgnoreCase(brandClassIdOf(view))) {
                    Intent inforBooking;
                    // First leg: the tapped ticket becomes the outbound ticket, and its segments
                    // become the outbound booking entries.
                    if (bookingCount == 1) {
                        bookingData.setTicketGo(flightTicket);
                        // An existing list is cleared and reused, so tapping again replaces the
                        // entries instead of adding to them.
                        ArrayList<VietNamAirlineBookingTicket> bookingTicketGoArrayList = bookingData.getBookingTicketGoArrayList();
                        if (bookingTicketGoArrayList == null) {
                            bookingTicketGoArrayList = new ArrayList<>();
                        } else {
                            bookingTicketGoArrayList.clear();
                        }

                        // One booking entry per flight segment. The booking list of class i is
                        // read at the same index k, so it must have at least as many entries as
                        // the ticket has segments.
                        for (int k = 0; k < flightTicket.getFlightSegmentList().size(); k++) {
                            VietNamAirlineBookingTicket temp = new VietNamAirlineBookingTicket();

                            VietnamAirlineFlightSegment tempDepart = flightTicket.getFlightSegmentList().get(k);

                            temp.setDepartureDateTime(tempDepart.getDepartureDateTime());
                            temp.setArrivalDateTime(tempDepart.getArrivalDateTime());
                            temp.setFlightNumber(tempDepart.getFlightNumber());
                            temp.setNumberInParty(tempDepart.getNumberInParty());
                            temp.setResBookDesigCode(flightTicket.getBrandClassList().get(i).getBookingList().get(k).getBookingCode());
                            temp.setDestinationLocation(tempDepart.getArrivalAirport());
                            temp.setAirEquipType(tempDepart.getAirEquipType());
                            temp.setMarketingAirline(tempDepart.getMarketingAirlineCode());
                            temp.setOperatingAirline(tempDepart.getOperatingAirlineCode());
                            temp.setOriginLocation(tempDepart.getDepartureAirport());

                            bookingTicketGoArrayList.add(temp);
                        }

                        bookingData.setBookingTicketGoArrayList(bookingTicketGoArrayList);

                        // A round trip searches the return leg before moving on. A one-way booking
                        // goes straight to passenger details.
                        if (!bookingData.isOneWay()) {
                            // The current time, formatted as a 14-digit string, is passed as the
                            // request id of the search.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddhhmmss");
                            Date now = new Date();
                            now.setTime(System.currentTimeMillis());
                            String timestamp = formatter.format(now);

                            // The search runs with departure date bookingData.getArrivedTime(),
                            // destination getLocationBack() and origin getLocationGO(), together
                            // with the passenger list. The empty parameter array is ignored by
                            // doInBackground.
                            new FlightInfoTask("VNA", "104", timestamp, bookingData.getArrivedTime(), bookingData.getLocationBack().getCode_location(), bookingData.getLocationGO().getCode_location(), bookingData.getDoiTuongKhachHangArrayList()).execute(new String[0]);
                        } else {
                            // The whole booking travels as JSON under "data" to the
                            // passenger-details screen.
                            inforBooking = new Intent(UIV3VNAChooseTicketPriceActivity.this, UIV3VNAEnterInformationPersonalActivity.class);
                            inforBooking.putExtra("data", new Gson().toJson(bookingData));
                            startActivity(inforBooking);
                        }
                    } else if (bookingCount == 2) {
                        // Second leg: departure and arrival strings must match this pattern, for
                        // example 2 digits each for hour, minute and second after the T.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date departTime = null;
                        Date outboundArrival = null;
                        try {
                            // Compares the return ticket's first departure with the arrival of the
                            // outbound ticket's arriving segment, both stored in bookingData.
                            departTime = format.parse(flightTicket.getStartSegment().getDepartureDateTime());
                            outboundArrival = format.parse(bookingData.getTicketGo().getArrivedSegment().getArrivalDateTime());

                            Calendar departCalendar = Calendar.getInstance();
                            departCalendar.setTime(departTime);
                            Calendar minDepartCalendar = Calendar.getInstance();
                            minDepartCalendar.setTime(outboundArrival);
                            // minDepartCalendar is the outbound arrival plus two hours, the minimum gap checked
                            // in the second condition.
                            minDepartCalendar.add(Calendar.HOUR, 2);

                            // Worked case with the outbound arriving at 10:00. A return leaving at
                            // 09:00 hits this dialog. One leaving at 11:30 passes this check but
                            // fails the next, since it is before 12:00. One leaving at 12:00 is
                            // accepted.
                            if( departTime.before(outboundArrival)) {
                                final OneButtonDialog dlg = new OneButtonDialog(UIV3VNAChooseTicketPriceActivity.this);
                                dlg.setTitle("Thông Báo");
                                if (dlg.messageText != null) {
                                    dlg.messageText.setText("Thời gian đi/đến của chiều về phải lớn hơn thời gian đi/đến của chiều đi.Quý khách vui lòng chọn chuyến bay khác");
                                }
                                dlg.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                                dlg.positiveButton.setOnClickListener(new PositiveClickListener(dlg, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Confirming either gap dialog closes this screen.
                                        finish();
                                    }
                                }));
                                dlg.show();
                                // Leaving early keeps bookingData without a return ticket.
                                return;
                            }

                            else if( departCalendar.before(minDepartCalendar)) {
                                // Reached only when the return departs no earlier than the
                                // outbound arrival but less than two hours after it.
                                final OneButtonDialog dlg = new OneButtonDialog(UIV3VNAChooseTicketPriceActivity.this);
                                dlg.setTitle("Thông Báo");
                                if (dlg.messageText != null) {
                                    dlg.messageText.setText("Thời gian đi/đến của chiều về phải lớn hơn ít nhất 2 tiếng so với thời gian đi/đến của chiều đi.Quý khách vui lòng chọn chuyến bay khác");
                                }
                                dlg.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                                dlg.positiveButton.setOnClickListener(new PositiveClickListener(dlg, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                }));
                                dlg.show();
                                return;
                            }


                        } catch (ParseException e) {
                            // If either time fails to parse, the exception is only printed, and
                            // the return leg is booked without the gap checks.
                            e.printStackTrace();
                        }

                        // The tapped ticket becomes the return ticket, and its segments fill the
                        // return booking list the same way as the outbound list above.
                        bookingData.setTicketBack(flightTicket);


                        // The list is cleared if present, so a repeated tap replaces the return
                        // entries.
                        ArrayList<VietNamAirlineBookingTicket> bookingTicketBackArrayList = bookingData.getBookingTicketBackArrayList();
                        if (bookingTicketBackArrayList == null) {
                            bookingTicketBackArrayList = new ArrayList<>();
                        } else {
                            bookingTicketBackArrayList.clear();
                        }

                        for (int k = 0; k < flightTicket.getFlightSegmentList().size(); k++) {
                            VietNamAirlineBookingTicket temp = new VietNamAirlineBookingTicket();

                            VietnamAirlineFlightSegment tempDepart = flightTicket.getFlightSegmentList().get(k);

                            temp.setDepartureDateTime(tempDepart.getDepartureDateTime());
                            temp.setArrivalDateTime(tempDepart.getArrivalDateTime());
                            temp.setFlightNumber(tempDepart.getFlightNumber());
                            temp.setNumberInParty(tempDepart.getNumberInParty());
                            temp.setResBookDesigCode(flightTicket.getBrandClassList().get(i).getBookingList().get(k).getBookingCode());
                            temp.setDestinationLocation(tempDepart.getArrivalAirport());
                            temp.setAirEquipType(tempDepart.getAirEquipType());
                            temp.setMarketingAirline(tempDepart.getMarketingAirlineCode());
                            temp.setOperatingAirline(tempDepart.getOperatingAirlineCode());
                            temp.setOriginLocation(tempDepart.getDepartureAirport());

                            bookingTicketBackArrayList.add(temp);
                        }

                        bookingData.setBookingTicketBackArrayList(bookingTicketBackArrayList);

                        // Both legs are now in bookingData, which moves on to passenger details as
                        // JSON.
                        inforBooking = new Intent(UIV3VNAChooseTicketPriceActivity.this, UIV3VNAEnterInformationPersonalActivity.class);
                        inforBooking.putExtra("data", new Gson().toJson(bookingData));
                        startActivity(inforBooking);
                    }
                }
            }
        }
    }

    /**
     * Runs the return-flight search off the main thread. onPreExecute shows a loading dialog,
     * doInBackground calls the API client, and onPostExecute, on the main thread, dismisses the
     * dialog and then navigates or shows an alert.
     */
    public class FlightInfoTask extends AsyncTask {

        /**
         * The dialog is created with the task and is bound to this activity.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(UIV3VNAChooseTicketPriceActivity.this);

        public String airlineCode;
        public String partnerCode;
        public String requestId;
        public String departureDate;
        public String destinationCode;
        public String originCode;
        public ArrayList<VietNamAirlineDoiTuongKhachHang> passengers;

        /**
         * The arguments are stored as given, and doInBackground forwards them in the same order.
         */
        public FlightInfoTask(String airlineCode, String partnerCode, String requestId, String departureDate, String destinationCode, String originCode, ArrayList<VietNamAirlineDoiTuongKhachHang> passengers) {
            this.airlineCode = airlineCode;
            this.partnerCode = partnerCode;
            this.requestId = requestId;
            this.departureDate = departureDate;
            this.destinationCode = destinationCode;
            this.originCode = originCode;
            this.passengers = passengers;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // The response is returned unchanged. onPostExecute casts it to String, so
            // searchFlights must return a String or null.
            return FenbeNoApiClient.searchFlights(airlineCode, partnerCode, requestId, departureDate, destinationCode, originCode, passengers);
        }

        @Override
        public void onPostExecute(Object o) {
            String string = (String) o;
            super.onPostExecute(string);
            // The dialog is dismissed before any branch, so it is gone whatever the outcome.
            loadingDialog.dismiss();
            // A null or empty response skips parsing and shows the generic system-error message.
            if (string != null && !string.isEmpty()) {
                try {
                    VietNameAirlineFlightInfoResult result = new Gson().fromJson(string, VietNameAirlineFlightInfoResult.class);

                    // Error code "00", compared without regard to case, is treated as success.
                    if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                        // A non-empty ticket list opens the flight-info screen with the raw
                        // response under "flight_data". Because this activity reads
                        // "number_booking", a value of 2 sends later price taps down the
                        // return-leg branch.
                        if (result.getFlightTicketLst() != null && !result.getFlightTicketLst().isEmpty()) {
                            Intent flightInfoIntent = new Intent(UIV3VNAChooseTicketPriceActivity.this, UIV3VNAFlightInfo.class);
                            flightInfoIntent.putExtra("flight_data", string);
                            // The flag is set before serializing, so it travels in the "data"
                            // extra.
                            bookingData.setGoing(true);
                            flightInfoIntent.putExtra("number_booking", 2);
                            flightInfoIntent.putExtra("data", new Gson().toJson(bookingData));
                            startActivity(flightInfoIntent);
                        } else {
                            // A success code with an empty or missing list shows a notice, and its
                            // button's listener is a no-op.
                            final OneButtonDialog dlg = new OneButtonDialog(UIV3VNAChooseTicketPriceActivity.this);
                            dlg.setTitle("Thông Báo");
                            if (dlg.messageText != null) {
                                dlg.messageText.setText("Ngày Quý khách chọn không có chuyến bay hoặc đã hết chỗ. Vui lòng chọn ngày bay khác");
                            }
                            dlg.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                            dlg.positiveButton.setOnClickListener(new PositiveClickListener(dlg, new NoOpClickListenerA()));
                            dlg.show();
                        }
                    } else if (result.getErrorCode() != null) {
                        // Known error codes use the matching message from
                        // ApiConstants.serviceMessages. Unknown ones fall back to the system-error
                        // string.
                        String message;
                        if (ApiConstants.serviceMessages.get(result.getErrorCode()) == null) {
                            message = UIV3VNAChooseTicketPriceActivity.this.getString(R.string.text_alert_system_error);
                        } else {
                            message = ApiConstants.serviceMessages.get(result.getErrorCode());
                        }
                        final OneButtonDialog dlg = new OneButtonDialog(UIV3VNAChooseTicketPriceActivity.this);
                        dlg.setTitle("Thông Báo");
                        dlg.setMessage(message);
                        dlg.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                        dlg.positiveButton.setOnClickListener(new PositiveClickListener(dlg, new NoOpClickListenerB()));
                        dlg.show();
                    } else {
                        // A response with no error code at all is treated as a system error.
                        final OneButtonDialog dlg = new OneButtonDialog(UIV3VNAChooseTicketPriceActivity.this);
                        dlg.setTitle("Thông Báo");
                        dlg.setMessage(getString(R.string.text_alert_system_error));
                        dlg.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                        dlg.positiveButton.setOnClickListener(new PositiveClickListener(dlg, new NoOpClickListenerC()));
                        dlg.show();
                    }

                } catch (Exception e) {
                    // Any exception thrown while parsing, reading the result or starting the next
                    // screen ends in the same system-error dialog.
                    final OneButtonDialog dlg = new OneButtonDialog(UIV3VNAChooseTicketPriceActivity.this);
                    dlg.setTitle("Thông Báo");
                    dlg.setMessage(getString(R.string.text_alert_system_error));
                    dlg.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                    dlg.positiveButton.setOnClickListener(new PositiveClickListener(dlg, new NoOpClickListenerD()));
                    dlg.show();
                }
            } else {
                // This is the empty-response alert described above.
                final OneButtonDialog dlg = new OneButtonDialog(UIV3VNAChooseTicketPriceActivity.this);
                dlg.setTitle("Thông Báo");
                dlg.setMessage(getString(R.string.text_alert_system_error));
                dlg.positiveButton.setText(LocalizedText.localize("Đồng Ý"));

                dlg.positiveButton.setOnClickListener(new PositiveClickListener(dlg, new NoOpClickListenerE()));
                dlg.show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before doInBackground starts, and dismissed first thing in
            // onPostExecute.
            loadingDialog.show();
        }

    }

}
