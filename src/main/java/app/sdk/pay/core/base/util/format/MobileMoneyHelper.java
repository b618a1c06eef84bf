package app.sdk.pay.core.base.util.format;

public class MobileMoneyHelper {
}
