/*
 * Shows the booking summary for one cinema session and turns it into a film order. onCreateView
 * reads the session, film, seats, amount and contact from the fragment arguments and fills the
 * views. It also works out the distance to the cinema from the most accurate last known device
 * location. The change link opens FilmAddInfoActivity with request code 1, and onActivityResult
 * writes the returned contact back into the same text views. Continue reads those views and the
 * seat map, builds a CreateOrderFilmInput, and replaces the fragment container with
 * PaymentDetailFragment on the back stack.
 */
package app.film.booking;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.BookingFilmData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.ContactInfoFilm;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.CreateOrderFilmInput;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.DataMovieInput;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.SeatFilm;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.SeatOrderInput;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.film.FilmAddInfoActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.FilmConfig;
import app.dialog.LoadingDialog;
import com.bumptech.glide.Glide;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Booking summary for one film session: cinema, distance, seats, amount and contact. Continue
 * builds the order and hands it to PaymentDetailFragment.
 */
public class FilmInfoFragment extends Fragment {
    public static final String TAG = FilmInfoFragment.class.getName();

    /**
     * Static, so the amount from the latest arguments is shared by every instance. It is later
     * sent on as an int sumAmount, which narrows values above Integer.MAX_VALUE.
     */
    public static long totalAmount = 0;
    public Button continueButton;
    public View rootView;
    public CustomTextView cinemaNameText;
    public CustomTextView dubText;
    public CustomTextView timeText;
    public ImageView filmBackgroundView;
    public MaterialRatingBar ratingBar;
    public CustomTextView ratingText;
    public CustomTextView distanceText;
    public ImageView cinemaLogoView;
    public CustomTextView contactNameText, contactPhoneText, contactEmailText;
    public CustomTextView seatIdText;
    public LinearLayout contactInfoLayout;
    public SessionResult sessionMovieInfo;
    public Film mFilm;
    public SecondLevelTreeHolder.IconTreeItem item;
    public ContactInfoFilm contactInfo;
    /**
     * Seat keys joined for the seat field. They are built once in onCreateView from
     * mSeatFilmList's keys.
     */
    public String seatCodes = "";
    public SessionManager mSessionManager;
    public String userSessionId = "";
    public String validationMessage = "Vui l\u00f2ng \u0111i\u1ec1n \u0111\u1ea7y \u0111\u1ee7 th\u00f4ng tin!";
    /**
     * Groups thousands with the locale's grouping separator, so 120000 becomes 120,000 where the
     * separator is a comma.
     */
    public DecimalFormat formater = new DecimalFormat("###,###");
    /**
     * Maps each seat key to its seat and is replaced by the "mSeatFilmList" argument.
     * LinkedHashMap keeps insertion order, so both the seat text and the order's seat list follow
     * the order the seats were put in.
     */
    public LinkedHashMap<String, SeatFilm> mSeatFilmList = new LinkedHashMap<>();

    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                contactInfo = (ContactInfoFilm) data.getSerializableExtra("contactInfoFilm");
                if (contactInfo != null) {
                    contactNameText.setText(contactInfo.getName());
                    contactPhoneText.setText(contactInfo.getPhoneNumber());
                    contactEmailText.setText(contactInfo.getEmail());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for onCreateView, which falls back to the logged-in user's name, phone and email
        // when no contact argument is given.
        mSessionManager = SessionManager.getInstance(getActivity());
        mSessionManager.getUsername();
        if (mSessionManager.isLoggedIn()) {
            mSessionManager.getUserId();
        }
        mSessionManager.getEmail();
        mSessionManager.getPhone();
        mSessionManager.getAvailableBalance2();
        mSessionManager.getWalletId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built only once per instance. When the fragment comes back from the back
        // stack, the cached rootView is returned as is, keeping any contact edits, and only the
        // button is re-enabled.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.film_info_fragment, container, false);
            Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            ImageView ivBack = rootView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            new LoadingDialog(getActivity());
            if (getArguments() != null) {
                // Any failure here, such as a ClassCastException from a mismatched argument, is
                // logged and stops the remaining reads, so the later fields keep their earlier
                // values.
                try {
                    contactInfo = (ContactInfoFilm) getArguments().getSerializable("contactInfoFilm");
                    sessionMovieInfo = (SessionResult) getArguments().getSerializable("sessionResult");
                    mFilm = (Film) getArguments().getSerializable("mFilm");
                    item = (SecondLevelTreeHolder.IconTreeItem) getArguments().getSerializable("item");
                    mSeatFilmList = (LinkedHashMap<String, SeatFilm>) getArguments().getSerializable("mSeatFilmList");
                    // getLong returns 0 when the "amount" key is absent.
                    totalAmount = getArguments().getLong("amount");
                    userSessionId = getArguments().getString("userSessionId");
                } catch (Exception er) {
                    PaymentLogger.logError(TAG, "==" + er.getMessage());
                }
            }
            LinearLayout parentLayout = rootView.findViewById(R.id.parentLayout);
            filmBackgroundView = rootView.findViewById(R.id.filmBackground);
            cinemaNameText = rootView.findViewById(R.id.cinemaName);
            dubText = rootView.findViewById(R.id.dub);
            cinemaLogoView = rootView.findViewById(R.id.cinemaLogo);
            ratingBar = (MaterialRatingBar) rootView.findViewById(R.id.filmRatingBar);
            ratingText = rootView.findViewById(R.id.filmRatingText);

            //cinema info
            if (sessionMovieInfo != null) {
                cinemaNameText.setText(sessionMovieInfo.getCinemaInfo().getCinemaName());
                cinemaNameText.setText(sessionMovieInfo.getCinemaInfo().getCinemaName());

                // The format name comes from FilmConfig.filmFormats, keyed by the session's
                // version id, followed by dubbed or subtitled text chosen by isIsDub. It reads
                // item's session rather than sessionMovieInfo, so the item argument must be
                // present as well.
                dubText.setText(FilmConfig.filmFormats.get(item.sessionResult.getVersionId()) + " - " + (item.sessionResult.isIsDub() ? "Thuy\u1ebft minh" : "Ph\u1ee5 \u0111\u1ec1"));
                distanceText = rootView.findViewById(R.id.distance);
                LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                // Without both location permissions, the distance is hidden rather than requested.
                if (!Utility.hasPermissions(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    distanceText.setVisibility(View.GONE);
                } else {
                    // getProviders(true) lists only enabled providers, and each may have no cached
                    // fix. getAccuracy is a radius in metres, so a smaller value means a more
                    // accurate location.
                    List<String> providers = locationManager.getProviders(true);
                    Location bestLocation = null;
                    // keep the most accurate last known location among the enabled providers
                    for (String provider : providers) {
                        Location l = locationManager.getLastKnownLocation(provider);
                        if (l == null) {
                            continue;
                        }
                        if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                            bestLocation = l;
                        }
                    }
                    // If no enabled provider has a cached fix, the distance is hidden too.
                    if (bestLocation == null) {
                        distanceText.setVisibility(View.GONE);
                    } else {
                        double latitude = bestLocation.getLatitude();
                        double longitude = bestLocation.getLongitude();
                        Location locationA = new Location("locationA");
                        locationA.setLatitude(latitude);
                        locationA.setLongitude(longitude);
                        Location locationB = new Location("locationB");
                        // The cinema coordinates arrive as strings and are parsed to degrees.
                        locationB.setLatitude(Double.parseDouble(sessionMovieInfo.getCinemaInfo().getCinemaLatitude()));
                        locationB.setLongitude(Double.parseDouble(sessionMovieInfo.getCinemaInfo().getCinemaLongitude()));
                        double distanceDouble = locationA.distanceTo(locationB);
                        // The cast applies before the division, so metres are truncated to whole
                        // kilometres. For example, 2750.6 m becomes 2750, then 2750 / 1000 = 2,
                        // shown as "2km"; anything under 1000 m shows "0km".
                        int distance = (int) distanceDouble / 1000;
                        distanceText.setText(distance + "km");
                        distanceText.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The banner and cinema logo load through Glide. The logo is taken from
            // sessionMovieInfo, so this block also needs the session. The text shows the IMDb
            // point while the bar shows the average point.
            if (mFilm != null) {
                mFilm.getFilmId();
                Glide.with(getContext())
                        .load(mFilm.getFilmBanner())
                        .into(filmBackgroundView);

                Glide.with(getContext())
                        .load(sessionMovieInfo.getCinemaInfo().getPCinemaLogo())
                        .into(cinemaLogoView);

                ratingText.setText("" + mFilm.getImdbPoint());
                ratingBar.setRating(mFilm.getAvgPoint());
            }
            CustomTextView tvAmount = rootView.findViewById(R.id.tvAmount);
            StringBuilder tempStr = new StringBuilder();
            tvAmount.setText(PaymentHelper.formatNumberToString(formater, totalAmount, tempStr, "\u0111"));
            timeText = rootView.findViewById(R.id.tvTimeAction);
            seatIdText = rootView.findViewById(R.id.tvSeatId);
            // Each pass hands the current string, the seat key and a comma to the helper, so the
            // codes follow the map's insertion order.
            for (Map.Entry<String, SeatFilm> entry : mSeatFilmList.entrySet()) {
                String key = entry.getKey();
                seatCodes = PaymentHelper.appendAllThree(new StringBuilder(), seatCodes, key, ",");
            }
            // Drops the final character of the joined string, so a result such as "A1,B2," is
            // shown as "A1,B2".
            seatCodes = seatCodes.substring(0, seatCodes.length() - 1);
            seatIdText.setText(seatCodes);
            // Session time is expected as a date and a time separated by one space, with the date
            // as yyyy-MM-dd. The date is parsed and reformatted by AppUtils, with slashes swapped
            // for dots. The time keeps everything before its last colon, so 19:30:00 becomes
            // 19:30. Any parse or index failure is swallowed, and the time view keeps its layout
            // text.
            try {
                String sessionTime = sessionMovieInfo.getSessionTime().trim();
                String[] dateAndTime = sessionTime.split(" ");
                String date = AppUtils.formatDate(AppUtils.toTimestamp(new SimpleDateFormat("yyyy-MM-dd").parse(dateAndTime[0]))).replaceAll("/", ".");
                String time = dateAndTime[1].substring(0, dateAndTime[1].lastIndexOf(":"));
                timeText.setText(time + " " + date);
            } catch (Exception e) {

            }
            contactInfoLayout = rootView.findViewById(R.id.lnShowContactInfo);
            contactNameText = rootView.findViewById(R.id.tvContactName);
            contactPhoneText = rootView.findViewById(R.id.tvContactPhoneNumber);
            contactEmailText = rootView.findViewById(R.id.tvContactEmail);
            CustomTextView tvChange = rootView.findViewById(R.id.tvChange);
            tvChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Prefills FilmAddInfoActivity with what the three contact views show now.
                    // Request code 1 is the one onActivityResult accepts.
                    try {
                        ContactInfoFilm contactInfo = new ContactInfoFilm(contactNameText.getText().toString(),
                                contactPhoneText.getText().toString(),
                                contactEmailText.getText().toString());
                        startActivityForResult(new Intent(getActivity(), FilmAddInfoActivity.class).putExtra("contactInfoFilm", contactInfo), 1);
                    } catch (Exception er) {

                    }
                }
            });
            // The first matching contact source wins: the contactInfoFilm argument, otherwise the
            // block is hidden for a guest, otherwise the session user's name, phone and email are
            // shown.
            if (contactInfo != null) {
                contactNameText.setText(contactInfo.getName());
                contactPhoneText.setText(contactInfo.getPhoneNumber());
                contactEmailText.setText(contactInfo.getEmail());
            } else if (!mSessionManager.isLoggedIn()) {
                contactInfoLayout.setVisibility(View.GONE);
            } else {
                contactInfoLayout.setVisibility(View.VISIBLE);
                contactNameText.setText(mSessionManager.getUsername());
                contactPhoneText.setText(mSessionManager.getPhone());
                contactEmailText.setText(mSessionManager.getEmail());
            }

            continueButton = (Button) rootView.findViewById(R.id.continue_button);
            continueButton.setClickable(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-applies the enabled look on each click. The order is then built from the
                    // visible contact text, so whatever the change screen wrote back is what gets
                    // sent.
                    enableContinueButton();
                    try {
                        //dinh nghia chi tiet tai khoan (name.email,phone)
                        ContactInfoFilm contactInfoFilm = new ContactInfoFilm(contactNameText.getText().toString(),
                                contactPhoneText.getText().toString(),
                                contactEmailText.getText().toString());
                        // Each map entry adds one SeatOrderInput with the seat's price and area,
                        // row and column position.
                        ArrayList<SeatOrderInput> seatOrderInputArrayList = new ArrayList<>();
                        for (Map.Entry<String, SeatFilm> entry : mSeatFilmList.entrySet()) {
                            String seatId = entry.getKey();
                            SeatFilm seatFilm = entry.getValue();
                            DataMovieInput dataMovieInput = new DataMovieInput(seatFilm.getData().getPrice(), seatFilm.getData().getArea_id(),
                                    seatFilm.getData().getArea_index(), seatFilm.getData().getRow_index(), seatFilm.getData().getCol_index());
                            SeatOrderInput seatOrderInput = new SeatOrderInput(seatFilm.getCode(), seatFilm.getType(), seatFilm.getStatus(), seatFilm.getGroup(), dataMovieInput);
                            seatOrderInputArrayList.add(seatOrderInput);
                            try {
                                // A couple seat (type 2 or 3 with a non-empty group) books a
                                // second, partner seat. Its code and position come from
                                // getDataCoupleInput, while the price is copied from the first
                                // seat, so one couple key yields two entries. A failure here drops
                                // only the partner entry and the loop goes on.
                                if (null != seatFilm.getGroup()
                                        && !"".equalsIgnoreCase(seatFilm.getGroup())
                                        && (3 == seatFilm.getType() || 2 == seatFilm.getType())) {
                                    DataMovieInput dataMovieInputCouple = new DataMovieInput(seatFilm.getData().getPrice(), seatFilm.getDataCoupleInput().getArea_id(),
                                            seatFilm.getDataCoupleInput().getArea_index(), seatFilm.getDataCoupleInput().getRow_index(), seatFilm.getDataCoupleInput().getCol_index());
                                    SeatOrderInput seatOrderInputCouple = new SeatOrderInput(seatFilm.getDataCoupleInput().getSeat_code(), seatFilm.getType(), seatFilm.getStatus(), seatFilm.getGroup(), dataMovieInputCouple);
                                    seatOrderInputArrayList.add(seatOrderInputCouple);
                                }
                            } catch (Exception e) {
                            }
                        }
                        // userSessionId comes from the arguments and starts as an empty string.
                        BookingFilmData bookingFilmData = new BookingFilmData(userSessionId, seatOrderInputArrayList);
                        CreateOrderFilmInput filmOrderInput = new CreateOrderFilmInput(contactInfoFilm.getName(),
                                contactInfoFilm.getEmail(), contactInfoFilm.getPhoneNumber(),
                                sessionMovieInfo.getSessionId(), sessionMovieInfo.getSessionTime(),
                                sessionMovieInfo.getRoomName(), mFilm.getFilmName(),
                                sessionMovieInfo.getCinemaInfo().getCinemaName(),
                                sessionMovieInfo.getCinemaInfo().getCinemaAddress(),
                                bookingFilmData);
                        PaymentDetailFragment paymentMethodFragment = new PaymentDetailFragment();
                        Bundle bundle = new Bundle();
                        // Fixed service values mark the film purchase for PaymentDetailFragment,
                        // and the order travels under "createOrderFilmInput". totalAmount is
                        // narrowed to int for "sumAmount".
                        bundle.putString("serviceType", "42");
                        bundle.putString("serviceName", "Mua v\u00e9 xem phim");
                        bundle.putString("provinceId", "FILM123");
                        bundle.putSerializable("createOrderFilmInput", filmOrderInput);
                        bundle.putString("paymentType", "FILM123");
                        bundle.putInt("sumAmount", (int) totalAmount);
                        paymentMethodFragment.setArguments(bundle);
                        // Replaces the shared container and adds the change to the back stack, so
                        // Back returns here and onCreateView reuses rootView. Any exception while
                        // building the order is swallowed, and this screen stays in place.
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, paymentMethodFragment, null);
                        fragmentTransaction.commit();
                    } catch (Exception e) {
                    }
                }
            });
        }
        // Runs on every onCreateView, including when the cached view is reused, so the button is
        // clickable whenever this screen is shown.
        enableContinueButton();
        return rootView;
    }

    /**
     * Switches the button to the ripple background, makes it clickable and always returns true. It
     * needs continueButton, so it can only run after the view has been built.
     */
    public final boolean enableContinueButton() {
        continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        continueButton.setClickable(true);
        return true;
    }
}
