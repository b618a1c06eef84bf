package app.config;

public class ProviderHelper {
}
