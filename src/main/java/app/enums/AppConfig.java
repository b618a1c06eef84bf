package app.enums;

/**
 * Process-wide mutable state. pageIndex and pageSize start at 0, and phoneNumber, userName and
 * email start null.
 */
public class AppConfig {
    public static String accessToken = "";
    public static String refreshToken = "";
    public static String sessionId = "";
    public static String defaultChannel = "0";
    public static int pageIndex;
    public static int pageSize;
    public static long lastSyncTime = 0;
    public static String phoneNumber;
    public static int userType = 0;
    public static String userName;
    public static int retryCount = 0;
    public static String email;
    public static boolean loggedIn = false;
}
