/*
 * Receives Firebase token refreshes and ignores them, keeping no token.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.services;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {}
}
