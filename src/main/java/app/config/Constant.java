/*
 * Another name for ApiConstants.mainMessages; both names point to one map object.
 */
package app.config;

import java.util.HashMap;

/** The messages by response code; the same map as ApiConstants.mainMessages. */
public class Constant {
    public static HashMap<String, String> mainMessages = ApiConstants.mainMessages;
}
