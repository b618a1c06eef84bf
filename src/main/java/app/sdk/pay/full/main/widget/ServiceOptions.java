package app.sdk.pay.full.main.widget;

public class ServiceOptions {
}
