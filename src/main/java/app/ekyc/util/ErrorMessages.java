/*
 * Looks up an eKYC response code by scanning the public fields of IDGStatusCode through
 * reflection, matching the first item of each Pair and returning the second item as text.
 */
package app.ekyc.util;

import android.content.Context;
import android.util.Pair;

import java.lang.reflect.Field;

import vnpt.it3.sdk.seldavan.data.service.core.IDGStatusCode;

/**
 * Display text for an eKYC response code such as "IDG-00000404", taken from the IDG status code
 * table; an unknown code is returned as it is.
 */
public class ErrorMessages {
    public static String getErrorMessage(Context context, String code) {
        for (Field field : IDGStatusCode.class.getFields()) {
            try {
                // Fields that are not Pairs are skipped. The first match in reflection order wins,
                // and the platform does not fix that order.
                Object value = field.get(null);
                if (value instanceof Pair && ((Pair<?, ?>) value).first.equals(code)) {
                    return String.valueOf(((Pair<?, ?>) value).second);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        // A null code matches no entry and comes back as null.
        return code;
    }
}
