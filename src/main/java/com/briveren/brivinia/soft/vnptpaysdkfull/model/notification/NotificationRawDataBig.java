package com.briveren.brivinia.soft.vnptpaysdkfull.model.notification;

import g.k.c.t_2;

/**
 * Plain holder with public fields and no accessors, so callers read and write the fields directly.
 */
public class NotificationRawDataBig {
    public t_2 data;
    public String system;
    public String typeCode;
}
