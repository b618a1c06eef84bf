package app.config;

public class BankApiClient {
}
