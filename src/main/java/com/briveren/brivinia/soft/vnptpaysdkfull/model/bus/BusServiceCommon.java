/*
 * Prepares the bus destination database: when the application context is available, it asks the
 * shared BusDestinationDbHelper for a readable database and discards the handle.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bus;

import android.content.Context;

import app.bus.db.BusDestinationDbHelper;
import app.context.WalletApplication;

/**
 * Bus booking helpers run while ApiConstants initialises.
 */
public class BusServiceCommon {

    /**
     * Opens the BusService.db destination store (creating its BusDestination table) that the
     * destination search screen queries. Nothing is opened before the wallet context is set.
     */
    public static void getDestinationList() {
        Context context = WalletApplication.getAppContext();
        // The context is null until it has been set; then the call returns without opening
        // anything and can be repeated later.
        if (context != null) {
            BusDestinationDbHelper.getInstance(context).getReadableDatabase();
        }
    }
}
