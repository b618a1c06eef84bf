package app.config;

public class FenbeNoApiClient {
}
