/*
 * Parses a JSON image-quality reply and shows its outcome on three labels of a ValidationFragment:
 * ID-card quality, issue date, and a combined check built from two states. run first reduces the
 * reply to four ResultState values, each NONE until the reply is read. Its finally block then
 * turns them into label text and colors, adding one to AppState.passedCheckCount per passed label.
 * A parse failure leaves the states at NONE, so those labels keep their previous text. The task
 * touches views, so it must run on the UI thread.
 */
package app.ekyc.ui;

import static app.ekyc.ui.ValidationFragment.ResultState.BAD;
import static app.ekyc.ui.ValidationFragment.ResultState.GOOD;
import static app.ekyc.ui.ValidationFragment.ResultState.NONE;

import com.telviren.idg.sdk.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ekyc.config.AppState;
import app.core.util.ViewUtils;

public class QualityResultTask implements Runnable {

    public final ValidationFragment fragment;

    public final String jsonText;

    public QualityResultTask(ValidationFragment fragment, String jsonText) {
        this.fragment = fragment;
        this.jsonText = jsonText;
    }

    @Override
    public void run() {
        // NONE means no verdict; it stays when the message code differs, the object key is
        // missing, or parsing throws.
        ValidationFragment.ResultState qualityIdCard = NONE;
        ValidationFragment.ResultState blurIdCard = NONE;
        ValidationFragment.ResultState mismatchIdCard = NONE;
        ValidationFragment.ResultState issuaDate = NONE;

        try {
            JSONObject qualityImage = new JSONObject(jsonText);
            // Verdicts are given only when the message field equals this exact code; any other
            // value leaves all four states NONE. A missing message key throws and lands in the
            // catch block.
            if (qualityImage.getString("message").equals("IDG-00000000")) {
                if (qualityImage.has("object")) {
                    if (qualityImage.getJSONObject("object") != null) {
                        JSONObject value = qualityImage.getJSONObject("object");
                        // Without any warning every check counts as passed
                        if (value.has("warning")) {
                            if (value.getJSONArray("warning") != null) {
                                // An empty warning array counts the same as having no warning key:
                                // every state becomes GOOD.
                                if (value.getJSONArray("warning").length() > 0) {
                                    JSONArray array = value.getJSONArray("warning");
                                    ArrayList<String> listWarnings = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each element is turned into a string and kept only when
                                        // ViewUtils.isEmpty rejects it as empty.
                                        String warning = String.valueOf(array.get(i));
                                        if (!ViewUtils.isEmpty(warning)) {
                                            listWarnings.add(warning);
                                        }
                                    }
                                    // Each state is BAD when its warning code is in the list and
                                    // GOOD otherwise, and codes not checked here are ignored. For
                                    // example, a list holding only the code checked for blurIdCard
                                    // gives blurIdCard BAD and the other three GOOD.
                                    if (listWarnings.contains("id_mo_nhoe")) {
                                        qualityIdCard = BAD;
                                    } else {
                                        qualityIdCard = GOOD;
                                    }
                                    if (listWarnings.contains("ngay_cap_mo_nhoe")) {
                                        issuaDate = BAD;
                                    } else {
                                        issuaDate = GOOD;
                                    }
                                    if (listWarnings.contains("anh_dau_vao_mat_goc")) {
                                        mismatchIdCard = BAD;
                                    } else {
                                        mismatchIdCard = GOOD;
                                    }
                                    if (listWarnings.contains("anh_dau_vao_mo_nhoe")) {
                                        blurIdCard = BAD;
                                    } else {
                                        blurIdCard = GOOD;
                                    }
                                } else {
                                    qualityIdCard = GOOD;
                                    issuaDate = GOOD;
                                    mismatchIdCard = GOOD;
                                    blurIdCard = GOOD;
                                }
                            } else {
                                qualityIdCard = GOOD;
                                issuaDate = GOOD;
                                mismatchIdCard = GOOD;
                                blurIdCard = GOOD;
                            }
                        } else {
                            qualityIdCard = GOOD;
                            issuaDate = GOOD;
                            mismatchIdCard = GOOD;
                            blurIdCard = GOOD;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The exception is only printed; the finally block still runs with whatever states
            // were set before the throw.
            e.printStackTrace();
        } finally {
            // A NONE state matches neither branch, so the label is left unchanged and no check is
            // counted.
            if (qualityIdCard == ValidationFragment.ResultState.GOOD) {
                AppState.passedCheckCount++;
                fragment.qualityIdCardLabel.setText(fragment.getString(R.string.rs_quality_good));
                fragment.qualityIdCardLabel.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
            } else if (qualityIdCard == ValidationFragment.ResultState.BAD) {
                fragment.qualityIdCardLabel.setText(fragment.getString(R.string.rs_quality_mo_nhoe));
                fragment.qualityIdCardLabel.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }
            if (issuaDate == ValidationFragment.ResultState.GOOD) {
                AppState.passedCheckCount++;
                fragment.issueDateLabel.setText(R.string.rs_quality_good);
                fragment.issueDateLabel.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
            } else if (issuaDate == ValidationFragment.ResultState.BAD) {
                fragment.issueDateLabel.setText(R.string.rs_quality_mo_nhoe);
                fragment.issueDateLabel.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }

            // The third label passes only when both mismatchIdCard and blurIdCard are GOOD, and it
            // counts once; a single BAD fails it. With every check passing, one run raises
            // passedCheckCount by three.
            if (mismatchIdCard == ValidationFragment.ResultState.GOOD && blurIdCard == ValidationFragment.ResultState.GOOD) {
                AppState.passedCheckCount++;
                fragment.blurLabel.setText(R.string.ekyc_rs_no);
                fragment.blurLabel.setTextColor(fragment.getResources().getColor(R.color.md_green_600));
            } else if (mismatchIdCard == ValidationFragment.ResultState.BAD || blurIdCard == ValidationFragment.ResultState.BAD) {
                fragment.blurLabel.setText(R.string.ekyc_rs_yes);
                fragment.blurLabel.setTextColor(fragment.getResources().getColor(R.color.md_red_600));
            }
        }
    }

}
