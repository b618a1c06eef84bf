/*
 * Maps a liveness check result through Gson, mixing the string fields blur_face, is_eye_open,
 * liveness and liveness_msg with two boolean flags. The Java names keep the JSON snake_case
 * spelling.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.SerializedName;

public class LivenessResultV2 {
    @SerializedName("blur_face")
    private String blur_face;
    /**
     * face_swapping and fake_liveness are primitive booleans, so a missing or null key reads as
     * false and cannot be told apart from a false that was sent.
     */
    @SerializedName("face_swapping")
    private boolean face_swapping;
    @SerializedName("fake_liveness")
    private boolean fake_liveness;
    /**
     * is_eye_open and liveness are strings, not booleans, so callers compare text rather than test
     * a flag.
     */
    @SerializedName("is_eye_open")
    private String is_eye_open;
    @SerializedName("liveness")
    private String liveness;
    @SerializedName("liveness_msg")
    private String liveness_msg;

    public String getBlur_face() {
        return blur_face;
    }

    public String getIs_eye_open() {
        return is_eye_open;
    }

    public String getLiveness() {
        return liveness;
    }

    public String getLiveness_msg() {
        return liveness_msg;
    }

    /**
     * Uses the is-prefix getter form for booleans, which gives the name isFace_swapping.
     */
    public boolean isFace_swapping() {
        return face_swapping;
    }

    public boolean isFake_liveness() {
        return fake_liveness;
    }

    public void setBlur_face(String blur_face) {
        this.blur_face = blur_face;
    }

    public void setFace_swapping(boolean face_swapping) {
        this.face_swapping = face_swapping;
    }

    public void setFake_liveness(boolean fake_liveness) {
        this.fake_liveness = fake_liveness;
    }

    public void setIs_eye_open(String is_eye_open) {
        this.is_eye_open = is_eye_open;
    }

    public void setLiveness(String liveness) {
        this.liveness = liveness;
    }

    public void setLiveness_msg(String liveness_msg) {
        this.liveness_msg = liveness_msg;
    }
}
