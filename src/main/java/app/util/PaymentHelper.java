/*
 * Static helpers with no state of their own, called by payment, bill and wallet code to build
 * strings, request fields, log lines, bundles and view lookups. Most public methods are aliases
 * that forward to one base method, so changing a base method changes every alias with it, and a
 * name does not always describe what its base does. Methods that take a StringBuilder append to
 * the caller's builder in place and return either it or its full text, including whatever it held
 * before the call. Each JSON and API helper creates its objects anew per call.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.ListBank;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetailV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.brivinia.soft.vn.model.response.AddressResponse;
import com.brivinia.soft.vn.model.response.DetailUserResponse;
import app.billpayment.history.BillPaymentDetailFragment;
import vn.fenbeno.utils.HidingUtil;
import app.network.api.ApiConfig;
import app.network.api.ApiService;
import retrofit2.converter.gson.GsonConverterFactory;
import app.session.SessionManager;
import app.text.LocalizedText;

/**
 * Static helpers shared by the payment, bill and wallet screens: string and log building,
 * amount formatting, request fields, bundles and view lookups.
 */
public class PaymentHelper {

    // ---- StringBuilder starters ----

    public static StringBuilder newBuilderFrom(String s) { return new StringBuilder().append(s); }
    /**
     * Every starter returns a new builder already holding s; a null s is stored as the text
     * "null", as StringBuilder.append does for a null String.
     */
    public static StringBuilder newBuilder(String s) { return new StringBuilder().append(s); }
    public static StringBuilder newStringBuilder(String s) { return new StringBuilder().append(s); }
    public static StringBuilder builderOf(String s) { return new StringBuilder().append(s); }
    public static StringBuilder createBuilder(String s) { return new StringBuilder().append(s); }
    public static StringBuilder startBuilder(String s) { return new StringBuilder().append(s); }
    public static StringBuilder newMessage(String s) { return new StringBuilder().append(s); }
    /**
     * Appends a, b, c, d, e in that order; newBuilderOf, concatToBuilder and concat5 below forward
     * here, and the five-string concat repeats the same chain.
     */
    public static StringBuilder builderOf(String a, String b, String c, String d, String e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    public static StringBuilder newBuilderOf(String a, String b, String c, String d, String e) { return builderOf(a, b, c, d, e); }
    public static StringBuilder concatToBuilder(String a, String b, String c, String d, String e) { return builderOf(a, b, c, d, e); }
    public static StringBuilder concat5(String a, String b, String c, String d, String e) { return builderOf(a, b, c, d, e); }
    /**
     * The number comes first and is written in decimal: 3 with "B" gives a builder holding "3B";
     * the four int-and-string starters all do the same.
     */
    public static StringBuilder newBuilderOf(int n, String s) { return new StringBuilder().append(n).append(s); }
    public static StringBuilder newBuilderWith(int n, String s) { return new StringBuilder().append(n).append(s); }
    public static StringBuilder builderWith(int n, String s) { return new StringBuilder().append(n).append(s); }
    public static StringBuilder concatIntString(int n, String s) { return new StringBuilder().append(n).append(s); }
    /**
     * Two- and three-part starters join their parts with nothing between them.
     */
    public static StringBuilder newBuilderJoined(String a, String b) { return new StringBuilder().append(a).append(b); }
    public static StringBuilder concatPair(String a, String b) { return new StringBuilder().append(a).append(b); }
    public static StringBuilder newBuilderJoining(String a, String b, String c) { return new StringBuilder().append(a).append(b).append(c); }
    public static StringBuilder concatBuilder(String a, String b, String c) { return new StringBuilder().append(a).append(b).append(c); }
    public static StringBuilder concat3(String a, String b, String c) { return new StringBuilder().append(a).append(b).append(c); }
    public static StringBuilder concatTriple(String a, String b, String c) { return new StringBuilder().append(a).append(b).append(c); }
    /**
     * Despite the name, no bar or other separator is added: "a" and "b" give "ab", so any
     * separator must already be part of a or b.
     */
    public static StringBuilder concatTwoWithBar(String a, String b) { return new StringBuilder().append(a).append(b); }
    /**
     * Returns a String, not a builder, unlike the starters around it.
     */
    public static String concatTwoStrings(String a, String b) { return a + b; }

    // ---- plain concatenation ----

    public static String concat(String a, String b) { return a + b; }
    /**
     * String joins use +, so a null part shows as "null": ("id=", null, ";") gives "id=null;".
     */
    public static String concat(String a, String b, String c) { return a + b + c; }
    public static StringBuilder concat(String a, String b, String c, String d, String e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    /**
     * The long is written in decimal: ("x", 12) gives "x12".
     */
    public static String concat(String a, long n) { return a + n; }
    /**
     * Appends s then o's toString to the caller's builder and returns its whole text, so sb keeps
     * the appended parts for later calls.
     */
    public static String concat(StringBuilder sb, String s, Object o) { return sb.append(s).append(o).toString(); }
    public static String concatTwo(String a, String b) { return a + b; }
    public static String joinThree(String a, String b, String c) { return a + b + c; }
    public static String concatInt(String a, int n) { return a + n; }
    /**
     * n goes before s on the caller's builder: a builder holding "no." with 4 and "," gives
     * "no.4,"; concat2 and the int-suffix appenders below do the same.
     */
    public static String concatInt(StringBuilder sb, int n, String s) { return sb.append(n).append(s).toString(); }
    public static String concat2(StringBuilder sb, int n, String s) { return sb.append(n).append(s).toString(); }
    /**
     * n sits between a and b: ("seat ", 12, "A") gives "seat 12A"; concatWithNumber is the same.
     */
    public static String concatIntSuffix(String a, int n, String b) { return a + n + b; }
    public static String concatWithNumber(String a, int n, String b) { return a + n + b; }
    public static String concatToString(StringBuilder sb, Object o, String s) { return sb.append(o).append(s).toString(); }
    public static String appendIndex(String s, int n) { return s + n; }

    // ---- appending to a builder ----

    public static String appendTwo(StringBuilder sb, String a, String b) { return sb.append(a).append(b).toString(); }
    /**
     * Returns the whole builder as text, not only the new parts: a builder holding "x" with "a",
     * "b", "c" gives "xabc".
     */
    public static String appendThreeStrings(StringBuilder sb, String a, String b, String c) { sb.append(a).append(b).append(c); return sb.toString(); }
    public static String appendAllThree(StringBuilder sb, String a, String b, String c) { return sb.append(a).append(b).append(c).toString(); }
    /**
     * These four-part appenders return the same builder instance so calls can chain; appendAll and
     * appendParts behave exactly like appendFourStrings.
     */
    public static StringBuilder appendFourStrings(StringBuilder sb, String a, String b, String c, String d) { return sb.append(a).append(b).append(c).append(d); }
    public static StringBuilder appendAll(StringBuilder sb, String a, String b, String c, String d) { return sb.append(a).append(b).append(c).append(d); }
    public static StringBuilder appendParts(StringBuilder sb, String a, String b, String c, String d) { return sb.append(a).append(b).append(c).append(d); }
    public static StringBuilder appendStorageDirPath(StringBuilder sb, String a, String b, String c, String d) {
        // The external storage root path comes first, so a should begin with a separator such as
        // "/" for a to d to form a path below that root.
        return sb.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(a).append(b).append(c).append(d);
    }
    public static String appendToString(StringBuilder sb, String s) { return sb.append(s).toString(); }
    /**
     * int and long overloads both write the number in decimal before s: 7 with "px" gives "7px".
     */
    public static String appendToString(StringBuilder sb, int n, String s) { return sb.append(n).append(s).toString(); }
    public static String appendToString(StringBuilder sb, long n, String s) { return sb.append(n).append(s).toString(); }
    public static String appendIntSuffix(StringBuilder sb, int n, String s) { return sb.append(n).append(s).toString(); }
    public static String appendIntAndString(StringBuilder sb, int n, String s) { return sb.append(n).append(s).toString(); }
    public static String numberWithSuffix(StringBuilder sb, int n, String s) { return sb.append(n).append(s).toString(); }
    public static String appendLongSuffix(StringBuilder sb, long n, String s) { return sb.append(n).append(s).toString(); }
    public static String appendObject(StringBuilder sb, String s, Object o) { return sb.append(s).append(o).toString(); }
    /**
     * Same result as appendObject and concat(sb, s, o): s, then o's toString.
     */
    public static String concatToString(StringBuilder sb, String s, Object o) { return sb.append(s).append(o).toString(); }
    public static String buildString(StringBuilder sb, String a, String b) { return sb.append(a).append(b).toString(); }
    /**
     * Returns the builder itself rather than text, so the caller can keep appending.
     */
    public static StringBuilder appendSeparator(StringBuilder sb, String s) { return sb.append(s); }
    /**
     * date is inserted as given between a and b; no formatting happens here, so the caller
     * supplies the finished text.
     */
    public static StringBuilder appendRequestDate(StringBuilder sb, String a, String date, String b) { return sb.append(a).append(date).append(b); }
    public static StringBuilder appendSubstring(String s, int start, int end, StringBuilder sb, String suffix) {
        // Copies s from start inclusive to end exclusive, then suffix: "ABCDEF" with 0 and 3
        // appends "ABC"; start above end or end past the length throws
        // StringIndexOutOfBoundsException.
        return sb.append(s.substring(start, end)).append(suffix);
    }
    /**
     * Appends the other builder's current content; other itself is only read.
     */
    public static String appendAndBuild(StringBuilder sb, StringBuilder other) { return sb.append((CharSequence) other).toString(); }
    /**
     * Two-string form only appends; the one-string appendAndBuild further down inserts a timestamp
     * instead.
     */
    public static String appendAndBuild(StringBuilder sb, String a, String b) { return sb.append(a).append(b).toString(); }

    /** Drops the last {@code count} characters (the trailing separator) of a buffer. */
    public static String dropLastChars(StringBuffer sb, int count, int start) { return sb.substring(start, sb.length() - count); }
    /**
     * Both take the text from start up to length minus count: "a,b,c," with count 1 and start 0
     * gives "a,b,c". The buffer itself keeps its full content, and a count larger than length
     * minus start throws StringIndexOutOfBoundsException.
     */
    public static String substringTrimEnd(StringBuffer sb, int count, int start) { return dropLastChars(sb, count, start); }

    // ---- generated request fields ----

    public static String timestampWithSuffix(StringBuilder sb, String s) { return sb.append(System.currentTimeMillis()).append(s).toString(); }
    /**
     * The nine names here forward to timestampWithSuffix, so each returns sb's content, the
     * current epoch milliseconds in decimal, then s; none formats a date, whatever the name says.
     * Two calls within the same millisecond produce the same digits.
     */
    public static String buildTimeStamp(StringBuilder sb, String s) { return timestampWithSuffix(sb, s); }
    public static String buildWithSuffix(StringBuilder sb, String s) { return timestampWithSuffix(sb, s); }
    public static String buildRequestTime(StringBuilder sb, String s) { return timestampWithSuffix(sb, s); }
    public static String buildDateText(StringBuilder sb, String s) { return timestampWithSuffix(sb, s); }
    public static String insertDateOfBirthWithPattern(StringBuilder sb, String s) { return timestampWithSuffix(sb, s); }
    /**
     * This one-suffix appendAndBuild inserts the milliseconds, unlike the two-string overload
     * above that only appends.
     */
    public static String appendAndBuild(StringBuilder sb, String s) { return timestampWithSuffix(sb, s); }
    /**
     * Likewise buildString with one suffix inserts the time, while buildString(sb, a, b) only
     * appends a and b.
     */
    public static String buildString(StringBuilder sb, String s) { return timestampWithSuffix(sb, s); }
    public static String buildOrderCode(StringBuilder sb, String s) { return timestampWithSuffix(sb, s); }
    public static String buildCommandId(StringBuilder sb, String s) { return timestampWithSuffix(sb, s); }
    /**
     * Inserts a random UUID in its 36-character hyphenated form between sb's content and s;
     * buildRequestId, insertUuidWithPattern and CommonUtils.buildRequestId all end here.
     */
    public static String uuidWithSuffix(StringBuilder sb, String s) { return sb.append(UUID.randomUUID().toString()).append(s).toString(); }
    public static String buildRequestId(StringBuilder sb, String s) { return uuidWithSuffix(sb, s); }
    public static String insertUuidWithPattern(StringBuilder sb, String s) { return uuidWithSuffix(sb, s); }

    /** The current time as "yyyy-MM-dd HH:mm:ss" with both replacements applied. */
    public static String buildTimestamp(String a, String b, String c, String d) {
        // Locale.US keeps ASCII digits whatever the device locale. The replacements are literal,
        // cover every occurrence and run in order, the second on the first's output: "-" to ""
        // then ":" to "" turns the shape "yyyy-MM-dd HH:mm:ss" into "yyyyMMdd HHmmss".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()).replace(a, b).replace(c, d);
    }
    /**
     * These seven names forward to buildTimestamp with the same four arguments, so each returns
     * current time text; none transforms text supplied by the caller, despite names such as
     * stripSeparators or matchesAndReplacePatterns.
     */
    public static String replaceAllPatterns(String a, String b, String c, String d) { return buildTimestamp(a, b, c, d); }
    public static String formatRequestDate(String a, String b, String c, String d) { return buildTimestamp(a, b, c, d); }
    public static String getCurrentDateReplaced(String a, String b, String c, String d) { return buildTimestamp(a, b, c, d); }
    public static String matchesAndReplacePatterns(String a, String b, String c, String d) { return buildTimestamp(a, b, c, d); }
    public static String replacePairs(String a, String b, String c, String d) { return buildTimestamp(a, b, c, d); }
    public static String replaceTwice(String a, String b, String c, String d) { return buildTimestamp(a, b, c, d); }
    public static String stripSeparators(String a, String b, String c, String d) { return buildTimestamp(a, b, c, d); }

    /**
     * Applies the caller's format to the current time; SimpleDateFormat instances are not
     * thread-safe, so one shared instance should not be used by several threads at once.
     */
    public static String formatCurrentDate(SimpleDateFormat format) { return format.format(new Date()); }
    public static String formatCurrentTime(SimpleDateFormat format) { return format.format(new Date()); }

    // ---- amounts ----

    public static String formatNumberToString(DecimalFormat f, int n, StringBuilder sb, String s) { return sb.append(f.format(n)).append(s).toString(); }
    /**
     * Appends f's rendering of n and then s to the builder and returns its whole text. The String
     * overload parses n as a double, so "1500.5" keeps its fraction when f shows decimals, while
     * null throws NullPointerException and non-numeric text NumberFormatException. The
     * formatAmount, appendFormatted and formatWithSuffix overloads below forward here by argument
     * type.
     */
    public static String formatNumberToString(DecimalFormat f, long n, StringBuilder sb, String s) { return sb.append(f.format(n)).append(s).toString(); }
    public static String formatNumberToString(DecimalFormat f, String n, StringBuilder sb, String s) { return sb.append(f.format(Double.parseDouble(n))).append(s).toString(); }
    public static String formatAmount(DecimalFormat f, int n, StringBuilder sb, String s) { return formatNumberToString(f, n, sb, s); }
    public static String formatAmount(DecimalFormat f, long n, StringBuilder sb, String s) { return formatNumberToString(f, n, sb, s); }
    /**
     * Unboxes n first, so a null Integer throws NullPointerException before any formatting.
     */
    public static String formatAmount(DecimalFormat f, Integer n, StringBuilder sb, String s) { return formatNumberToString(f, n.intValue(), sb, s); }
    public static String appendFormatted(DecimalFormat f, int n, StringBuilder sb, String s) { return formatNumberToString(f, n, sb, s); }
    public static String appendFormatted(DecimalFormat f, long n, StringBuilder sb, String s) { return formatNumberToString(f, n, sb, s); }
    public static String formatWithSuffix(DecimalFormat f, long n, StringBuilder sb, String s) { return formatNumberToString(f, n, sb, s); }
    public static String formatWithSuffix(DecimalFormat f, String n, StringBuilder sb, String s) { return formatNumberToString(f, n, sb, s); }

    /** Formats an amount that parses as a long; any other value is returned as given, and null as "". */
    public static String formatAmountOrRaw(DecimalFormat f, String amount) {
        try {
            // Only whole numbers within long range are formatted; "12.5", "1,000" or text beyond
            // long range fail to parse and go to the catch, and Long.parseLong throws
            // NumberFormatException for null too.
            return f.format(Long.parseLong(amount));
        } catch (NumberFormatException e) {
            // Null becomes "", any other unparsable text comes back exactly as passed in.
            return amount == null ? "" : amount;
        }
    }

    /** Reads a group of up to three digits in Vietnamese words, e.g. "105" as "một trăm lẻ năm". */
    public static String readThreeDigits(String digits) {
        // Array index equals digit value, so w[u] is the word for the unit digit.
        String[] w = {"không", "một", "hai", "ba", "bốn", "năm", "sáu", "bảy", "tám", "chín"};
        // The whole string is parsed, so "021" gives 21 while its length 3 still counts below;
        // non-digit text throws NumberFormatException.
        int n = Integer.parseInt(digits);
        // Splits the number into hundreds, tens and units: 105 gives h 1, t 0, u 5.
        int h = n / 100, t = (n / 10) % 10, u = n % 10;
        StringBuilder sb = new StringBuilder();
        // The hundreds word depends on the string's length, not on h: "021" reads "không trăm hai
        // mươi mốt" but "21" reads "hai mươi mốt", so leading zeros decide the reading.
        if (digits.length() == 3) sb.append(w[h]).append(" trăm");
        if (t == 0) {
            // " lẻ" bridges a hundred and a nonzero unit when tens is zero, as in 105; in shorter
            // groups or with a zero unit nothing is added, so "100" stays "một trăm".
            if (u != 0 && digits.length() == 3) sb.append(" lẻ");
        } else if (t == 1) {
            // Ten takes its own word with no digit word before it: "15" gives "mười lăm", "11"
            // gives "mười một".
            sb.append(" mười");
        } else {
            // Tens from 2 to 9 read the digit then " mươi": 40 gives "bốn mươi".
            sb.append(' ').append(w[t]).append(" mươi");
        }
        if (u != 0) {
            String unit = w[u];
            // Unit 1 after tens of 2 or more reads "mốt" (21) but stays "một" after ten (11); unit
            // 5 after any nonzero tens reads "lăm" (15, 25) and stays "năm" after " lẻ" or alone
            // (105, "5").
            if (u == 1 && t > 1) unit = "mốt";
            else if (u == 5 && t > 0) unit = "lăm";
            sb.append(' ').append(unit);
        }
        // trim drops the leading space left when no hundreds word came first, so "10" gives
        // "mười"; "000" gives "không trăm", while "0" or "00" gives an empty string.
        return sb.toString().trim();
    }

    // ---- text and patterns ----

    public static boolean matches(String regex, CharSequence s) { return Pattern.compile(regex).matcher(s).matches(); }
    /**
     * The whole text must match, not only a part; the regex is compiled on each call, and an
     * invalid one throws PatternSyntaxException.
     */
    public static boolean matchesPattern(String regex, CharSequence s) { return matches(regex, s); }
    /**
     * end comes before start in the arguments, and end - 1 is the exclusive bound, so the
     * character at end - 1 is dropped: ("abcd", 4, 0) gives "abc". end equal to start puts the
     * bound below start and throws IndexOutOfBoundsException.
     */
    public static String trimSequence(CharSequence s, int end, int start) { return s.subSequence(start, end - 1).toString(); }
    public static CharSequence trimSequence1(CharSequence s, int end, int start) { return trimSequence(s, end, start); }
    public static CharSequence truncate(CharSequence s, int end, int start) { return trimSequence(s, end, start); }
    /**
     * NFC first joins a base letter and a separate combining mark into one character, so
     * uppercasing works on composed Vietnamese letters; Locale.ROOT keeps the case mapping the
     * same on every device locale.
     */
    public static String normalizeUpper(String s) { return Normalizer.normalize(s, Normalizer.Form.NFC).toUpperCase(Locale.ROOT); }
    /**
     * String.format fills the format with args, the builder's content plus suffix is appended, and
     * the whole is parsed as HTML; sb keeps suffix afterwards. The flags overloads pass flags on
     * to Html.fromHtml's two-argument form.
     */
    public static Spanned formatHtml(String format, Object[] args, StringBuilder sb, String suffix) { return Html.fromHtml(String.format(format, args) + sb.append(suffix)); }
    public static Spanned formatHtml(String format, Object[] args, StringBuilder sb, String suffix, int flags) { return formatHtmlWithFlags(format, args, sb, suffix, flags); }
    public static Spanned formatHtmlLegacy(String format, Object[] args, StringBuilder sb, String suffix) { return formatHtml(format, args, sb, suffix); }
    public static Spanned formatHtmlWithFlags(String format, Object[] args, StringBuilder sb, String suffix, int flags) { return Html.fromHtml(String.format(format, args) + sb.append(suffix), flags); }
    /**
     * Underlines from start to the end of s and returns span unchanged; the colour span is not
     * applied here, so the caller must set it.
     */
    public static ForegroundColorSpan applyUnderlineSpan(SpannableString s, ForegroundColorSpan span, int start, int flags) {
        s.setSpan(new UnderlineSpan(), start, s.length(), flags);
        return span;
    }

    // ---- logging ----

    public static void log(String prefix, String value, String tag, int priority) { Log.println(priority, tag, prefix + value); }
    /**
     * These aliases all print prefix then value as one line at the given Log priority under tag; a
     * null part prints as "null".
     */
    public static void logConcat(String prefix, String value, String tag, int priority) { log(prefix, value, tag, priority); }
    public static void logCodedConcat(String prefix, String value, String tag, int priority) { log(prefix, value, tag, priority); }
    public static void logWithPrefix(String prefix, String value, String tag, int priority) { log(prefix, value, tag, priority); }
    public static void logValue(String prefix, String value, String tag, int priority) { log(prefix, value, tag, priority); }
    public static void logcd(String prefix, String value, String tag, int priority) { log(prefix, value, tag, priority); }
    /** Logcat cuts long lines, so a long body is written in chunks. */
    public static void printBigLog(String prefix, String value, String tag, int priority) {
        // Logcat lines are cut at a bounded length, so the message is written in pieces of 4000
        // characters.
        String msg = prefix + value;
        // A 9000-character message gives three lines, 0 to 4000, 4000 to 8000 and 8000 to 9000; an
        // empty message writes nothing, since the loop body never runs.
        for (int i = 0; i < msg.length(); i += 4000) Log.println(priority, tag, msg.substring(i, Math.min(msg.length(), i + 4000)));
    }
    /**
     * The three-argument forms always log at debug level.
     */
    public static void logConcat(String prefix, String value, String tag) { Log.d(tag, prefix + value); }
    public static void printLog(String prefix, String value, String tag) { Log.d(tag, prefix + value); }
    /**
     * The builder variants append value to sb before logging, so sb keeps it afterwards.
     */
    public static void logConcat(StringBuilder sb, String value, String tag) { Log.d(tag, sb.append(value).toString()); }
    public static void logAppended(StringBuilder sb, String value, String tag) { Log.d(tag, sb.append(value).toString()); }
    public static void appendAndLog(StringBuilder sb, String value, String tag) { Log.d(tag, sb.append(value).toString()); }
    /**
     * Logs value then suffix after sb's content, at debug level.
     */
    public static void appendAndLog(StringBuilder sb, String value, String suffix, String tag) { Log.d(tag, sb.append(value).append(suffix).toString()); }
    /**
     * The JSONObject is appended through its toString, which gives its compact JSON text.
     */
    public static void appendAndLog(JSONObject o, StringBuilder sb, String tag, int priority) { Log.println(priority, tag, sb.append(o).toString()); }
    public static void logJsonObject(JSONObject o, StringBuilder sb, String tag, int priority) { Log.println(priority, tag, sb.append(o).toString()); }
    /**
     * LogHelper.logLongConcat forwards here.
     */
    public static void logLongConcat(String prefix, long n, String tag) { Log.d(tag, prefix + n); }
    /**
     * Returns the logged value so the call can sit inside an expression; a null Long prints as
     * "null" and then throws NullPointerException on unboxing.
     */
    public static long logLongValue(Long n, String prefix, String tag) { Log.d(tag, prefix + n); return n.longValue(); }
    public static long logValue(Long n, String prefix, String tag) { return logLongValue(n, prefix, tag); }
    /**
     * Logs n but returns ret, a separate value, so one number can be logged while another is
     * passed on.
     */
    public static long logLongReturn(long n, String prefix, String tag, long ret) { Log.d(tag, prefix + n); return ret; }
    public static long logResult(long n, String prefix, String tag, long ret) { return logLongReturn(n, prefix, tag, ret); }
    /**
     * Only the exception's message is logged, with no stack trace; an exception without a message
     * prints "null".
     */
    public static void logExceptionCoded(Exception e, StringBuilder sb, String tag, int priority) { Log.println(priority, tag, sb.append(e.getMessage()).toString()); }
    public static void logExceptionCoded(Exception e, String prefix, String tag, int priority) { Log.println(priority, tag, prefix + e.getMessage()); }
    public static void logException(Exception e, StringBuilder sb, String tag, int priority) { logExceptionCoded(e, sb, tag, priority); }
    public static void logExceptionByCode(Exception e, StringBuilder sb, String tag, int priority) { logExceptionCoded(e, sb, tag, priority); }
    /**
     * These error-level variants print the message only, except logError, which also passes the
     * throwable to Log.e so its stack trace is written.
     */
    public static void logException(Exception e, StringBuilder sb, String tag) { Log.e(tag, sb.append(e.getMessage()).toString()); }
    public static void logError(Exception e, StringBuilder sb, String tag) { Log.e(tag, sb.append(e.getMessage()).toString(), e); }
    public static void logExceptionMessageOnly(Exception e, StringBuilder sb, String tag) { Log.e(tag, sb.append(e.getMessage()).toString()); }
    public static void logExceptionMessage(Exception e, StringBuilder sb, String prefix, String tag) { Log.e(tag, sb.append(prefix).append(e.getMessage()).toString()); }
    /**
     * Writes two independent lines, each with its own tag and priority: sb plus value first, then
     * prefix2 plus value2.
     */
    public static void logTwoMessages(String value, StringBuilder sb, String tag, int priority, String prefix2, String value2, String tag2, int priority2) {
        Log.println(priority, tag, sb.append(value).toString());
        Log.println(priority2, tag2, prefix2 + value2);
    }
    /** Logs where {@code logged} sits in the url and returns the position of {@code searched}. */
    public static int logIndexOf(String url, String logged, String prefix, String tag, String searched) { return logIndexOf(url, logged, new StringBuilder(prefix), tag, searched); }
    /**
     * Both searches start from the beginning and find the first occurrence; a miss gives -1, so
     * callers must check before using the result as a substring bound. The String-prefix overload
     * wraps prefix in a new builder and comes here.
     */
    public static int logIndexOf(String url, String logged, StringBuilder sb, String tag, String searched) {
        Log.d(tag, sb.append(url.indexOf(logged)).toString());
        return url.indexOf(searched);
    }

    // ---- JSON ----

    public static Gson createGson() { return new Gson(); }
    /**
     * Each JSON helper makes a new default Gson; nothing is cached or shared.
     */
    public static Gson createJsonParser() { return new Gson(); }
    public static Gson jsonConverter() { return new Gson(); }
    /**
     * fromJson, fromJsonAs and parseJson are the same call: malformed JSON throws
     * JsonSyntaxException, null input yields null, and fields absent from the text keep their Java
     * defaults.
     */
    public static <T> T fromJson(String json, Class<T> type) { return new Gson().fromJson(json, type); }
    public static <T> T fromJsonAs(String json, Class<T> type) { return new Gson().fromJson(json, type); }
    public static <T> T parseJson(String json, Class<T> type) { return new Gson().fromJson(json, type); }

    // ---- intents, bundles, preferences ----

    public static String getResultExtraString(Activity a, String key) { return a.getIntent().getStringExtra(key); }
    /**
     * Reads from the intent that started the activity; a missing key gives null. The Result and
     * Activity name pairs behave the same.
     */
    public static String getActivityExtraString(Activity a, String key) { return a.getIntent().getStringExtra(key); }
    public static java.io.Serializable getResultSerializableExtra(Activity a, String key) { return a.getIntent().getSerializableExtra(key); }
    public static java.io.Serializable getActivitySerializableExtra(Activity a, String key) { return a.getIntent().getSerializableExtra(key); }
    /**
     * Each bundle helper returns a new Bundle. The four-argument form builds the first pair
     * through bundleOf and adds the second, so equal keys leave only v2.
     */
    public static Bundle bundleOf(String k, String v) { Bundle b = new Bundle(); b.putString(k, v); return b; }
    public static Bundle newBundle(String k, String v) { return bundleOf(k, v); }
    public static Bundle stringBundle(String k, String v) { return bundleOf(k, v); }
    public static Bundle bundleOf(String k1, String v1, String k2, String v2) { Bundle b = bundleOf(k1, v1); b.putString(k2, v2); return b; }
    public static Bundle bundleOfPairs(String k1, String v1, String k2, String v2) { return bundleOf(k1, v1, k2, v2); }
    public static Bundle twoStringBundle(String k1, String v1, String k2, String v2) { return bundleOf(k1, v1, k2, v2); }
    /**
     * apply updates the in-memory preferences at once and writes to disk in the background without
     * reporting failure.
     */
    public static void savePreferenceBoolean(SharedPreferences prefs, String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    public static void appendQueryFromMap(Map<String, Object> parts, String key, android.net.Uri.Builder builder, String name) {
        // The map value is cast to String, so a value of another type throws ClassCastException,
        // and a missing key passes null on to appendQueryParameter.
        builder.appendQueryParameter(name, (String) parts.get(key));
    }

    // ---- views ----

    private static int numberOf(TextView tv) { return Integer.parseInt(tv.getText().toString().trim()); }

    /** Registers a seat view under the number it shows and finds the next view by id. */
    public static View putViewAndFind(TextView numbered, Map<Integer, TextView> views, TextView view, View root, int nextId) {
        // The number key is the TextView's trimmed text parsed as an int, so the text must be a
        // plain integer or NumberFormatException is thrown; a view already stored under that
        // number is replaced.
        views.put(numberOf(numbered), view);
        // Returns the next view so seats can be registered one after another; null when root has
        // no view with nextId.
        return root.findViewById(nextId);
    }
    public static View registerAndFindView(TextView numbered, Map<Integer, TextView> views, TextView view, View root, int nextId) { return putViewAndFind(numbered, views, view, root, nextId); }
    /**
     * Registers without the lookup; registerSeatView below is identical.
     */
    public static void putViewByNumber(TextView numbered, Map<Integer, TextView> views, TextView view) { views.put(numberOf(numbered), view); }
    public static void registerSeatView(TextView numbered, Map<Integer, TextView> views, TextView view) { views.put(numberOf(numbered), view); }
    /**
     * Returns the flag stored for the view's number, or null when none is stored, typed as Object.
     */
    public static Object getMappedViewValue(TextView tv, Map<Integer, Boolean> map) { return map.get(numberOf(tv)); }
    /**
     * setMappedViewValue stores a boxed boolean; putFlagByNumber can store null.
     */
    public static void setMappedViewValue(TextView tv, Map<Integer, Boolean> map, boolean value) { map.put(numberOf(tv), value); }
    public static void putFlagByNumber(TextView tv, Map<Integer, Boolean> map, Boolean value) { map.put(numberOf(tv), value); }
    /**
     * All four parse helpers return the same number; parseViewInt returns it as a primitive, the
     * others boxed.
     */
    public static Integer getViewKey(TextView tv) { return numberOf(tv); }
    public static int parseViewInt(TextView tv) { return numberOf(tv); }
    public static Integer parseViewIntValue(TextView tv) { return numberOf(tv); }
    public static Integer parseViewInteger(TextView tv) { return numberOf(tv); }
    public static void notifySeatSelected(TextView tv, com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.OnSeatSeclected listener, boolean selected, View view) {
        // The seat number parsed from tv, the selected state and the view are passed on in that
        // order.
        listener.onSeatSeclected(numberOf(tv), selected, view);
    }
    /**
     * isEditTextEmpty counts spaces as content while isEditTextBlank trims first: "  " is not
     * empty but is blank.
     */
    public static boolean isEditTextEmpty(EditText e) { return TextUtils.isEmpty(e.getText().toString()); }
    public static boolean isEditTextBlank(EditText e) { return e.getText().toString().trim().isEmpty(); }
    /**
     * getEditTextLength counts after trimming and getTextLength counts the raw text: " ab " gives
     * 2 and 4.
     */
    public static int getEditTextLength(EditText e) { return e.getText().toString().trim().length(); }
    public static int getTextLength(EditText e) { return e.getText().toString().length(); }
    /**
     * Exact, case-sensitive comparison; a field with no hint never matches.
     */
    public static boolean hintMatches(EditText e, String hint) { return e.getHint() != null && e.getHint().toString().equals(hint); }
    /**
     * The four titled-field checks are the same emptiness test on getText; hasInputError reports
     * emptiness and nothing else.
     */
    public static boolean isTitledEditEmpty(com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew e) { return TextUtils.isEmpty(e.getText()); }
    public static boolean isEmpty(com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew e) { return isTitledEditEmpty(e); }
    public static boolean isInputEmpty(com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew e) { return isTitledEditEmpty(e); }
    public static boolean hasInputError(com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew e) { return isTitledEditEmpty(e); }
    /**
     * Uses parent's context for the inflater but inflates into root with the given attach flag, so
     * parent and root may be different groups.
     */
    public static View inflateView(ViewGroup parent, int layout, ViewGroup root, boolean attach) { return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach); }
    public static void hideKeyboard(View view) {
        // A null view returns at once without touching the input method service.
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * orientation takes RecyclerView.VERTICAL or HORIZONTAL, and reverse lays items out from the
     * end.
     */
    public static void setLinearLayoutManager(int orientation, boolean reverse, RecyclerView rv) { rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), orientation, reverse)); }
    public static void setWindowBackground(int color, Window window) { window.setBackgroundDrawable(new ColorDrawable(color)); }
    public static void setWindowBackgroundColor(int color, Window window) { window.setBackgroundDrawable(new ColorDrawable(color)); }
    /**
     * Both install a fresh default WebChromeClient, replacing any client the view had.
     */
    public static void attachDefaultChromeClient(WebView webView) { webView.setWebChromeClient(new WebChromeClient()); }
    public static void setupWebChromeClient(WebView webView) { webView.setWebChromeClient(new WebChromeClient()); }
    public static void replaceFragment(FragmentManager fm, String tag, int container, Fragment fragment, String backStack) {
        // Replaces whatever container holds, tags the new fragment, and records the step under
        // backStack so Back restores the previous fragment; commit runs later, and throws
        // IllegalStateException once the host has saved its state.
        fm.beginTransaction().replace(container, fragment, tag).addToBackStack(backStack).commit();
    }
    /**
     * Sets the localized text and returns the dialog so the call can sit in a chain; setButtonText
     * below sets the text as given.
     */
    public static <T> T setButtonLocalText(String text, TextView button, T dialog) { button.setText(LocalizedText.localize(text)); return dialog; }
    public static <T> T setButtonText(String text, TextView button, T dialog) { button.setText(text); return dialog; }
    /**
     * The string resource is resolved through the fragment, which must be attached; getString
     * throws IllegalStateException otherwise. setOkButtonText is the same call.
     */
    public static void setButtonText(Fragment fragment, int textId, app.dialog.MessageDialog dialog) { dialog.setButtonText(fragment.getString(textId)); }
    public static void setOkButtonText(Fragment fragment, int textId, app.dialog.MessageDialog dialog) { dialog.setButtonText(fragment.getString(textId)); }

    // ---- misc ----

    public static Object getFromEnd(List<?> list, int fromEnd) { return list.get(list.size() - fromEnd); }
    /**
     * Both iterate the activity's own fragments list, not a copy.
     */
    public static Iterator<Fragment> fragmentIterator(vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity a) { return a.fragments.iterator(); }
    public static Iterator<Fragment> getFragmentIterator(vnpt.it3.sdk.seldavan.ui.main.hopdong.SeldavanHopDongActivity a) { return a.fragments.iterator(); }
    /** Puts value / divisor under key and hands back the key for the next step. */
    public static Integer putDivisionResult(int value, int divisor, Map<Integer, Integer> map, Integer key, int nextKey) {
        // Integer division truncates toward zero: 7 / 2 stores 3 and -7 / 2 stores -3; a zero
        // divisor throws ArithmeticException, and an entry already under key is replaced.
        map.put(key, value / divisor);
        return nextKey;
    }
    // The dealer API answers JSON, read into the response models by Gson.
    public static ApiService getApiService() {
        // Every call builds a new Retrofit from the shared ApiConfig.retrofit with a Gson
        // converter added; newBuilder copies the shared instance, so it stays unchanged, and
        // callers needing several requests can keep the returned service.
        return ApiConfig.retrofit.newBuilder().addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }

    // ---- models ----

    public static BillPaymentDetailFragment fillInquireResponse(InquireResponse response, String customerId, InquireResponseV2 v2, InquireResponseV2 detail) {
        // The id comes from customerId, while name and address come from v2, and detail is stored
        // as the V2 part; v2 and detail may be the same object or two different ones.
        response.setCustomerId(customerId);
        response.setCustomerName(v2.getNameCustomer());
        response.setCustomerAddress(v2.getAddressCustomer());
        response.setInquireResponseV2(detail);
        // Returns a new empty detail fragment; response is not attached to it here, so the caller
        // has to pass it on.
        return new BillPaymentDetailFragment();
    }
    /**
     * Aliases with the same four arguments in the same order.
     */
    public static BillPaymentDetailFragment createDetailFragment(InquireResponse r, String id, InquireResponseV2 v2, InquireResponseV2 d) { return fillInquireResponse(r, id, v2, d); }
    public static BillPaymentDetailFragment InquireResponser(InquireResponse r, String id, InquireResponseV2 v2, InquireResponseV2 d) { return fillInquireResponse(r, id, v2, d); }

    /** Copies one V2 bill line into {@code detail} and adds {@code added} to the list. */
    public static void fillBillDetail(BillDetailV2 v2, BillDetail detail, List<BillDetail> list, BillDetail added) {
        // Only detail is filled, but added is what goes into the list: passing the same object for
        // both adds the filled line, while a different object adds that other one.
        detail.setServiceId(v2.getServiceId());
        detail.setServiceName(v2.getServiceName());
        detail.setBillAmount(v2.getBillAmout());
        detail.setBillMonth(v2.getBillMonth());
        list.add(added);
    }
    public static void copyBillDetail(BillDetailV2 v2, BillDetail detail, List<BillDetail> list, BillDetail added) { fillBillDetail(v2, detail, list, added); }

    /**
     * The discount is cast to int, dropping the fraction toward zero: 1250.9 becomes 1250.
     */
    public static void setCardValue(CardValue card, int value, double amount) { card.setValue(value); card.setDiscountValue((int) amount); }
    public static void fillCardValue(CardValue card, int value, double amount) { setCardValue(card, value, amount); }
    /** Adds the filled card to the list and returns a fresh one to fill next. */
    public static CardValue addCardValue(List<CardValue> list, CardValue card) { list.add(card); return new CardValue(); }
    /**
     * Adds the filled card and returns a fresh one, so a loop can write card = addCardValue(list,
     * card) and keep filling; the list holds the old object, which must not be changed afterwards.
     * addAndCreateNext is the same.
     */
    public static CardValue addAndCreateCardValue(List<CardValue> list, CardValue card) { return addCardValue(list, card); }
    public static CardValue addAndCreateNext(List<CardValue> list, CardValue card) { return addCardValue(list, card); }

    /**
     * The final amount must parse as a long; null or decimal text throws NumberFormatException.
     * Starting from 0, amounts "100" and "250" sum to 350.
     */
    public static long addFinalAmount(TransactionHistory item, long total) { return total + Long.parseLong(item.getFinalAmount()); }
    /**
     * Count and copy both read getData().getMyVoucherDetail(); a response without data or without
     * that list throws NullPointerException.
     */
    public static int getMyVoucherCount(ListVoucherResponse r) { return r.getData().getMyVoucherDetail().size(); }
    public static int getVoucherCount(ListVoucherResponse r) { return getMyVoucherCount(r); }
    public static void addAllVouchers(ListVoucherResponse r, List<MyVoucherDetail> list) { list.addAll(r.getData().getMyVoucherDetail()); }

    /**
     * Appends the bank code and s to the caller's builder and returns its whole text; a missing
     * code prints "null".
     */
    public static String appendBankCode(WalletBankCustom bank, StringBuilder sb, String s) { return sb.append(bank.getCode()).append(s).toString(); }
    public static String getBankCodeWithSuffix(WalletBankCustom bank, StringBuilder sb, String s) { return appendBankCode(bank, sb, s); }
    /**
     * Exact code comparison; the IgnoreCase variant also matches "abc" against "ABC". A null code
     * argument never matches, while a bank without a code throws NullPointerException.
     */
    public static boolean bankCodeEquals(TempBankObject bank, String code) { return bank.getBank().getCode().equals(code); }
    public static boolean hasBankCode(TempBankObject bank, String code) { return bank.getBank().getCode().equals(code); }
    public static boolean bankCodeMatchesIgnoreCase(TempBankObject bank, String code) { return bank.getBank().getCode().equalsIgnoreCase(code); }
    /**
     * Stores the bank's url mapping, not its code, under key; the three names are the same call.
     */
    public static void putBankExtra(TempBankObject bank, Intent intent, String key) { intent.putExtra(key, bank.getBank().getUrlMapping()); }
    public static void putUrlMapping(TempBankObject bank, Intent intent, String key) { putBankExtra(bank, intent, key); }
    public static void putBankUrlExtra(TempBankObject bank, Intent intent, String key) { putBankExtra(bank, intent, key); }

    /**
     * A null company appends "" rather than "null", unlike the other appenders here.
     */
    public static StringBuilder appendCompanyName(WaterCompany company, StringBuilder sb, String s) { return sb.append(company != null ? company.getCompanyName() : "").append(s); }
    public static StringBuilder appendElectricPaymentCode(InquirePartnerElectricResponse r, StringBuilder sb, String s) { return sb.append(r.getPaymentCode()).append(s); }
    public static StringBuilder appendServiceProviderCode(InquirePartnerElectricResponse r, StringBuilder sb, String s) { return sb.append(r.getServiceProviderCode()).append(s); }
    public static StringBuilder appendPaymentCode(InquirePartnerResponse r, StringBuilder sb, String s) { return sb.append(r.getPaymentCode()).append(s); }
    /**
     * The provider code goes under providerKey and the service code under serviceKey.
     */
    public static void putElectricProviderCodes(InquirePartnerElectricResponse r, Bundle b, String providerKey, String serviceKey) {
        b.putString(providerKey, r.getServiceProviderCode());
        b.putString(serviceKey, r.getServiceCode());
    }
    /**
     * These aliases keep that order whatever their names suggest: putProvinceAndServiceType stores
     * the provider code under k1.
     */
    public static void putProviderAndService(InquirePartnerElectricResponse r, Bundle b, String k1, String k2) { putElectricProviderCodes(r, b, k1, k2); }
    public static void putProvinceAndServiceType(InquirePartnerElectricResponse r, Bundle b, String k1, String k2) { putElectricProviderCodes(r, b, k1, k2); }
    public static void putResponseIds(InquirePartnerElectricResponse r, Bundle b, String k1, String k2) { putElectricProviderCodes(r, b, k1, k2); }
    /**
     * Appends the province name to sb and stores the builder's whole text, so anything sb held
     * before becomes part of the stored value.
     */
    public static void putProvinceName(Province p, StringBuilder sb, Bundle b, String key) { b.putString(key, sb.append(p.getProvinceName()).toString()); }
    public static void updateProvince(Province p, StringBuilder sb, Bundle b, String key) { putProvinceName(p, sb, b, key); }
    /**
     * Stores the given value and the response's redirect url under two keys in the one bundle.
     */
    public static void putRedirectBundle(Bundle b, String key, String value, InitLocalWithCardResponseV2 r, String urlKey) {
        b.putString(key, value);
        b.putString(urlKey, r.getRedirectUrl());
    }

    /**
     * Appends what decryptKey returns for getSecretKeyWallet to sb and returns sb's full text;
     * appendHiddenValue is the same, and the Mas variant reads getSecretKeyMas instead.
     */
    public static String decryptWalletKey(HidingUtil h, StringBuilder sb) { return sb.append(h.decryptKey(h.getSecretKeyWallet())).toString(); }
    public static String appendHiddenValue(HidingUtil h, StringBuilder sb) { return decryptWalletKey(h, sb); }
    public static String appendDecryptedMasKey(HidingUtil h, StringBuilder sb) { return sb.append(h.decryptKey(h.getSecretKeyMas())).toString(); }
    /**
     * Appends the parts to the caller's builder and returns a new HidingUtil, so both are ready
     * for the next step.
     */
    public static HidingUtil newHidingUtilAppend(StringBuilder sb, String s) { sb.append(s); return new HidingUtil(); }
    public static HidingUtil buildHidingUtil(StringBuilder sb, String a, String b, String c) { sb.append(a).append(b).append(c); return new HidingUtil(); }
    /** SHA-256 hex of the fields followed by the wallet secret. */
    public static String toSecureCode(StringBuilder fields, StringBuilder sb) { return app.config.DeviceUtils.sha256Hex(decryptWalletKey(new HidingUtil(), sb)); }
    /**
     * toSecureCode makes its own HidingUtil and hashes sb's content followed by the decrypted
     * wallet key, so the joined fields must already be in sb; sb still holds the appended key
     * after the call. buildSecureCode is the same.
     */
    public static String buildSecureCode(StringBuilder fields, StringBuilder sb) { return toSecureCode(fields, sb); }

    /**
     * The status variants log at debug level; the four names are the same call.
     */
    public static void logStatus(CheckTransactionStatusResponseV2 r, StringBuilder sb, String tag) { Log.d(tag, sb.append(r.getStatus()).toString()); }
    public static void logTransactionStatus(CheckTransactionStatusResponseV2 r, StringBuilder sb, String tag) { logStatus(r, sb, tag); }
    public static void logTransaction(CheckTransactionStatusResponseV2 r, StringBuilder sb, String tag) { logStatus(r, sb, tag); }
    public static void appendResultAndLog(CheckTransactionStatusResponseV2 r, StringBuilder sb, String tag) { logStatus(r, sb, tag); }
    /**
     * Logs getResponseData at the given priority, whatever the name says.
     */
    public static void logTransactionErrorCode(CheckTransactionStatusResponseV2 r, StringBuilder sb, String tag, int priority) { Log.println(priority, tag, sb.append(r.getResponseData()).toString()); }
    public static void logData(CreateTransactionResponse r, StringBuilder sb, String tag, int priority) { Log.println(priority, tag, sb.append(r.getData()).toString()); }
    public static void logResponse(CreateTransactionResponse r, StringBuilder sb, String tag, int priority) { logData(r, sb, tag, priority); }
    /**
     * Merchant order id then s after sb's content.
     */
    public static String getMerchantOrderIdWithSuffix(CreateTransactionResponse r, StringBuilder sb, String s) { return sb.append(r.getMerchantOrderId()).append(s).toString(); }

    /** Sets the wallet id and starts the builder for the user id that follows. */
    public static StringBuilder applyWalletId(UploadFileRequest r, long walletId) { r.setWalletId(String.valueOf(walletId)); return new StringBuilder(); }
    /**
     * Each stores the wallet id as decimal text and returns a new empty builder, so the usual
     * pairing is b = applyWalletId(r, id) followed by applyUserInfo(b, userId, s, r).
     */
    public static StringBuilder createBuilderSetWalletId(UploadFileRequest r, long walletId) { return applyWalletId(r, walletId); }
    public static StringBuilder setRequestWalletId(UploadFileRequest r, long walletId) { return applyWalletId(r, walletId); }
    public static StringBuilder prepareRequest(UploadFileRequest r, long walletId) { return applyWalletId(r, walletId); }
    /**
     * userId is written through its toString, then s, and the result becomes the wallet user id;
     * the two names below are the same call.
     */
    public static void applyUserInfo(StringBuilder sb, Object userId, String s, UploadFileRequest r) { r.setWalletUserId(sb.append(userId).append(s).toString()); }
    public static void setRequestWalletUserId(StringBuilder sb, Object userId, String s, UploadFileRequest r) { applyUserInfo(sb, userId, s, r); }
    public static void completeRequest(StringBuilder sb, Object userId, String s, UploadFileRequest r) { applyUserInfo(sb, userId, s, r); }

    /**
     * The wallet level is written as text with s after it and set on the contact; info must carry
     * a wallet or NullPointerException is thrown.
     */
    public static void setContactWalletLevel(WalletInfor info, StringBuilder sb, String s, UIV3Contacts contact) { contact.setWalletLevel(sb.append(info.getWallet().getWalletLevel()).append(s).toString()); }
    public static void fillWalletLevel(WalletInfor info, StringBuilder sb, String s, UIV3Contacts contact) { setContactWalletLevel(info, sb, s, contact); }

    /**
     * Error codes come from the nested data object; a response without data throws
     * NullPointerException.
     */
    public static int getAddressErrorCode(AddressResponse r) { return r.getData().getErrorCode(); }
    public static int getErrorCode(AddressResponse r) { return r.getData().getErrorCode(); }
    public static int getUserErrorCode(DetailUserResponse r) { return r.getData().getErrorCode(); }
    /**
     * The full name comes from data's item through getFull_name; a missing data or item throws
     * NullPointerException.
     */
    public static String getUserFullName(DetailUserResponse r) { return r.getData().getItem().getFull_name(); }

    /**
     * Simple class name without package, then s, after sb's content; sendSimpleName below uses
     * this text as the preference key it removes.
     */
    public static String simpleNameWithSuffix(Class<?> c, StringBuilder sb, String s) { return sb.append(c.getSimpleName()).append(s).toString(); }
    /** Drops the saved form value keyed by the class name and suffix. */
    public static void sendSimpleName(Class<?> c, StringBuilder sb, String s, preferences.PrefsHelper prefs) { prefs.remove(simpleNameWithSuffix(c, sb, s)); }

    public static void replacePaymentUrl(com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityWebviewPayment p, String from, String to, com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityWebviewPayment target) {
        // Reads resultData from p and stores the replaced text in target, which may be the same
        // activity as p; every occurrence of from is replaced literally, and a null resultData
        // throws NullPointerException.
        target.resultData = p.resultData.replace(from, to);
    }
    public static void replaceWebField(com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityWebviewPayment p, String from, String to, com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityWebviewPayment target) { replacePaymentUrl(p, from, to, target); }

    /**
     * Dismisses only when the object is a Dialog; anything else, null included, is left untouched.
     */
    private static void dismiss(Object loading) { if (loading instanceof android.app.Dialog) ((android.app.Dialog) loading).dismiss(); }
    /**
     * These four dismiss the loading dialog first and then start a builder or intent, so the
     * indicator closes before the next step is prepared.
     */
    public static StringBuilder createBuilderAfterBlank(Object loading, String s) { dismiss(loading); return new StringBuilder().append(s); }
    public static StringBuilder hideAndBuild(Object loading, String s) { dismiss(loading); return new StringBuilder().append(s); }
    public static Intent createIntent(Object loading, String action) { dismiss(loading); return new Intent(action); }
    public static Intent newIntent(Object loading, String action) { dismiss(loading); return new Intent(action); }
    public static StringBuilder statusLogBuilder(CheckTransactionStatusResponseV2 r, Object owner, String s) { return new StringBuilder().append(s); }
    /**
     * Starts with s, then the transaction id and a trailing space: "id: " with 42 gives "id: 42 ".
     */
    public static StringBuilder buildTransactionIdBuilder(CheckTransactionStatusResponseV2 r, Object owner, String s) { return new StringBuilder().append(s).append(r.getTransactionId()).append(' '); }

    /** Asks the server for the banks of a group (-99 = every bank). */
    public static ListBank getBankList(long groupId) { return new Gson().fromJson(app.config.BankApiClient.getBankList(String.valueOf(groupId)), ListBank.class); }
    /**
     * Aliases of getBankList: the group id is passed as decimal text and the reply is parsed into
     * ListBank.
     */
    public static ListBank fetchListBank(long groupId) { return getBankList(groupId); }
    public static ListBank loadBankList(long groupId) { return getBankList(groupId); }
    public static ListBank getListBank(long groupId) { return getBankList(groupId); }

    // ---- session fields (the wallet id slot of the bill requests) ----

    public static String walletIdWithSuffix(SessionManager session, StringBuilder sb, String s) { return sb.append(session.getWalletId()).append(s).toString(); }
    /**
     * Every name in this group returns sb's content, the wallet id, then s, whatever the name
     * mentions (token, phone number, device id); CommonUtils.describeWithSuffix reaches the same
     * call.
     */
    public static String describeWithSuffix(SessionManager session, StringBuilder sb, String s) { return walletIdWithSuffix(session, sb, s); }
    public static String appendSessionToken(SessionManager session, StringBuilder sb, String s) { return walletIdWithSuffix(session, sb, s); }
    public static String appendSessionValue(SessionManager session, StringBuilder sb, String s) { return walletIdWithSuffix(session, sb, s); }
    public static String buildAddress(SessionManager session, StringBuilder sb, String s) { return walletIdWithSuffix(session, sb, s); }
    public static String buildCustomerId(SessionManager session, StringBuilder sb, String s) { return walletIdWithSuffix(session, sb, s); }
    public static String buildCustomerInfo(SessionManager session, StringBuilder sb, String s) { return walletIdWithSuffix(session, sb, s); }
    public static String buildCustomerName(SessionManager session, StringBuilder sb, String s) { return walletIdWithSuffix(session, sb, s); }
    public static String buildDeviceId(SessionManager session, StringBuilder sb, String s) { return walletIdWithSuffix(session, sb, s); }
    public static String buildPhoneNumber(SessionManager session, StringBuilder sb, String s) { return walletIdWithSuffix(session, sb, s); }
    public static String buildSessionValue(SessionManager session, StringBuilder sb, String s) { return walletIdWithSuffix(session, sb, s); }
    public static String buildToken(SessionManager session, StringBuilder sb, String s) { return walletIdWithSuffix(session, sb, s); }
    public static String buildUuid(SessionManager session, StringBuilder sb, String s) { return walletIdWithSuffix(session, sb, s); }
    public static String parseWithSuffix(SessionManager session, StringBuilder sb, String s) { return walletIdWithSuffix(session, sb, s); }
    public static String sessionIdWithSuffix(SessionManager session, StringBuilder sb, String s) { return walletIdWithSuffix(session, sb, s); }

    /**
     * putBoolean writes through savePreferenceBoolean with apply; removeKey and removePreference
     * drop the key the same way.
     */
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) { savePreferenceBoolean(prefs, key, value); }
    public static void removeKey(SharedPreferences prefs, String key) { prefs.edit().remove(key).apply(); }
    public static void removePreference(SharedPreferences prefs, String key) { removeKey(prefs, key); }
    /**
     * Reads the OTP error code from the nested data object; a response without data throws
     * NullPointerException.
     */
    public static int getOtpErrorCode(com.brivinia.soft.vn.model.response.OtpResponse r) { return r.getData().getErrorCode(); }
    /**
     * fromEnd counts from the end: 1 is the last item and 2 the one before; 0 or a value above the
     * size throws IndexOutOfBoundsException.
     */
    public static Object itemFromEnd(List<?> list, int fromEnd) { return getFromEnd(list, fromEnd); }
    /**
     * Same output as formatNumberToString with a long; replaceTextField is an alias that only
     * appends.
     */
    public static String appendFormattedAmount(DecimalFormat f, long n, StringBuilder sb, String s) { return sb.append(f.format(n)).append(s).toString(); }
    public static String replaceTextField(DecimalFormat f, long n, StringBuilder sb, String s) { return appendFormattedAmount(f, n, sb, s); }
    /**
     * Two more aliases of logExceptionCoded: message only, at the given priority.
     */
    public static void logExceptionDetail(Exception e, StringBuilder sb, String tag, int priority) { logExceptionCoded(e, sb, tag, priority); }
    public static void logWithException(Exception e, StringBuilder sb, String tag, int priority) { logExceptionCoded(e, sb, tag, priority); }
    /**
     * Overloaded by response type: the create response logs getData, the status response logs
     * getResponseData.
     */
    public static void logTransactionData(CreateTransactionResponse r, StringBuilder sb, String tag, int priority) { logData(r, sb, tag, priority); }
    public static void logTransactionData(CheckTransactionStatusResponseV2 r, StringBuilder sb, String tag, int priority) { logTransactionErrorCode(r, sb, tag, priority); }
    /**
     * Alias of logTwoMessages with the same argument order.
     */
    public static void logAndLogConcat(String value, StringBuilder sb, String tag, int priority, String prefix2, String value2, String tag2, int priority2) { logTwoMessages(value, sb, tag, priority, prefix2, value2, tag2, priority2); }
    public static int logIndexAndFind(String url, String logged, StringBuilder sb, String tag, String searched) { return logIndexOf(url, logged, sb, tag, searched); }
    public static Fragment createTrainResultFragment(Bundle bundle, String key, java.io.Serializable data) {
        // The data goes into the caller's bundle in place, and that same bundle becomes the new
        // fragment's arguments, so it should not be reused for another fragment.
        bundle.putSerializable(key, data);
        Fragment fragment = new app.payment.checkout2.ResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Chart line style: colour from a resource, circle colour, line width and circle radius. */
    public static void applyViewStyle(Context context, int colorRes, com.github.mikephil.charting.data.LineDataSet set, int circleColor, float lineWidth, float circleRadius) {
        // colorRes is a resource id resolved through ContextCompat, while circleColor must already
        // be a colour int; swapping them compiles but shows wrong colours.
        set.setColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
        set.setCircleColor(circleColor);
        set.setLineWidth(lineWidth);
        set.setCircleRadius(circleRadius);
    }
    /**
     * Alias of applyViewStyle with the same arguments.
     */
    public static void styleDataSet(Context context, int colorRes, com.github.mikephil.charting.data.LineDataSet set, int circleColor, float lineWidth, float circleRadius) {
        applyViewStyle(context, colorRes, set, circleColor, lineWidth, circleRadius);
    }

    /**
     * Reads the schedule at index from the route's list; an index out of range throws
     * IndexOutOfBoundsException, and a missing route or list NullPointerException.
     */
    public static Object getScheduleAt(com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData data, int index) { return data.getRoute().getSchedules().get(index); }
}
