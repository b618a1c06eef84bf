/*
 * A single forward to PaymentHelper.putDivisionResult with unchanged arguments. Every rule about
 * the quotient, including a zero divisor, belongs to PaymentHelper.
 */
package util;

import java.util.HashMap;

import app.util.PaymentHelper;

/** Puts value / divisor under key and returns the next key; see PaymentHelper.putDivisionResult. */
public class MapHelper {
    public static Integer putQuotient(int value, int divisor, HashMap<Integer, Integer> map, Integer key, int nextKey) { return PaymentHelper.putDivisionResult(value, divisor, map, key, nextKey); }
}
