/*
 * Drives the flight-search home screen: it reads the service config for a remote version number,
 * loads or downloads the location config, picks a default departure from the device location, and
 * collects places, dates and passenger counts from child screens. Child screens report back
 * through onActivityResult with request codes 100 (departure), 101 (destination) and 102 (dates),
 * and each successful result re-runs updateSearchButton. The location flow goes config, then
 * permission check, then LocationTask, then resolveDefaultLocation, and it needs configData filled
 * before it starts. On search, the chosen places are pushed to per-phone recent lists, ticketData
 * is filled, and FlightSearchTask sends the query and opens the results screen or a notice dialog.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import app.dialog.LoadingDialog;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VientNamAirlineNewConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirLineConfigData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineDoiTuongKhachHang;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietNameAirlineFlightInfoResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineVersion;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNAChosePlaceView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.ui.dialog.OneButtonDialog;
import teltarel.ui.LocationListTypeToken;
import app.sdk.pay.core.main.ui.airline.home.NoFlightDialogListener;
import app.sdk.pay.core.main.ui.airline.home.ErrorCodeDialogListener;
import app.sdk.pay.core.main.ui.airline.home.SystemErrorDialogListener;
import app.sdk.pay.core.main.ui.airline.home.ParseErrorDialogListener;
import app.sdk.pay.core.main.ui.airline.home.EmptyResponseDialogListener;
import teltarel.ui.LastLocationCompleteListener;
import app.sdk.pay.core.main.api.AirlineApiClient;
import app.config.ApiConstants;
import app.session.SessionManager;
import app.prefs.WalletPrefs;
import app.text.LocalizedText;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * State fields are public and shared with PeopleClickListener and the inner tasks, which read and
 * write them directly.
 */
public class UIV3VNAHomeActivity extends BaseActivity {
    public UIV3VNAHomeActivity() {
        new LocationCallback() {
        };
    }

    /**
     * Toggled by the round-trip row and overwritten by the date screen's result; onCreate sets it
     * to true before any user input.
     */
    public boolean roundTrip = false;
    public UIV3VNAChosePlaceView fromPlace;
    public UIV3VNAChosePlaceView toPlace;
    public ImageView roundTripIcon;
    public View backDayLayout;
    public UIV3TextView goTimeText;
    public UIV3TextView backTimeText;
    public UIV3TextView peopleText;
    public UIV3Button searchButton;
    /**
     * Passenger counts read by PeopleClickListener to seed the dialog; adultCount must stay above
     * zero for updateSearchButton to enable search.
     */
    public int adultCount = 1;
    public int childCount = 0;
    public int babyCount = 0;
    /**
     * Epoch milliseconds, where zero means not chosen; goTime is set to the current time in
     * onCreate, while backTime stays zero until the date screen returns one.
     */
    public long goTime = 0;
    public long backTime = 0;
    public static final int timeRequestCode = 0;
    public WalletPrefs sessionPrefs;
    /**
     * Search dates as text in the yyyy-MM-dd'T'00:00:00 pattern; only departureTime is sent to the
     * flight query, while arrivedTime travels inside ticketData.
     */
    public String departureTime = "";
    public String arrivedTime = "";
    /**
     * Departure and destination, null until chosen; goLocation can also be set by
     * resolveDefaultLocation or the permission-denied fallback.
     */
    public VietnamAirlineLocation goLocation;
    public VietnamAirlineLocation backLocation;
    public VietNamAirlineData ticketData;
    /**
     * Passenger types in the fixed order ADT, CNN, INF with counts as strings, rebuilt once in
     * onCreate.
     */
    public ArrayList<VietNamAirlineDoiTuongKhachHang> customers = new ArrayList<>();
    /**
     * Version announced by the service config; -1 when no matching entry exists, its config is
     * empty, or parsing fails.
     */
    public int remoteVersion;
    /**
     * Guards the config load so it runs once per instance.
     */
    public boolean configLoaded;
    /**
     * configData holds the departure groups that are searched by name; newConfig is set only when
     * the cached copy is parsed.
     */
    public VientNamAirlineNewConfig newConfig;
    public VietNamAirLineConfigData configData;
    /**
     * Coordinates that resolveDefaultLocation passes to the geocoder; they stay 0.0 unless set
     * from outside this class.
     */
    public double latitude, longitude;
    /**
     * Assigned only after location permission is known to be granted; fetchCurrentLocation calls
     * it, so it must be set before startLocationTask runs.
     */
    public FusedLocationProviderClient locationClient;
    public SessionManager localStore;

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vna_home);
        UIV3NavigationBar nbTitle = findViewById(R.id.nbTitle);
        nbTitle.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIV3VNAHomeActivity.this.finish();
            }
        });

        // Starts as one-way with one adult; the one-way flag is overwritten further down once
        // round trip is switched on.
        ticketData = new VietNamAirlineData();
        ticketData.setOneWay(true);
        ticketData.setNumberOfAdult(1);
        localStore = SessionManager.getInstance(this);
        sessionPrefs = new WalletPrefs(this);
        // Stays -1 unless a matching service with a non-empty config is found.
        remoteVersion = -1;
        try {
            // Walks every service group in the cached config-service JSON; any failure, such as
            // missing JSON or a null list, is swallowed and leaves remoteVersion at -1.
            for (ServiceGroup group : new Gson().fromJson(sessionPrefs.getConfigService(), ConfigServiceResponse.class).getListServiceGroup()) {
                if (group.getListService() != null && group.getListService().size() > 0) {
                    for (ServiceConfig config : group.getListService()) {
                        // On a match the title is set and the right view hidden, even if the
                        // config then turns out to be empty.
                        if (config.getServiceCode().equalsIgnoreCase("VE_VIETNAM_AIRLINES")) {
                            String cf = config.getConfig();
                            nbTitle.setTittle("Mua Vé Máy Bay Vietnam Airlines");
                            nbTitle.rightView.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(cf)) {
                                remoteVersion = new Gson().fromJson(cf, VietnamAirlineVersion.class).getVersion();
                                // break leaves only the inner loop, so later groups are still
                                // scanned.
                                break;
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        // Built from the initial counts 1, 0, 0, which gives ADT "1", CNN "0", INF "0".
        customers = new ArrayList<>();
        customers.add(new VietNamAirlineDoiTuongKhachHang("ADT", adultCount + ""));
        customers.add(new VietNamAirlineDoiTuongKhachHang("CNN", childCount + ""));
        customers.add(new VietNamAirlineDoiTuongKhachHang("INF", babyCount + ""));
        this.fromPlace = findViewById(R.id.placeFrom);
        this.toPlace = findViewById(R.id.placeTo);
        fromPlace.setFrom(true);
        // Request code 100 sends the chosen place to goLocation in onActivityResult.
        fromPlace.setOnAddressClick(new UIV3VNAChosePlaceView.AddressClickListener() {
            @Override
            public void onAddressClick(boolean isFrom) {
                Intent i = new Intent(UIV3VNAHomeActivity.this, UIV3VNAChooseAddressActivity.class);
                i.putExtra("IS_GO", true);
                startActivityForResult(i, 100);
            }
        });
        toPlace.setFrom(false);
        // Request code 101 targets backLocation; the current departure, if set, is sent as JSON so
        // the chooser receives it.
        toPlace.setOnAddressClick(new UIV3VNAChosePlaceView.AddressClickListener() {
            @Override
            public void onAddressClick(boolean isFrom) {
                Intent i = new Intent(UIV3VNAHomeActivity.this, UIV3VNAChooseAddressActivity.class);
                i.putExtra("IS_GO", false);
                if (goLocation != null) {
                    i.putExtra("location_go", new Gson().toJson(goLocation));
                }
                startActivityForResult(i, 101);
            }
        });
        // Gray placeholder colour; onActivityResult switches it to the darker shade once a place
        // is picked.
        toPlace.getTvAddress().setTextColor(getResources().getColor(R.color.neural_500));
        findViewById(R.id.ivReplace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swap needs no recheck of the search button: updateSearchButton requires both
                // places to be non-null, and swapping them keeps that true or false.
                VietnamAirlineLocation temp = goLocation;
                goLocation = backLocation;
                backLocation = temp;
                fromPlace.setLocation(goLocation);
                toPlace.setLocation(backLocation);
            }
        });
        this.roundTripIcon = findViewById(R.id.ivRoundTrip);
        this.backDayLayout = findViewById(R.id.llDayBack);
        this.goTimeText = findViewById(R.id.tvTimeStart);
        this.backTimeText = findViewById(R.id.tvTimeBack);
        backTimeText.setTextColor(getResources().getColor(R.color.neural_500));
        // Round trip is on by default, so while backTime is still zero the search button stays
        // disabled until a return date is chosen.
        roundTrip = true;
        roundTripIcon.setImageResource(R.drawable.ic_vna_checked);
        backDayLayout.setVisibility(View.VISIBLE);
        ticketData.setOneWay(!roundTrip);
        findViewById(R.id.llRoundTrip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and the return-date row follow the new state, and ticketData's one-way
                // flag is kept as the inverse of roundTrip.
                if (roundTrip) {
                    roundTripIcon.setImageResource(R.drawable.ic_history_uncheck);
                    backDayLayout.setVisibility(View.GONE);
                } else {
                    roundTripIcon.setImageResource(R.drawable.ic_vna_checked);
                    backDayLayout.setVisibility(View.VISIBLE);
                }
                roundTrip = !roundTrip;
                ticketData.setOneWay(!roundTrip);
                updateSearchButton();
            }
        });
        findViewById(R.id.llTimeGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both date rows open the same screen with request code 102; TAB_SELECTION is 0
                // here and 1 for the return row, and only this row sends CLICK_START_DATE.
                Intent i = new Intent(UIV3VNAHomeActivity.this, UIV3VNATimeActivity.class);
                i.putExtra("IS_ROUNDTRIP", roundTrip);
                i.putExtra("GO_TIME", goTime);
                i.putExtra("CLICK_START_DATE", true);
                i.putExtra("BACK_TIME", backTime);
                i.putExtra("TAB_SELECTION", 0);
                startActivityForResult(i, 102);
            }
        });
        findViewById(R.id.llTimeBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(UIV3VNAHomeActivity.this, UIV3VNATimeActivity.class);
                i.putExtra("IS_ROUNDTRIP", roundTrip);
                i.putExtra("GO_TIME", goTime);
                i.putExtra("BACK_TIME", backTime);
                i.putExtra("TAB_SELECTION", 1);
                startActivityForResult(i, 102);
            }
        });
        this.peopleText = findViewById(R.id.tvPeople);
        // The click listener reads the counts from this activity at tap time, so the dialog is
        // seeded with the current values.
        findViewById(R.id.llPeople).setOnClickListener(new PeopleClickListener(this));
        // With the defaults 1, 0, 0 the summary holds only the adult part; the child and baby
        // parts are added only for non-zero counts.
        StringBuilder passengerSummary = new StringBuilder();
        passengerSummary.append(adultCount).append(" người lớn");
        if (childCount > 0) passengerSummary.append(" ,").append(childCount).append(" trẻ em");
        if (babyCount > 0) {
            passengerSummary.append(" ,").append(babyCount).append(" trẻ em (dưới 2 tuổi)");
        }

        peopleText.setText(passengerSummary.toString());
        this.searchButton = findViewById(R.id.btnNext);
        // Disabled until updateSearchButton sees both places and the dates the current mode needs.
        searchButton.setEnabledState(false, false);

        SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy");

        // Departure defaults to the current time, which already meets the departure-date check in
        // updateSearchButton.
        goTime = System.currentTimeMillis();
        Date goDate = new Date(goTime);
        String goStr = AppUtils.toVietnameseWeekdayTitle(AppUtils.getDayOfWeekName(AppUtils.toTimestamp(goDate))) + ", " + displayFormat.format(goDate);
        goTimeText.setText(goStr);
        // The pattern keeps only the calendar date and appends a fixed midnight time literal.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00");
        departureTime = format.format(goDate);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Equal location codes, compared ignoring case, stop the search with a notice
                // dialog before anything is saved or sent.
                if (backLocation.getCode_location().equalsIgnoreCase(goLocation.getCode_location())) {
                    OneButtonDialog dialog = new OneButtonDialog(UIV3VNAHomeActivity.this);
                    dialog.setTitle("Thông Báo");
                    TextView messageText = dialog.messageText;
                    if (messageText != null) {
                        messageText.setText("Nơi đến và nơi đi trùng nhau. Quý khách vui lòng chọn lại");
                    }
                    dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new SamePlaceDialogListener()));
                    dialog.show();
                    return;
                }
                //Save location history
                Gson json = new Gson();
                Type typeFrom = new LocationListTypeToken().getType();
                // Recent departures: any entry with the same code is removed, the new one is put
                // at the front, and the list is cut to three. Example: [A, B, C] picking B gives
                // [B, A, C]; picking D gives [D, A, B, C], trimmed to [D, A, B].
                ArrayList<VietnamAirlineLocation> listFrom = json.fromJson(localStore.getVnaLocationFrom(), typeFrom);
                // Absent stored JSON parses to null, which is handled as an empty list.
                if (listFrom == null) listFrom = new ArrayList<>();
                if (!listFrom.isEmpty()) {
                    int index = -1;
                    for (int i = 0; i < listFrom.size(); i++) {
                        if (listFrom.get(i).getCode_location().equalsIgnoreCase(goLocation.getCode_location())) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) listFrom.remove(index);
                    listFrom.add(0, goLocation);

                    if (listFrom.size() > 3) listFrom.subList(3, listFrom.size()).clear();
                } else {
                    listFrom.add(goLocation);
                }
                // Destinations use the same list type and the same move-to-front, keep-three rule.
                ArrayList<VietnamAirlineLocation> listTo = json.fromJson(localStore.getVnaLocationTo(), typeFrom);
                if (listTo == null) listTo = new ArrayList<>();
                if (!listTo.isEmpty()) {
                    int index = -1;
                    for (int i = 0; i < listTo.size(); i++) {
                        if (listTo.get(i).getCode_location().equalsIgnoreCase(backLocation.getCode_location())) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) listTo.remove(index);
                    listTo.add(0, backLocation);
                    if (listTo.size() > 3) listTo.subList(3, listTo.size()).clear();
                } else {
                    listTo.add(backLocation);
                }
                String fromValue = json.toJson(listFrom);
                // Both lists are written back under keys that end with the stored phone value, so
                // each phone number keeps its own history.
                String fromKey = "vnaLocation_from_" + localStore.storage.get("phone");
                localStore.storage.put(fromKey, fromValue);
                String toValue = json.toJson(listTo);
                String toKey = "vnaLocation_to_" + localStore.storage.get("phone");
                localStore.storage.put(toKey, toValue);


                // The current time, formatted as a 14-character string, is passed as the request
                // id.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
                Date date = new Date();
                long timestamp = System.currentTimeMillis();
                date.setTime(timestamp);
                String dateString = dateFormat.format(date);
                // ticketData is filled before the task starts because onPostExecute serialises it
                // into the results screen's extras.
                ticketData.setDepatureTime(departureTime);
                ticketData.setArrivedTime(arrivedTime);
                ticketData.setLocationGO(goLocation);
                ticketData.setLocationBack(backLocation);
                ticketData.setDoiTuongKhachHangArrayList(customers);
                // Only the departure date goes into the query; the return date reaches the next
                // screen through ticketData.
                new FlightSearchTask("VNA", "104", dateString, departureTime, goLocation.getCode_location(), backLocation.getCode_location(), customers).execute();
            }
        });


        if (!configLoaded) {
            configLoaded = true;
            // Reload the province map when nothing is cached or the cached version is older
            boolean r = false;
            // Example: a cached version "3" with remote 5 sets r, while a cached "5" with remote 5
            // leaves r false, and the cached map is then parsed in the else branch.
            if (TextUtils.isEmpty(sessionPrefs.getVnaMapProvince()) || TextUtils.isEmpty(sessionPrefs.getVnaVersion())) {
                r = true;
            } else {
                String maxVersion = sessionPrefs.getVnaVersion();
                try {
                    // A cached version that fails to parse throws inside this try; the exception
                    // is swallowed and leaves r false, so the cached map is used.
                    if (remoteVersion == -1) {
                        r = true;
                    } else if (Integer.valueOf(maxVersion) < Integer.valueOf(remoteVersion)) {
                        r = true;
                    }
                } catch (Exception e) {

                }
            }
            if (r) {
                // The config is fetched over the network when no map is cached or the service config
                // announces a newer version. A present map with no announced version is parsed and used as is.
                if (TextUtils.isEmpty(sessionPrefs.getVnaMapProvince()) || remoteVersion != -1) {
                    // When no map is cached and remoteVersion is -1, the fetch sends "-1", and
                    // that value is stored as the cached version.
                    new ConfigFetchTask(remoteVersion).execute();
                } else {
                    try {
                        Gson parser = new Gson();
                        // Parse failures here are swallowed, which leaves configData unset and
                        // skips the location flow.
                        newConfig = parser.fromJson(sessionPrefs.getVnaMapProvince(), VientNamAirlineNewConfig.class);
                        configData = parser.fromJson(newConfig.getData(), VietNamAirLineConfigData.class);
                        try {
                            // Permission request code 1 is answered in onRequestPermissionsResult,
                            // which starts the same location task or falls back to Hà Nội.
                            if (!hasLocationPermission()) {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                            } else {
                                locationClient = LocationServices.getFusedLocationProviderClient(this);
                                startLocationTask();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception ex) {
                    }
                }
            } else {
                // Same parse-then-locate path as the branch above, used for a cached map whose
                // version is current.
                Gson parser = new Gson();
                try {
                    newConfig = parser.fromJson(sessionPrefs.getVnaMapProvince(), VientNamAirlineNewConfig.class);
                    configData = parser.fromJson(newConfig.getData(), VietNamAirLineConfigData.class);
                    try {
                        if (!hasLocationPermission()) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                        } else {
                            locationClient = LocationServices.getFusedLocationProviderClient(this);
                            startLocationTask();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception ex) {
                }
            }
        }

    }

    /**
     * Checks fine location only; each start of LocationTask follows this check or a granted
     * permission result.
     */
    public final boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public final void startLocationTask() {
        new LocationTask().execute();
    }

    /**
     * Reverse-geocodes latitude and longitude to one address and picks a matching departure from
     * configData, using Hà Nội when no town is found.
     */
    public void resolveDefaultLocation() {
        String town = "";
        Geocoder gcd = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // An IOException leaves addresses null; the exception on the next access is caught, so
            // town stays empty.
            addresses = gcd.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        String add = "";
        try {
            add = addresses.get(0).getAddressLine(0);
            String province = "";
            String district = "";
            String ward = "";
            String street = "";
            try {
                // The address line is split on commas and the fourth part is taken as the
                // province. Example: "street, ward, district, province" gives "province"; a line
                // with fewer than four parts throws, which leaves province empty.
                province = add.split(",")[3].trim();
                district = add.split(",")[2].trim();
                ward = add.split(",")[1].trim();
                street = add.split(",")[0].trim();
            } catch (Exception ex) {

            }
            town = province;

        } catch (Exception e) {
        }
        // An empty town, from any failure above, falls back to Hà Nội.
        if (town == null || town.isEmpty()) {
            town = "Hà Nội";
        }

        // Compares the text before the first comma of each location name with town, ignoring case;
        // a match sets goLocation and shows it in the departure view.
        if (configData != null && configData.getDepart() != null && configData.getDepart().size() > 0) {
            for (int i = 0; i < configData.getDepart().size(); i++) {
                for (int j = 0; j < configData.getDepart().get(i).getLocation().size(); j++) {
                    if (configData.getDepart().get(i).getLocation().get(j).getName_location().split(",")[0].equalsIgnoreCase(town)) {
                        Log.e("get_default-location", town);
                        goLocation = configData.getDepart().get(i).getLocation().get(j);
                        fromPlace.setLocation(goLocation);
                        // break ends only the inner loop; the outer loop goes on to the next
                        // group.
                        break;
                    }
                }
            }
        }
        Log.d("adress", add);
    }

    /**
     * Example: both places set, adultCount 1, roundTrip true, goTime set and backTime 0 gives a
     * disabled button, and picking a return date enables it. In one-way mode backTime is ignored.
     */
    public final void updateSearchButton() {
        if (adultCount > 0 && backLocation != null && goLocation != null && (roundTrip ? (backTime > 0 && goTime > 0) : (goTime > 0))) {
            searchButton.setEnabledState(true, true);
        } else {
            searchButton.setEnabledState(false, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens leave all state untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // The chooser returns a serializable location under "data"; the darker text colour
                // marks a chosen place.
                goLocation = (VietnamAirlineLocation) data.getSerializableExtra("data");
                fromPlace.setLocation(goLocation);
                fromPlace.getTvAddress().setTextColor(getResources().getColor(R.color.neural_900));
            } else if (requestCode == 101) {
                backLocation = (VietnamAirlineLocation) data.getSerializableExtra("data");
                toPlace.setLocation(backLocation);
                toPlace.getTvAddress().setTextColor(getResources().getColor(R.color.neural_900));
            } else if (requestCode == 102) {
                // The date screen also returns the mode, so it can switch between one-way and
                // round trip; the icon, row visibility and date texts are redrawn to match.
                roundTrip = data.getBooleanExtra("IS_ROUNDTRIP", false);
                ticketData.setOneWay(!roundTrip);
                // Missing extras default to 0, which updateSearchButton treats as not chosen.
                goTime = data.getLongExtra("GO_TIME", 0);
                backTime = data.getLongExtra("BACK_TIME", 0);
                if (!roundTrip) {
                    roundTripIcon.setImageResource(R.drawable.ic_history_uncheck);
                    backDayLayout.setVisibility(View.GONE);
                    SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy");
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00");
                    Date goDate = new Date(goTime);
                    String goStr = AppUtils.toVietnameseWeekdayTitle(AppUtils.getDayOfWeekName(AppUtils.toTimestamp(goDate))) + ", " + displayFormat.format(goDate);

                    goTimeText.setText(goStr);
                    departureTime = format.format(goDate);
                } else {
                    roundTripIcon.setImageResource(R.drawable.ic_vna_checked);
                    backDayLayout.setVisibility(View.VISIBLE);
                    SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy");
                    Date goDate = new Date(goTime);
                    String goStr = AppUtils.toVietnameseWeekdayTitle(AppUtils.getDayOfWeekName(AppUtils.toTimestamp(goDate))) + ", " + displayFormat.format(goDate);
                    goTimeText.setText(goStr);

                    Date backDate = new Date(backTime);
                    String backStr = AppUtils.toVietnameseWeekdayTitle(AppUtils.getDayOfWeekName(AppUtils.toTimestamp(backDate))) + ", " + displayFormat.format(backDate);
                    backTimeText.setText(backStr);
                    backTimeText.setTextColor(getResources().getColor(R.color.neural_900));
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00");
                    departureTime = format.format(goDate);
                    // The long backTime is passed directly; SimpleDateFormat formats a Number as
                    // epoch milliseconds.
                    arrivedTime = format.format(backTime);
                }
            }
            // Runs after every successful result, including place picks.
            updateSearchButton();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches every location-permission request in this class.
        switch (requestCode) {
            case 1: {
                // When permission is granted, the location task starts the same way as when
                // permission was already held.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationClient = LocationServices.getFusedLocationProviderClient(this);
                    startLocationTask();
                } else {
                    // When permission is denied, the Hà Nội entry is picked by the same
                    // name-prefix match that resolveDefaultLocation uses.
                    for (int i = 0; i < configData.getDepart().size(); i++) {
                        for (int j = 0; j < configData.getDepart().get(i).getLocation().size(); j++) {
                            if (configData.getDepart().get(i).getLocation().get(j).getName_location().split(",")[0].equalsIgnoreCase("Hà Nội")) {
                                Log.e("get_default-location", "Hà Nội");
                                goLocation = configData.getDepart().get(i).getLocation().get(j);
                                fromPlace.setLocation(goLocation);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends a flight query off the main thread and routes the raw JSON response to the results
     * screen or a notice dialog.
     */
    public class FlightSearchTask extends AsyncTask<String, Void, String> {
        public LoadingDialog loadingDialog;
        public String productCode;
        public String provider;
        public String requestId;
        public String departureDate;
        public String fromCode;
        public String toCode;
        public ArrayList<VietNamAirlineDoiTuongKhachHang> customers;

        /**
         * Parameters are captured in the constructor; execute() passes no arguments, so
         * doInBackground ignores its varargs.
         */
        public FlightSearchTask(String provider, String productCode, String requestId, String departureDate, String fromCode, String toCode, ArrayList<VietNamAirlineDoiTuongKhachHang> customers) {
            this.provider = provider;
            this.productCode = productCode;
            this.requestId = requestId;
            this.departureDate = departureDate;
            this.fromCode = fromCode;
            this.toCode = toCode;
            this.customers = customers;
            loadingDialog = new LoadingDialog(UIV3VNAHomeActivity.this);

        }

        @Override
        public String doInBackground(String... pajson) {
            // Returns the raw response text; null or empty is handled as an empty-response error.
            return AirlineApiClient.searchFlights(provider, productCode, requestId, departureDate, fromCode, toCode, customers);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.showLoading();
        }

        /**
         * Outcomes: an empty response shows an error; error code "00" with tickets opens the
         * results screen; "00" without tickets shows a no-flight notice; another code shows its
         * mapped message; a null code or a parse failure shows the system error.
         */
        @Override
        public void onPostExecute(String data) {
            super.onPostExecute(data);
            loadingDialog.hideLoading();
            if (data != null && !data.isEmpty()) {
                try {
                    VietNameAirlineFlightInfoResult response = new Gson().fromJson(data, VietNameAirlineFlightInfoResult.class);
                    String errorCode = response.getErrorCode();
                    if (errorCode != null && errorCode.equalsIgnoreCase("00")) {
                        if (response.getFlightTicketLst() != null && !response.getFlightTicketLst().isEmpty()) {
                            Intent intent = new Intent(UIV3VNAHomeActivity.this, UIV3VNAFlightInfo.class);
                            // The results screen gets the raw response plus ticketData as JSON,
                            // marked as the outbound leg with booking number 1.
                            intent.putExtra("flight_data", data);
                            ticketData.setGoing(true);
                            intent.putExtra("number_booking", 1);
                            intent.putExtra("data", new Gson().toJson(ticketData));
                            startActivity(intent);
                        } else {
                            OneButtonDialog dialog = new OneButtonDialog(UIV3VNAHomeActivity.this);
                            dialog.setTitle("Thông Báo");
                            TextView messageText = dialog.messageText;
                            if (messageText != null) {
                                messageText.setText("Ngày Quý khách chọn không có chuyến bay hoặc đã hết chỗ. Vui lòng chọn ngày bay khác");
                            }
                            dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(
                                    dialog, new NoFlightDialogListener()
                            ));
                            dialog.show();
                        }

                    } else if (errorCode != null) {
                        // Codes missing from serviceMessages fall back to the generic system-error
                        // string.
                        String msg = ApiConstants.serviceMessages.get(errorCode) == null ? getString(R.string.text_alert_system_error) : ApiConstants.serviceMessages.get(errorCode);
                        OneButtonDialog dialog = new OneButtonDialog(UIV3VNAHomeActivity.this);
                        dialog.setTitle("Thông Báo");
                        dialog.setMessage(msg);
                        dialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(
                                dialog, new ErrorCodeDialogListener()
                        ));
                        dialog.show();
                    } else {
                        OneButtonDialog errorDialog = new OneButtonDialog(UIV3VNAHomeActivity.this);
                        errorDialog.setTitle("Thông Báo");
                        errorDialog.setMessage(getString(R.string.text_alert_system_error));
                        errorDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        errorDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(
                                errorDialog, new SystemErrorDialogListener()
                        ));
                        errorDialog.show();
                    }
                } catch (Exception ex) {
                    OneButtonDialog errorDialog = new OneButtonDialog(UIV3VNAHomeActivity.this);
                    errorDialog.setTitle("Thông Báo");
                    errorDialog.setMessage(getString(R.string.text_alert_system_error));
                    errorDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    errorDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(
                            errorDialog, new ParseErrorDialogListener()
                    ));
                    errorDialog.show();
                }
            } else {
                OneButtonDialog errorDialog = new OneButtonDialog(UIV3VNAHomeActivity.this);
                errorDialog.setTitle("Thông Báo");
                errorDialog.setMessage(getString(R.string.text_alert_system_error));
                errorDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                errorDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(
                        errorDialog, new EmptyResponseDialogListener()
                ));
                errorDialog.show();
            }
        }
    }

    /**
     * Shows a loading dialog, then starts the last-location request from a background thread.
     */
    public class LocationTask extends AsyncTask<Void, Void, Void> {
        public final UIV3VNAHomeActivity activity = UIV3VNAHomeActivity.this;
        public LoadingDialog loadingDialog;

        public LocationTask() {
            loadingDialog = new LoadingDialog(UIV3VNAHomeActivity.this);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.showLoading();
        }

        @Override
        public Void doInBackground(Void... voids) {
            fetchCurrentLocation();
            return null;
        }

        /**
         * Leaves the loading dialog showing; in the shown code only the no-provider branch of
         * fetchCurrentLocation hides it.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        /**
         * Requests the last known location when either the GPS or the network provider is enabled,
         * handing completion to LastLocationCompleteListener with this task; otherwise it resolves
         * the default location directly.
         */
        public Void fetchCurrentLocation() {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = false;
            boolean isNetworkEnabled = false;

            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean canGetLocation = false;

            if (isGPSEnabled || isNetworkEnabled) {
                canGetLocation = true;
            }
            if (canGetLocation) {
                locationClient.getLastLocation()
                        .addOnCompleteListener(new LastLocationCompleteListener(this));
            } else {
                resolveDefaultLocation();
                loadingDialog.hideLoading();
            }
            return null;
        }
    }


    /**
     * Downloads the location config for the given version, then caches it along with that version
     * so the next onCreate can compare against the announced one.
     */
    public class ConfigFetchTask extends AsyncTask<String, Void, String> {
        public LoadingDialog loadingDialog;
        public int version;

        public ConfigFetchTask(int version) {
            this.version = version;
            loadingDialog = new LoadingDialog(UIV3VNAHomeActivity.this);
        }

        @Override
        public void onPreExecute() {
            if (loadingDialog != null) {
                loadingDialog.showLoading();
            }
        }

        @Override
        public String doInBackground(String... strings) {
            // The version is sent as text, "-1" when none was announced.
            return AppUtils.fetchNewConfig("" + version);
        }

        /**
         * Hides the loading dialog on cancel, since onPostExecute is not called for a cancelled
         * task.
         */
        @Override
        public void onCancelled() {
            if (loadingDialog != null) {
                loadingDialog.hideLoading();
            }
        }

        @Override
        public void onPostExecute(String customer) {
            if (loadingDialog != null) {
                loadingDialog.hideLoading();
            }
            if (!TextUtils.isEmpty(customer)) {
                try {
                    VientNamAirlineNewConfig configResponse = new Gson().fromJson(customer, VientNamAirlineNewConfig.class);
                    // Only error code "00" is accepted; a null code throws inside the try and the
                    // catch logs it.
                    if (configResponse != null && configResponse.getErrorCode().equalsIgnoreCase("00")) {
                        // configData is set before the location flow starts because
                        // resolveDefaultLocation and the denied-permission fallback search it.
                        configData = new Gson().fromJson(configResponse.getData(), VietNamAirLineConfigData.class);
                        try {
                            if (!hasLocationPermission()) {
                                ActivityCompat.requestPermissions(UIV3VNAHomeActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                            } else {
                                locationClient = LocationServices.getFusedLocationProviderClient(UIV3VNAHomeActivity.this);
                                startLocationTask();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The raw response is cached as the map, and commit() writes it
                        // synchronously so the next launch finds it.
                        sessionPrefs.editor.putString("keyVnaMapProvince", customer);
                        sessionPrefs.editor.commit();
                        if (!TextUtils.isEmpty(version + "")) {
                            // Stored as text; Integer.valueOf parses it back in onCreate's version
                            // check.
                            sessionPrefs.editor.putString("keyVNAVersion", version + "");
                            sessionPrefs.editor.commit();
                        }
                    }
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }
            }
        }
    }
}
