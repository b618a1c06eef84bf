package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

/** The same fields as ArrivalObject. */
public class ArriveObject extends ArrivalObject {
}
