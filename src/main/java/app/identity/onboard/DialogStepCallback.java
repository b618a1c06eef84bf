/*
 * Step listener passed to the identification-method dialog from OnboardingFragment; it keeps a
 * reference to that fragment.
 */
package app.identity.onboard;

public class DialogStepCallback implements StepListener {
    public final OnboardingFragment owner;

    public DialogStepCallback(OnboardingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onFinished() {
    }
}
