/*
 * Parses a face comparison reply with the fragment's Gson and shows one message on all three
 * compare labels of ResultFragment. The text is the reply's result, an error text or a
 * server-unreachable notice. The colour is green only when the message equals IDG-00000000 and msg
 * equals MATCH in any letter case. It touches views, so it must run on the main thread.
 */
package app.ekyc.ui;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;

import ekyc.api.IdgApi;

public class CompareFaceTask implements Runnable {

    public final ResultFragment fragment;
    public final String json;

    public CompareFaceTask(ResultFragment fragment, String json) {
        this.fragment = fragment;
        this.json = json;
    }

    @Override
    public void run() {
        boolean isSuccess = false;
        String mess = json;
        try {
            BaseResultResponse<CompareFaceObject> result = fragment.gson.fromJson(json, new CompareFaceResultType().getType());
            // A null parse, such as one from empty input, is shown as no server connection.
            if (result == null) {
                mess = fragment.getResources().getString(R.string.cannot_connect_server);
            } else if (result.getMessage() != null && result.getMessage().equals("IDG-00000000")) {
                try {
                    mess = result.getObject().getResult();
                    // The check ignores case, so "match" also succeeds; a null object or msg falls
                    // into the catch and shows the generic compare error.
                    isSuccess = result.getObject().getMsg().toUpperCase().equals("MATCH");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    mess = fragment.getResources().getString(R.string.other_errors_compare);
                }
            } else if (result.getMessage() != null) {
                try {
                    mess = result.getObject().getResult();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // When the object or its result cannot be read, IdgApi turns the message code
                    // into text.
                    mess = IdgApi.getCompareErrorMessage(fragment.getHostActivity(), result.getMessage());
                }
            } else {
                mess = fragment.getResources().getString(R.string.other_errors_compare);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            mess = fragment.getResources().getString(R.string.cannot_connect_server);
        } finally {
            // Runs on every path, so the three labels are always updated, in red unless the MATCH
            // check passed.
            int colorCode = isSuccess ? fragment.getResources().getColor(R.color.md_green_600) : fragment.getResources().getColor(R.color.md_red_600);
            fragment.compareResultText.setTextColor(colorCode);
            fragment.compareResultPassportText.setTextColor(colorCode);
            fragment.compareResultDriverText.setTextColor(colorCode);
            fragment.compareResultText.setText(mess);
            fragment.compareResultPassportText.setText(mess);
            fragment.compareResultDriverText.setText(mess);
        }
    }
}
