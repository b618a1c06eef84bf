/*
 * Shows the film booking screen. On creation it asks for location permission, then starts two
 * background requests with fixed parameters: one for the film list and one for cinema locations.
 * The film list reply is parsed with Gson and split by status into showing and coming-soon lists
 * held in this activity. It then becomes two tabs of the same fragment class, told apart by an
 * index argument. The location reply is only stored in a static field on ApiConstants, and its
 * failures are silent, while film list failures show a message dialog. The header icon opens the
 * booking history screen.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.film;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.film.booking.FilmShowingFragment;
import app.film.booking.NoResponseClick;
import app.film.booking.NoOpAction;
import app.film.booking.RegisterSuccessClick;
import app.util.PaymentHelper;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.GetListFilmRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.GetListFilmResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.GetLocationRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.GetLocationResponse;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class FilmActivity extends BaseActivity
{
    public static final String TAG = FilmActivity.class.getName();
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    public FragmentPagerItems pagerItems;
    /**
     * Shown while the film list request runs; onPostExecute dismisses it first, whatever the
     * outcome.
     */
    public LoadingDialog loadingDialog4;
    /**
     * Filled with films whose status id is 2; films with a status other than 1 or 2 go into
     * neither list.
     */
    public ArrayList<Film> showingFilms;
    public ArrayList<Film> comingSoonFilms;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.film_activity);

        // The requests below start at once, without waiting for the answer to this permission
        // request.
        if(!Utility.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
            Utility.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 5);

        ImageView btnBack = findViewById(R.id.ivBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        viewPager = (ViewPager)findViewById(R.id.tag_top_viewpager);
        tabLayout = (SmartTabLayout)findViewById(R.id.tag_top_viewpagertab);
        pagerItems = new FragmentPagerItems(this);

        ImageView type = (ImageView) findViewById(R.id.movie);

        type.setOnClickListener(new MovieClickListener());

        loadingDialog4 = new LoadingDialog(this);
        showingFilms = new ArrayList<>();
        comingSoonFilms = new ArrayList<>();

        // Both tasks use execute(), which on the default serial executor runs them one after the
        // other: the film list first, then the locations.
        GetListFilmRequest request = new GetListFilmRequest("get_list_film", "1.0.6", "2380", "42", "0", "");
        FilmListTask task = new FilmListTask(request);
        task.execute();

        GetLocationRequest locationRequest = new GetLocationRequest("get_location", "1.0.6", "2380", "42", "");
        LocationTask locationTask = new LocationTask(locationRequest);
        locationTask.execute();
    }
    /**
     * Opens the film booking history screen from the movie icon.
     */
    private class MovieClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            Intent intent = new Intent(FilmActivity.this, FilmHistoryActivity.class);
            FilmActivity.this.startActivity(intent);
        }

    }

    /**
     * Fetches the film list off the main thread, then builds the tabs on the main thread;
     * onPreExecute shows the loading dialog beforehand.
     */
    public class FilmListTask extends AsyncTask<String, String, String> {
        public GetListFilmRequest request;

        public FilmListTask(GetListFilmRequest request) {
            this.request = request;
        }

        @Override
        public String doInBackground(String... strings) {
            // The raw reply text; onPostExecute treats null or empty as no data.
            String result = FilmServiceCommon.getListFilm(request);

            PaymentHelper.logCodedConcat("------OUT = ", result, TAG, Log.DEBUG);
            return result;

        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        public void onPostExecute(String s) {
            GetListFilmResponse response = null;
            loadingDialog4.dismiss();
            // The single | evaluates both sides, which still works because equalsIgnoreCase on the
            // literal returns false for null.
            if (s == null | "".equalsIgnoreCase(s)) {
                MessageDialog messageDialog = new MessageDialog(FilmActivity.this);
                messageDialog.setOkText(getString(R.string.dialog_ok_button));
                if (messageDialog.titleView != null) messageDialog.titleView.setText("Thông Báo");
                messageDialog.setMessage("Không tìm thấy dữ liệu");
                messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new NoResponseClick()));
                messageDialog.show();
            } else {
                try {
                    Gson parser = new Gson();
                    // Malformed JSON throws here and goes to the catch below, which only logs, so
                    // the user sees no dialog in that case.
                    response = parser.fromJson(s, GetListFilmResponse.class);

                    boolean isError = false;

                    if (response == null) {
                        MessageDialog messageDialog = new MessageDialog(FilmActivity.this);
                        messageDialog.setOkText(getString(R.string.dialog_ok_button));
                        if (messageDialog.titleView != null) messageDialog.titleView.setText("Thông Báo");
                        messageDialog.setMessage("Không tìm thấy dữ liệu");
                        messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new RegisterSuccessClick()));
                        messageDialog.show();
                    } else {

                        // Any error code other than 101 counts as an error.
                        if (!response.getErrorCode().equalsIgnoreCase("101")) {
                            isError = true;
                        }

                        if (response.getListFilmResponse() == null) {
                            isError = true;
                        }

                        // Runs only when the earlier checks passed, so getListFilmResponse() is
                        // known to be non-null here.
                        if (!isError) {
                            if (response.getListFilmResponse().getResult() == null) {
                                isError = true;
                            }
                        }

                        if (isError) {
                            MessageDialog messageDialog = new MessageDialog(FilmActivity.this);
                            messageDialog.setOkText(getString(R.string.dialog_ok_button));
                            if (messageDialog.titleView != null) messageDialog.titleView.setText("Thông Báo");
                            // The message is looked up by error code, with the generic no-data
                            // text as fallback; when the code is 101 but the list is missing, the
                            // lookup key is 101.
                            messageDialog.setMessage(ApiConstants.serviceMessages.get(response.getErrorCode()) != null ? ApiConstants.serviceMessages.get(response.getErrorCode()) : "Không tìm thấy dữ liệu");
                            messageDialog.okButton.setOnClickListener(new DialogButtonListener(messageDialog, new NoOpAction()));
                            messageDialog.show();
                        } else {
                            // For example, results with status ids 2, 1, 2, 3 give two showing
                            // films and one coming-soon film, and the film with status 3 is
                            // dropped.
                            for (int i = 0; i < response.getListFilmResponse().getResult().size(); i++) {
                                if (response.getListFilmResponse().getResult().get(i).getStatusId() == 2) {
                                    showingFilms.add(response.getListFilmResponse().getResult().get(i));
                                } else if (response.getListFilmResponse().getResult().get(i).getStatusId() == 1) {
                                    comingSoonFilms.add(response.getListFilmResponse().getResult().get(i));
                                }
                            }

                            // Both tabs use the same fragment class; the index argument tells them
                            // apart, with 0 for showing and 1 for coming soon.
                            Bundle showingArgs = new Bundle();

                            showingArgs.putInt("index", 0);
                            String showing = getResources().getString(R.string.film_showing);
                            FragmentPagerItem itemAll = FragmentPagerItem.of(showing, 1f, FilmShowingFragment.class, showingArgs);

                            Bundle comingSoonArgs = new Bundle();

                            comingSoonArgs.putInt("index", 1);
                            String comingSoon = getResources().getString(R.string.film_coming_soon);
                            FragmentPagerItem itemMarket = FragmentPagerItem.of(comingSoon, 1f, FilmShowingFragment.class, comingSoonArgs);

                            // Tab order follows the order in which items are added to pagerItems.
                            pagerItems.add(itemAll);
                            pagerItems.add(itemMarket);

                            // The adapter must be set before setViewPager, which builds the tabs
                            // from it; getTabAt below finds tabs only after that.
                            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
                            viewPager.setAdapter(adapter);
                            tabLayout.setViewPager(viewPager);

                            // A missing font file throws here and goes to the catch, which leaves
                            // the tabs already shown in the default font.
                            Typeface typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

                            // The TextView cast relies on the tab layout's default tab views.
                            TextView showingTab = (TextView) tabLayout.getTabAt(0);
                            showingTab.setTypeface(typeface);
                            TextView comingSoonTab = (TextView) tabLayout.getTabAt(1);
                            comingSoonTab.setTypeface(typeface);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from parsing or tab setup is only logged.
                    PaymentHelper.logExceptionCoded(e, PaymentHelper.newBuilderFrom("-----LOI: "), TAG, Log.DEBUG);
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            loadingDialog4.show();
        }
    }

    /**
     * Fetches cinema locations and, on success, stores them in the static
     * ApiConstants.filmLocations; every failure, including an empty reply, is silent and leaves
     * that field as it was.
     */
    public class LocationTask extends AsyncTask<String, String, String> {
        public GetLocationRequest request;

        public LocationTask(GetLocationRequest request) {
            this.request = request;
        }

        @Override
        public String doInBackground(String... strings) {
            String result = FilmServiceCommon.getLocation(request);

            PaymentHelper.logCodedConcat("------OUT = ", result, TAG, Log.DEBUG);
            return result;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        public void onPostExecute(String s) {
            GetLocationResponse response = null;

            if (s == null | "".equalsIgnoreCase(s)) {

            } else {
                try {
                    Gson parser = new Gson();
                    response = parser.fromJson(s, GetLocationResponse.class);

                    boolean isError = false;

                    if (response == null) {
                        isError = true;
                    }

                    if (!isError) {

                        // Unlike the film list task, this one checks for a null error code, so a
                        // missing code counts as an error instead of throwing.
                        if (response.getErrorCode() == null || !response.getErrorCode().equalsIgnoreCase("101")) {
                            isError = true;
                        }

                        if (response.getLocations() == null) {
                            isError = true;
                        }

                        if (!isError) {
                            // Replaces any earlier value each time a successful reply arrives.
                            ApiConstants.filmLocations = response.getLocations().getFilmLocations();
                        }
                    }
                } catch (Exception e) {
                    PaymentHelper.logExceptionDetail(e, PaymentHelper.newBuilderFrom(" exception = "), TAG, Log.DEBUG);
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

}
