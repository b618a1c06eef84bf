/*
 * Copies sdk.build's BuildConfig.VERSION_CODE into a static field that is not final.
 */
package app.sdk;

import sdk.build.BuildConfig;

/** SDK version sent in the Sdk-Version header. */
public class SdkConfig {
    public static int sdkVersion = BuildConfig.VERSION_CODE;
}
