/*
 * Shows a bottom sheet that lists schools by area, then by province, then by school, working from
 * a JSON province list passed in the "DATA" argument. onCreateView parses that list into per-area
 * totals and three province lists, connects the search fields to filters, and tries to match the
 * device's last known location to a province. The area rows open a province list, and picking a
 * province calls showSchoolsForProvince, which fetches that province's schools. The back button
 * walks these levels in reverse using navigationLevel and selectAllMode. onResume fetches data for
 * the matched province once, or else starts location updates, and onPause stops them. The window's
 * soft-input mode is set to pan on attach and set back to resize whenever the sheet closes.
 */
package app.galmevik.inquire;

import app.dialog.LoadingDialog;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.GalmevikArea;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.GalmevikProvince;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import app.history.detail.DividerItemDecoration;
import app.util2.AppUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The area, province and school screens all live in one inflated root view as areaLayout,
 * provinceLayout and schoolLayout. The click handlers switch between screens by changing which of
 * these layouts is visible.
 */
public class SchoolListDialog extends BottomSheetDialogFragment {
    public UIV3TextView titleText;

    public View backView;
    public View locationRow;
    public View areaLayout;
    public View provinceLayout;
    public View schoolLayout;

    public View rootView;
    public BaseActivity activity;
    /**
     * Raw JSON taken from the "DATA" argument in onCreateView; provinces is parsed from it.
     */
    public String listData;
    public List<GalmevikProvince> provinces;
    /**
     * Set only when the geocoded admin area of the last known location matches a province's value
     * in onCreateView. onResume and the llAll click read it afterwards.
     */
    public GalmevikProvince selectedProvince;
    /**
     * Keyed by the same strings "1", "2" and "3" that province.type carries. Each entry holds the
     * school count and new-school count summed over that area's provinces.
     */
    public Map<String, GalmevikArea> areaMap;
    /**
     * Provinces whose type is "1"; the llAreaB row shows them. secondaryProvinces and
     * northProvinces hold types "2" and "3", shown by llAreaT and llAreaN.
     */
    public List<GalmevikProvince> primaryProvinces;
    public List<GalmevikProvince> secondaryProvinces;
    public List<GalmevikProvince> northProvinces;
    public static final int INITIAL_MODE = 0;
    /**
     * 0 means the area screen, 1 the province list and 2 the school list; the back handler reads
     * it to know which screen to return to.
     */
    public int navigationLevel = 0;

    public RecyclerView provinceList;
    public RecyclerView schoolList;
    public ProvinceAdapter provinceAdapter;
    public SchoolAdapter schoolAdapter;

    public UIV3EditText areaSearchInput;
    public ImageView clearAreaSearchButton;
    public UIV3EditText schoolSearchInput;
    public ImageView clearSchoolSearchButton;
    /**
     * Trimmed text of the area search field, updated on every change and passed to a new
     * ProvinceFilter.
     */
    public String areaQuery = "";
    public String schoolQuery = "";

    public UIV3TextView stepOneLabel;
    public UIV3TextView stepTwoLabel;
    public View dividerView;

    public View locationEnabledLayout;
    public View locationDisabledLayout;

    public UIV3TextView primaryAreaNote;
    public UIV3TextView secondaryAreaNote;
    public UIV3TextView northAreaNote;

    public LocationManager locationManager;

    public FusedLocationProviderClient fusedLocationClient;
    public LocationCallback locationCallback;

    public UIV3TextView schoolCountText;

    /**
     * True when llAll is tapped while on the area screen. Back then jumps straight to the area
     * screen instead of stepping down one level.
     */
    public boolean selectAllMode;

    public LoadingDialog progressDialog;

    /**
     * Decides whether the back handler shows locationRow again. It is true when a province was
     * matched, or when location is unavailable so the "turn on" prompt row stays reachable.
     */
    public boolean locationResolved = false;

    /**
     * Makes onResume run its fetch or location-update branch only until the province data has been
     * requested once.
     */
    public boolean provinceLoaded;

    /**
     * Switches the header to the chosen province and starts the remote school fetch. Whatever
     * SchoolListCallback does with the reply happens after this method returns.
     */
    public static void showSchoolsForProvince(SchoolListDialog dialog, GalmevikProvince province) {
        dialog.locationRow.setVisibility(View.GONE);
        dialog.backView.setVisibility(View.VISIBLE);
        dialog.titleText.setText(province.value);
        // For province.count 12 this yields "(12)". The fixed sentence before it has no
        // parentheses, so indexOf finds the appended label, and only that label gets coloured and
        // bolded.
        String countLabel = "(" + province.count + ")";
        String fullText = "Danh sách trường học chấp nhận thanh toán qua VNPT Pay " + countLabel;
        SpannableString spannable = new SpannableString(fullText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                ContextCompat.getColor(dialog.getContext(), R.color.primary_500));
        spannable.setSpan(colorSpan, fullText.indexOf(countLabel),
                fullText.indexOf(countLabel) + countLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), fullText.indexOf(countLabel),
                fullText.indexOf(countLabel) + countLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.schoolCountText.setText(spannable);

        // The request is keyed by province.name, while the header shows province.value. The reply
        // goes to SchoolListCallback, which holds this dialog.
        GetVnpDataConfig config = new GetVnpDataConfig("LIST_SCHOOL_GALMEVIK", province.name, "");
        AppUtils.fetchVnpDataWithRetry(config, dialog.getContext(),
                new SchoolListCallback(dialog));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so selectedProvince already reflects the geocoding
        // match made there. provinceLoaded is set before the fetch so later resumes skip this
        // branch.
        if (!provinceLoaded && selectedProvince != null) {
            provinceLoaded = true;
            GetVnpDataConfig config = new GetVnpDataConfig(
                    "LIST_NEW_SCHOOL_GALMEVIK", selectedProvince.name, "");
            AppUtils.fetchVnpDataWithRetry(config, getContext(),
                    new SchoolHeaderCallback(this));
            return;
        }
        // Reached only when no province was matched. The progress dialog created in onCreateView
        // is shown, and location updates are requested with a fresh client and callback.
        if (!provinceLoaded && hasLocationPermission()) {
            progressDialog.show();
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
            locationCallback = new LocationCallback() {
            };
            requestLocationUpdates();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The updates that onResume started stop here; onResume starts them again while no
        // province is selected.
        if (fusedLocationClient != null && locationCallback != null) {
            // Both fields stay null until onResume's second branch has run, so this check covers
            // pauses that never started updates.
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment builds a BottomSheetDialog, which is why this cast holds.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The sheet container view exists only once the dialog is showing, which is why
                // all of the sizing and behaviour setup sits in this show listener.
                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialogInterface)
                        .findViewById(com.telviren.idg.sdk.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // This call comes after setHideable(true) on the same behaviour, so the sheet ends
                // up not hideable.
                behavior.setHideable(false);
                BottomSheetBehavior.BottomSheetCallback stateCallback = new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onSlide(View view, float f) {
                    }

                    @Override
                    public void onStateChanged(View view, int newState) {
                        // When the sheet reaches the hidden state, the activity's soft-input mode
                        // goes back to resize, the mode onAttach replaced with pan.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN && SchoolListDialog.this.activity != null) {
                            SchoolListDialog.this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        }
                    }
                };
                behavior.addBottomSheetCallback(stateCallback);

                // Stretch the sheet to the full screen height
                FrameLayout fullSheet = (FrameLayout) ((BottomSheetDialog) dialogInterface)
                        .findViewById(com.telviren.idg.sdk.R.id.design_bottom_sheet);
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(fullSheet);
                // The sheet's height is set to the display height in pixels; for example,
                // heightPixels 2000 gives a 2000 px sheet. It is then expanded so the full height
                // shows at once.
                ViewGroup.LayoutParams layoutParams = fullSheet.getLayoutParams();
                DisplayMetrics metrics = new DisplayMetrics();
                SchoolListDialog.this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int windowHeight = metrics.heightPixels;
                if (layoutParams != null) {
                    layoutParams.height = windowHeight;
                }
                fullSheet.setLayoutParams(layoutParams);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }

    /**
     * Returns true only when both fine and coarse location permissions are granted and the "gps"
     * provider is enabled. onCreateView uses the result to choose between the enabled and disabled
     * location layouts.
     */
    public final boolean hasLocationPermission() {
        boolean fine = ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        if (fine && coarse) {
            return ((LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled("gps");
        }
        return false;
    }

    @SuppressLint({"MissingPermission"})
    public final void requestLocationUpdates() {
        // Asks for high-accuracy fixes about every 10 s, and at most once per second, delivered on
        // the main looper. fusedLocationClient and locationCallback must already be set; onResume
        // sets both just before calling this.
        LocationRequest request = LocationRequest.create();
        request.setInterval(10000L);
        request.setFastestInterval(1000L);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        fusedLocationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Pan mode is set only when the host is a BaseActivity. The close button, onCancel and the
        // hidden-state callback set resize again, and each of them checks activity for null.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applies R.style.DialogStyle to the dialog this fragment creates.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.bottom_sheet_school_list, viewGroup, false);
        // Created here so that onResume, which runs after the view exists, can show it.
        progressDialog = new LoadingDialog(getContext());

        rootView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null) {
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                SchoolListDialog.this.dismiss();
            }
        });

        rootView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After an "All" view opened from the area screen, back returns straight to the
                // area screen and leaves navigationLevel untouched.
                if (selectAllMode) {
                    if (locationResolved) {
                        locationRow.setVisibility(View.VISIBLE);
                    } else {
                        locationRow.setVisibility(View.GONE);
                    }
                    backView.setVisibility(View.INVISIBLE);
                    areaLayout.setVisibility(View.VISIBLE);
                    provinceLayout.setVisibility(View.GONE);
                    schoolLayout.setVisibility(View.GONE);
                    titleText.setText("Dach Sách Trường Học");
                    return;
                }
                // From the school list back to the province list. The provinceAdapter that the
                // area click built is still attached, so the same province list reappears.
                if (navigationLevel == 2) {
                    titleText.setText("Dach Sách Trường Học");
                    navigationLevel = 1;
                    backView.setVisibility(View.VISIBLE);
                    provinceLayout.setVisibility(View.VISIBLE);
                    areaLayout.setVisibility(View.GONE);
                    schoolLayout.setVisibility(View.GONE);
                    if (locationResolved) {
                        locationRow.setVisibility(View.VISIBLE);
                        return;
                    }
                    locationRow.setVisibility(View.GONE);
                } else if (navigationLevel == 1) {
                    titleText.setText("Dach Sách Trường Học");
                    navigationLevel = 0;
                    backView.setVisibility(View.INVISIBLE);
                    areaLayout.setVisibility(View.VISIBLE);
                    provinceLayout.setVisibility(View.GONE);
                    schoolLayout.setVisibility(View.GONE);
                    if (locationResolved) {
                        locationRow.setVisibility(View.VISIBLE);
                    } else {
                        locationRow.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The click listener above was attached to this same view before the field was set. The
        // listener reads fields only when clicked, so the order of these steps does not matter.
        backView = rootView.findViewById(R.id.ivBack);
        backView.setVisibility(View.INVISIBLE);
        locationRow = rootView.findViewById(R.id.rlLocation);

        // Arguments must be present. Gson returns null for a null string, which leaves provinces
        // null and skips the grouping loop.
        listData = getArguments().getString("DATA");
        Type typeToken = new SchoolListType().getType();
        provinces = (List<GalmevikProvince>) new Gson().fromJson(listData, typeToken);

        // All three area entries are created up front, so the later lookups by "1", "2" and "3"
        // always find an object. The area notes below read their counts without checking for null.
        areaMap = new HashMap<>();
        areaMap.put("1", new GalmevikArea());
        areaMap.put("2", new GalmevikArea());
        areaMap.put("3", new GalmevikArea());
        primaryProvinces = new ArrayList<>();
        secondaryProvinces = new ArrayList<>();
        northProvinces = new ArrayList<>();

        if (provinces != null) {
            for (GalmevikProvince province : provinces) {
                // description holds "<count>-<new count>"
                if (province.description.contains("-")) {
                    String[] parts = province.description.split("-");
                    // A type other than "1", "2" or "3" finds no area, so that province's counts
                    // are not added to any area total.
                    GalmevikArea area = areaMap.get(province.type);
                    if (area != null) {
                        area.count += Integer.valueOf(parts[0]).intValue();
                        area.countNew += Integer.valueOf(parts[1]).intValue();
                    }
                    province.count = Integer.valueOf(parts[0]).intValue();
                }

                // Provinces of any other type go into none of the three lists, so no area row can
                // reach them.
                if (province.type.equalsIgnoreCase("1")) {
                    primaryProvinces.add(province);
                } else if (province.type.equalsIgnoreCase("2")) {
                    secondaryProvinces.add(province);
                } else if (province.type.equalsIgnoreCase("3")) {
                    northProvinces.add(province);
                }
            }
        }

        titleText = (UIV3TextView) rootView.findViewById(R.id.tvTitle);
        stepOneLabel = (UIV3TextView) rootView.findViewById(R.id.tvS1);
        stepTwoLabel = (UIV3TextView) rootView.findViewById(R.id.tvS2);
        dividerView = rootView.findViewById(R.id.vS);
        // One decoration instance is shared by the province list and the school list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext());
        areaSearchInput = rootView.findViewById(R.id.edit_text);
        clearAreaSearchButton = rootView.findViewById(R.id.image_clear);
        clearAreaSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                areaSearchInput.setText("");
            }
        });
        clearAreaSearchButton.setVisibility(View.INVISIBLE);
        provinceList = (RecyclerView) rootView.findViewById(R.id.rvProvince);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        provinceList.setLayoutManager(layoutManager);
        provinceList.addItemDecoration(dividerItemDecoration);
        areaSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // i2 is the number of characters inserted by this change, and the clear button's
                // visibility follows it.
                if (i2 <= 0) {
                    clearAreaSearchButton.setVisibility(View.INVISIBLE);
                } else {
                    clearAreaSearchButton.setVisibility(View.VISIBLE);
                }
                areaQuery = charSequence.toString().trim();
                // A new filter is built around the current provinceAdapter on every change. That
                // adapter is replaced each time an area row is tapped.
                new ProvinceFilter(provinceAdapter).filter(areaQuery);
            }
        });

        schoolCountText = (UIV3TextView) rootView.findViewById(R.id.tvSchoolCount);
        schoolSearchInput = rootView.findViewById(R.id.edit_text_school);
        clearSchoolSearchButton = rootView.findViewById(R.id.image_clear_school);
        clearSchoolSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                schoolSearchInput.setText("");
            }
        });
        clearSchoolSearchButton.setVisibility(View.INVISIBLE);
        schoolList = (RecyclerView) rootView.findViewById(R.id.rvSchool);
        LinearLayoutManager schoolLayoutManager = new LinearLayoutManager(getContext());
        schoolList.setLayoutManager(schoolLayoutManager);
        schoolList.addItemDecoration(dividerItemDecoration);
        schoolSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (i2 <= 0) {
                    clearSchoolSearchButton.setVisibility(View.INVISIBLE);
                } else {
                    clearSchoolSearchButton.setVisibility(View.VISIBLE);
                }
                schoolQuery = charSequence.toString().trim();
                // Works the same way as the area search, filtering whatever schoolAdapter holds at
                // the time of the change.
                new SchoolFilter(schoolAdapter).filter(schoolQuery);
            }
        });

        areaLayout = rootView.findViewById(R.id.llArea);
        provinceLayout = rootView.findViewById(R.id.llProvince);
        schoolLayout = rootView.findViewById(R.id.llSchool);
        locationEnabledLayout = rootView.findViewById(R.id.llMyLocationEnable);
        locationDisabledLayout = rootView.findViewById(R.id.llMyLocationDisable);

        rootView.findViewById(R.id.llTurnOn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 23 and above without fine location permission, this asks the activity for
                // it with request code 101. Otherwise it opens the system location settings
                // screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        ContextCompat.checkSelfPermission(SchoolListDialog.this.getContext(),
                                "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SchoolListDialog.this.getActivity(),
                            new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 101);
                } else {
                    startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                }
            }
        });

        areaLayout.setVisibility(View.VISIBLE);
        provinceLayout.setVisibility(View.GONE);
        schoolLayout.setVisibility(View.GONE);

        rootView.findViewById(R.id.llAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectAllMode is true only when this tap happens on the area screen.
                // showSchoolsForProvince then reads selectedProvince, which is set only by the
                // location match.
                selectAllMode = navigationLevel == 0;
                SchoolListDialog.showSchoolsForProvince(SchoolListDialog.this, selectedProvince);
            }
        });

        setCancelable(false);
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (hasLocationPermission()) {
            locationEnabledLayout.setVisibility(View.VISIBLE);
            locationDisabledLayout.setVisibility(View.GONE);
            Location bestLocation = null;
            // Keeps the last known fix with the smallest accuracy radius across the enabled
            // providers; for example, 20 m wins over 50 m. Providers with no fix are skipped.
            for (String provider : locationManager.getProviders(true)) {
                Location candidate = locationManager.getLastKnownLocation(provider);
                if (candidate != null) {
                    if (bestLocation == null || candidate.getAccuracy() < bestLocation.getAccuracy()) {
                        bestLocation = candidate;
                    }
                }
            }

            String addressKey;
            if (bestLocation != null) {
                double lat = bestLocation.getLatitude();
                double lng = bestLocation.getLongitude();
                Log.e("---LOCATION", "lat=" + lat + " lng=" + lng);

                Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                List<Address> addresses = null;
                try {
                    // Asks for at most one address. An IOException leaves addresses null, which
                    // leads to the "addresses=null" log branch.
                    addresses = geocoder.getFromLocation(lat, lng, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (addresses != null) {
                    try {
                        Log.e("---ADDRESS", addresses.toString());
                        // addressKey is used only for logging. An empty result list throws when
                        // get(0) is called, and the catch below absorbs that, leaving no province
                        // matched.
                        addressKey = addresses.get(0).getAddressLine(0) + "/" +
                                addresses.get(0).getLocality() + "/" +
                                addresses.get(0).getAdminArea() + "/" +
                                addresses.get(0).getCountryName() + "/" +
                                addresses.get(0).getPostalCode() + "/" +
                                addresses.get(0).getFeatureName();
                        String adminArea = addresses.get(0).getAdminArea();
                        // Pick the province whose name matches the geocoded admin area
                        if (!"".equalsIgnoreCase(adminArea) && adminArea != null) {
                            for (GalmevikProvince province : provinces) {
                                if (AppUtils.removeVietnameseDiacritics(province.value).toLowerCase()
                                        .equalsIgnoreCase(
                                                AppUtils.removeVietnameseDiacritics(adminArea.trim()).toLowerCase())) {
                                    selectedProvince = province;
                                    break;
                                }
                            }
                        }
                        Log.e("---LOCATION", addressKey);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else {
                    addressKey = "addresses=null";
                    Log.e("---LOCATION", addressKey);
                }
            } else {
                addressKey = "location=null";
                Log.e("---LOCATION", addressKey);
            }
            // With no match, both the location layout and its row are hidden, and locationResolved
            // stays false so the back handler keeps the row hidden.
            if (selectedProvince == null) {
                locationEnabledLayout.setVisibility(View.GONE);
                locationRow.setVisibility(View.GONE);
            } else {
                locationResolved = true;
            }
        } else {
            // Without permission or GPS, the disabled layout with the llTurnOn prompt is shown.
            // Setting locationResolved here lets the back handler show that row again.
            locationEnabledLayout.setVisibility(View.GONE);
            locationDisabledLayout.setVisibility(View.VISIBLE);
            locationResolved = true;
        }

        rootView.findViewById(R.id.llAreaB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An area whose summed count is 0 ignores taps. Otherwise a new adapter is built
                // over that area's provinces, and tapping a province with count 0 does nothing.
                if (areaMap.get("1").count > 0) {
                    navigationLevel = 1;
                    backView.setVisibility(View.VISIBLE);
                    provinceLayout.setVisibility(View.VISIBLE);
                    areaLayout.setVisibility(View.GONE);
                    schoolLayout.setVisibility(View.GONE);
                    provinceAdapter = new ProvinceAdapter(getContext(), primaryProvinces,
                            new ProvinceAdapter.OnProvinceClickListener() {
                                @Override
                                public void onProvinceSelected(GalmevikProvince galmevikProvince) {
                                    if (galmevikProvince.count > 0) {
                                        navigationLevel = 2;
                                        SchoolListDialog.showSchoolsForProvince(SchoolListDialog.this, galmevikProvince);
                                    }
                                }
                            });
                    provinceList.setAdapter(provinceAdapter);
                }
            }
        });

        rootView.findViewById(R.id.llAreaT).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areaMap.get("2").count > 0) {
                    navigationLevel = 1;
                    backView.setVisibility(View.VISIBLE);
                    provinceLayout.setVisibility(View.VISIBLE);
                    areaLayout.setVisibility(View.GONE);
                    schoolLayout.setVisibility(View.GONE);
                    provinceAdapter = new ProvinceAdapter(getContext(), secondaryProvinces,
                            new ProvinceAdapter.OnProvinceClickListener() {
                                @Override
                                public void onProvinceSelected(GalmevikProvince galmevikProvince) {
                                    if (galmevikProvince.count > 0) {
                                        navigationLevel = 2;
                                        SchoolListDialog.showSchoolsForProvince(SchoolListDialog.this, galmevikProvince);
                                    }
                                }
                            });
                    provinceList.setAdapter(provinceAdapter);
                }
            }
        });

        rootView.findViewById(R.id.llAreaN).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areaMap.get("3").count > 0) {
                    navigationLevel = 1;
                    backView.setVisibility(View.VISIBLE);
                    provinceLayout.setVisibility(View.VISIBLE);
                    areaLayout.setVisibility(View.GONE);
                    schoolLayout.setVisibility(View.GONE);
                    provinceAdapter = new ProvinceAdapter(getContext(), northProvinces,
                            new ProvinceAdapter.OnProvinceClickListener() {
                                @Override
                                public void onProvinceSelected(GalmevikProvince galmevikProvince) {
                                    if (galmevikProvince.count > 0) {
                                        navigationLevel = 2;
                                        SchoolListDialog.showSchoolsForProvince(SchoolListDialog.this, galmevikProvince);
                                    }
                                }
                            });
                    provinceList.setAdapter(provinceAdapter);
                }
            }
        });

        primaryAreaNote = (UIV3TextView) rootView.findViewById(R.id.tvAreaBNote);
        GalmevikArea primaryArea = areaMap.get("1");
        // For example, count 40 and countNew 5 give "40 trường (5 mới)". With no new schools only
        // "40 trường" is shown; the other two area notes follow the same rule.
        if (primaryArea.countNew > 0) {
            primaryAreaNote.setText(primaryArea.count + " trường (" + primaryArea.countNew + " mới)");
        } else {
            primaryAreaNote.setText(primaryArea.count + " trường");
        }

        secondaryAreaNote = (UIV3TextView) rootView.findViewById(R.id.tvAreaTNote);
        GalmevikArea secondaryArea = areaMap.get("2");
        if (secondaryArea.countNew > 0) {
            secondaryAreaNote.setText(secondaryArea.count + " trường (" + secondaryArea.countNew + " mới)");
        } else {
            secondaryAreaNote.setText(secondaryArea.count + " trường");
        }

        northAreaNote = (UIV3TextView) rootView.findViewById(R.id.tvAreaNNote);
        GalmevikArea northArea = areaMap.get("3");
        if (northArea.countNew > 0) {
            northAreaNote.setText(northArea.count + " trường (" + northArea.countNew + " mới)");
        } else {
            northAreaNote.setText(northArea.count + " trường");
        }

        return rootView;
    }
}
