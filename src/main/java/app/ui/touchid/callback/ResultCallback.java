/*
 * One-method callback that a dialog calls with the text it gathered.
 */
package app.ui.touchid.callback;

/**
 * Receives the text a dialog collected, such as a referral code the user submitted.
 */
public interface ResultCallback {
    void onResult(String text);
}
