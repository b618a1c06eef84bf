/*
 * Shows the PIN settings screen, where the back arrow hands off to the activity's back handling.
 * The PIN switch and its detail layout are restored from the stored "isPin" preference each time
 * the view is built. Toggling the switch while logged out forces it back off and opens the session
 * dialog. Results of requests 11 and 12 rewrite "isPin", update the switch and hide the detail
 * layout, so the next view creation reflects the new value.
 */
package app.settings.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.suke.widget.SwitchButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.session.SessionManager;

import me.anwarshahriar.calligrapher.Calligrapher;

public class PinSettingFragment extends Fragment {
    /**
     * Assigned in onCreateView; onActivityResult writes to both, so it relies on the view having
     * been created first.
     */
    public SwitchButton pinSwitch;
    public LinearLayout layoutPinSetting;

    public PinSettingFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = LayoutInflater.from(getActivity()).inflate(R.layout.setting_fragment_pin, container, false);
        new Calligrapher(getActivity()).setFont(viewRoot, "OpenSans-Regular.ttf");
        ImageView ivBack = viewRoot.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the activity; when opened from the security screen, whose
                // transaction is added to the back stack, this returns to that screen.
                getActivity().onBackPressed();
            }
        });

        layoutPinSetting = viewRoot.findViewById(R.id.lnPinSetting);
        pinSwitch = viewRoot.findViewById(R.id.switch_button_pin);

        // Every new view starts with the switch and the detail layout matching the stored
        // "isPin" value.
        boolean storedPin = SessionManager.getInstance(getActivity()).prefs.preferences.getBoolean("isPin", false);
        pinSwitch.setChecked(storedPin);
        layoutPinSetting.setVisibility(storedPin ? View.VISIBLE : View.GONE);

        pinSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Only the logged-out case reacts: the switch is forced off and the session dialog
                // is shown. When logged in, the toggle itself stores nothing.
                if (!SessionManager.getInstance(getActivity()).isLoggedIn()) {
                    pinSwitch.setChecked(false);
                    Utility.showOtherSessionDialog(getActivity(),"111");
                }
            }
        });

        SwitchButton pinAppSwitch = viewRoot.findViewById(R.id.switch_button_pin_open_app);
        SwitchButton pinProfileSwitch = viewRoot.findViewById(R.id.switch_button_pin_open_profile);
        SwitchButton pinSettingSwitch = viewRoot.findViewById(R.id.switch_button_pin_open_setting);

        return viewRoot;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isPin;
        // Request codes other than 11 and 12 are ignored and leave the stored value as it is.
        switch (requestCode) {
            case 11:
                // A result code of 0 is Activity.RESULT_CANCELED, so cancelling turns PIN off and
                // any other result, such as RESULT_OK (-1), turns it on.
                if (resultCode == 0) {
                    isPin = false;
                } else {
                    isPin = true;
                }
                SessionManager.getInstance(getActivity()).prefs.preferences.edit().putBoolean("isPin", isPin).apply();
                pinSwitch.setChecked(isPin);
                // Hidden whatever the new value; onCreateView shows it again next time only if
                // "isPin" is stored true.
                layoutPinSetting.setVisibility(View.GONE);
                break;
            case 12:
                // Reverse mapping of request 11: cancelling keeps PIN on and any other result
                // turns it off.
                if (resultCode == 0) {
                    isPin = true;
                } else {
                    isPin = false;
                }
                SessionManager.getInstance(getActivity()).prefs.preferences.edit().putBoolean("isPin", isPin).apply();
                pinSwitch.setChecked(isPin);
                layoutPinSetting.setVisibility(View.GONE);
                break;

        }

    }
}
