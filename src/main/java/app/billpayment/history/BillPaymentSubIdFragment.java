/*
 * Collects a subscriber number and a service choice, checks them, runs a bill inquiry on a
 * background thread, and sends the result to one of three places: a bill detail screen, an
 * auto-pay registration screen, or a message dialog. The views are bound in onCreateView, and
 * onPopTabSet, onActivityResult, the text watcher and refreshContinueButton all rely on them being
 * bound first. The chosen province, the service code, the running InquiryTask and isAutoPay are
 * shared across these callbacks. They control which provider id is sent and which screen follows a
 * successful inquiry. onResume can also start an inquiry straight from a pending reminder on the
 * host activity.
 */
package app.billpayment.history;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.autopay.register.AutoPayRegisterFragment;
import app.payment.ui.ServiceGuideFragment;
import app.common.ui.Utility;
import app.db.BankDbHelper;
import app.database.BankRecord;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.config.PayApiClient;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.ccj.poptabview.PopTabView;
import com.ccj.poptabview.bean.FilterTabBean;
import com.ccj.poptabview.listener.OnPopTabSetListener;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentSearchProvinceActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.util.PaymentHelper;


import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;
import com.google.gson.Gson;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Registered on the PopTabView in onCreateView, so picks on its tabs arrive in onPopTabSet.
 */
public class BillPaymentSubIdFragment extends Fragment implements OnPopTabSetListener {

    /**
     * The view fields stay null until onCreateView binds them, so any method that touches them
     * must run after the view exists.
     */
    public TextView mobilePhoneWarning;
    public CustomTextView provinceName;
    public Button continueButton;
    public TextView mobileNote;
    public AutoCompleteTextView receivePhone;
    public LinearLayout provinceLayout;
    public ImageView serviceIcon;
    /**
     * "-1" means no service is selected. onPopTabSet resets to it when the tab data or id is null.
     */
    public String serviceCode = "-1";

    /**
     * Created on the first tap of the guide row, then reused, so later taps show the same dialog
     * fragment again.
     */
    public ServiceGuideFragment guide;

    /**
     * Paired by index with serviceCodeLists when the tab entries are built. Both arrays must have
     * the same length and the same order.
     */
    public String[] serviceLists = new String[]{"Điện thoại cố định", "Điện thoại di động", "Internet"};
    /**
     * onPopTabSet branches on these codes: "2" gets the mobile layout, "7" the fixed-line layout and "8"
     * the Internet layout.
     */
    public String[] serviceCodeLists = new String[]{"7", "2", "8"};

    /**
     * Holds the inquiry in flight. It is cleared in onPostExecute and onCancelled. Starting a new
     * inquiry replaces the reference but does not cancel the old task.
     */
    public InquiryTask inquiryTask = null;

    /**
     * Starts as an empty Province. onPopTabSet replaces it with the matching entry from
     * ApiConstants.provinces. onActivityResult puts back an empty Province when the province picker
     * returns no object.
     */
    public Province provinces = new Province();

    /**
     * Set in onResume by casting the host activity. CustomerSuggestTask reads its remindObject to
     * decide whether to clear the number field.
     */
    public BillPaymentActivity billPaymentActivity;

    public LocationManager locationManager;
    public PopTabView popTabView;

    /**
     * Set from the inquiry response just before navigating, and passed on under the key
     * "billingInquireResponse".
     */
    public String inquireId = "";

    /**
     * Read from the "AUTOPAY" argument. When true, a successful inquiry opens
     * AutoPayRegisterFragment instead of the bill detail screen.
     */
    public boolean isAutoPay = false;

    public static final int REQUEST_CODE = 0;
    /**
     * Request code for the contact picker. onActivityResult matches it to read the chosen phone
     * row.
     */
    private static final int PICK_CONTACT_REQUEST = 2;

    /**
     * Copied from the host's fromRemind flag in onResume.
     */
    public boolean isFromActivity = false;

    /**
     * Attached to the number field's drop-down. Choosing an entry replaces the field text, and the
     * TextWatcher then refreshes the continue button, so this listener needs no code of its own.
     */
    public AdapterView.OnItemClickListener itemClickListener = new NoOpItemClickListener();

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process death.
     */
    public BillPaymentSubIdFragment() {
        new DecimalFormat("###,###");
    }

    @Override
    public void onPopTabSet(int tabPosition, String tabText, Object tabData, String tabId) {
        // tabData must be a String or null; any other type throws ClassCastException here.
        String data = (String) tabData;
        if (tabText.equalsIgnoreCase("Chọn đơn vị thanh toán")) {
            if (data != null && tabId != null) {
                // Case-insensitive match on province id, and the first match wins. If nothing
                // matches, provinces keeps its previous value rather than being reset.
                if (ApiConstants.provinces != null && ApiConstants.provinces.size() > 0) {
                    for (int i = 0; i < ApiConstants.provinces.size(); i++) {
                        if (ApiConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(data)) {
                            provinces = ApiConstants.provinces.get(i);
                            break;
                        }
                    }
                }
            } else {
                // A cleared tab (null data or id) falls back to an empty Province. The continue
                // click then sees a null id and uses the default provider.
                provinces = new Province();
            }

            refreshContinueButton();
            Log.e("-----URL-- ", "https://billpay.example/img_app/bill/" + data + "/hoadon.jpg");
        } else if (tabText.equalsIgnoreCase("Chọn dịch vụ")) {
            if (data != null && tabId != null) {
                serviceCode = data;
            } else {
                serviceCode = "-1";
            }
            // Code "2" hides the province row, limits the input to digits and shows the mobile
            // note. It also starts a lookup of saved customers for that code.
            if ("2".equalsIgnoreCase(serviceCode)) {
                provinceLayout.setVisibility(View.GONE);
                receivePhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                serviceIcon.setBackground(getResources().getDrawable(R.drawable.mobile));
                mobileNote.setVisibility(View.VISIBLE);
                // Runs the saved-customer query off the main thread. Its onPostExecute may replace
                // the field text and sets the drop-down adapter.
                CustomerSuggestTask task = new CustomerSuggestTask("VNPT", "2");
                task.execute();
            } else if ("7".equalsIgnoreCase(serviceCode)) {
                receivePhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                serviceIcon.setBackground(getResources().getDrawable(R.drawable.telecom));
                provinceLayout.setVisibility(View.VISIBLE);
                mobileNote.setVisibility(View.GONE);
            } else if ("8".equalsIgnoreCase(serviceCode)) {
                // Code "8" allows free text, so subscriber ids that are not numbers can be typed.
                receivePhone.setInputType(InputType.TYPE_CLASS_TEXT);
                serviceIcon.setBackground(getResources().getDrawable(R.drawable.internet));
                provinceLayout.setVisibility(View.VISIBLE);
                mobileNote.setVisibility(View.GONE);
            } else {
                serviceIcon.setBackground(getResources().getDrawable(R.drawable.vnpt));
                provinceLayout.setVisibility(View.VISIBLE);
                mobileNote.setVisibility(View.GONE);
            }

            refreshContinueButton();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            Province provinceObject = null;
            // A null intent or missing extra throws, and the exception is swallowed.
            // provinceObject stays null, so the code takes the empty-province branch below.
            try {
                provinceObject = (Province) data.getExtras().getSerializable("provinceObject");
            } catch (Exception ex) {
            }
            if (provinceObject != null) {
                // The label shows the province name after the "Telco " prefix, matching the text
                // CustomerSuggestTask writes.
                provinceName.setText(PaymentHelper.newBuilderFrom("Telco ").append(provinceObject.getProvinceName()).toString());
                provinces = provinceObject;
            } else {
                provinceName.setText(getActivity().getString(R.string.text_province1));
                provinces = new Province();
            }
        } else {
            if (requestCode != PICK_CONTACT_REQUEST) {
                return;
            }
            // A dismissed picker returns null data, which skips straight to the button refresh.
            if (data != null) {
                try {
                    Uri uri = data.getData();
                    ContentResolver cr = getActivity().getContentResolver();
                    // Queries the whole contacts table. Only its row count decides whether the
                    // picked phone row is read below.
                    Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String[] columnNames = cursor.getColumnNames();
                        for (String columnName : columnNames) {

                        }
                    }
                    if (cursor.getCount() > 0) {
                        // The picked URI points at a row of the phone data table. That row
                        // supplies the contact id, display name and number.
                        Cursor phoneCursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                        if (phoneCursor != null && phoneCursor.getCount() > 0) {
                            phoneCursor.moveToFirst();
                            String[] columnNames = phoneCursor.getColumnNames();
                            for (String columnName : columnNames) {

                            }
                        }
                        phoneCursor.moveToFirst();
                        phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                        String contactId = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        String contactName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String contactNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String email = "";

                        // Looks up email rows by the contact id from the phone row. The email
                        // cursor is closed after the number is written.
                        Cursor emailCurosr = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
                        if (emailCurosr != null && emailCurosr.getCount() > 0) {
                            emailCurosr.moveToFirst();
                            String[] columnNames = emailCurosr.getColumnNames();
                            for (String columnName : columnNames) {
                                email = emailCurosr.getString(emailCurosr.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                            }
                        }
                        // Strip separators and turn an international 84 prefix into a local 0 prefix
                        if (contactNumber != null) {
                            contactNumber = contactNumber.trim().replaceAll(" ", "");
                            contactNumber = contactNumber.replaceAll("\\+", "");
                            contactNumber = contactNumber.replaceAll("-", "");
                            contactNumber = contactNumber.replaceAll("#", "");
                            // For example, "+84 912-345 678" loses its spaces, "+" and "-" to
                            // become "84912345678", and the leading 84 is then replaced to give
                            // "0912345678".
                            if (contactNumber.startsWith("84")) {
                                contactNumber = "0" + (contactNumber.substring(2));
                            }
                        }
                        // Setting the text fires the TextWatcher, which re-checks the continue
                        // button as well.
                        receivePhone.setText(contactNumber);
                        if (emailCurosr != null) {
                            emailCurosr.close();
                        }
                        phoneCursor.close();
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (IndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Reached after both handled request codes, so the button reflects the new province or
        // number.
        refreshContinueButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences myPrefs = this.getContext().getSharedPreferences("SDK_VnptWallet",
                Context.MODE_PRIVATE);
        myPrefs.edit();
        HashMap map = new HashMap();
        map.put("username", myPrefs.getString("username", null));
        map.put("userid", myPrefs.getString("userid",null));
        map.put("email", myPrefs.getString("email",null));
        map.put("password", myPrefs.getString("password",null));
        map.put("walletid", myPrefs.getString("walletid",null));
        map.put("availableBalance",  myPrefs.getString("availableBalance",null));
        map.put("token", myPrefs.getString("token",null));
        map.put("phone",myPrefs.getString("phone",null));

        String UserName = (String) map.get("username");
        String userId = (String) map.get("userid");
        String email = (String) map.get("email");
        String phone = (String) map.get("phone");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.bill_payment_fragment_sub_id, container, false);
        Typeface typface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

        try {
            // A missing "AUTOPAY" argument reads as false, so the normal bill detail flow is the
            // default.
            if (getArguments() != null) {
                isAutoPay = getArguments().getBoolean("AUTOPAY");
            }
        } catch (Exception ex) {

        }

        final TextView sumAmountText = (TextView) view.findViewById(R.id.tvSumAmount);
        mobileNote = (TextView) view.findViewById(R.id.tvNoteMobile);
        serviceIcon = (ImageView) view.findViewById(R.id.ivService);

        ImageView hinhdanhba = (ImageView) view.findViewById(R.id.ivContact);
        // With both contact permissions granted, this opens the phone-number picker, and the
        // result returns under PICK_CONTACT_REQUEST. Without them, it asks the activity for both
        // permissions under request code 200 and opens nothing.
        hinhdanhba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.hasPermissions(getActivity(), Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS)) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), PICK_CONTACT_REQUEST);

                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS}, 200);
                }
            }
        });

        receivePhone = (AutoCompleteTextView) view.findViewById(R.id.tvReceivePhone);
        mobilePhoneWarning = (TextView) view.findViewById(R.id.tvWarningMobilePhone);

        receivePhone.setTypeface(typface);
        // Every edit re-runs refreshContinueButton. Emptying the field also hides the mobile
        // warning.
        receivePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s.toString().equals("")) {
                        mobilePhoneWarning.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {

                }
                refreshContinueButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        receivePhone.setOnItemClickListener(itemClickListener);


        LinearLayout guideLayout = (LinearLayout) view.findViewById(R.id.guide);
        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());

                // The guide is told which service to describe through the "service" argument set
                // once at creation.
                if (guide == null) {
                    guide = new ServiceGuideFragment();
                    Bundle bundle = PaymentHelper.stringBundle("service", "BILLVNPT");
                    guide.setArguments(bundle);
                }
                guide.show(getActivity().getSupportFragmentManager(), "guideFragment");
            }
        });

        provinceName = (CustomTextView) view.findViewById(R.id.tvProvinceName);
        provinceLayout = (LinearLayout) view.findViewById(R.id.lnProvince);
        LinearLayout provinceLauncher = (LinearLayout) view.findViewById(R.id.lnProvinceName);
        provinceLauncher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent searchProvinceIntent = new Intent(getContext(), BillPaymentSearchProvinceActivity.class);
                // Request code 1 is the one onActivityResult treats as a province result.
                startActivityForResult(searchProvinceIntent, 1);
            }
        });

        popTabView = (PopTabView) view.findViewById(R.id.expandpop1);


        ArrayList list = new ArrayList();
        FilterTabBean bean;
        // Builds one tab entry per label, with the code as tab id and the label as tab name. A shorter
        // serviceCodeLists makes this throw ArrayIndexOutOfBoundsException.
        if (serviceLists != null && serviceLists.length > 0) {
            // Builds one tab entry per label, with the service code as tab id and the label as tab
            // name.
            for (int i = 0; i < serviceLists.length; i++) {
                bean = new FilterTabBean();
                bean.setTabId(serviceCodeLists[i]);
                bean.setTabName(serviceLists[i]);
                list.add(bean);
            }
        }

        // The listener is set before the filter item is added, so the first pick on the new tab
        // reaches onPopTabSet.
        popTabView.setOnPopTabSetListener(this);
        popTabView.addFilterItem("Chọn dịch vụ", list, 1, 1);

        // The location lookup runs only when both fine and coarse location are granted. It only
        // logs the result; nothing is stored in the fragment's fields.
        locationManager =
                (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();

        int fineLocation = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocation = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION);

        if (fineLocation == PackageManager.PERMISSION_GRANTED && coarseLocation == PackageManager.PERMISSION_GRANTED) {
            Location location = null;
            List<String> providers = locationManager.getProviders(true);
            // Checks every enabled provider's last fix and keeps the one with the smallest
            // accuracy radius. For example, a 12 m GPS fix beats a 40 m network fix.
            for (String providerName : providers) {
                Location l = locationManager.getLastKnownLocation(providerName);
                if (l != null && (location == null || l.getAccuracy() < location.getAccuracy())) {
                    // Keep the most accurate last known location
                    location = l;
                }
            }
            if (location != null) {
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                Log.e("---LOCATION", "lat=" + lat + " lng=" + lng);
                List<Address> addresses = null;
                Geocoder gcd = new Geocoder(getContext(), Locale.getDefault());
                try {
                    // Reverse geocoding throws IOException when the service is unavailable.
                    // addresses then stays null and the else branch logs that.
                    addresses = gcd.getFromLocation(lat, lng, 1);
                } catch (IOException io) {
                    io.printStackTrace();
                }
                if (addresses != null) {
                    // An empty address list makes get(0) throw, and the generic catch below
                    // handles it.
                    try {
                        Log.e("---ADDRESS", addresses.toString());
                        String address = addresses.get(0).getAddressLine(0);
                        String city = addresses.get(0).getLocality();
                        String province = addresses.get(0).getAdminArea();
                        String country = addresses.get(0).getCountryName();
                        String postalCode = addresses.get(0).getPostalCode();
                        String knownmane = addresses.get(0).getFeatureName();
                        if (!"".equalsIgnoreCase(province) && province != null) {
                            province.trim();
                        }
                        Log.e("---LOCATION", address + "/" + city + "/" + province + "/" + country + "/" + postalCode + "/" + knownmane);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("---LOCATION", "addresses=null");

                }
            } else {
                Log.e("---LOCATION", "location=null");
            }
        }

        continueButton = (Button) view.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean cancel = false;
                View focusView = null;
                // More than 10 characters stops here with a toast before any normalizing or
                // inquiry.
                if(receivePhone.getText().toString().length() > 10)
                {
                    Toast.makeText(getActivity(),"Vui lòng nhập đúng số điện thoại.",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The normalized number is what the inquiry sends. The raw text is only checked
                // for emptiness below.
                String customerId = DeviceUtils.normalizePhoneNumber(receivePhone.getText().toString());
                String providerId = provinces.getProvinceId();
                // Reset errors.
                receivePhone.setError(null);
                String idNhaCC = receivePhone.getText().toString();


                // With no province picked, the id is null and the constant provider "VNP" is used.
                if (providerId == null) {
                    providerId = "VNP";
                }
                // An empty number shows a dialog and moves focus to the field instead of starting
                // an inquiry.
                if (TextUtils.isEmpty(idNhaCC)) {

                    MessageDialog dialog = new MessageDialog(getContext());
                    dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessage("Vui lòng điền số thuê bao.");

                    NoOpCallbackThree noOpCallback = new NoOpCallbackThree();

                    dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, noOpCallback));
                    dialog.setButtonText(getString(R.string.dialog_ok_button));
                    dialog.show();
                    focusView = receivePhone;
                    cancel = true;

                }

                if (cancel) {
                    focusView.requestFocus();
                } else {
                    if (DeviceUtils.isNetworkAvailable(getContext()))
                    {
                        // Only the reference to an earlier task is dropped here; that task is not
                        // cancelled.
                        if (inquiryTask != null) {
                            inquiryTask = null;
                        }
                        // Service type "3" and an empty input type match the values doInBackground
                        // sends.
                        inquiryTask = new InquiryTask(providerId, customerId, "3", "");

                        inquiryTask.execute();
                    } else {
                        MessageDialog dialog = new MessageDialog(getContext());
                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setMessage(getString(R.string.str_network));

                        NoOpCallbackFour noOpCallback =   new NoOpCallbackFour();

                        dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, noOpCallback));
                        dialog.setButtonText(getString(R.string.dialog_ok_button));
                        dialog.show();
                    }
                }
            }
        });
        // setOnClickListener makes a view clickable, so this call must come after it. It keeps the
        // button disabled until refreshContinueButton accepts a number.
        continueButton.setClickable(false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            billPaymentActivity = (BillPaymentActivity) getActivity();
            isFromActivity = billPaymentActivity.fromRemind;
            if(billPaymentActivity.remindObject != null)
            {
                NotificationRemind remindObject = billPaymentActivity.remindObject;

                final String customId = remindObject.customerId;

                // The field is filled after a 10 ms delay. setText fires the TextWatcher, and the
                // drop-down then shows the saved suggestions.
                receivePhone.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        receivePhone.setText(customId);
                        receivePhone.showDropDown();
                    }
                },10);

                final String provider= "VNP";
                final String serviceType = "3";

                if (inquiryTask != null) {
                    inquiryTask = null;
                }
                // A reminder inquiry always uses provider "VNP" and service type "3", whatever
                // province is selected.
                inquiryTask = new InquiryTask(provider,customId, serviceType,"");

                inquiryTask.execute();
                // Clearing the reminder keeps the next onResume from repeating the inquiry. It
                // also lets CustomerSuggestTask clear the field again.
                billPaymentActivity.remindObject = null;
            }

        } catch (Exception ex) {

        }


    }

    /**
     * Loads saved customers from the local database for a key and a service code on a background
     * thread. On the main thread it then fills the number field and its drop-down.
     */
    public class CustomerSuggestTask extends AsyncTask<String, Integer, List<BankRecord>> {
        public String phoneNumber;

        public String serviceCode;

        public CustomerSuggestTask(String phone,
                                   String serviceCode) {
            phoneNumber = phone;
            this.serviceCode = serviceCode;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected List<BankRecord> doInBackground(String... params) {
            // Runs on a worker thread, so it must not touch any view.
            BankDbHelper bankDb = new BankDbHelper(getContext());

            return bankDb.getSavedCustomers(phoneNumber, serviceCode);
        }

        @Override
        protected void onPostExecute(List<BankRecord> s) {
            // While a reminder is pending, the field keeps the reminder's customer id; otherwise
            // it is cleared first.
            if(billPaymentActivity != null && billPaymentActivity.remindObject != null)
            {
            }
            else {
                receivePhone.setText("");
            }

            // The first saved record becomes the field text. For codes other than "2", its
            // province id also restores the selected province and its label.
            if (s != null && s.size() > 0) {
                try {
                    receivePhone.setText(s.get(0).customerId);
                    if(!"2".equalsIgnoreCase(serviceCode))
                    {
                        if (ApiConstants.provinces != null && ApiConstants.provinces.size() > 0) {
                            for (int i = 0; i < ApiConstants.provinces.size(); i++) {
                                if (ApiConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(s.get(0).provinceId)) {
                                    provinces = ApiConstants.provinces.get(i);

                                    provinceName.setText("Telco " + provinces.getProvinceName());
                                    break;
                                }
                            }
                        }
                    }

                } catch (Exception e) {

                }


                // Every saved customer id becomes a drop-down suggestion. A null or empty result
                // leaves the previous adapter in place.
                List<String> strings = new ArrayList<>();
                for (BankRecord bankRecord : s) {
                    strings.add(bankRecord.customerId);
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        android.R.layout.simple_dropdown_item_1line, strings.toArray(new String[0]));
                receivePhone.setAdapter(adapter);
            }
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Runs one bill inquiry. It shows a LoadingDialog, calls PayApiClient.inquireBill off the main
     * thread, then parses the JSON on the main thread. The result either opens another fragment
     * (and returns) or ends in one message dialog.
     */
    public class InquiryTask extends AsyncTask<String, Integer, String> {
        public final BillPaymentSubIdFragment fragment = BillPaymentSubIdFragment.this;
        public final String providerId;
        public final String customerId;

        public final LoadingDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        /**
         * Must be built on the main thread with the fragment attached, because it creates the
         * dialog from getContext(). Null provider or customer ids throw NullPointerException on
         * trim.
         */
        public InquiryTask(String providerId, String custId, String serviceType, String inputType) {
            progressDialog = new LoadingDialog(getContext());

            this.providerId = providerId.trim();
            serviceType.trim();
            this.customerId = custId.trim();
            inputType.trim();
        }

        @Override
        protected String doInBackground(String... params) {

            // Sends the fixed service type "3" and an empty input type, the same values both call
            // sites pass.
            String response = PayApiClient.inquireBill(customerId, providerId, "3", "");
            Log.e("------OUT", String.valueOf(response));
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            // Clearing the reference first lets a new click start a fresh task while this result
            // is shown.
            inquiryTask = null;

            progressDialog.dismiss();
            MessageDialog dialog;
            ActionCallback local;
            // A null or empty body skips all parsing and goes to the final not-found dialog.
            if (s != null & !"".equalsIgnoreCase(s)) {

                String serviceTypeId = "2";
                // The JSON "serviceCode" chooses the parser. For example, {"serviceCode":"5"}
                // gives "5". A body without that key makes getString throw JSONException, which
                // gives "2", as do an empty value and non-JSON text.
                try {
                    JSONObject obJson = new JSONObject(s);
                    String optionServiceCode = obJson.getString("serviceCode");
                    if (TextUtils.isEmpty(optionServiceCode)) {
                        serviceTypeId = "2";
                    } else {
                        serviceTypeId = optionServiceCode;
                    }
                } catch (Exception ex) {
                    serviceTypeId = "2";
                }

                // "2" is read as an InquireResponseV2. Any other code is read as a partner
                // response in the else branch below.
                if(serviceTypeId.equalsIgnoreCase("2"))
                {
                InquireResponseV2 responseV2 = null;

                try {
                    // A Gson failure is logged and leaves responseV2 null, which leads to the
                    // not-found dialog.
                    Object parsed = new Gson().fromJson(s, InquireResponseV2.class);
                    responseV2 = (InquireResponseV2) parsed;
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }
                if (responseV2 == null) {
                    dialog = new MessageDialog(BillPaymentSubIdFragment.this.getContext());
                    dialog.setButtonText(getString(R.string.dialog_ok_button));
                    dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessage("Không tìm thấy dữ liệu");

                    local = new NoOpCallbackNine();

                } else {
                    // Response code "00" is success. In auto-pay mode the whole V2 response goes
                    // to registration; otherwise the bill details are converted and checked.
                    if (responseV2.getResponseCode() != null && responseV2.getResponseCode().equalsIgnoreCase("00")) {
                        progressDialog.dismiss();
                        if (isAutoPay) {
                            Fragment registerAutoPay = new AutoPayRegisterFragment();

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("billResponse", responseV2);
                            bundle.putSerializable("provinId", responseV2.getServiceProviderCode());
                            bundle.putSerializable("serviceId", responseV2.getServiceCode());
                            bundle.putSerializable("customerId", customerId);
                            registerAutoPay.setArguments(bundle);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, registerAutoPay, null);
                            fragmentTransaction.commitAllowingStateLoss();
                            return;
                        } else {
                            // billDetails is parsed again as a list of BillDetailV2 using
                            // BillDetailListType. Each item passes through
                            // PaymentHelper.copyBillDetail with a fresh BillDetail and the target
                            // list.
                            Type type = new BillDetailListType().getType();
                            List<BillDetailV2> billDetailList = (List<BillDetailV2>) new Gson().fromJson(responseV2.billDetails, type);
                            ArrayList<BillDetail> convertedDetails = new ArrayList<>();
                            BillDetail listItem;
                            if (billDetailList != null) {
                                Iterator iterator = billDetailList.iterator();
                                while (iterator.hasNext()) {
                                    BillDetailV2 data = (BillDetailV2) iterator.next();
                                    listItem = new BillDetail();
                                    PaymentHelper.copyBillDetail(data, listItem, convertedDetails, listItem);
                                }


                            }

                            responseV2.setBillDetails(convertedDetails);
                            if (responseV2.getBillDetails() != null)
                            {
                                // A non-empty list builds an InquireResponse and opens the bill
                                // detail screen. An empty list falls through to the no-debt
                                // dialog, whose callback is FinishActivityCallback.
                                if (responseV2.getBillDetails().size() > 0)
                                {
                                    inquireId = responseV2.getInquireId();

                                    InquireResponse response = new InquireResponse();

                                    response.setBillAmount(responseV2.getBillAmount());
                                    response.setCustomerId(customerId);
                                    response.setCustomerName(responseV2.getNameCustomer());
                                    response.setCustomerAddress(responseV2.getAddressCustomer());
                                    response.setBillDetailList(responseV2.getBillDetails());
                                    response.setInquireResponseV2(responseV2);
                                    response.setRegionId(responseV2.getRegionId());

                                    BillPaymentDetailFragment fragment = new BillPaymentDetailFragment();
                                    Bundle bundle = PaymentHelper.twoStringBundle("provinceName", "Vinaphone", "paymentType", "BILLVNPT");
                                    bundle.putString("provinceId", responseV2.getServiceProviderCode());
                                    bundle.putString("serviceType", responseV2.getServiceCode());
                                    bundle.putString("customerId", customerId);
                                    bundle.putString("serviceName", "Thanh toán cước viễn thông");
                                    bundle.putSerializable("inquireResponse", response);
                                    bundle.putString("billingInquireResponse", inquireId);
                                    fragment.setArguments(bundle);
                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.replace(R.id.fragment, fragment, null);
                                    // commitAllowingStateLoss still commits if the result arrives
                                    // after the activity saved its state. In that case the
                                    // transaction can be lost when the state is restored.
                                    fragmentTransaction.commitAllowingStateLoss();


                                    return;
                                }

                                dialog = new MessageDialog(BillPaymentSubIdFragment.this.getContext());
                                dialog.setButtonText(getString(R.string.dialog_ok_button));
                                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                                dialog.setMessage("Khách hàng không còn nợ");
                                local = new FinishActivityCallback(this);

                            } else {
                                dialog = new MessageDialog(BillPaymentSubIdFragment.this.getContext());
                                dialog.setButtonText(getString(R.string.dialog_ok_button));
                                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                                dialog.setMessage("Không tìm thấy dữ liệu");
                                local = new NoOpCallbackThirteen();

                            }
                        }
                    } else if (responseV2.getResponseCode() != null && responseV2.getResponseCode().equalsIgnoreCase("08")) {
                        if (isAutoPay) {
                            Fragment registerAutoPay = new AutoPayRegisterFragment();

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("billResponse", responseV2);
                            bundle.putSerializable("provinId", responseV2.getServiceProviderCode());
                            bundle.putSerializable("serviceId", responseV2.getServiceCode());
                            bundle.putSerializable("customerId", customerId);
                            registerAutoPay.setArguments(bundle);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment, registerAutoPay, null);
                            fragmentTransaction.commitAllowingStateLoss();
                            return;
                        } else {
                            dialog = new MessageDialog(BillPaymentSubIdFragment.this.getContext());
                            dialog.setButtonText(getString(R.string.dialog_ok_button));
                            dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                            dialog.setMessage("Khách hàng không còn nợ");
                            local = new OtpFragmentFinisher(this);

                        }


                    } else {
                        dialog = new MessageDialog(BillPaymentSubIdFragment.this.getContext());
                        dialog.setButtonText(getString(R.string.dialog_ok_button));
                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        // Codes missing from ApiConstants.serviceMessages get the default
                        // not-found text.
                        dialog.setMessage(ApiConstants.serviceMessages.get(responseV2.getResponseCode()) == null
                                ? "Không tìm thấy thông tin khách hàng"
                                : ApiConstants.serviceMessages.get(responseV2.getResponseCode()));
                        local = new NoOpFinishCallback();

                    }
                }
            }
            else {
                Object parsed = PaymentHelper.fromJson(s, InquirePartnerElectricResponse.class);
                InquirePartnerElectricResponse response = (InquirePartnerElectricResponse) parsed;
                if (response == null) {
                    dialog = new MessageDialog(BillPaymentSubIdFragment.this.getContext());
                    dialog.setButtonText(getString(R.string.dialog_ok_button));
                    dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessage("Không tìm thấy dữ liệu");
                    local = new NoOpFinishCallbackB();

                } else if (response.getResponseCode() == null || !response.getResponseCode().equalsIgnoreCase("00"))
                {
                    dialog = new MessageDialog(BillPaymentSubIdFragment.this.getContext());
                    dialog.setButtonText(getString(R.string.dialog_ok_button));
                    dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                    dialog.setMessage(ApiConstants.serviceMessages.get(response.getResponseCode()) == null
                            ? "Không tìm thấy thông tin khách hàng"
                            : ApiConstants.serviceMessages.get(response.getResponseCode()));
                    local = new NoOpCallbackSix();

                }
                else {
                    // Auto-pay registration takes a new InquireResponse built only from the code,
                    // description, payment code and bill amount. The other positions are empty
                    // strings and null.
                    if (isAutoPay) {
                        Fragment registerAutoPay = new AutoPayRegisterFragment();

                        Bundle bundle = new Bundle();
                        InquireResponse inquireResponse = new InquireResponse();
                        InquireResponse inquireresponse =
                                new InquireResponse(response.getResponseCode(), response.getDescription(), "", "", "", "", "", "", response.getPaymentCode(), "", "", response.getBillAmount(), null);
                        bundle.putSerializable("inquireResponse", inquireresponse);
                        bundle.putSerializable("provinId", response.getServiceProviderCode());
                        bundle.putSerializable("serviceId", response.getServiceCode());
                        bundle.putSerializable("customerId", customerId);
                        registerAutoPay.setArguments(bundle);
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, registerAutoPay, null);
                        fragmentTransaction.commitAllowingStateLoss();
                        return;

                    } else if (response.getBillAmount() == null) {
                        dialog = new MessageDialog(BillPaymentSubIdFragment.this.getContext());
                        dialog.setButtonText(getString(R.string.dialog_ok_button));
                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setMessage("Không tìm thấy dữ liệu");
                        local = new NoOpFinishCallbackC();

                    }
                    else if(response.getBillAmount().equalsIgnoreCase("0"))
                    {
                        dialog = new MessageDialog(BillPaymentSubIdFragment.this.getContext());
                        dialog.setButtonText(getString(R.string.dialog_ok_button));
                        dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                        dialog.setMessage("Khách hàng không còn nợ");
                        local = new ZeroBillAmountFinishAction(this);
                    }
                    else {
                        progressDialog.dismiss();
                        inquireId = response.getInquireId();

                        // Copies the partner fields into an InquirePartnerResponse. The detail
                        // screen receives it under "inquirePartnerResponse".
                        InquirePartnerResponse inquirepartnerresponse =
                                new InquirePartnerResponse(response.getResponseCode(), response.getDescription(), response.getSecureCodeCode(), response.getTransResponseId(), response.getTransRequestId(), response.getOptions(), response.getServiceId(), response.getPaymentCode(), response.getBillAmount());

                        BillPaymentDetailFragment fragment = new BillPaymentDetailFragment();
                        Bundle bundle = PaymentHelper.twoStringBundle("provinceName", "Mobifone", "paymentType", "BILLVNPT");
                        PaymentHelper.putProvinceAndServiceType(response, bundle, "provinceId", "serviceType");
                        bundle.putString("serviceName", "Thanh toán cước di động Mobifone");

                        bundle.putSerializable("inquirePartnerResponse", inquirepartnerresponse);
                        bundle.putString("billingInquireResponse", inquireId);
                        fragment.setArguments(bundle);
                        FragmentManager fragmentManager = BillPaymentSubIdFragment.this.getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, fragment, null);
                        fragmentTransaction.commitAllowingStateLoss();


                        return;
                    }
                }
            }
            } else {
                dialog = new MessageDialog(BillPaymentSubIdFragment.this.getContext());
                dialog.setButtonText(getString(R.string.dialog_ok_button));
                dialog.setTitle(getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Không tìm thấy dữ liệu");
                local = new NoDataCallback();
            }
            // Every path that does not return has set both dialog and local. The OK button runs
            // that callback through DialogButtonListener.
            dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, local));
            dialog.show();
        }

        /**
         * AsyncTask calls this instead of onPostExecute after a cancel, so the reference and the
         * loader are cleared here too.
         */
        @Override
        protected void onCancelled()
        {
            inquiryTask = null;
            progressDialog.dismiss();
        }


    }

    /**
     * Enables the button only for exactly 10 characters that start with "0" and for which
     * DeviceUtils.getCarrier returns a non-empty value. For example, "0912345678" passes the first
     * two checks, while "912345678" and "+84912345678" fail on length. The views must already be
     * bound.
     */
    public final void refreshContinueButton() {
        if (TextUtils.isEmpty(receivePhone.getText().toString()) || receivePhone.getText().toString().length() != 10 || !receivePhone.getText().toString().startsWith("0") || TextUtils.isEmpty(DeviceUtils.getCarrier(receivePhone.getText().toString()))) {
            continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
            continueButton.setClickable(false);
        } else {
            continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
            continueButton.setClickable(true);

        }
    }


}
