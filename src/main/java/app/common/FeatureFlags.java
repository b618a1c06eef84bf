package app.common;

public class FeatureFlags {
}
