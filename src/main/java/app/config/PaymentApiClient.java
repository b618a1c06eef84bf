package app.config;

public class PaymentApiClient {
}
