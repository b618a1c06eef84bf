/*
 * Parses an identity card reply through the fragment's sdkHelper. Only when its message equals
 * IDG-00000000 does it fill the id, name and birthday labels of QrResultFragment in black. Any
 * other reply leaves the labels as they were. It touches views, so it must run on the main thread.
 */
package app.ekyc.ui;

import app.core.util.ViewUtils;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.IdentityCard;

public class IdentityCardTask implements Runnable {
    public final QrResultFragment fragment;
    public final String json;

    public IdentityCardTask(QrResultFragment fragment, String json) {
        this.fragment = fragment;
        this.json = json;
    }

    @Override
    public void run() {
        // Any failure, such as a missing object, is caught and stops the label updates at that
        // point.
        try {
            BaseResultResponse<IdentityCard> result = fragment.sdkHelper.fromJson(json, new IdentityCardResultType().getType());
            if (result != null) {
                // Guards the equals call below against a message that ViewUtils judges empty.
                if (!ViewUtils.isEmpty(result.getMessage())) {
                    if (result.getMessage().equals("IDG-00000000")) {
                        fragment.idText.setTextColor(fragment.getResources().getColor(R.color.md_black));
                        fragment.nameText.setTextColor(fragment.getResources().getColor(R.color.md_black));
                        fragment.birthDayText.setTextColor(fragment.getResources().getColor(R.color.md_black));
                        fragment.idText.setText(result.getObject().getId());
                        fragment.nameText.setText(result.getObject().getName());
                        fragment.birthDayText.setText(result.getObject().getBirthDay());
                    }
                }
            }
        } catch (Exception ex) {

        }
    }
}
