package app.identification;

import g.d.a.a.k.a_2;

/**
 * Passed with the error dialog shown by ProfileInfoFragment.onError. Its callback does nothing.
 */
public class PhoneBanDialogListener implements a_2 {
    @Override
    public void a() {
    }
}
