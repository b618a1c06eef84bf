/*
 * Gson type token for a reply that wraps a DriverLicense, so fromJson keeps the generic argument.
 */
package app.ekyc.ui;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.DriverLicense;

public class DriverLicenseResponseType extends TypeToken<BaseResultResponse<DriverLicense>> {
}
