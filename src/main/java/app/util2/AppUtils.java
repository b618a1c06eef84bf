/*
 * Static helpers for the wallet screens, keeping one piece of shared state: homeActivityClass,
 * which the launch-home helpers read and which must be assigned before any of them runs. The date
 * and amount helpers keep no state; each builds a fresh SimpleDateFormat or DecimalFormat, using
 * Locale.US and the device time zone. Server calls take two routes. postJson sends a JSON body to
 * the gateway and hands its text, or null, straight back to the caller. run and runRaw subscribe
 * an RxJava call on the io scheduler and deliver it to an observer on the main thread. Signed
 * requests hash pipe-joined fields plus a per-path secret into secureCode, and the dialog helpers
 * funnel into dialog and chooser, which build and show an AlertDialog at once.
 */
package app.util2;

import android.app.Activity;
import com.brivinia.soft.vn.smartdealer.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import app.common.ui.EncryptedPreferences;
import app.network.api.ApiService;
import app.util.PaymentHelper;
import vn.fenbeno.utils.HidingUtil;

/**
 * Wallet-wide helpers: dates, text, amounts, views, preferences, navigation, server calls and the
 * shared dialogs and sheets.
 */
public class AppUtils {
    /**
     * Tag for every Log.e line this class writes, each prefixed with the failing step or path.
     */
    private static final String TAG = "AppUtils";
    private static final Locale VI = new Locale("vi", "VN");

    /** The host app's home screen, started by the launch-home helpers. */
    public static Class<?> homeActivityClass;

    // ---- dates ----

    public static Timestamp currentTimestamp() { return new Timestamp(System.currentTimeMillis()); }
    /**
     * Reads the wall clock at the moment of the call, exactly as currentTimestamp does, so two
     * calls made one after the other can differ by the milliseconds elapsed between them.
     */
    public static Timestamp now() { return new Timestamp(System.currentTimeMillis()); }
    public static Date getCurrentDate() { return new Date(); }
    public static Date currentDate() { return new Date(); }
    /**
     * Calls getTime directly, so a null date throws NullPointerException rather than yielding
     * null.
     */
    public static Timestamp toTimestamp(Date date) { return new Timestamp(date.getTime()); }
    public static Timestamp toTimestamp(long millis) { return new Timestamp(millis); }
    /** From "yyyy-MM-dd HH:mm:ss". */
    public static Timestamp toTimestamp(String text) { return Timestamp.valueOf(text); }
    public static Timestamp fromDate(Date date) { return new Timestamp(date.getTime()); }
    public static Date dateFromMillis(long millis) { return new Date(millis); }
    /**
     * Hands back the very same Date instance, not a copy, so later changes made through either
     * reference are seen by both.
     */
    public static Date dateFromMillis(Date date) { return date; }
    /**
     * Each call returns a new Calendar in the device's default time zone and locale, so callers
     * may change its fields without affecting anyone else.
     */
    public static Calendar toCalendar(Date date) { Calendar c = Calendar.getInstance(); c.setTime(date); return c; }
    /** The same day at 00:00:00. */
    public static Date normalizeDate(Date date) {
        // Works on a fresh Calendar, so the argument Date is left untouched and a new Date is
        // returned; the fields are cleared in the default time zone, so the result is local
        // midnight.
        Calendar c = toCalendar(date);
        // HOUR_OF_DAY rather than HOUR, so 0 means midnight whatever the AM/PM field holds; e.g.
        // 14:35:12.250 becomes 00:00:00.000 on the same day, with MILLISECOND cleared too so equal
        // days compare equal.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * A new SimpleDateFormat on every call, since the class is not thread-safe and a shared
     * instance could corrupt output across threads; Locale.US keeps digits ASCII and day names in
     * English whatever the device language, while the time zone is still the device default.
     */
    private static String format(String pattern, Date date) { return new SimpleDateFormat(pattern, Locale.US).format(date); }
    /**
     * Day and month are zero-padded to two digits and the year is written in full, day first, so
     * the seventh day of the third month shows as "07/03/" followed by the four-digit year.
     */
    public static String formatDate(Date date) { return format("dd/MM/yyyy", date); }
    /** English weekday name, "Monday" ... "Sunday". */
    public static String formatDayName(Date date) { return format("EEEE", date); }
    /**
     * The millis overloads count from the epoch, and the text shows them in the device time zone,
     * so one instant can print as different days on two devices.
     */
    public static String formatDate(long millis) { return formatDate(new Date(millis)); }
    public static String formatDateTime(long millis) { return formatDateTime(new Date(millis)); }
    public static String formatFullDateTime(long millis) { return formatFullDateTime(new Date(millis)); }
    /**
     * Formats rather than parses, giving exactly the same "yyyy-MM-dd HH:mm:ss" text as
     * formatFullDateTime.
     */
    public static String parseDateTime(long millis) { return formatFullDateTime(new Date(millis)); }
    public static int getMonth(long millis) { return getMonth(new Date(millis)); }
    public static int getYear(long millis) { return getYear(new Date(millis)); }
    /**
     * HH is the 24-hour clock, so 2 pm appears as 14 and midnight as 00.
     */
    public static String formatDateTime(Date date) { return format("dd/MM/yyyy HH:mm:ss", date); }
    public static String formatDateMinutes(Date date) { return format("dd/MM/yyyy HH:mm", date); }
    public static String formatHourDate(Date date) { return format("HH:mm dd/MM/yyyy", date); }
    /**
     * This layout is the one Timestamp.valueOf and the first entry of DATE_PATTERNS read, so text
     * produced here parses back to the same second.
     */
    public static String formatFullDateTime(Date date) { return format("yyyy-MM-dd HH:mm:ss", date); }
    public static String formatDateTime2(Date date) { return formatFullDateTime(date); }
    public static String formatDateTime2(long millis) { return formatFullDateTime(new Date(millis)); }
    public static String parseDateTime(Date date) { return formatFullDateTime(date); }
    /**
     * formatIsoDate and formatIsoDate2 share one pattern and always give identical text.
     */
    public static String formatIsoDate(Date date) { return format("yyyy-MM-dd", date); }
    public static String formatIsoDate2(Date date) { return format("yyyy-MM-dd", date); }
    /** "HH:mm", or "HH:mm:ss" when {@code withSeconds} is 0. */
    public static String formatTime(Date date, int withoutSeconds) { return format(withoutSeconds == 0 ? "HH:mm:ss" : "HH:mm", date); }

    /**
     * Calendar.MONTH counts from 0, so the +1 yields 1 for January through 12 for December.
     */
    public static int getMonth(Date date) { return toCalendar(date).get(Calendar.MONTH) + 1; }
    public static int getMonth(Calendar calendar) { return calendar.get(Calendar.MONTH) + 1; }
    /**
     * The year field of the device's default calendar in its default time zone.
     */
    public static int getYear(Date date) { return toCalendar(date).get(Calendar.YEAR); }
    public static int getYear(Calendar calendar) { return calendar.get(Calendar.YEAR); }
    /** Calendar.DAY_OF_WEEK (1 = Sunday ... 7 = Saturday). */
    public static int getDayOfWeekName(Date date) { return toCalendar(date).get(Calendar.DAY_OF_WEEK); }
    /**
     * The raw Calendar number: Sunday is 1, Monday 2, through Saturday 7.
     */
    public static int dayOfWeek(Date date) { return getDayOfWeekName(date); }
    /** Vietnamese weekday name: "Chủ nhật", "Thứ 2" ... "Thứ 7". */
    public static String toVietnameseWeekday(int dayOfWeek) { return dayOfWeek == Calendar.SUNDAY ? "Chủ nhật" : "Thứ " + dayOfWeek; }
    /**
     * Calendar numbers Monday as 2, so the digit after "Thứ" is the Calendar value itself:
     * Saturday (7) gives "Thứ 7"; only Sunday gets a word label, capitalised differently from
     * toVietnameseWeekday.
     */
    public static String toVietnameseWeekdayTitle(int dayOfWeek) { return dayOfWeek == Calendar.SUNDAY ? "Chủ Nhật" : "Thứ " + dayOfWeek; }
    /**
     * Alias of toVietnameseWeekday with the lower-case Sunday label.
     */
    public static String dayOfWeekName(int dayOfWeek) { return toVietnameseWeekday(dayOfWeek); }

    /** A typed count; one with too many digits for an int counts as Integer.MAX_VALUE, over any maximum. */
    public static int parseCount(String text) {
        // Integer.valueOf accepts an optional sign, so "-5" returns -5; "12", " 12" and "12a"
        // differ in that only the first parses, the others fall to the catch.
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            // Every NumberFormatException lands here: a 10-digit "9999999999" that overflows int,
            // an empty string, letters, and null text alike, so each compares greater than any
            // real limit.
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Tried in order and the first layout that parses wins; DateFormat.parse need not consume the
     * whole text, so longer layouts come first, otherwise "dd/MM/yyyy" would accept "07/03/2000
     * 10:20" and silently drop the time.
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss",
            "yyyyMMddHHmmss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy", "yyyy-MM-dd"};
    /** Parses a server date in any of the usual layouts; null when none fits. */
    public static Date parseDate(String text) {
        // Null returns null before any formatter is built; other text is trimmed first, so
        // surrounding spaces do not defeat every layout.
        if (text == null) return null;
        for (String p : DATE_PATTERNS) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
                // Non-lenient parsing rejects out-of-range fields such as month 13 with a
                // ParseException, so the loop moves on instead of rolling the date forward.
                f.setLenient(false);
                return f.parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        // Reached only when every layout in DATE_PATTERNS threw ParseException.
        return null;
    }
    /**
     * Unlike parseDate(String), this formatter keeps the default lenient mode, so with
     * "dd/MM/yyyy" day 32 of month 1 rolls over to day 1 of month 2 rather than failing.
     */
    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
    /**
     * Null passes straight through when no layout fits; otherwise the Date's millis become the
     * Timestamp.
     */
    public static Timestamp parseTimestamp(String text) { Date d = parseDate(text); return d == null ? null : new Timestamp(d.getTime()); }
    /** From "yyyyMMddHHmmss". */
    public static Date parseTimestamp2(String text) { return parseDate(text, "yyyyMMddHHmmss"); }
    /**
     * Fixed-layout parse; null on a ParseException, leniently as parseDate(String, String) does.
     */
    public static Date parseDashDateTime(String text) { return parseDate(text, "yyyy-MM-dd HH:mm:ss"); }
    public static Date parseSlashDateTime(String text) { return parseDate(text, "dd/MM/yyyy HH:mm"); }
    /**
     * Checks by round trip: parse non-leniently, format back and compare, so text the parser
     * accepts with different padding fails; "5/3/2000" against "dd/MM/yyyy" parses but formats
     * back as "05/03/2000", giving false.
     */
    public static boolean isValidDate(String pattern, String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
            f.setLenient(false);
            // The null test comes first so null text returns false without reaching parse.
            return text != null && f.format(f.parse(text)).equals(text);
        } catch (ParseException e) {
            return false;
        }
    }
    /**
     * Converts only text that exactly matches `from`; anything else comes back unchanged, e.g.
     * "31/12/2000" from "dd/MM/yyyy" to "yyyy-MM-dd" gives "2000-12-31", while "31-12-2000" is
     * returned as is.
     */
    public static String reformatDate(String text, String from, String to) {
        Date d = isValidDate(from, text) ? parseDate(text, from) : null;
        return d == null ? text : format(to, d);
    }
    /** Days of the month given as "MM/yyyy". */
    public static int daysInMonth(String monthYear) {
        // parts[0] is the month and parts[1] the year; text without "/" throws
        // ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException, none of which
        // are caught here.
        String[] parts = monthYear.split("/");
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields so only year, month and day 1 remain; the month is
        // zero-based, hence the -1, so "02/2024" gives 29 and "02/2023" gives 28.
        c.clear();
        c.set(Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[0].trim()) - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
    /** Whole years from {@code birth} to {@code at}. */
    public static int calculateAge(Date birth, Date at) {
        Calendar b = toCalendar(birth), a = toCalendar(at);
        // Starts from the difference in calendar years, then subtracts one when `at` falls earlier
        // in its year than the birth day does; e.g. birth on day 200, `at` on day 150 thirty years
        // later, gives 29.
        int age = a.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        if (a.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) age--;
        return age;
    }

    // ---- text and amounts ----

    /** Vietnamese text without diacritics ("Hà Nội" becomes "Ha Noi"). */
    public static String removeVietnameseDiacritics(String text) {
        // Null becomes "" so callers can chain string calls on the result without a null check.
        if (text == null) return "";
        // NFD splits each accented letter into its base letter plus combining marks, and \p{M}+
        // deletes the marks, so "ế" becomes "e" and "Ộ" becomes "O".
        String s = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        // đ and Đ are separate letters, not a base letter plus a mark, so NFD leaves them intact
        // and they need this explicit replacement.
        return s.replace('đ', 'd').replace('Đ', 'D');
    }
    /**
     * This and the next three names all return the same diacritic-free text.
     */
    public static String removeAccents(String text) { return removeVietnameseDiacritics(text); }
    public static String removeAccent(String text) { return removeVietnameseDiacritics(text); }
    public static String normalize(String text) { return removeVietnameseDiacritics(text); }
    public static String normalizeText(String text) { return removeVietnameseDiacritics(text); }
    /** A typed code without spaces, in upper case. */
    public static String normalizeCode(CharSequence code) { return code == null ? "" : code.toString().replace(" ", "").trim().toUpperCase(Locale.ROOT); }
    /**
     * Turns null into "" so the dialog messages built below print nothing instead of the word
     * "null".
     */
    public static String safeString(String text) { return text == null ? "" : text; }

    /**
     * The "###,###" pattern groups thousands with the default locale's separator and drops
     * fractions using half-even rounding; the replace then turns commas into dots, so 1500000
     * becomes "1.500.000" and 1501.5 becomes "1.502".
     */
    private static String grouped(double value) { return new DecimalFormat("###,###").format(value).replace(',', '.'); }
    /** "1500000" as "1.500.000". */
    public static String formatAmount(String amount) {
        try {
            // Trims, then parses as double, so "1e6" is accepted and shows as "1.000.000"; null,
            // blank or non-numeric text raises an exception that is caught below.
            return grouped(Double.parseDouble(amount.trim()));
        } catch (Exception e) {
            // On any failure the caller gets its own text back unchanged, never an exception.
            return amount;
        }
    }
    public static String formatPrice(String price) { return formatAmount(price); }
    /**
     * The int and long overloads are widened to double and grouped the same way, so 2500 shows as
     * "2.500".
     */
    public static String formatAmountShort(int value) { return grouped(value); }
    public static String formatAmountShort(long value) { return grouped(value); }

    /**
     * Delegates masking entirely to DeviceUtils.maskCardNumber.
     */
    public static String maskCardNumber(String number) { return app.config.DeviceUtils.maskCardNumber(number); }

    /**
     * The \b on each side forbids word characters touching the digits: "OTP:4821" yields 4821
     * because ":" is not a word character, but a nine-digit run or "A1234" yields nothing, since
     * no boundary exists inside or next to those digits.
     */
    private static final Pattern OTP = Pattern.compile("\\b(\\d{4,8})\\b");
    /** The first run of 4 to 8 digits in an SMS, or "". */
    public static String extractOtp(String message) {
        if (message == null) return "";
        Matcher m = OTP.matcher(message);
        // Only the first qualifying run is returned, so "4821 then 5566" gives "4821"; no match
        // gives "", never null.
        return m.find() ? m.group(1) : "";
    }
    public static String extractOtpCode(String message) { return extractOtp(message); }

    /** {@code prefix} followed by {@code content} in bold. */
    public static android.text.SpannableStringBuilder highlightText(Context context, String prefix, String content) {
        // The span runs from the end of the prefix to the end of the text, so only the content is
        // bold; e.g. prefix "Total: " (7 chars) and content "500" bold characters 7 to 10, and
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge plain.
        android.text.SpannableStringBuilder s = new android.text.SpannableStringBuilder(prefix + content);
        s.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    // ---- streams, JSON, crypto ----

    public static String convertStreamToString(InputStream in) {
        try {
            // Always decodes as UTF-8, whatever charset the stream actually uses.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) sb.append(line).append('\n');
            // Closing the reader also closes the underlying stream, but only on this success path.
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "read: " + e.getMessage());
            // Any read failure returns "", and the text read before the failure is discarded.
            return "";
        }
    }
    /**
     * This and the next two names all read the stream through convertStreamToString.
     */
    public static String readStreamAsString(InputStream in) { return convertStreamToString(in); }
    public static String readStreamAsText(InputStream in) { return convertStreamToString(in); }
    public static String readStreamAsUtf8Text(InputStream in) { return convertStreamToString(in); }
    /**
     * A new Gson per call, with default settings and no custom adapters.
     */
    public static <T> T fromJson(String json, Class<T> type) { return new Gson().fromJson(json, type); }
    public static okhttp3.RequestBody newStreamBody(okhttp3.MediaType type, InputStream in) {
        try {
            // Reads the whole stream into memory first, so the body's length is known before
            // anything is sent.
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return okhttp3.RequestBody.create(type, out.toByteArray());
        } catch (java.io.IOException e) {
            // An IOException is rethrown as an unchecked IllegalStateException, so callers need no
            // try block but a read failure still propagates.
            throw new IllegalStateException(e);
        }
    }

    /** RSA (PKCS#1) encryption with the server public key kept by HidingUtil, as Base64. */
    public static String rsaEncrypt(String text) {
        try {
            HidingUtil hidingUtil = new HidingUtil();
            // The key text from HidingUtil is Base64-decoded into the X.509 SubjectPublicKeyInfo
            // bytes that X509EncodedKeySpec expects.
            byte[] keyBytes = Base64.decode(hidingUtil.decryptKey(hidingUtil.getBearKeyPro()), Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            // PKCS#1 v1.5 padding caps one block at the key size in bytes minus 11, so a 2048-bit
            // key takes at most 245 bytes of UTF-8 input; longer text throws inside doFinal and
            // ends in "".
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // NO_WRAP keeps the Base64 on a single line with no line feeds, so it can sit inside a
            // JSON field.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "rsaEncrypt: " + e.getMessage());
            // Every failure, from key decoding to encryption, returns "" instead of throwing, so
            // callers see "" as the failure signal.
            return "";
        }
    }

    // ---- preferences ----

    private static final String SECURE_PREFS = "wallet_secure";
    /**
     * Each call builds a new EncryptedPreferences over the same store name, SECURE_PREFS;
     * getPreferenceStore and getInstance return exactly the same thing.
     */
    public static EncryptedPreferences getUserPreferences(Context context) { return new EncryptedPreferences(context, SECURE_PREFS); }
    public static EncryptedPreferences getPreferenceStore(Context context) { return getUserPreferences(context); }
    public static EncryptedPreferences getInstance(Context context) { return getUserPreferences(context); }
    /**
     * apply() updates memory at once and writes to disk in the background, so the removal is
     * visible to later reads straight away.
     */
    public static void removeKey(android.content.SharedPreferences prefs, String key) { prefs.edit().remove(key).apply(); }

    // ---- device and views ----

    public static int dpToPx(float dp, Context context) { return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics())); }
    /**
     * The int overload widens to float; at density 2.0, 16 dp gives 32 px, and at 1.5, 15 dp gives
     * 22.5, which Math.round turns into 23.
     */
    public static int dpToPx(int dp, Context context) { return dpToPx((float) dp, context); }
    /**
     * The full display width in pixels as the resources report it for the current orientation.
     */
    public static int getScreenWidth(Context context) { return context.getResources().getDisplayMetrics().widthPixels; }
    /** The view's rectangle in screen coordinates. */
    public static RectF getScreenBounds(View view) {
        // getLocationOnScreen fills loc with the view's left and top, and width and height are
        // added for right and bottom: a 200x50 view at (40, 100) gives RectF(40, 100, 240, 150).
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return new RectF(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
    }
    public static RectF getViewRect(View view) { return getScreenBounds(view); }
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        // The cast throws ClassCastException when the parent's layout params are not
        // MarginLayoutParams.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        // Setting the params back is what requests a new layout, so the new margins take effect.
        view.setLayoutParams(lp);
    }
    public static void hideKeyboard(View view) {
        // A null view is ignored rather than throwing.
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token to identify which window's keyboard to hide; the 0 flag
        // hides it unconditionally.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    public static void toggleKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard when it is hidden and hides it when it is shown; the view only
        // supplies the Context used to look up the service.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
    /** A copy of the bitmap painted in one colour (keeping its alpha). */
    public static Bitmap tintBitmap(Bitmap source, int color) {
        // A new ARGB_8888 bitmap of the same size, so the source stays unchanged and transparency
        // survives.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // With SRC_IN, every drawn pixel takes the tint colour at the source pixel's alpha: an
        // opaque pixel becomes the full colour, a half-transparent one the colour at half alpha,
        // and transparent pixels stay empty.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }
    /** The biometric class the device can use for a prompt: BIOMETRIC_STRONG, else BIOMETRIC_WEAK (255, face), else 0 (none). */
    public static int getBiometricAuthStatus(Context context) {
        androidx.biometric.BiometricManager manager = androidx.biometric.BiometricManager.from(context);
        int strong = androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;
        int weak = androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK;
        // Strong is tested first, so a device that supports both returns BIOMETRIC_STRONG.
        if (manager.canAuthenticate(strong) == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS) return strong;
        // 0 when neither class reports BIOMETRIC_SUCCESS, for example with no sensor or nothing
        // enrolled.
        return manager.canAuthenticate(weak) == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS ? weak : 0;
    }

    /**
     * Hands back the ApiService kept by PaymentHelper; getConfig returns the same object despite
     * its name.
     */
    public static ApiService getApiService() { return PaymentHelper.getApiService(); }
    public static ApiService getConfig() { return getApiService(); }

    // ---- navigation ----

    /** Back to the host's home screen, clearing the wallet screens above it. */
    public static void launchHome(Context context) {
        // homeActivityClass must be assigned beforehand; with null, building the Intent's
        // component throws NullPointerException before anything starts.
        Intent intent = new Intent(context, homeActivityClass);
        // CLEAR_TOP finishes every activity above an existing home instance in the task, and
        // SINGLE_TOP delivers the intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The calling Activity finishes after the start, so Back cannot return to it.
        if (context instanceof Activity) ((Activity) context).finish();
    }
    /**
     * Every navigation alias from here down ends in launchHome with the same flags.
     */
    public static void openHomeActivity(Context context) { launchHome(context); }
    public static void openHomeScreen(Context context) { launchHome(context); }
    public static void openHome(Context context) { launchHome(context); }
    public static void onHomeBackPressed(Context context) { launchHome(context); }
    public static void onEkycResultBackPressed(Context context) { launchHome(context); }
    public static void returnFromSuccess(Context context) { launchHome(context); }
    public static void navigateAfterSuccess(Context context) { launchHome(context); }

    // ---- server calls ----

    private static final String APPGW_URL = "https://api.payment.example/rest/appgw/v1.0.0/";

    /** POSTs the request as JSON to a gateway path; the response text, or null when the call fails. */
    private static String postJson(String path, Object request) {
        try {
            // A String request is sent as is, on the assumption it is already JSON (as fieldsJson
            // produces); any other object is serialized by Gson using its field names.
            String body = request instanceof String ? (String) request : new Gson().toJson(request);
            // Returns postRequest's text directly, so the caller waits on this thread for the
            // whole exchange.
            return app.config.DeviceUtils.postRequest(APPGW_URL + path, body);
        } catch (Exception e) {
            Log.e(TAG, path + ": " + e.getMessage());
            // Null marks a failed call, distinct from an empty response body.
            return null;
        }
    }

    private static String fieldsJson(Object... keyValues) {
        // Builds one flat JSON object from alternating key, value arguments; values are stored as
        // strings via String.valueOf, so ("amount", 50000L, "walletId", null) gives
        // {"amount":"50000","walletId":null}.
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        // An odd argument count throws ArrayIndexOutOfBoundsException, a non-String key throws
        // ClassCastException, and a repeated key keeps its last value.
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty((String) keyValues[i], keyValues[i + 1] == null ? null : String.valueOf(keyValues[i + 1]));
        return o.toString();
    }

    /**
     * This and every gateway call below return postJson's raw text or null, leaving parsing to the
     * caller; checkBill sends amount and walletId as strings.
     */
    public static String checkBill(long amount, String customerCode, Object walletId) { return postJson("autopay/checkBill", fieldsJson("amount", amount, "customerCode", customerCode, "walletId", walletId)); }
    public static String registerAutopayPackage(com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest r) { return postJson("autopay/registerMemberListPackage", r); }
    public static String registerMemberPackage(com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest r) { return postJson("autopay/registerMemberPackage", r); }
    /**
     * Same path as the request-object overload, but the body carries only a packageId.
     */
    public static String registerMemberPackage(long packageId) { return postJson("autopay/registerMemberPackage", fieldsJson("packageId", packageId)); }
    /**
     * Removal is keyed by packageId alone.
     */
    public static String removeAutopay(long packageId) { return postJson("autopay/removeMemberPackage", fieldsJson("packageId", packageId)); }
    public static String fetchVouchers(com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest r) { return postJson("voucher/getListVoucher", r); }
    /**
     * fetchVoucher, requestVouchers and getVoucherList all post to the same voucher list path.
     */
    public static String fetchVoucher(com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest r) { return fetchVouchers(r); }
    public static String requestVouchers(com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest r) { return fetchVouchers(r); }
    public static String getVoucherList(com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest r) { return fetchVouchers(r); }
    public static String activateVoucher(com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ActiveVoucherRequest r) { return postJson("voucher/activeVoucher", r); }
    public static String getReceiverList(String phone) { return postJson("transfer/getListReceiver", fieldsJson("phoneNumber", phone)); }
    public static String checkSubType(String phone) { return postJson("common/checkSubType", fieldsJson("phoneNumber", phone)); }
    public static String countPviFee(String productCode, int count, int kind) { return postJson("insurance/pvi/countFee", fieldsJson("productCode", productCode, "count", count, "kind", kind)); }
    public static String fetchNewConfig(String version) { return postJson("config/getNewConfig", fieldsJson("version", version)); }
    /**
     * Same path as fetchNewConfig, with an added "type" field that narrows the config returned.
     */
    public static String fetchEvnProvinces(String version) { return postJson("config/getNewConfig", fieldsJson("type", "EVN_PROVINCE", "version", version)); }
    /**
     * Sends the empty object "{}" as its body.
     */
    public static String fetchSdkConfigVersion() { return postJson("config/getSdkConfigVersion", fieldsJson()); }
    public static String checkQrEvent(String msisdn, String promotionId, String expireDate, String qrContent, String code) {
        return postJson("qrcode/checkEvent", fieldsJson("msisdn", msisdn, "promotionId", promotionId, "expireDate", expireDate, "qrContent", qrContent, "code", code));
    }

    /** Segment of the wallet base URL that serves a path ("" when none is configured). */
    private static String segment(String path) {
        // Looks the request path up in ApiConstants.bankNames; a missing entry becomes "", which
        // leaves the request on the base URL.
        String s = app.config.ApiConstants.bankNames.get(path);
        return s == null ? "" : s;
    }
    /**
     * A new client is built per call for the path's segment, then a LoanApi is created on it.
     */
    private static app.meltabex.callbacks.LoanApi loanApi(String path) { return app.meltabex.callbacks.WalletClientFactory.createWalletClient(segment(path)).create(app.meltabex.callbacks.LoanApi.class); }
    /**
     * A new Retrofit and WalletApi on every call; nothing is cached between requests.
     */
    private static app.wallet.network.WalletApi walletApi() { return app.wallet.network.ApiClientFactory.createRetrofit().create(app.wallet.network.WalletApi.class); }
    @SuppressWarnings("unchecked")
    private static <T> void run(io.reactivex.Observable<T> call, io.reactivex.Observer<? super T> observer) {
        // subscribeOn(io) moves the network work off the main thread and observeOn(mainThread)
        // brings results back to it; both are needed, because the observers work with dialogs and
        // views.
        call.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void runRaw(io.reactivex.Observable call, io.reactivex.Observer observer) { run(call, observer); }
    /**
     * A new LoadingDialog per call; this method does not show it, so the observer decides when.
     */
    private static app.dialog.LoadingDialog loading(Context context) { return new app.dialog.LoadingDialog(context); }
    /**
     * Gson round trip: serializes `from` and reads it as `to`, so fields with the same JSON names
     * carry over, extra ones are dropped and missing ones keep their defaults.
     */
    private static <T> T convert(Object from, Class<T> to) { return new Gson().fromJson(new Gson().toJson(from), to); }

    public static void getCommon(com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonRequest r, Context context, app.wallet.network.GetCommonCallback callback) {
        // getCommon, requestCommon and sendCommonRequest send the same commonFunction call and
        // differ only in the observer class that receives the result.
        run(walletApi().commonFunction(r), new app.wallet.network.LoanObserver(loading(context), callback));
    }
    public static void requestCommon(com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonRequest r, Context context, app.wallet.network.GetCommonCallback callback) {
        run(walletApi().commonFunction(r), new app.wallet.network.LoanCallbackObserver(loading(context), callback));
    }
    public static void sendCommonRequest(com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonRequest r, Context context, app.wallet.network.GetCommonCallback callback) {
        run(walletApi().commonFunction(r), new app.wallet.network.LoanRetryObserver(loading(context), callback));
    }
    public static void updateRemind(com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.UpdateRemindRequest r, Context context, app.wallet.network.GetCommonCallback callback) {
        // Sends updateInquireUser and reports through the same GetCommonCallback type as the
        // common calls.
        run(walletApi().updateInquireUser(r), new app.wallet.network.LoanStrictObserver(loading(context), callback));
    }
    public static void sendInquireCommon(com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonRequest r, Context context, app.wallet.network.InquireCommonCallback callback, boolean showProgress) {
        // showProgress goes to the observer together with the dialog, so the dialog's use is left
        // to it.
        runRaw(walletApi().commonInquire(r), new app.wallet.network.InquireCommonObserver(showProgress, loading(context), callback));
    }
    public static void inquireCommon(com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonRequest r, Context context, app.wallet.network.InquireCommonCallback callback, boolean showProgress) {
        // Alias of sendInquireCommon with identical arguments.
        sendInquireCommon(r, context, callback, showProgress);
    }
    public static void fetchVnpDataDirect(com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfig r, Context context, app.wallet.network.ConfigBankCallback callback) {
        run(walletApi().getNewConfig(r), new app.wallet.network.BankConfigObserver(loading(context), callback));
    }
    public static void fetchVnpDataWithFallback(com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfig r, Context context, app.wallet.network.ConfigBankCallback callback) {
        // Same request type as fetchVnpDataDirect, but sent to getNewConfigAlt with a different
        // observer.
        run(walletApi().getNewConfigAlt(r), new app.wallet.network.BankConfigAsyncObserver(loading(context), callback));
    }
    public static void fetchVnpDataWithRetry(com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfig r, Context context, app.wallet.network.ConfigBankCallback callback) {
        run(walletApi().getNewConfig(r), new app.wallet.network.BankConfigPollObserver(loading(context), callback));
    }
    public static void submitBankConfig(com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ConfigBankRequestNew r, Context context, app.wallet.network.ConfigBankCallback callback) {
        // Bank-specific config uses its own request type and getNewConfigByBank.
        run(walletApi().getNewConfigByBank(r), new app.wallet.network.BankConfigSyncObserver(loading(context), callback));
    }
    /** The signed-in wallet's payment history between two yyyyMMdd dates. */
    public static void fetchPaymentHistory(Context context, String fromDate, String toDate, app.wallet.network.ListTransactionHistoryCallback callback) {
        // Wallet id and user id come from the current session; the wallet id becomes text through
        // String.valueOf.
        app.session.SessionManager session = app.session.SessionManager.getInstance(context);
        String walletId = String.valueOf(session.getWalletId());
        String userId = session.getUserId();
        // The hash covers "1|walletId|userId|fromDate|toDate|secret" in exactly this order, the
        // same values that go into the request, so a change to any field or to the order changes
        // secureCode.
        String secureCode = app.config.DeviceUtils.sha256Hex("1|" + walletId + "|" + userId + "|" + fromDate + "|" + toDate + "|" + app.config.DeviceUtils.getSecretKey("config/getPaymentHistory"));
        com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.GetHistoryPaymentRequest r =
                new com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.GetHistoryPaymentRequest("1", walletId, userId, fromDate, toDate, "", secureCode);
        // Unlike most calls here, no LoadingDialog is passed to this observer.
        run(walletApi().getPaymentHistory(r), new app.wallet.network.TransactionHistoryObserver(callback));
    }

    public static void cancelLoan(com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CancelLoanRequest r, Context context, app.meltabex.callbacks.GetLoanCallback callback) {
        // The path string both picks the base-URL segment and matches the LoanApi method called,
        // so the two change together.
        runRaw(loanApi("transaction/cancelLoan").cancelLoan(r), new app.meltabex.callbacks.GetLoanObserver(loading(context), callback));
    }
    public static void cashOutToLoan(com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CashOutToLoanRequest r, Context context, app.meltabex.callbacks.GetLoanCallback callback) {
        // Same path-to-method pattern as cancelLoan, with the same observer type.
        runRaw(loanApi("transaction/cashOutToLoan").cashOutToLoan(r), new app.meltabex.callbacks.GetLoanObserver(loading(context), callback));
    }
    public static void confirmRepaymentOtp(com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.ConfirmOtpForRepaymentRequest r, Context context, app.meltabex.callbacks.GetLoanCallback callback) {
        runRaw(loanApi("transaction/confirmOtpForRepayment").confirmOtpForRepayment(r), new app.meltabex.callbacks.GetLoanObserver(loading(context), callback));
    }
    public static void createLoan(com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanRequest r, Context context, app.meltabex.callbacks.CreateLoanCallback callback) {
        // Loan creation reports through its own callback and observer types.
        runRaw(loanApi("transaction/createLoan").createLoan(r), new app.meltabex.callbacks.CreateLoanObserver(loading(context), callback));
    }
    public static void confirmLoanOtp(com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.ConfirmLoanOtpRequest r, Context context, app.meltabex.callbacks.ConfirmLoanOtpCallback callback) {
        runRaw(loanApi("transaction/confirmOTPForCreateLoan").confirmOtpForCreateLoan(r), new app.meltabex.callbacks.ConfirmLoanOtpObserver(loading(context), callback));
    }
    public static void queryIbftTransferInfo(com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckInforTransferIbftRequestV2 r, Context context, app.meltabex.callbacks.CheckInforIbftCallback callback) {
        runRaw(loanApi("transaction/queryInfoFundTransferIbft").queryInfoFundTransferIbft(r), new app.meltabex.callbacks.CheckInforIbftObserver(loading(context), callback));
    }
    public static void sendCheckActiveFundTransferIbft(com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest r, Context context, app.meltabex.callbacks.CheckActiveIbftCallback callback) {
        // The caller's request is copied into the V2 type by convert before sending, so only
        // fields named the same in both types reach the server.
        runRaw(loanApi("transaction/checkActiveFundTransferIbft_V11").checkActiveFundTransferIbft(convert(r, com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequestV2.class)),
                new app.meltabex.callbacks.CheckActiveIbftObserver(loading(context), callback));
    }
    public static void transferIbft(com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequest r, Context context, app.meltabex.callbacks.TransferIbftListener callback) {
        // Same convert step as the IBFT check, into TransferIbftRequestV2.
        runRaw(loanApi("transaction/fundTransferIbftRequest_V11").fundTransferIbftRequest(convert(r, com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequestV2.class)),
                new app.meltabex.callbacks.TransferIbftObserver(loading(context), callback));
    }
    /** Banks that take IBFT transfers, for the signed-in wallet. */
    public static void requestIbftBankList(Context context, app.meltabex.callbacks.GetListBankIbftCallback callback) {
        app.session.SessionManager session = app.session.SessionManager.getInstance(context);
        // yyyyMMddHHmmss in the device time zone, so 14:05:09 ends the text with "140509".
        String requestDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        // A random UUID gives each request its own id.
        String requestId = java.util.UUID.randomUUID().toString();
        String walletId = String.valueOf(session.getWalletId());
        // Hashes walletId|userId|requestDate|requestId|secret in that order, using the same
        // userId, requestDate and requestId values placed in the request below.
        String secureCode = app.config.DeviceUtils.sha256Hex(walletId + "|" + session.getUserId() + "|" + requestDate + "|" + requestId + "|" + app.config.DeviceUtils.getSecretKey("bank/getListBankIbft"));
        // Built through fieldsJson and read back by Gson, so every value arrives as text and the
        // keys must match the model's JSON names.
        com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.GetListBankIbftRequest r = new Gson().fromJson(fieldsJson("walletId", walletId, "walletUserId", session.getUserId(),
                "phoneNumber", session.getPhone(), "requestDate", requestDate, "requestId", requestId, "secureCode", secureCode), com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft.GetListBankIbftRequest.class);
        app.dialog.LoadingDialog dialog = loading(context);
        // The dialog is shown before subscribing and dismissed first in both branches, so it never
        // stays up after a reply or an error.
        dialog.show();
        loanApi("bank/getListBankIbft").getListBankIbft(r).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dialog.dismiss();
                    // Only errorCode "00" counts as success; any other reply, or a null one, goes
                    // to onFailure as is.
                    if (response != null && "00".equals(response.errorCode)) callback.onSuccess(response); else callback.onFailure(response);
                }, error -> {
                    dialog.dismiss();
                    // A transport or parsing error reaches onFailure with null, which tells it
                    // apart from a server reply carrying a failure code.
                    callback.onFailure(null);
                });
    }
    /** Confirms the OTP sent for a device change; the stored password is used when none is given. */
    public static void validateOtp(String phone, String otpId, String otp, String password, Context context, app.meltabex.callbacks.ValidOtpListener listener) {
        String requestDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        String requestId = java.util.UUID.randomUUID().toString();
        // Hashes phone|otpId|otp|requestDate|requestId|secret; the password is sent in the request
        // but is not part of the hash.
        String secureCode = app.config.DeviceUtils.sha256Hex(phone + "|" + otpId + "|" + otp + "|" + requestDate + "|" + requestId + "|" + app.config.DeviceUtils.getSecretKey("user/validateOtpForChangeDeviceMobileMoney_V1"));
        com.briveren.brivinia.soft.vnptpaysdkfull.model.login.ValidOtpRequest r = new Gson().fromJson(fieldsJson("phoneNumber", phone, "otpId", otpId, "otpValue", otp,
                "password", password, "requestDate", requestDate, "requestId", requestId, "secureCode", secureCode), com.briveren.brivinia.soft.vnptpaysdkfull.model.login.ValidOtpRequest.class);
        // No LoadingDialog is passed here; ValidOtpCallback receives only the listener.
        runRaw(loanApi("user/validateOtpForChangeDeviceMobileMoney_V1").validateOtpForChangeDevice(r), new app.meltabex.callbacks.ValidOtpCallback(listener));
    }
    public static void cashOutWithOtp(com.briveren.brivinia.soft.vnptpaysdkfull.model.cashincashout.CashOutWithOtpRequest r, Context context, app.meltabex.callbacks.CashOutWithOtpCallback callback) {
        // Each field is passed as its own argument in the order the LoanApi method declares, and
        // most are Strings, so a reordering would still compile while pairing values with the
        // wrong fields.
        runRaw(loanApi("transaction/cashOutWithOtp").cashOutWithOtp(r.getBankAccountId(), r.getBankName(), r.getCode(), r.getAccountId(), r.getCusCode(), r.getCardName(), r.getCardDate(),
                r.getPmtType(), r.getAmount(), r.getCurencyCode(), r.getDescription(), r.getMerchantId(), r.getDeposit(), r.getActiveId(), r.getOtpValue(), r.getReferenceTransactionIdToPartner(),
                r.getRequestDate(), r.getOtpId(), r.getAddInfo(), r.getSecureCode()),
                new app.meltabex.callbacks.CashOutWithOtpObserver(loading(context), callback));
    }

    /** Refreshes the wallet user of a phone number (balance, level ...) and reports to the callback. */
    public static void checkPhoneNumber(String phone, Context context, app.payment.checkout.WalletUserCallback callback) {
        try {
            String requestId = java.util.UUID.randomUUID().toString();
            String requestDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
            com.briveren.brivinia.soft.vnptpaysdkfull.model.CheckKycStatusRequest request = new com.briveren.brivinia.soft.vnptpaysdkfull.model.CheckKycStatusRequest();
            request.setPhoneNumber(phone);
            request.setRequestDate(requestDate);
            request.setRequestId(requestId);
            // Here the hash joins phone|requestId|requestDate and a fixed suffix, with the id
            // before the date and no per-path secret lookup, unlike the other signed calls.
            request.setSecureCode(app.config.DeviceUtils.sha256Hex(phone + "|" + requestId + "|" + requestDate + "|VNPT_WALLET"));
            // A fresh random key per call; the client is built from that key and from the session
            // key plus "#" encrypted with it.
            String key = new app.config.RandomStringGenerator().generate();
            String sessionKey = app.session.SessionManager.getInstance(context).getSessionKey();
            run(wallet.api.HttpClientFactory.createRetrofit(app.config.AesCrypto.encrypt(key, sessionKey + "#"), key).create(wallet.api.UserInfoService.class).checkKycStatus(request),
                    new app.payment.checkout.WalletUserObserver(callback, context));
        } catch (Exception e) {
            // Any exception while building the request is only logged; the callback is never
            // called on this path.
            Log.e(TAG, "checkPhoneNumber: " + e.getMessage());
        }
    }

    /** Debits the wallet with the OTP the user typed and polls the result into the callback. */
    public static void debitDiscountWithOtp(com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp request, Context context, app.payment.checkout.PaymentCallback callback) {
        try {
            // Builds the client exactly as checkPhoneNumber does, with a new random key and the
            // encrypted session key.
            String key = new app.config.RandomStringGenerator().generate();
            String sessionKey = app.session.SessionManager.getInstance(context).getSessionKey();
            runRaw(wallet.api.HttpClientFactory.createRetrofit(app.config.AesCrypto.encrypt(key, sessionKey + "#"), key).create(wallet.api.DebitService.class).debitDiscountWithOtp(request),
                    new app.payment.checkout.TransactionStatusObserver(loading(context), callback));
        } catch (Exception e) {
            // As in checkPhoneNumber, a failure here is only logged and the callback hears
            // nothing.
            Log.e(TAG, "debitDiscountWithOtp: " + e.getMessage());
        }
    }

    /**
     * Matching is left entirely to DeviceUtils.isServiceMatched.
     */
    public static boolean isServiceMatched(String voucherServiceCode, String serviceType, String area) { return app.config.DeviceUtils.isServiceMatched(voucherServiceCode, serviceType, area); }

    // ---- lookup tables ----

    /** Service names by service id ("118" ...), as the history and collection screens show them. */
    public static java.util.HashMap<String, String> getProviderMap() { return new java.util.HashMap<>(app.config.ApiConstants.serviceNamesAlt); }
    /** Transaction status texts by status code. */
    public static java.util.HashMap<String, String> getApiVersionMap() {
        // A new map on every call; codes "0" and "2" both read as success, and any code not listed
        // makes get return null.
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        map.put("0", "Thành công");
        map.put("1", "Đang xử lý");
        map.put("2", "Thành công");
        map.put("98", "Chờ xử lý");
        map.put("99", "Thất bại");
        return map;
    }
    /** Wallet base-URL segment by request path; none are set, so every path goes to the base URL. */
    public static java.util.HashMap<String, String> getBankNames() { return new java.util.HashMap<>(); }
    /** Group service ids by service code; filled from the server's service config. */
    public static java.util.HashMap<String, String> getServiceCodeMap() {
        // Maps each service name key to itself; when ApiConstants.serviceNames is null the map is
        // empty.
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        if (app.config.ApiConstants.serviceNames != null) for (String code : app.config.ApiConstants.serviceNames.keySet()) map.put(code, code);
        return map;
    }
    /** Airport city names by IATA code. */
    public static java.util.LinkedHashMap<String, String> getCityCodes() {
        // LinkedHashMap keeps insertion order, so lists built from it show the 22 cities in array
        // order, starting with HAN.
        java.util.LinkedHashMap<String, String> map = new java.util.LinkedHashMap<>();
        String[][] cities = {{"HAN", "Hà Nội"}, {"SGN", "Hồ Chí Minh"}, {"DAD", "Đà Nẵng"}, {"HPH", "Hải Phòng"}, {"CXR", "Nha Trang"},
                {"PQC", "Phú Quốc"}, {"HUI", "Huế"}, {"VII", "Vinh"}, {"VCA", "Cần Thơ"}, {"DLI", "Đà Lạt"}, {"BMV", "Buôn Ma Thuột"},
                {"PXU", "Pleiku"}, {"UIH", "Quy Nhơn"}, {"VDH", "Đồng Hới"}, {"THD", "Thanh Hóa"}, {"VCL", "Chu Lai"}, {"TBB", "Tuy Hòa"},
                {"VCS", "Côn Đảo"}, {"CAH", "Cà Mau"}, {"VKG", "Rạch Giá"}, {"DIN", "Điện Biên"}, {"VDO", "Vân Đồn"}};
        // Each row is a code and its name; all 22 codes are distinct, so no entry is overwritten.
        for (String[] c : cities) map.put(c[0], c[1]);
        return map;
    }
    /**
     * PROMOTION_NAMES and PROMOTION_ICONS are parallel arrays of 13 entries: row i's enum name and
     * label pair with icon i.
     */
    private static final String[][] PROMOTION_NAMES = {{"TOPUP", "Nạp tiền điện thoại"}, {"BUYCARD", "Mua mã thẻ"}, {"BILLPAYMENT", "Thanh toán hóa đơn"},
            {"TELEVISION", "Truyền hình"}, {"PLANE", "Vé máy bay"}, {"BUSTICKET", "Vé xe khách"}, {"FILM", "Vé xem phim"}, {"WATER", "Tiền nước"},
            {"MYDATA", "Data di động"}, {"VNTRIP", "Khách sạn"}, {"PRUDENTIAL", "Bảo hiểm"}, {"ELECTRIC", "Tiền điện"}, {"QRCODE", "QR Code"}};
    private static final int[] PROMOTION_ICONS = {R.drawable.icon_topup, R.drawable.icon_buy_card, R.drawable.icon_payment_bill, R.drawable.icon_television,
            R.drawable.icon_plane, R.drawable.icon_bus, R.drawable.film, R.drawable.icon_nuoc, R.drawable.home_mydata,
            R.drawable.home_vntrip, R.drawable.icon_prudential, R.drawable.ic_electric, R.drawable.icon_qrcode};
    /** One entry per promotion service kind. */
    public static java.util.List<com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.PromotionService> getPromotionServices() {
        java.util.List<com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.PromotionService> list = new java.util.ArrayList<>();
        // list.size() serves as the running index into PROMOTION_ICONS, growing by one per name;
        // valueOf throws IllegalArgumentException when a name is not a PROMOTION_SERVICE constant.
        for (String[] n : PROMOTION_NAMES) list.add(new com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.PromotionService(PROMOTION_ICONS[list.size()], n[1],
                com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.PromotionService.PROMOTION_SERVICE.valueOf(n[0])));
        return list;
    }
    /**
     * Returns a fresh list identical to getPromotionServices.
     */
    public static java.util.List<com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.PromotionService> getPromotionServices2() { return getPromotionServices(); }

    /** The home item of a service code in the host's service list, or null. */
    public static com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem findHomeItem(Context context, String serviceCode) {
        // Reparses the service config on every call, matches case-insensitively and returns the
        // first hit; a null serviceCode throws NullPointerException.
        for (com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem item : homeItems(context)) if (serviceCode.equalsIgnoreCase(item.getServiceCode())) return item;
        return null;
    }
    private static java.util.List<com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem> homeItems(Context context) {
        // Reads the session's service config JSON and flattens every group's services into
        // HomeItems.
        java.util.List<com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem> items = new java.util.ArrayList<>();
        try {
            com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse config = new Gson().fromJson(app.session.SessionManager.getInstance(context).getConfigService(),
                    com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse.class);
            for (com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup group : config.getListServiceGroup())
                for (com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig service : group.getListService())
                    items.add(new com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem(service.getImgUrl(), service.getServiceName(), service.getServiceCode()));
        } catch (Exception e) {
            Log.e(TAG, "service config: " + e.getMessage());
        }
        return items;
    }

    /**
     * Asks the train partner for the promotions of the passengers' tickets (off the main thread)
     * and hands the results to the adapter; a failed call hands it null.
     */
    public static void vimoCalculateKhuyenMai(java.util.ArrayList<com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiInputData> inputs,
                                              app.train.booking.ui.PassengerAdapter adapter) {
        // Built on the calling thread: the passenger inputs are serialized to a JSON string and
        // nested inside the request, which is then serialized again.
        final String request = new Gson().toJson(new com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.TrainBookingInfoRequest(
                java.util.UUID.randomUUID().toString(), "CalcListKhuyenMai", new Gson().toJson(inputs), "VNR", "TICKET_TRAIN"));
        // A Handler bound to the main looper, so the adapter is updated on the UI thread.
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        // A plain background thread, since inquireBillForMnp returns its reply directly and would
        // otherwise block the caller.
        new Thread(() -> {
            java.util.ArrayList<com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai> result = null;
            try {
                String response = app.config.FenbeNoApiClient.inquireBillForMnp(request, "VIMO", "54", "");
                // The reply is unwrapped in three layers: the partner response, its options text
                // as ListStations, then its data as the promotion list; a null at any layer throws
                // and is caught below.
                com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse parsed =
                        new Gson().fromJson(response, com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse.class);
                com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.ListStations options =
                        new Gson().fromJson(parsed.getOptions(), com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.ListStations.class);
                result = new Gson().fromJson(options.getData(),
                        new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai>>() { }.getType());
            } catch (Exception e) {
                Log.e(TAG, "promotion: " + e.getMessage());
            }
            // An effectively final copy for the lambda, since result is reassigned inside the try
            // block.
            final java.util.ArrayList<com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai> promotions = result;
            // Always posted, so the adapter hears back on every path, with null after any failure.
            main.post(() -> adapter.applyKhuyenMai(promotions));
        }).start();
    }

    public static void openTermsPdf(int type, Context context) {
        // The int goes in the "TYPE" extra; no NEW_TASK flag is added, so the context passed in is
        // expected to be an Activity.
        context.startActivity(new Intent(context, com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.readpdf.PDFViewActivityV2.class).putExtra("TYPE", type));
    }

    // ---- dialogs and sheets ----

    private static android.app.AlertDialog dialog(Context context, String title, CharSequence message, String positive, Runnable onPositive, String negative, Runnable onNegative) {
        // Every part is optional: a null or empty title is omitted, a null label omits its button,
        // and a null action leaves a button that only closes the dialog, as AlertDialog buttons
        // dismiss on click.
        android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(context);
        if (title != null && !title.isEmpty()) b.setTitle(title);
        if (message != null) b.setMessage(message);
        if (positive != null) b.setPositiveButton(positive, (d, w) -> { if (onPositive != null) onPositive.run(); });
        if (negative != null) b.setNegativeButton(negative, (d, w) -> { if (onNegative != null) onNegative.run(); });
        android.app.AlertDialog d = b.create();
        // Shown at once and returned so the caller can dismiss it.
        d.show();
        return d;
    }
    /**
     * Passes a null View, so listeners used here must not touch their argument; a null listener is
     * skipped.
     */
    private static void click(View.OnClickListener l) { if (l != null) l.onClick(null); }

    /** Asks to register automatic payment of a bill; "Đồng ý" runs the callback. */
    public static void showAutopayConfirmSheet(Context context, String title, String serviceCode, String provider, String paymentCode, String customerName, payment.ui.listeners.AcceptCallback callback) {
        // safeString keeps missing values empty instead of printing "null".
        String message = "Nhà cung cấp: " + safeString(provider) + "\nMã thanh toán: " + safeString(paymentCode) + "\nKhách hàng: " + safeString(customerName);
        // callback::onAccept binds at this point, so a null callback throws NullPointerException
        // before the dialog appears; "Bỏ qua" only closes it.
        dialog(context, title, message, "Đồng ý", callback::onAccept, "Bỏ qua", null);
    }
    public static void showAutoPayConfirmDialog(Context context, String title, String serviceCode, String provider, String paymentCode, String customerName, payment.ui.listeners.AcceptCallback callback) {
        // The overload without amount shows the autopay sheet; the one with amount goes to
        // showPaymentConfirmSheet.
        showAutopayConfirmSheet(context, title, serviceCode, provider, paymentCode, customerName, callback);
    }
    public static void showAutoPayConfirmDialog(Context context, String title, String serviceCode, String provider, String paymentCode, String customerName, String amount, payment.ui.listeners.AcceptCallback callback) {
        showPaymentConfirmSheet(context, title, serviceCode, provider, paymentCode, customerName, amount, callback);
    }
    public static void showPaymentConfirmSheet(Context context, String title, String serviceCode, String provider, String paymentCode, String customerName, String amount, payment.ui.listeners.AcceptCallback callback) {
        // Same lines as the autopay sheet plus an amount line, shown as given and not regrouped.
        String message = "Nhà cung cấp: " + safeString(provider) + "\nMã thanh toán: " + safeString(paymentCode) + "\nKhách hàng: " + safeString(customerName) + "\nSố tiền: " + safeString(amount);
        dialog(context, title, message, "Đồng ý", callback::onAccept, "Bỏ qua", null);
    }
    public static void showPaymentGuideSheet(Context context) {
        // One button with no action; pressing it only closes the dialog.
        dialog(context, "Hướng dẫn", "Mã khách hàng được in trên hóa đơn hoặc hợp đồng dịch vụ của bạn.", "Đã hiểu", null, null, null);
    }
    public static void checkBank(Context context, String bankCode, payment.ui.listeners.AcceptDeclineCallback callback) {
        // Title only, no message: "Đóng" runs onAccept and "Hủy liên kết" runs onDecline.
        dialog(context, "Ngân hàng " + safeString(bankCode), null, "Đóng", callback::onAccept, "Hủy liên kết", callback::onDecline);
    }
    public static void showBankChooserSheet(Context context, String bankCode, payment.ui.listeners.AcceptDeclineCallback callback) { checkBank(context, bankCode, callback); }
    public static void showTransferContactDialog(Context context, String title, String message, boolean showPositive, boolean showNegative, String positiveText, String negativeText,
                                                 View.OnClickListener onPositive, View.OnClickListener onNegative) {
        // The flags decide whether each button exists at all; a hidden button's listener can never
        // run.
        dialog(context, title, message, showPositive ? positiveText : null, () -> click(onPositive), showNegative ? negativeText : null, () -> click(onNegative));
    }
    /** Identity / account status notices: the button runs the listener. */
    private static void statusDialog(Context context, int status, int option, View.OnClickListener listener) {
        // Status 1 wins whatever the option; otherwise option 0 gives the bank-link text and any
        // other option the in-progress text, so status 2 with option 0 asks for a bank link.
        String message = status == 1 ? "Quý khách cần định danh Ví để sử dụng dịch vụ." : option == 0 ? "Quý khách cần liên kết ngân hàng để sử dụng dịch vụ." : "Hồ sơ của quý khách đang được xử lý.";
        // Only the positive button runs the listener; "Bỏ qua" just closes.
        dialog(context, "Thông báo", message, "Đồng ý", () -> click(listener), "Bỏ qua", null);
    }
    public static void showIdentityStatusDialog(Context context, int status, int option, View.OnClickListener listener) { statusDialog(context, status, option, listener); }
    public static void activeDialog(Context context, int status, int option, View.OnClickListener listener) { statusDialog(context, status, option, listener); }
    public static void showRequirementDialog(Context context, int status, int option, View.OnClickListener listener) { statusDialog(context, status, option, listener); }
    public static void showVerifyDialog(Context context, int status, int option, app.dialog.callback.ActionCallback callback) {
        // Wraps the ActionCallback as a click listener that ignores its view.
        statusDialog(context, status, option, v -> callback.onAction());
    }
    /** Two ways to identify the wallet; the chosen page goes to the listener. */
    public static void showIdentifierMethodDialog(Context context, app.identity.onboard.StepListener listener) {
        // Index 0 is online identification and 1 at the counter; picking an item dismisses the
        // list, so onFinished also runs after onPageSelected, as well as on a plain cancel.
        new android.app.AlertDialog.Builder(context).setTitle("Định danh")
                .setItems(new String[]{"Định danh trực tuyến (eKYC)", "Định danh tại quầy"}, (d, which) -> listener.onPageSelected(which))
                .setOnDismissListener(d -> listener.onFinished()).show();
    }
    private static void chooser(Context context, String title, java.util.List<com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem> items, app.promotion.list.HomeItemAdapter.OnHomeItemClickListener listener) {
        // names is parallel to items, so the tapped index `which` picks the matching HomeItem.
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = items.get(i).getName();
        new android.app.AlertDialog.Builder(context).setTitle(title).setItems(names, (d, which) -> listener.onHomeItemClick(items.get(which))).show();
    }
    public static void showServiceChooser(Context context, String title, java.util.List<com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem> items, int columns, app.promotion.list.HomeItemAdapter.OnHomeItemClickListener listener) {
        // Shows the same plain list as every other chooser here.
        chooser(context, title, items, listener);
    }
    /** The host's services a voucher applies to (its service code list). */
    public static void showApplicableServicesSheet(Context context, String serviceCodes, app.promotion.list.HomeItemAdapter.OnHomeItemClickListener listener) {
        java.util.List<com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem> items = new java.util.ArrayList<>();
        // serviceCodes is split on commas with no trimming and matched exactly, so
        // "ELECTRIC,WATER" matches WATER while "ELECTRIC, WATER" does not.
        for (com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem item : homeItems(context))
            if (serviceCodes != null && item.getServiceCode() != null && java.util.Arrays.asList(serviceCodes.split(",")).contains(item.getServiceCode())) items.add(item);
        // When nothing matches, the dialog still opens with its title and no entries.
        chooser(context, "Dịch vụ áp dụng", items, listener);
    }
    public static void showServiceSelectionDialog(Context context, String title, app.remind.ui.ServiceCodeCallback callback) {
        // codes and names are parallel, so the tapped label's index picks its code.
        String[] codes = {"ELECTRIC", "WATER", "POSTPAID_PHONE", "INTERNET_VNPT", "STATIC_PHONE"};
        String[] names = {"Tiền điện", "Tiền nước", "Di động trả sau", "Internet VNPT", "Điện thoại cố định"};
        new android.app.AlertDialog.Builder(context).setTitle(title).setItems(names, (d, which) -> callback.onServiceCodeSelected(codes[which])).show();
    }
    /** Transfer to the wallet (type 1) or the mobile-money account (type 5); only the active ones are offered. */
    public static void showTransferOptions(Context context, app.transfer.ibft.ConfirmAction action, String phone, boolean accountActive, boolean walletActive) {
        // Each button appears only when its target is active: the wallet on the positive button
        // runs confirm, the account on the negative runs cancel; with both false the dialog has no
        // buttons.
        dialog(context, "Chuyển tiền", safeString(phone), walletActive ? "Chuyển đến ví" : null, action::confirm, accountActive ? "Chuyển đến tài khoản" : null, action::cancel);
    }
    public static void showContactSourceSheet(Context context, app.transfer.ibft.ConfirmAction action, String walletUser, boolean accountActive, boolean walletActive) {
        showTransferOptions(context, action, walletUser, accountActive, walletActive);
    }
    public static void showContactSourceSheet(Context context, app.transfer.ibft.TransferActionCallback callback, String walletUser, boolean accountActive, boolean walletActive) {
        // Same layout as showTransferOptions, routed to TransferActionCallback's two methods.
        dialog(context, "Chuyển tiền", safeString(walletUser), walletActive ? "Chuyển đến ví" : null, callback::onTransferToWallet, accountActive ? "Chuyển đến tài khoản" : null, callback::onTransferToAccount);
    }
    public static void showWalletSourceSheet(Context context, String type, app.transfer.ibft.TransferActionCallback callback) {
        // Both buttons are always offered, whatever the type.
        dialog(context, "Nguồn tiền", null, "Ví", callback::onTransferToWallet, "Tài khoản liên kết", callback::onTransferToAccount);
    }
    /** Filter of the flight list: the callback gets (1 = direct flights only, else 2; sort column 1 price, 2 departure, 3 arrival). */
    public static void showFilterSheet(Context context, app.ui.passenger.PairSelectedCallback callback, int direction, int sortBy) {
        // Six entries in pairs per sort column: even indexes cover all flights, odd ones direct
        // flights only.
        String[] names = {"Giá thấp nhất", "Giá thấp nhất - bay thẳng", "Giờ đi sớm nhất", "Giờ đi sớm nhất - bay thẳng", "Giờ đến sớm nhất", "Giờ đến sớm nhất - bay thẳng"};
        // The checked row is (sortBy - 1) * 2 plus 1 for direct: sortBy 2 with direction 1 checks
        // row 3; tapping row 3 reports (1, 2) via 3 % 2 and 3 / 2 + 1.
        new android.app.AlertDialog.Builder(context).setTitle("Sắp xếp")
                .setSingleChoiceItems(names, (sortBy - 1) * 2 + (direction == 1 ? 1 : 0), (d, which) -> { callback.onCountSelected(which % 2 == 1 ? 1 : 2, which / 2 + 1); d.dismiss(); }).show();
    }
    /** Adult and child passenger counts. */
    public static void showPassengerPicker(Context context, app.ui.passenger.PairSelectedCallback callback, int adults, int children) {
        android.widget.LinearLayout layout = new android.widget.LinearLayout(context);
        layout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        android.widget.NumberPicker adultPicker = new android.widget.NumberPicker(context);
        adultPicker.setMinValue(1);
        adultPicker.setMaxValue(9);
        // Adults range from 1 to 9, and a requested count below 1 is raised to 1.
        adultPicker.setValue(Math.max(1, adults));
        android.widget.NumberPicker childPicker = new android.widget.NumberPicker(context);
        // Children range from 0 to 9.
        childPicker.setMinValue(0);
        childPicker.setMaxValue(9);
        childPicker.setValue(children);
        layout.addView(adultPicker);
        layout.addView(childPicker);
        new android.app.AlertDialog.Builder(context).setTitle("Người lớn / Trẻ em").setView(layout)
                .setPositiveButton("Đồng ý", (d, w) -> callback.onCountSelected(adultPicker.getValue(), childPicker.getValue())).show();
    }
    public static void showFlightInfoSheet(Context context, Object ticket) {
        // The ticket is shown as pretty-printed Gson JSON in the message.
        dialog(context, "Thông tin chuyến bay", new com.google.gson.GsonBuilder().setPrettyPrinting().create().toJson(ticket), "Đóng", null, null, null);
    }

    /** The promotions a ticket may take; the chosen index is stored on the item (-1 = none). */
    public static void showPromotionChooserSheet(Context context, com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai item,
                                                 app.train.booking.ui.PassengerAdapter adapter) {
        java.util.List<com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiDataResult> list = item.getCalcListKhuyenMai();
        String[] names = new String[list.size()];
        // names is parallel to the promotion list, so `which` indexes both.
        for (int i = 0; i < names.length; i++) names[i] = list.get(i).getTenKhuyenMai();
        new android.app.AlertDialog.Builder(context).setTitle("Khuyến mại")
                .setSingleChoiceItems(names, item.getKhuyenMaiNumber(), (d, which) -> {
                    // The choice is stored on the item at once and the whole adapter refreshed, so
                    // the new promotion shows before the dialog closes.
                    item.setKhuyenMaiNumber(which);
                    adapter.notifyDataSetChanged();
                    d.dismiss();
                }).show();
    }

    /** Lets a passenger swap seats with another passenger of the same train leg. */
    public static void showTrainSeatChangeDialog(Context context, int position, String trainCode,
                                                 java.util.ArrayList<com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Seat> seats,
                                                 boolean goWay, app.train.booking.ui.PassengerAdapter adapter) {
        String[] names = new String[seats.size()];
        // Each label shows the train code and the seat's getChoSo value.
        for (int i = 0; i < names.length; i++) names[i] = "Tàu " + safeString(trainCode) + " - Chỗ " + seats.get(i).getChoSo();
        new android.app.AlertDialog.Builder(context).setTitle("Đổi chỗ")
                .setSingleChoiceItems(names, position, (d, which) -> {
                    // position is both the checked row and the passenger's own; picking it again
                    // only closes, any other row asks the adapter to swap with that one.
                    if (which != position) adapter.onItemClick(position, which, goWay);
                    d.dismiss();
                }).show();
    }
}
