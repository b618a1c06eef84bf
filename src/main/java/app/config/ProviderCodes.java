package app.config;

public class ProviderCodes {
}
