/*
 * Holds the SDK version code in a static field that can be changed at runtime.
 */
package sdk.config;

import sdk.build.BuildConfig;

/** SDK version sent in the Sdk-Version header. */
public class SdkConfig {
    /**
     * Starts as BuildConfig.VERSION_CODE, but it is not final, so it can be changed later.
     */
    public static int sdkVersionCode = BuildConfig.VERSION_CODE;
}
