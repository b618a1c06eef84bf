package app.sdk.core.internal.base.util;

public class CardUtils {
}
