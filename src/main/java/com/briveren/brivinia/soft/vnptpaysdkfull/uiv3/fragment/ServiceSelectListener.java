/*
 * Declares a single-method callback, so it can be implemented with a lambda.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;

/** Told when the user picks a service from the home service row. */
public interface ServiceSelectListener {
    void onServiceSelected(ServiceConfig service);
}
