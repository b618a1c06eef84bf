/*
 * Stateless static helpers that map 1-based int codes to values or compare two codes.
 */
package app.common;

/**
 * Small int-coded switches of the payment SDK: enum values are carried as 1-based ordinals.
 */
public class FeatureFlags {
    /** Request methods by 0-based index: POST and PUT carry a body, GET and DELETE do not. */
    private static final String[] METHODS = {"POST", "GET", "PUT", "DELETE"};

    /** The server type ordinals (1 = production, 2 = pinned production). */
    public static int[] com$vnpt$brivinia$soft$vnptpaysdkfull$internal$tool$Utility$ServerType$s$values() {
        // Returns a new array on every call.
        return new int[]{1, 2};
    }

    public static boolean matches(int a, int b) { return a == b; }
    public static boolean isFeatureEnabled(int a, int b) { return a == b; }
    /**
     * Shifts a 1-based code to a 0-based index, so 1 gives 0.
     */
    public static int getMethodIndex(int method) { return method - 1; }
    /**
     * Example: 3 reads METHODS[2], which is "PUT", while 0 or 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getMethodName(int method) { return METHODS[method - 1]; }

    /** Name of an android.util.Log priority. */
    public static String nameOf(int priority) {
        switch (priority) {
            case 2: return "VERBOSE";
            case 3: return "DEBUG";
            case 4: return "INFO";
            case 5: return "WARN";
            case 6: return "ERROR";
            case 7: return "ASSERT";
            // Codes outside 2 to 7 come back as their digits, so 9 gives "9".
            default: return String.valueOf(priority);
        }
    }
}
