/*
 * Parses a face-registration response with the ResultFragment's Gson and, on success, marks the
 * identity, passport and driver add-face labels as successful in green. Success means the response
 * parsed and its message equals the single code checked below. Any parse failure or other message
 * hides the loading state and leaves the labels unchanged. The task changes views, so it must run
 * on the UI thread.
 */
package app.ekyc.ui;

import com.google.gson.reflect.TypeToken;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;

public class FaceMatchResultTask implements Runnable {

    public final ResultFragment fragment;
    public final String responseJson;

    public FaceMatchResultTask(ResultFragment fragment, String responseJson) {
        this.fragment = fragment;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        boolean matchSuccess = false;
        try {
            // The anonymous TypeToken subclass captures BaseResultResponse as a Type for Gson; a
            // parse error lands in the catch and counts as failure.
            BaseResultResponse response = fragment.gson.fromJson(responseJson, new ResponseTypeToken().getType());
            matchSuccess = response != null &&
                           response.getMessage() != null &&
                           !response.getMessage().isEmpty() &&
                           response.getMessage().equals("IDG-00000000");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Only a failed or broken response hides the loading state
            if (!matchSuccess) {
                fragment.hideLoading();
            }
        }

        // On success hideLoading is not called here, so the loading state stays as it was.
        if (matchSuccess) {
            int addFaceSuccessText = R.string.ekyc_add_face_success;
            int checkedTextColor = R.color.md_green_600;

            fragment.addFaceIdText.setText(fragment.getResources().getString(addFaceSuccessText));
            fragment.addFaceIdText.setTextColor(fragment.getResources().getColor(checkedTextColor));

            fragment.addFacePassportText.setText(fragment.getResources().getString(addFaceSuccessText));
            fragment.addFacePassportText.setTextColor(fragment.getResources().getColor(checkedTextColor));

            fragment.addFaceDriverText.setText(fragment.getResources().getString(addFaceSuccessText));
            fragment.addFaceDriverText.setTextColor(fragment.getResources().getColor(checkedTextColor));
        }
    }

    /**
     * Subclassing TypeToken keeps the generic type available at runtime for Gson.
     */
    private static class ResponseTypeToken extends TypeToken<BaseResultResponse> {}
}
