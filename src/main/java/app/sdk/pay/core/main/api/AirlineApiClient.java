package app.sdk.pay.core.main.api;

public class AirlineApiClient {
}
