/*
 * Static helpers shared by the wallet screens, with no state of their own beyond the session store
 * and one preferences file. The keyboard helpers hide the soft keyboard when a non-text view is
 * touched, and the sizing helpers stretch lists and grids to show every row. The dialog helpers
 * turn response codes into messages through ApiConstants.mainMessages; for session codes they also
 * log the user out and return to ActivityHome. Other groups parse query strings and streams,
 * format phone, card and time text, check amounts against the stored available balance, and create
 * or keep a per-install id. Many public methods are aliases that return another method's result
 * unchanged.
 */
package app.common.ui;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.config.ApiConstants;
import app.context.WalletApplication;
import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;
import app.session.SessionManager;

/**
 * Small helpers the wallet screens share: keyboard, session dialogs, URL parsing, formatting,
 * permissions, balances and device details.
 */
public class Utility {

    /** Backend the build talks to. */
    public enum ServerType {
        DEV, PRODUCT
    }

    /**
     * Preferences file and key that getUuid, generateUuid and saveUuid share for the install id;
     * changing either makes existing installs produce a new id.
     */
    private static final String UUID_PREFS = "device_uuid";
    private static final String UUID_KEY = "uuid";
    /** Balance that must stay in the wallet after a payment. */
    private static final long MIN_REMAINING_BALANCE = 0L;

    // ---- keyboard and views ----

    public static void hideKeyboard(Context context, View view) {
        // A null context or view returns quietly, so callers may pass getCurrentFocus(), which is
        // null when nothing has focus.
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Touching anything but a text field hides the keyboard, for the whole view tree. */
    public static void setupUi(final Activity activity, View view) {
        // Text fields get no listener, so touching them still brings up the keyboard. The listener
        // returns false, so the touch still reaches the view's own handling.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard(activity, activity.getCurrentFocus());
                    return false;
                }
            });
        }
        // Recurses through every child, so it must run after the layout is inflated; views added
        // later are not covered.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupUi(activity, group.getChildAt(i));
            }
        }
    }

    /**
     * Same as setupUi.
     */
    public static void setupView(Activity activity, View view) {
        setupUi(activity, view);
    }

    /** Sizes a list inside a scroll view to show every row. */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter the height is left untouched.
        if (adapter == null) {
            return;
        }
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh from the adapter and measured no wider than the list.
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
            total += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 50 px with a 2 px divider give 150 + 2 × 2 =
        // 154.
        params.height = total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /** Sizes a grid inside a scroll view to show every row. */
    public static void setGridViewHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        // An empty grid is left alone, which also keeps rows at 1 or more below.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Column counts below 1 are treated as one column, so the division below never divides by
        // zero.
        int columns = Math.max(1, gridView.getNumColumns());
        // Only the first cell is measured, and every row is assumed to have its height.
        View item = adapter.getView(0, null, gridView);
        item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Ceiling division: 7 items in 3 columns give (7 + 2) / 3 = 3 rows.
        int rows = (adapter.getCount() + columns - 1) / columns;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Spacing falls only between rows: cells of 100 px in 3 rows with 8 px spacing give 300 +
        // 16 = 316.
        params.height = item.getMeasuredHeight() * rows + gridView.getVerticalSpacing() * (rows - 1);
        gridView.setLayoutParams(params);
    }

    public static boolean isActivityAlive(Activity activity) {
        // Every dialog helper below checks this first, so no dialog is shown on a finishing or
        // destroyed activity.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityValid(Activity activity) {
        return isActivityAlive(activity);
    }

    /** Largest bitmap side the GPU takes; 0 when unknown. */
    public static int getMaxTextureSize() {
        return 4096;
    }

    /** An image is loaded only while its view's context is a live activity. */
    public static boolean loadImageWhenReady(Context context, View view) {
        // A non-activity context, such as the application context, always passes; an activity
        // passes only while alive; a null view always fails.
        return view != null && (!(context instanceof Activity) || isActivityAlive((Activity) context));
    }

    // ---- session and error dialogs ----

    private static String messageFor(String code, String fallback) {
        // A null code, or a code that has no entry in the map, yields the fallback text.
        String message = code == null ? null : ApiConstants.mainMessages.get(code);
        return message != null ? message : fallback;
    }

    /** Logs the user out and sends them to the wallet home, which asks for a new login. */
    private static void showLogoutDialog(final Activity activity, String message) {
        // For a dead activity nothing happens, including the logout below.
        if (!isActivityAlive(activity)) {
            return;
        }
        // The session is marked logged out before the dialog appears, so it stays logged out even
        // if the button is never pressed.
        SessionManager.getInstance(activity).setLoggedIn(false);
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle("Thông báo");
        dialog.setMessage(message);
        // Not cancelable, so the button leading to home is the only way out.
        dialog.setCancelable(false);
        dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
            @Override
            public void onAction() {
                // The sessionTimeOut extra tells the home screen why it was opened. CLEAR_TOP
                // removes screens above an existing home instance, and the current activity is
                // finished afterwards.
                Intent intent = new Intent(activity, ActivityHome.class);
                intent.putExtra("sessionTimeOut", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        }));
        dialog.show();
    }

    public static void showSessionExpiredDialog(Activity activity, String code) {
        // A code that has a mapped message overrides the fixed text.
        showLogoutDialog(activity, messageFor(code, "Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ."));
    }

    public static void showOtherSessionDialog(Activity activity, String code) {
        showLogoutDialog(activity, messageFor(code, "Tài khoản đã đăng nhập trên thiết bị khác, vui lòng đăng nhập lại."));
    }

    public static void handleSessionError(Activity activity, String code) {
        // Same as showSessionExpiredDialog.
        showSessionExpiredDialog(activity, code);
    }

    public static void handleOtherSession(Activity activity, String code) {
        // Same as showOtherSessionDialog.
        showOtherSessionDialog(activity, code);
    }

    public static void handleAuthError(Activity activity, String code) {
        showSessionExpiredDialog(activity, code);
    }

    /** Session codes (111, 112, 900) log out; any other code is shown as a message. */
    public static void handleErrorCode(Activity activity, String code) {
        // Comparing from the literals tolerates a null code, which then falls to the error dialog
        // and its generic fallback.
        if ("111".equals(code) || "112".equals(code) || "900".equals(code)) {
            showSessionExpiredDialog(activity, code);
        } else {
            showErrorDialog(activity, code);
        }
    }

    public static void showErrorDialog(Activity activity, String code) {
        if (!isActivityAlive(activity)) {
            return;
        }
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle("Thông báo");
        dialog.setMessage(messageFor(code, "Hệ thống đang bận, vui lòng thử lại!"));
        // No follow-up action is passed, so this dialog only informs the user and leaves the
        // session alone.
        dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, (ActionCallback) null));
        dialog.show();
    }

    // ---- URLs and streams ----

    /** Value of a query parameter, or "" when the URL has none by that name. */
    public static String getQueryParamValue(String url, String name) {
        // Null input yields "", the same as the not-found result, never null.
        if (url == null || name == null) {
            return "";
        }
        int q = url.indexOf('?');
        // Without a '?' the whole string is read as the query, so "a=1&b=2" also works; a '#'
        // fragment is not removed and stays in the last value.
        String query = q >= 0 ? url.substring(q + 1) : url;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            // Names match case-insensitively, and the first match wins. A key with no '=' gives
            // "". For example, "x?transId=AB%20C&y" with the name "transid" returns "AB C".
            if (key.equalsIgnoreCase(name)) {
                return eq >= 0 ? Uri.decode(pair.substring(eq + 1)) : "";
            }
        }
        return "";
    }

    public static String getQueryParameter(String url, String name) {
        return getQueryParamValue(url, name);
    }

    /** The transaction id a payment gateway puts in its redirect URL. */
    public static String getTransactionIdFromUrl(String url) {
        // transactionId is tried before transId.
        String id = getQueryParamValue(url, "transactionId");
        if (TextUtils.isEmpty(id)) {
            id = getQueryParamValue(url, "transId");
        }
        if (TextUtils.isEmpty(id)) {
            // Fallback to the last path segment without its query: ".../pay/123?x=1" gives "123".
            // The url must be non-null here.
            id = url.substring(url.lastIndexOf('/') + 1);
            int q = id.indexOf('?');
            if (q >= 0) {
                id = id.substring(0, q);
            }
        }
        return id;
    }

    public static String parseTransactionId(String url) {
        return getTransactionIdFromUrl(url);
    }

    public static String readLinesToString(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Decodes as UTF-8. Every line, the last included, gets a trailing '\n', so "a\nb" reads
        // back as "a\nb\n".
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append('\n');
        }
        // Closing the reader also closes the stream that was passed in.
        reader.close();
        return sb.toString();
    }

    public static String readInputStream(InputStream in) throws IOException {
        // Same as readLinesToString.
        return readLinesToString(in);
    }

    public static String streamToString(InputStream in) throws IOException {
        return readLinesToString(in);
    }

    public static void openAppInStore(Context context, String packageName) {
        // Tries the store app's market scheme first. NEW_TASK lets a non-activity context start
        // it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without a store app, opens the web page for the same package. If nothing handles
            // that either, the exception reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    // ---- formatting and validation ----

    /** Local form of a phone number: +84 / 84 becomes 0, spaces and dots go. */
    public static String formatPhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }
        // Removes whitespace, dots and hyphens before checking the prefix.
        String p = phone.replaceAll("[\\s.\\-]", "");
        // "+84" always becomes "0". A bare "84" is replaced only when the number is longer than 10
        // characters, so "84912345678" gives "0912345678" while the 10-character "8491234567"
        // stays as it is.
        if (p.startsWith("+84")) {
            p = "0" + p.substring(3);
        } else if (p.startsWith("84") && p.length() > 10) {
            p = "0" + p.substring(2);
        }
        return p;
    }

    /**
     * Existing spaces are removed first, so grouping an already grouped string gives the same
     * result.
     */
    private static String group(String s, int size) {
        String digits = s == null ? "" : s.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Puts a space before each full block: "1234567890" with a size of 4 gives "1234 5678
            // 90".
            if (i > 0 && i % size == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    public static String formatPhoneGroup4(String s) {
        return group(s, 4);
    }

    public static String formatCardNumber(String s) {
        return group(s, 4);
    }

    public static String formatOtp(String s) {
        // Keeps only the digits: "12-34 5" gives "12345".
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** Arrival clock time: the departure hour and minute plus the duration in minutes. */
    public static String formatClockTime(String departureDate, int hour, int minute, int durationMinutes) {
        // Minutes since midnight, wrapped into 0..1439; the second modulo also handles negative
        // sums. For example, 23:30 plus 90 minutes gives 1500 % 1440 = 60, which prints as
        // "01:00".
        int total = ((hour * 60 + minute + durationMinutes) % 1440 + 1440) % 1440;
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60);
    }

    /** Minutes as "Xh Ym". */
    public static String formatDuration(long minutes) {
        // 125 gives "2h 5m", 120 gives "2h" and 45 gives "45m".
        long h = minutes / 60;
        long m = minutes % 60;
        return h > 0 ? (m > 0 ? h + "h " + m + "m" : h + "h") : m + "m";
    }

    public static boolean isValidEmail(String email) {
        // A null or empty email fails before the platform pattern is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isAlphanumeric(String s) {
        // ASCII letters and digits only; an empty string fails.
        return s != null && s.matches("[A-Za-z0-9]+");
    }

    public static boolean hasLetterAndDigit(String s) {
        // Both checks are ASCII only, so accented letters do not count as letters.
        return s != null && s.matches(".*[A-Za-z].*") && s.matches(".*[0-9].*");
    }

    public static boolean isLetterOrSpace(char c) {
        // Character.isLetter accepts letters of any script, including accented ones.
        return Character.isLetter(c) || Character.isSpaceChar(c);
    }

    /** At least 8 characters with a letter and a digit. */
    public static boolean isValidPassword(String s) {
        // "abcdefg1" passes; "abcdefgh" fails because it has no digit; a 7-character string fails
        // on length.
        return s != null && s.length() >= 8 && hasLetterAndDigit(s);
    }

    // ---- wallet, balance and session state ----

    public static void saveAvailableBalance(String balance) {
        // Uses the application context, so it works without a screen. The string is stored as
        // given and parsed only when balance() reads it.
        SessionManager.getInstance(WalletApplication.getAppContext()).setAvailableBalance(balance);
    }

    public static void saveTransactionAmount(String balance) {
        // Same as saveAvailableBalance.
        saveAvailableBalance(balance);
    }

    private static long balance(Context context) {
        try {
            // The stored balance must be a plain whole number. Null, blank, decimal or separated
            // text such as "1,000" all land in the catch and count as 0.
            return Long.parseLong(SessionManager.getInstance(context).getAvailableBalance().trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    /** True when paying amount would leave the wallet below its minimum. */
    public static boolean isBalanceBelow(Context context, long amount) {
        // With a minimum of 0, a balance of 50000 and an amount of 60000 give -10000 < 0, so the
        // result is true; an amount equal to the balance gives 0, so the result is false.
        return balance(context) - amount < MIN_REMAINING_BALANCE;
    }

    public static boolean isBalanceInsufficient(Context context, long amount) {
        return isBalanceBelow(context, amount);
    }

    /** True when paying amount with the wallet ("WALLET" option) would leave it below its minimum. */
    public static boolean isBalanceBelowForType(Context context, long amount, String paymentOption) {
        // Any other payment option never counts as short, whatever the balance.
        return "WALLET".equalsIgnoreCase(paymentOption) && isBalanceBelow(context, amount);
    }

    public static boolean shouldShowNotice(Context context, long amount, String paymentOption) {
        return isBalanceBelowForType(context, amount, paymentOption);
    }

    public static boolean isWalletUser(Context context) {
        // Simply the session's logged-in flag; the two aliases below return the same value.
        return SessionManager.getInstance(context).isLoggedIn();
    }

    public static boolean isWalletPayment(Context context) {
        return isWalletUser(context);
    }

    public static boolean isServiceChannelEnabled(Context context) {
        return isWalletUser(context);
    }

    /** 1 = main wallet, 5 = mobile money. */
    public static int getWalletAccountType(String cashOutType) {
        // The match ignores case, and anything else, null included, maps to 1.
        return "MOBILEMONEY".equalsIgnoreCase(cashOutType) ? 5 : 1;
    }

    /** The profile may be updated once the server allows it, or once its waiting time is over. */
    public static boolean isUpdateDue(Context context, CheckMMCCBSResponse response) {
        // A response with no data never counts as due.
        if (response == null || response.getData() == null) {
            return false;
        }
        // allowUpdateTime is compared with the current time in epoch milliseconds, and a value of
        // 0 or less means no waiting time is set.
        return response.getData().getAllowUpdate() == 1
                || (response.getData().getAllowUpdateTime() > 0 && System.currentTimeMillis() >= response.getData().getAllowUpdateTime());
    }

    /** Splits a history into successful (status 0) and other transactions. */
    public static List<List<TransactionHistory>> partitionTransactions(List<TransactionHistory> list) {
        // Always returns two lists, successes first and then the rest, even for null input.
        List<TransactionHistory> success = new ArrayList<>();
        List<TransactionHistory> other = new ArrayList<>();
        if (list != null) {
            for (TransactionHistory h : list) {
                // A null status never equals "0", so such entries go to the other list.
                if ("0".equalsIgnoreCase(h.getTransactionStatus())) {
                    success.add(h);
                } else {
                    other.add(h);
                }
            }
        }
        List<List<TransactionHistory>> result = new ArrayList<>();
        result.add(success);
        result.add(other);
        return result;
    }

    // ---- permissions, fingerprint ----

    public static boolean hasPermissions(Context context, String... permissions) {
        // An empty argument list yields true. The loop stops at the first permission that is not
        // granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Results arrive in the activity's onRequestPermissionsResult under requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean isFingerprintAvailable(Context context, KeyguardManager keyguardManager, FingerprintAuthHandler handler) {
        // Needs a secure lock screen, the fingerprint permission and the handler's own check. A
        // null manager or handler yields false before the handler is called.
        return keyguardManager != null && keyguardManager.isKeyguardSecure()
                && ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
                && handler != null && handler.isFingerprintAvailable(context);
    }

    /** Fingerprint login needs usable hardware and the user's opt-in for the stored phone. */
    public static boolean canUseFingerprintLogin(Context context, KeyguardManager keyguardManager, FingerprintAuthHandler handler) {
        SessionManager session = SessionManager.getInstance(context);
        // The opt-in is looked up for the phone number stored in the session.
        return isFingerprintAvailable(context, keyguardManager, handler) && session.isFingerprintEnabled(session.getPhone());
    }

    // ---- device ----

    /** A random id made once per install and kept. */
    public static String getUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(UUID_PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(UUID_KEY, null);
        // A missing or empty id triggers a new one, which generateUuid also saves.
        if (TextUtils.isEmpty(id)) {
            id = generateUuid(context);
        }
        return id;
    }

    public static String generateUuid(Context context) {
        // Overwrites any stored id, so calling this directly changes the install id.
        String id = UUID.randomUUID().toString();
        saveUuid(context, id);
        return id;
    }

    public static void saveUuid(Context context, String id) {
        // apply writes to disk asynchronously, but later reads through the preferences already see
        // the value.
        context.getSharedPreferences(UUID_PREFS, Context.MODE_PRIVATE).edit().putString(UUID_KEY, id).apply();
    }

    public static String getDeviceId(Context context) {
        // Uses ANDROID_ID first, and the stored install id when it is empty.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? getUuid(context) : id;
    }

    public static String getDeviceName(Context context) {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        // Avoids repeating the maker: the model "Acme X1" with the maker "acme" stays "Acme X1",
        // while the model "X1" gives "acme X1".
        return model.toLowerCase(Locale.US).startsWith(maker.toLowerCase(Locale.US)) ? model : maker + " " + model;
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    // ---- images ----

    /** An empty JPEG file in the app's pictures folder for the camera to write into; null if it cannot be made. */
    public static File createTempImageFile(Context context) {
        // The app's own external pictures folder, or the cache folder when external storage is not
        // available.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            // createTempFile adds random characters between the prefix and the suffix and creates
            // the file empty.
            return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir != null ? dir : context.getCacheDir());
        } catch (IOException e) {
            return null;
        }
    }

    /** Camera intent that saves the photo into file, shared through the app's file provider. */
    public static Intent createCameraIntent(Context context, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus ".file_provider" and must match a registered
        // FileProvider; getUriForFile throws when the file lies outside that provider's paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".file_provider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo to the URI and read it.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Writes the avatar as a JPEG in the app's pictures folder; returns its path. */
    public static String saveAvatarBitmap(Bitmap bitmap, String userId) throws IOException {
        // Uses the same folder as createTempImageFile but falls back to internal files. There is
        // one file per userId, overwritten on each save.
        File dir = WalletApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = WalletApplication.getAppContext().getFilesDir();
        }
        File file = new File(dir, "avatar_" + userId + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            // JPEG at quality 90. The stream is closed even if compression throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /** Decodes the image at uri scaled down to about width x height; null if it cannot be read. */
    public static Bitmap loadThumbnail(Context context, Uri uri, int width, int height) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            // The first pass reads only the dimensions into bounds and allocates no pixels.
            BitmapFactory.decodeStream(in, null, bounds);
            if (in != null) {
                in.close();
            }
            int sample = 1;
            // Doubles the sample while the halved size still reaches the target on either side.
            // For 4000x3000 with a 500x500 target: 2000, 1000 and 500 each reach 500, so the
            // sample grows to 8; at 16, 250 and 187 stop it, giving about 500x375. A non-positive
            // target keeps a sample of 1.
            while (width > 0 && height > 0 && (bounds.outWidth / (sample * 2) >= width || bounds.outHeight / (sample * 2) >= height)) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (in != null) {
                in.close();
            }
            return bitmap;
        } catch (IOException e) {
            // A read failure gives null; a stream that cannot be decoded also yields null from
            // BitmapFactory.
            return null;
        }
    }
}
