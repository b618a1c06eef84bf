package app.identity.onboard;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiOnline;

/**
 * Created when identifyMode is 1; it ends the online flow through the held activity.
 */
public class OnlineIdentifyCallback implements StepListener {
    public final ActivityIdentifiOnline activity;
    public OnlineIdentifyCallback(ActivityIdentifiOnline activity) {
        this.activity = activity;
    }
    @Override
    public void onPageSelected(int step) {
        // The step passed in is not kept; only the static current step is read.
        int currentStep = ActivityIdentifiOnline.currentStep;
    }
    @Override
    public void onFinished() {
        ActivityIdentifiOnline.finishFlow(activity);
    }
}
