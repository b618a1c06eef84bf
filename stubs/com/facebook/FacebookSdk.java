// Stands for the Facebook SDK's FacebookSdk (a sign-in/analytics service, not rebuilt): it only holds the application
// context that its start-up provider hands it, which is all the app's code asks of it.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized Context getApplicationContext() {
        // Gives null before sdkInitialize has run, where the SDK throws a not-initialized
        // exception.
        return applicationContext;
    }
}
