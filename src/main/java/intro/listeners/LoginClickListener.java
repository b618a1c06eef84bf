/*
 * Click handler for the intro screen that stores true under "prefSkipIntro" in the fragment's
 * preferences and then follows the fragment's action to login, whatever intro page is showing.
 */
package intro.listeners;

import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.intro.IntroFragment;

public final class LoginClickListener implements View.OnClickListener {
    public final IntroFragment fragment;

    public LoginClickListener(IntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.prefs.put("prefSkipIntro", Boolean.TRUE);
        fragment.navigateTo(R.id.action_to_login);
    }
}
