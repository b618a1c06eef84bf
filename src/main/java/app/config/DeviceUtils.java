/*
 * Static helpers for the wallet requests and screens: SHA-256 hex hashing with a natively held
 * secret for secure codes, and a plain HttpURLConnection POST and GET. Others report network
 * state, find a number's carrier by prefix and convert carrier codes through one constant table.
 * The rest match voucher scopes, build label/value summary rows, and mask cards and shift dates.
 * Nothing but that table is shared, and many public methods are aliases that return another
 * method's result unchanged.
 */
package app.config;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import vn.fenbeno.utils.HidingUtil;

/**
 * Device, network, hashing and carrier helpers used by the wallet requests.
 */
public class DeviceUtils {

    // ---- hashing and secure codes ----

    /** Lowercase hex SHA-256 of the UTF-8 bytes of {@code text}. */
    public static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // b & 0xff keeps each byte non-negative so it prints as two hex digits; a byte of -1
            // gives "ff".
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            // SHA-256 and UTF-8 always exist on the platform, so this is reached only by a null
            // text, whose exception is wrapped here.
            throw new IllegalStateException(e);
        }
    }
    /**
     * Three more names for sha256Hex.
     */
    public static String sign(String text) { return sha256Hex(text); }
    public static String createSecureCode(String text) { return sha256Hex(text); }
    public static String generateSecureCode(String text) { return sha256Hex(text); }

    /** The wallet secret (kept by the native HidingUtil) that ends the hashed fields of a request to {@code path}. */
    public static String getSecretKey(String path) {
        // Creates a new HidingUtil on each call; the wallet key comes back encoded and is decoded
        // through the same instance.
        HidingUtil hidingUtil = new HidingUtil();
        return hidingUtil.decryptKey(hidingUtil.getSecretKeyWallet());
    }
    /** The encoded key that the caller hands back to HidingUtil. */
    public static String functionf() { return new HidingUtil().getSecretKeyMas(); }

    // ---- device ----

    public static String buildDeviceId() { return Build.MANUFACTURER + " " + Build.MODEL + "|" + Build.VERSION.RELEASE; }
    /**
     * A different layout from buildDeviceId, which is the one postRequest sends as the Device-Info
     * header.
     */
    public static String getDeviceInfo() { return "Android|" + Build.VERSION.RELEASE + "|" + Build.MODEL; }

    /**
     * Scales dp by the screen density and rounds: 8 dp at a density of 2.0 gives 16 px.
     */
    public static int dpToPx(Context context, float dp) { return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics())); }
    public static int dpToPx(Context context, int dp) { return dpToPx(context, (float) dp); }

    /** A row with the label on the left and the value on the right, as in the payment summaries. */
    public static View createSplitRow(Context context, String label, String value, int valueColor, Typeface typeface) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dpToPx(context, 8);
        row.setPadding(0, pad, 0, pad);
        TextView left = new TextView(context);
        left.setText(label);
        left.setTypeface(typeface);
        // Zero width with a weight of 1 on both cells splits the row into equal halves.
        row.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        TextView right = new TextView(context);
        right.setText(value);
        right.setTypeface(typeface);
        right.setGravity(Gravity.END);
        // valueColor is a colour resource id resolved through ContextCompat, not a colour value.
        right.setTextColor(ContextCompat.getColor(context, valueColor));
        row.addView(right, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return row;
    }

    /** Like createSplitRow, with the value on the left and the label on the right. */
    public static View createSplitRowReversed(Context context, String label, String value, int valueColor, Typeface typeface) {
        // Moves the label view to the end and then swaps the alignments, so the value sits on the
        // left and the label on the right.
        LinearLayout row = (LinearLayout) createSplitRow(context, label, value, valueColor, typeface);
        View first = row.getChildAt(0);
        row.removeViewAt(0);
        row.addView(first);
        ((TextView) row.getChildAt(0)).setGravity(Gravity.START);
        ((TextView) first).setGravity(Gravity.END);
        return row;
    }

    // ---- network ----

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }
    public static boolean hasNetworkConnection(Context context) { return isNetworkAvailable(context); }
    /** "WIFI", "MOBILE" or "" when offline. */
    public static String getConnectionType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) return "";
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return "WIFI";
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return "MOBILE";
        // Other connected types return the platform's type name.
        return info.getTypeName();
    }
    public static String getActiveNetworkType(Context context) { return getConnectionType(context); }

    public static String urlEncode(String value, String charset) {
        try {
            // An unsupported charset leaves the value unencoded.
            return URLEncoder.encode(value, charset);
        } catch (Exception e) {
            return value;
        }
    }

    private static String read(InputStream in) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) sb.append(line);
        reader.close();
        return sb.toString();
    }
    /** POSTs {@code body} as JSON and returns the response text. */
    public static String postRequest(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        // 30-second limits for connecting and for each read.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setRequestProperty("Accept", "application/json");
        // The Device-Info header carries buildDeviceId: the manufacturer, model and OS release.
        connection.setRequestProperty("Device-Info", buildDeviceId());
        OutputStream out = connection.getOutputStream();
        out.write(body.getBytes(StandardCharsets.UTF_8));
        out.close();
        // Codes of 400 and above read the error stream, so the server's error body comes back as
        // text rather than as an exception; callers must check the content.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        try {
            return read(in);
        } finally {
            // disconnect runs whether or not reading succeeds.
            connection.disconnect();
        }
    }
    public static String post(String url, String body) throws Exception { return postRequest(url, body); }
    public static String httpGet(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        try {
            // No status check here: getInputStream throws for error responses, and that exception
            // reaches the caller.
            return read(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    // ---- carriers and providers ----

    /** Carrier code of a Vietnamese mobile number from its prefix, or "" when unknown. */
    public static String getPhoneCarrier(String phone) {
        if (phone == null) return "";
        // Normalises like normalizePhoneNumber but accepts null: "+84912345678" becomes
        // "0912345678", whose prefix "091" is looked up below.
        String p = phone.trim().replace(" ", "");
        if (p.startsWith("+84")) p = "0" + p.substring(3);
        else if (p.startsWith("84") && p.length() > 10) p = "0" + p.substring(2);
        if (p.length() < 3) return "";
        String prefix = p.substring(0, 3);
        // The codes returned are the short codes in the first column of PROVIDERS, so they feed
        // the name lookups directly.
        switch (prefix) {
            case "086": case "096": case "097": case "098": case "032": case "033": case "034":
            case "035": case "036": case "037": case "038": case "039":
                return "VIETEL";
            case "088": case "091": case "094": case "081": case "082": case "083": case "084": case "085":
                return "GPC";
            case "089": case "090": case "093": case "070": case "076": case "077": case "078": case "079":
                return "VMS";
            case "092": case "052": case "056": case "058":
                return "VNM";
            case "099": case "059":
                return "GMOBILE";
            case "087":
                return "ITEL";
            default:
                return "";
        }
    }
    public static String getCarrier(String phone) { return getPhoneCarrier(phone); }
    public static String getNetworkCode(String phone) { return getPhoneCarrier(phone); }
    /** 0xxxxxxxxx form of a number given as +84..., 84... or 0.... */
    public static String normalizePhoneNumber(String phone) {
        // Same rules as the carrier lookup above; null input throws.
        String p = phone.trim().replace(" ", "");
        if (p.startsWith("+84")) return "0" + p.substring(3);
        if (p.startsWith("84") && p.length() > 10) return "0" + p.substring(2);
        return p;
    }

    /**
     * Each row holds a short code, a long code and a display name. Lookups match the first two
     * columns case-insensitively, and the first matching row wins.
     */
    private static final String[][] PROVIDERS = {
            {"GPC", "VINAPHONE", "Vinaphone"},
            {"VMS", "MOBIFONE", "Mobifone"},
            {"VIETEL", "VIETTEL", "Viettel"},
            {"VNM", "VIETNAMOBILE", "Vietnamobile"},
            {"GMOBILE", "GMOBILE", "Gmobile"},
            {"ITEL", "ITELECOM", "Itelecom"},
    };
    private static String[] provider(String code) {
        if (code == null) return null;
        // Either form of the code finds the row, so short to long and back returns the same code.
        for (String[] p : PROVIDERS) if (p[0].equalsIgnoreCase(code) || p[1].equalsIgnoreCase(code)) return p;
        return null;
    }
    public static String mapProviderToShortCode(String code) { String[] p = provider(code); return p == null ? "" : p[0]; }
    public static String mapProviderToLongCode(String code) { String[] p = provider(code); return p == null ? "" : p[1]; }
    public static String getProviderName(String code) { String[] p = provider(code); return p == null ? "" : p[2]; }
    public static String getDisplayName(String code) { return getProviderName(code); }
    public static String getSupplierValue(String serviceProviderCode) { return mapProviderToShortCode(serviceProviderCode); }
    public static String getSupplierName(String supplierValue) { return getProviderName(supplierValue); }
    public static String getServiceCode(String supplierValue) { return mapProviderToLongCode(supplierValue); }
    /** Drawable name of a service's icon. */
    public static String getServiceIcon(String serviceType) { return "ic_service_" + (serviceType == null ? "" : serviceType.toLowerCase(Locale.ROOT)); }

    /**
     * Whether a voucher's service code list (entries split by "," or ";") covers a service: an
     * entry "ALL", the service type, the service type and area joined by "_", or the area.
     */
    public static boolean isAllowed(String voucherServiceCode, String serviceType, String area) {
        if (voucherServiceCode == null) return false;
        for (String entry : voucherServiceCode.split("[,;]")) {
            String e = entry.trim();
            // "TOPUP;BILL_HN" allows any TOPUP service and a BILL service in area HN. The area
            // alone matches only when it is non-empty.
            if (e.equalsIgnoreCase("ALL") || e.equalsIgnoreCase(serviceType) || e.equalsIgnoreCase(serviceType + "_" + area)
                    || (area != null && !area.isEmpty() && e.equalsIgnoreCase(area))) return true;
        }
        return false;
    }
    public static boolean isAllowedLegacy(String code, String type, String area) { return isAllowed(code, type, area); }
    public static boolean isVoucherApplicable(String code, String type, String area) { return isAllowed(code, type, area); }
    public static boolean isServiceMatched(String code, String type, String area) { return isAllowed(code, type, area); }

    public static String maskCardNumber(String number) {
        // Null and numbers of 4 characters or fewer come back unchanged; "1234567812345678" gives
        // twelve '*' followed by "5678".
        if (number == null || number.length() <= 4) return number;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number.length() - 4; i++) sb.append('*');
        return sb.append(number.substring(number.length() - 4)).toString();
    }

    /** Adds {@code days} days to a dd/MM/yyyy date. */
    public static String addDaysToDate(String date, String days) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // Negative counts go backwards, and Calendar carries over months and years: day 30 of
            // a 31-day month plus 3 becomes day 2 of the next month.
            calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(days.trim()));
            return format.format(calendar.getTime());
        } catch (Exception e) {
            // A date or a day count that cannot be parsed returns the input date unchanged.
            return date;
        }
    }
}
