/*
 * Callback interface taking a selected page position and a completion signal.
 */
package app.identity.onboard;

public interface StepListener {
    void onPageSelected(int position);

    void onFinished();
}
