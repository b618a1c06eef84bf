/*
 * Receives the service code the user picked from the promotion service list.
 */
package app.remind.ui;

public interface ServiceCodeCallback {
        void onServiceCodeSelected(String serviceCode);
    }
