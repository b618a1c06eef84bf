/*
 * Base state shared by the sign-in view models. Screens observe the three live-data fields, and
 * LinkSdkViewModel posts to them from its response callbacks.
 */
package app.auth.ui;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of a sign-in step: the result code with its otp id, a server failure message, and whether
 * a request is running. errorText is the message that goes with the last result code.
 */
public class SdkStatusViewModel extends ViewModel {
    /**
     * first is the server's result code; second is the otp id, or empty when there is none.
     */
    public final MutableLiveData<Pair<String, String>> otpResult = new MutableLiveData<>();
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    /**
     * True while a request runs, false once any answer or failure arrives.
     */
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public String errorText = "";
}
