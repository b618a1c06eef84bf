package app.sdk;

public class SdkConfig {
}
