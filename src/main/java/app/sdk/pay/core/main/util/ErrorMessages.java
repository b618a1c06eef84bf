package app.sdk.pay.core.main.util;

public class ErrorMessages {
}
