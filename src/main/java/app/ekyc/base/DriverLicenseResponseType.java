/*
 * Gson type token for BaseResultResponse holding a DriverLicense, keeping the generic argument.
 */
package app.ekyc.base;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.DriverLicense;

public class DriverLicenseResponseType extends TypeToken<BaseResultResponse<DriverLicense>> {
}
