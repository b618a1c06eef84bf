package app.util;

import app.config.DeviceUtils;

/** Drawable name of a service's icon. */
public class ServiceIcons {
    public static String getIconName(String serviceId) { return DeviceUtils.getServiceIcon(serviceId); }
}
