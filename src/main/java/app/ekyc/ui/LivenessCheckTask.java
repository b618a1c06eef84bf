/*
 * Parses a liveness response JSON with the fragment's Gson and writes the outcome into
 * ValidationFragment's liveness, eye-open and blur-face labels. Each passed check adds one to the
 * shared AppState.validCount. Parsing fills four locals, and the finally block always applies
 * them, so the labels are updated even when parsing or a lookup throws. A true retry flag forces
 * the liveness label to the error text, whatever the response says.
 */
package app.ekyc.ui;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.LivenessResult;

import app.ekyc.config.AppState;
import app.ekyc.util.ErrorMessages;

public class LivenessCheckTask implements Runnable {
    public final ValidationFragment fragment;
    public final String json;
    public final boolean retry;

    public LivenessCheckTask(ValidationFragment fragment, String json, boolean retry) {
        this.fragment = fragment;
        this.json = json;
        this.retry = retry;
    }

    @Override
    public void run() {
        boolean isMaskFace = false;
        boolean correctLiveness = false;
        BaseResultResponse<LivenessResult> result = null;
        String mess = "";
        String messBlurFace = "";
        try {
            // Any parse failure lands in the outer catch, which sets both messages to the
            // cannot_connect_server text.
            result = fragment.gson.fromJson(json, new LivenessResultType().getType());
            if (result != null) {
                // Only this message value leads to reading the liveness, eye and blur fields. Any
                // other non-null message shows liveness_msg, and a null message leaves both texts
                // empty.
                if (result.getMessage() != null && result.getMessage().equals("IDG-00000000")) {

                    try {
                        String sCorrectLiveness = result.getObject().getLiveness();
                        correctLiveness = "success".equals(sCorrectLiveness);

                        // An is_eye_open of "yes" sets isMaskFace, which later turns the eye label
                        // green and counts as a pass. "no", null or any other value leave it
                        // false.
                        if (result.getObject().getIs_eye_open() != null && result.getObject().getIs_eye_open().equals("yes")) {
                            isMaskFace = true;
                            mess = fragment.getString(R.string.text_eye_open);
                        } else if (result.getObject().getIs_eye_open() != null && result.getObject().getIs_eye_open().equals("no")) {
                            isMaskFace = false;
                            mess = fragment.getString(R.string.text_eye_close);
                        }

                        if (result.getObject().getBlur_face() != null && result.getObject().getBlur_face().equals("yes")) {
                            messBlurFace = fragment.getString(R.string.ekyc_rs_yes);
                        } else if (result.getObject().getBlur_face() != null && result.getObject().getBlur_face().equals("no")) {
                            messBlurFace = fragment.getString(R.string.ekyc_rs_no);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        mess = fragment.getResources().getString(R.string.cannot_connect_server);
                        messBlurFace = fragment.getResources().getString(R.string.cannot_connect_server);
                    }

                } else if (result.getMessage() != null) {
                    try {
                        mess = result.getObject().getLiveness_msg();
                        messBlurFace = result.getObject().getLiveness_msg();
                    } catch (Exception e) {
                        e.printStackTrace();
                        mess = ErrorMessages.getErrorMessage(fragment.getHostActivity(), result.getMessage());
                        messBlurFace = mess;
                    }
                }
            } else {
                // the message is not shown; both labels stay empty
                fragment.getResources().getString(R.string.cannot_connect_server);
            }

        } catch (Exception e) {
            e.printStackTrace();
            messBlurFace = mess = fragment.getResources().getString(R.string.cannot_connect_server);
        } finally {
            // Example: message "IDG-00000000", liveness "success", is_eye_open "yes" and retry
            // false give the str_hop_le text and the eye label in green, with two validCount
            // increments.
            if (correctLiveness && !retry) {
                fragment.livenessFaceLabel.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
                AppState.validCount++;
                fragment.livenessFaceLabel.setText(R.string.str_hop_le);
            } else {
                fragment.livenessFaceLabel.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
                fragment.livenessFaceLabel.setText(fragment.getResources().getString(R.string.str_errorCode));
            }
            if (isMaskFace) {
                fragment.eyeOpenLabel.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
                AppState.validCount++;
            } else {
                fragment.eyeOpenLabel.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }
            fragment.eyeOpenLabel.setText(mess);
            fragment.blurFaceLabel.setText(messBlurFace);
        }
    }
}
