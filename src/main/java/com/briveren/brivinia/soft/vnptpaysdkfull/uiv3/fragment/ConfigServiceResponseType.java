package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;

import g.k.c.e0.a_2;

/**
 * A concrete subclass keeps ConfigServiceResponse in the generic superclass signature, where
 * reflection can read it at runtime.
 */
public class ConfigServiceResponseType extends a_2<ConfigServiceResponse> {
}
