package sdk.build;

public class BuildConfig {
}
