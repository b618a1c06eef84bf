package app.config;

public class PayApiClient {
}
