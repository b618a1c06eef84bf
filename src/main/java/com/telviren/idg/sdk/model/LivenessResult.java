/*
 * Four read-only strings: liveness, its message, the eye-open result and blur_face. The values
 * stay as text; nothing here parses or compares them.
 */
package com.telviren.idg.sdk.model;

/**
 * Liveness check of a face or card image.
 */
public class LivenessResult {
    private String liveness;
    private String liveness_msg;
    private String is_eye_open;
    private String blur_face;

    public String getLiveness() {
        return liveness;
    }

    public String getLiveness_msg() {
        return liveness_msg;
    }

    public String getIs_eye_open() {
        return is_eye_open;
    }

    public String getBlur_face() {
        return blur_face;
    }
}
