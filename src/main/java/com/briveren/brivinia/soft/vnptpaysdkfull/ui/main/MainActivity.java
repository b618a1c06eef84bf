/*
 * Shows the signed-in session's profile and acts as the click listener for four buttons. Username
 * and phone from SessionManager are written to their views only when they are non-null and
 * non-empty; otherwise the view is set to GONE, so it takes no space in the layout. The avatar
 * loads from the session's URL through Glide, or falls back to a bundled drawable. Back closes
 * this activity together with every activity below it in the task that shares its affinity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.session.SessionManager;
import com.bumptech.glide.Glide;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    // Shows the phone number, username and avatar of the session
    public TextView phoneNumberView;
    public TextView usernameView;
    public CircleImageView avatarView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // All three views must exist in main_activity, because later lines call methods on them
        // without null checks.
        phoneNumberView = (TextView) findViewById(R.id.phoneNumber);
        usernameView = (TextView) findViewById(R.id.username);
        avatarView = (CircleImageView) findViewById(R.id.avatar);


        phoneNumberView = (TextView) findViewById(R.id.phoneNumber);
        usernameView = (TextView) findViewById(R.id.username);
        avatarView = (CircleImageView) findViewById(R.id.avatar);

        // Each read goes through SessionManager.getInstance(this). For example, a username of ""
        // hides usernameView, while a non-empty name such as "An" becomes its text.
        String username = SessionManager.getInstance(this).getUsername();
        if (username != null && !username.equals(""))
            usernameView.setText(username);
        else
            usernameView.setVisibility(View.GONE);

        // Same rule as the username: a null or "" phone hides phoneNumberView instead of showing
        // an empty line.
        String phone = SessionManager.getInstance(this).getPhone();
        if (phone != null && !phone.equals(""))
            phoneNumberView.setText(phone);
        else
            phoneNumberView.setVisibility(View.GONE);


        // A null or empty avatar URL falls back to the bundled uiv3_avatar drawable; otherwise the
        // URL goes through the Glide.with(this) chain into avatarView.
        String url = SessionManager.getInstance(this).getAvatarUrl();
        if (url != null && !url.equals("")) {
            // Glide.with(this) ties the request to this activity's lifecycle, so the load stops
            // when the activity is destroyed.
            Glide.with(this)
                    .asDrawable()
                    .load(url)
                    .into(avatarView);
        } else {
            avatarView.setImageDrawable(getResources().getDrawable(R.drawable.uiv3_avatar));
        }


        // Click listeners for the service and logout buttons
        Button programServiceButton = (Button) findViewById(R.id.programService);
        // The same listener instance, this activity, is registered on all four buttons. Every
        // click therefore arrives in onClick, with the pressed button as v.
        programServiceButton.setOnClickListener(this);

        Button buttonBusService = (Button) findViewById(R.id.busService);
        buttonBusService.setOnClickListener(this);

        Button buttonFlightService = (Button) findViewById(R.id.flightService);
        buttonFlightService.setOnClickListener(this);

        // This lookup needs no cast because findViewById infers the Button type from the
        // assignment.
        Button buttonLogout = findViewById(R.id.logout);
        buttonLogout.setOnClickListener(this);


    }

    @Override
    public void onBackPressed() {
        // finishAffinity() finishes this activity and the ones below it with the same affinity, so
        // back leaves this part of the app rather than returning to an earlier screen.
        MainActivity.this.finishAffinity();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {


    }

}
