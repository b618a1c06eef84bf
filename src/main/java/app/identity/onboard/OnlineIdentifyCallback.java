package app.identity.onboard;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiOnline;

/**
 * Created when the normal ID card is picked; finishing the method dialog starts identification.
 */
public class OnlineIdentifyCallback implements StepListener {
    public final ActivityIdentifiOnline activity;
    public OnlineIdentifyCallback(ActivityIdentifiOnline activity) {
        this.activity = activity;
    }
    @Override
    public void onPageSelected(int step) {
    }
    @Override
    public void onFinished() {
        ActivityIdentifiOnline.startIdentification(activity);
    }
}
