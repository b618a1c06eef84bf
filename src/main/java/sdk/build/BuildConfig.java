package sdk.build;

/** Version of the embedded payment SDK, sent in the Sdk-Version header. */
public final class BuildConfig {
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final int GMS_VERSION_CODE = VERSION_CODE;
}
