/*
 * Fills the server and SDK version labels using format strings. The server value is taken from the
 * constructor, the SDK value is a literal in this class, and the task must run on the UI thread.
 */
package app.ekyc.ui;

import com.telviren.idg.sdk.R;

public class VersionInfoTask implements Runnable {

    public final ResultFragment fragment;
    public final String versionServer;

    public VersionInfoTask(ResultFragment fragment, String versionServer) {
        this.fragment = fragment;
        this.versionServer = versionServer;
    }

    @Override
    public void run() {
        fragment.versionServerText.setText(String.format(fragment.getString(R.string.ekyc_version_server), versionServer));
        fragment.versionSdkText.setText(String.format(fragment.getString(R.string.ekyc_version_sdk), "3.0.6"));
    }
}
