package app.enums;

import app.config.ApiConstants;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.water.WaterCompany;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide mutable state held in static fields. Any class can read or assign it, and nothing
 * here synchronizes access.
 */
public class AppConfig {
    /**
     * The token and session fields start as empty strings, while phoneNumber, userName and email
     * start as null, so readers must handle both.
     */
    public static String accessToken = "";
    public static String refreshToken = "";
    public static String sessionId = "";
    public static String defaultChannel = "0";
    /**
     * pageIndex and pageSize start at 0, and so do retryCount, userId and lastSyncTime until
     * something assigns them.
     */
    public static int pageIndex;
    public static int pageSize;
    public static long lastSyncTime = 0;
    public static String phoneNumber;
    public static int userType = 0;
    public static String userName;
    public static int retryCount = 0;
    public static String email;
    public static boolean loggedIn = false;
    public static long userId = 0L;
    public static List<Province> provinces = new ArrayList<>();
    /** The same maps and list as in ApiConstants. */
    public static HashMap<String, String> mainMessages = ApiConstants.mainMessages;
    /**
     * Both names refer to the ApiConstants objects read at class initialization. Changes to their
     * contents show through either name, but reassigning an ApiConstants field later does not
     * update these.
     */
    public static HashMap<String, String> apiUrls = ApiConstants.bankNames;
    public static List<WaterCompany> waterCompaniesAlt = ApiConstants.waterCompaniesAlt;
}
