package sdk.config;

public class SdkConfig {
}
