package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

/** The same fields as ListPriceDayOutboundObject, for the return leg. */
public class ListPriceDayInboundObject extends ListPriceDayOutboundObject {
}
