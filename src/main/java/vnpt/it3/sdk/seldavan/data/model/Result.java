package vnpt.it3.sdk.seldavan.data.model;

import g.k.c.c0.b_2;
import lombok.Data;

import java.io.Serializable;

@Data
public class Result implements Serializable {

    @b_2("result")
    private String result = "";

    @b_2("msg")
    private String msg = "";

    /**
     * Boxed Float defaulting to 0f; unlike a primitive it can still be set to null.
     */
    @b_2("prob")
    private Float prob = 0f;

    @b_2("liveness")
    private String liveness = "";

    @b_2("liveness_msg")
    private String livenessMsg = "";

    @b_2("is_eye_open")
    private String isEyeOpen = "";
}
