/*
 * Plain holder for FocusUpdateCallbackC, a single-method callback that takes a
 * FocusUpdateResponse.
 */
package app.api;

import com.brivinia.soft.vn.model.response.FocusUpdateResponse;

public class FocusUpdateViewModel {

    public interface FocusUpdateCallbackC {
        void onResult(FocusUpdateResponse response);
    }
}
