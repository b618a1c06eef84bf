/*
 * Enum pairing each service kind with the fully qualified interface name it stands for, stored as
 * a plain string and returned unchanged by getServiceName.
 */
package vnpt.it3.sdk.seldavan.data.service.core;

public enum ModuleServiceType {
    BEARERTOKENSERVICES("vnpt.it3.sdk.seldavan.data.service.BearerTokenServices"),
    AUTHSERVICES("vnpt.it3.sdk.seldavan.data.service.AuthServices"),
    TOKENKEYSERVICES("vnpt.it3.sdk.seldavan.data.service.TokenKeyServices"),
    FILESERVICES("vnpt.it3.sdk.seldavan.data.service.FileServices");

    private final String serviceName;

    ModuleServiceType(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }
}
