package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

/** The same fields as OutboundObject, for the return leg. */
public class InboundObject extends OutboundObject {
}
