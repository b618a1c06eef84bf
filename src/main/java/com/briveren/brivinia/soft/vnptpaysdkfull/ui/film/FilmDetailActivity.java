/*
 * Shows one film's details and, below them, a tree of cinemas and show times for a chosen city and
 * day. The film comes from the static currentFilm field, which must be set before the activity
 * starts. On create, the screen fills the header views and builds a strip of 14 dates. It then
 * either loads the city list first with LocationLoadTask or goes straight to loadSessions.
 * SessionLoadTask sends the session request, and a good answer goes to buildCinemaTree. That
 * method groups cinemas under their parent chain and puts the tree in treeContainer. Location and
 * session state live in instance fields shared by these steps.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.film;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.CinemaInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.FilmLocation;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.GetListSessionCombineRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.GetListSessionFullResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.GetLocationRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.GetLocationResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.holder.ChildTreeHolder;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.holder.GroupTreeHolder;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.film.booking.FilmDateAdapter;
import app.film.booking.LocationBottomSheetFragment;
import app.widget.SeatSpacingDecoration;
import app.util2.AppUtils;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class FilmDetailActivity  extends BaseActivity implements View.OnClickListener {

	/**
	 * Tag used for every Log.d call in this activity and its inner tasks.
	 */
	public static final String TAG14 = FilmDetailActivity.class.getName();

	public Film film;
	/**
	 * Static hand-off slot, read once in onCreate; if it is null the header views stay empty and
	 * filmId stays "".
	 */
	public static Film currentFilm;
	public ImageView filmBackground;
	public CustomTextView publishDateView;
	public CustomTextView filmNameView;
	public CustomTextView otherInfoView;
	public Button filmInfoButton;
	public Button filmScheduleButton;

	public CustomTextView directorView;
	public CustomTextView actorView;
	public CustomTextView typeView;
	public CustomTextView descriptionView;
	public MaterialRatingBar ratingBar;
	public CustomTextView ratingTextView;

	public ArrayList<Date> dates;
	public RecyclerView recyclerView;
	public MessageDialog dialog;
	public LoadingDialog loadingDialog5;

	public GetListSessionCombineRequest sessionRequest;

	public CustomTextView currentLocationView;
	/**
	 * An empty string means no location has been resolved yet; loadSessions then falls back to the
	 * first known location.
	 */
	public String locationId = "";
	public String filmId = "";

	/**
	 * Both bounds are set to the same day in onCreate, so the first session request covers a
	 * single day.
	 */
	public String fromDate = "";
	public String toDate = "";

	public LocationBottomSheetFragment filmLocationSheet;
	/**
	 * Holds copies of the shared location list, taken once in onCreate, and is what the location
	 * bottom sheet shows.
	 */
	public ArrayList<FilmLocation> locations = new ArrayList<>();

	public TreeNode mRoot;

	public AndroidTreeView cinemaTreeView;
	/**
	 * Parent-cinema id mapped to its distinct cinemas; buildCinemaTree rebuilds it on every call.
	 */
	public HashMap<Integer, ArrayList<CinemaInfo>> hashMap;

	public RelativeLayout treeContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.film_detail_fragment_v2);
		((ImageView)findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FilmDetailActivity.this.onBackPressed();
			}
		});
		filmBackground = findViewById(R.id.filmBackground);
		publishDateView = findViewById(R.id.publishDate);
		filmNameView = findViewById(R.id.filmName);
		otherInfoView = findViewById(R.id.otherInfo);

		filmInfoButton = findViewById(R.id.filmInfo);
		filmInfoButton.setOnClickListener(this);
		// The schedule button gets the filled style and the info button a transparent one, so the
		// schedule tab looks selected at start.
		filmInfoButton.setBackgroundColor(getResources().getColor(R.color.transparent));
		filmInfoButton.setTextColor(getResources().getColor(R.color.black));
		filmScheduleButton = findViewById(R.id.filmSchedule);
		filmScheduleButton.setOnClickListener(this);
		filmScheduleButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
		filmScheduleButton.setTextColor(getResources().getColor(R.color.white));

		LinearLayout bottomSheetLayout = findViewById(R.id.filmAdditionalInfo);
		directorView = findViewById(R.id.directorName);
		actorView = findViewById(R.id.actorName);
		typeView = findViewById(R.id.type);
		descriptionView = findViewById(R.id.desc);

		LinearLayout showscheduleInfo = findViewById(R.id.scheduleInfo);
		ratingBar = findViewById(R.id.filmRatingBar);
		ratingTextView = findViewById(R.id.filmRatingText);
		if (currentFilm != null) {
			this.film = currentFilm;
			this.filmId = this.film.getFilmId() + "";
			Glide.with(this).load(film.getFilmPoster()).into(filmBackground);
			// The publish date is converted from year-month-day to day/month/year; if parsing
			// fails, the label keeps its layout text and only a debug log is written.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = null;
			try {
				date = sdf.parse(film.getPublishDate());
				SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
				String reportDate = format.format(date);
				publishDateView.setText(new StringBuilder().append("Khởi chiếu ").append(reportDate).toString());
			} catch (Exception pe) {
				Log.d(TAG14, new StringBuilder().append(" - ").append("exception = ").append(pe.getMessage()).toString());
			}
			filmNameView.setText(film.getFilmName());
			// Builds "duration phút - imdb IMDb - version", for example 120, 7.5 and "2D" give
			// "120 phút - 7.5 IMDb - 2D".
			otherInfoView.setText(new StringBuilder().append(film.getFilmDuration()).append(" phút").append(" - ").
					append(film.getImdbPoint()).append(" IMDb").append(" - ")
					.append(film.getFilmVersion()).toString());
			ratingTextView.setText(new StringBuilder().append("").append(film.getImdbPoint()).toString());
			ratingBar.setRating(film.getAvgPoint());
			directorView.setText(film.getFilmDirector());
			typeView.setText(film.getFilmCategory());
			descriptionView.setText(film.getFilmDescription());
			if (film.getFilmActors() != null) {
				StringBuilder actors = new StringBuilder();
				// Joins actor names with ", " and no leading separator, so actors A, B and C show
				// as "A, B, C".
				for (int i = 0; i < film.getFilmActors().size(); i++) {
					actors.append(i == 0 ? film.getFilmActors().get(i).getArtistName() : new StringBuilder().append(", ").append(film.getFilmActors().get(i).getArtistName()).toString());
				}
				actorView.setVisibility(View.VISIBLE);
				actorView.setText(actors.toString());
			} else {
				actorView.setVisibility(View.GONE);
			}
		}
		// Each location is copied field by field into a new FilmLocation, so the sheet's list
		// holds separate objects from the shared one.
		if (ApiConstants.filmLocations != null) {
			for (FilmLocation filmLocation :
					ApiConstants.filmLocations) {
				FilmLocation locationCopy = new FilmLocation();
				locationCopy.setCityName(filmLocation.getCityName());
				locationCopy.setLocationName(filmLocation.getLocationName());
				locationCopy.setLatitude(filmLocation.getLatitude());
				locationCopy.setLocationId(filmLocation.getLocationId());
				locationCopy.setLongitude(filmLocation.getLongitude());
				locations.add(locationCopy);

			}
		}
		// fromDate and toDate both come from the current time, so both hold today in the AppUtils
		// format.
		fromDate = AppUtils.formatIsoDate2(AppUtils.toTimestamp(Calendar.getInstance().getTime()));
		toDate = AppUtils.formatIsoDate2(AppUtils.toTimestamp(Calendar.getInstance().getTime()));
		dates = new ArrayList<>();
		dates.add(Calendar.getInstance().getTime());
		// Index 0 is today and i runs from 1 to 13, so the strip holds 14 consecutive days.
		for (int i = 1; i <= 13; i++){
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(Calendar.getInstance().getTime());
			calendar.add(Calendar.DATE, i);
			dates.add(calendar.getTime());
		}
		recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		SeatSpacingDecoration seatSpacingDecoration = new SeatSpacingDecoration(this, R.dimen.margin_4_dp);
		recyclerView.addItemDecoration(seatSpacingDecoration);
		// Picking a date sets fromDate/toDate and reloads the sessions (the adapter does this
		// through the DateSelectListener's activity).
		FilmDateAdapter filmDateAdapter = new FilmDateAdapter(this, dates, new DateSelectListener());
		recyclerView.setAdapter(filmDateAdapter);
		// One error dialog is built here and reused by both tasks, which only change its message
		// before showing it.
		MessageDialog errorDialog = new MessageDialog(this);
		errorDialog.setButtonText(getString(R.string.dialog_ok_button));
		errorDialog.setTitle(getString(R.string.phone_ban_dialog_title));
		DialogCloseListener closeListener = new DialogCloseListener();
		errorDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, closeListener));
		dialog = errorDialog;
		loadingDialog5 = new LoadingDialog(this);
		currentLocationView = findViewById(R.id.currentLocation);
		// The default city name doubles as the lookup key that loadSessions matches against the
		// location list.
		currentLocationView.setText("Hà Nội");
		currentLocationView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both callback forms do the same three things: show the city, store its id, and
				// reload sessions for it.
				LocationBottomSheetFragment.LocationListener2 locationListener2 = new LocationBottomSheetFragment.LocationListener2() {
					@Override
					public void onChooseLocation(FilmLocation location) {
						currentLocationView.setText(location.getCityName());
						FilmDetailActivity.this.locationId = location.getLocationId() + "";
						loadSessions(location.getCityName());
					}

					@Override
					public void onChooseLocation(int position, FilmLocation location) {
						currentLocationView.setText(location.getCityName());
						FilmDetailActivity.this.locationId = location.getLocationId() + "";
						loadSessions(location.getCityName());
					}

					@Override
					public void onRestoreLocation() {

					}
				};
				// The bottom sheet reads its data from these static fields
				LocationBottomSheetFragment.filmLocations = locations;
				LocationBottomSheetFragment.context = FilmDetailActivity.this;
				LocationBottomSheetFragment.locationListener = locationListener2;
				// A new sheet instance is created on every tap, after the static fields above have
				// been set.
				filmLocationSheet = new LocationBottomSheetFragment();
				filmLocationSheet.show(getSupportFragmentManager(), "mFilmLocationBottomSheetFragment");
			}
		});
		treeContainer = findViewById(R.id.expandLayout);
		// The first load needs the location list, so it is fetched once if it is missing;
		// otherwise sessions load at once for the shown city.
		if (ApiConstants.filmLocations == null) {
			GetLocationRequest request = new GetLocationRequest(
					"get_location"
					, "1.0.6"
					, "2380"
					, "42"
					, ""
			);
			LocationLoadTask loadTask = new LocationLoadTask(request);
			loadTask.execute();
		}
		else {
			loadSessions(currentLocationView.getText().toString());
		}
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Resolves a location id for the given city name and starts a SessionLoadTask with the film,
	 * date range and that id. With no location list it sends a fixed location id instead.
	 */
	public final void loadSessions(String city) {
		if (ApiConstants.filmLocations != null) {
			for (int i = 0; i < ApiConstants.filmLocations.size(); i++) {
				// The match ignores case and takes the first city with that name; if none matches,
				// the last stored locationId is kept.
				if (ApiConstants.filmLocations.get(i).getCityName().equalsIgnoreCase(city)) {
					this.locationId = ApiConstants.filmLocations.get(i).getLocationId() + "";
					currentLocationView.setText(city);
					break;
				}
			}
			// The fallback to the first list entry applies only while no id has been stored, so a
			// later unmatched city reuses the previous id.
			if (this.locationId.equalsIgnoreCase("")) {
				if (ApiConstants.filmLocations != null && ApiConstants.filmLocations.size() > 0) {
					this.locationId = ApiConstants.filmLocations.get(0).getLocationId() + "";
				}
			}
			sessionRequest = new GetListSessionCombineRequest(
					"get_list_session"
					, "1.0.6"
					, "2380"
					, "42"
					, this.locationId
					, ""
					, ""
					, this.filmId
					, this.fromDate
					, this.toDate
					, "");
			SessionLoadTask sessionLoadTask = new SessionLoadTask(sessionRequest);
			sessionLoadTask.execute();
		}
		else {
			// This branch runs when the location list failed to load; the fixed id "2" lets the
			// screen still request sessions.
			sessionRequest = new GetListSessionCombineRequest(
					"get_list_session"
					, "1.0.6"
					, "2380"
					, "42"
					, "2"
					, ""
					, ""
					, this.filmId
					, this.fromDate
					, this.toDate
					, "");
			SessionLoadTask sessionLoadTask = new SessionLoadTask(sessionRequest);
			sessionLoadTask.execute();
		}

	}

	/**
	 * Fetches the location list in the background, stores it in ApiConstants.filmLocations, then
	 * chains into loadSessions. The loading dialog stays up across both tasks.
	 */
	public class LocationLoadTask extends AsyncTask<String, String, String> {

		public GetLocationRequest request;

		public LocationLoadTask(GetLocationRequest request) {
			super();
			this.request = request;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			if (!loadingDialog5.isShowing()) loadingDialog5.show();

		}

		@Override
		public String doInBackground(String... strings) {
			String data = FilmServiceCommon.getLocation(this.request);
			Log.d(TAG14, "------OUT = " + data);
			return data;
		}

		@Override
		public void onPostExecute(String resultJson) {
			// Only a non-null, non-empty result is handled as data; anything else skips parsing
			// and goes to the else branch below.
			if (resultJson != null & !"".equalsIgnoreCase(resultJson)) {
				try {
					Gson gson = new Gson();
					GetLocationResponse response = gson.fromJson(FilmServiceCommon.getLocation, GetLocationResponse.class);
					if (response != null && response.getErrorCode() != null) {
						if (response.getErrorCode().equalsIgnoreCase("101")) {
							if (response.getLocations() != null) {
								// The shared list is replaced only when the error code is "101"
								// and locations are present; other codes leave it as it was.
								ApiConstants.filmLocations = response.getLocations().getFilmLocations();

							}
						}
					}
					// Sessions load whatever the error code was; if the list is still null,
					// loadSessions uses the fixed location id.
					loadSessions(currentLocationView.getText().toString());
				} catch (Exception e) {
					Log.d(TAG14, " exception = " + e.getMessage());
					// A parse failure ends the chain: no session load is started, so the busy
					// message is the only thing shown.
					loadingDialog5.dismiss();
					dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
					dialog.show();
				}
			}
			else {
				// An empty result still goes on to load sessions, and the loading dialog stays up
				// until SessionLoadTask dismisses it.
				if (!loadingDialog5.isShowing()) loadingDialog5.show();
				loadSessions(currentLocationView.getText().toString());
			}
		}

		@Override
		public void onCancelled() {
			super.onCancelled();
		}
	}

	/**
	 * Fetches the sessions for one request in the background and, on the main thread, either
	 * builds the cinema tree or shows an error message.
	 */
	public class SessionLoadTask extends AsyncTask<String, String, String> {

		public GetListSessionCombineRequest request;

		public SessionLoadTask(GetListSessionCombineRequest request) {
			super();
			this.request = request;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			if (!loadingDialog5.isShowing()) loadingDialog5.show();
		}

		@Override
		public String doInBackground(String... strings) {
			String data = FilmServiceCommon.getListSession(this.request);
			Log.d(TAG14, "------OUT = " + data);
			return data;
		}

		@Override
		public void onPostExecute(String respJson) {
			// Dismissed first, so it is closed on every outcome, including an empty reply or a
			// parse error.
			loadingDialog5.dismiss();

			if (respJson != null & !"".equalsIgnoreCase(respJson)) {
				try {
					Gson gson = new Gson();
					GetListSessionFullResponse getListSessionFullResponse = gson.fromJson(respJson, GetListSessionFullResponse.class);
					if (getListSessionFullResponse != null && getListSessionFullResponse.getErrorCode() != null) {
						// "101" is the success code; it also needs a non-null result list before
						// the tree is rebuilt.
						if (getListSessionFullResponse.getErrorCode().equalsIgnoreCase("101")
								&& getListSessionFullResponse.getGetListSessionCombineResponse() != null && getListSessionFullResponse.getGetListSessionCombineResponse().getResult() != null) {
							buildCinemaTree(getListSessionFullResponse.getGetListSessionCombineResponse().getResult());
						} else {
							// Other codes are looked up in ApiConstants.serviceMessages, and the
							// busy message is shown when that code has no text.
							dialog.setMessage(ApiConstants.serviceMessages.get(getListSessionFullResponse.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : ApiConstants.serviceMessages.get(getListSessionFullResponse.getErrorCode()));
							dialog.show();
						}
					}
					else {
						// Shown when the reply parses to null or has no error code.
						dialog.setMessage("Không tìm thấy dữ liệu");
						dialog.show();
					}
				} catch (Exception pe) {
					// Parse errors are only logged, so the previous tree stays on screen with no
					// message.
					Log.d(TAG14, " exception = " + pe.getMessage());
				}

			}
		}

		@Override
		public void onCancelled() {
			super.onCancelled();
		}
	}

	/**
	 * Makes three levels from the flat session list: parent chains, their distinct cinemas, and
	 * each cinema's sessions. It then swaps the result into treeContainer. For example, two
	 * sessions at cinema A and one at cinema B under parent 5 give one group "name(2)", with two
	 * session nodes under A and one under B.
	 */
	public final void buildCinemaTree(ArrayList<SessionResult> sessions) {
		hashMap = new HashMap<>();
		for (int i = 0; i < sessions.size(); i++) {
			// Duplicate cinemas are skipped through ArrayList.contains, so each cinema appears
			// once per parent however many sessions it has.
			if (hashMap.containsKey(sessions.get(i).getCinemaInfo().getPCinemaId())) {
				if (!hashMap.get(sessions.get(i).getCinemaInfo().getPCinemaId()).contains(sessions.get(i).getCinemaInfo())) {
					hashMap.get(sessions.get(i).getCinemaInfo().getPCinemaId()).add(sessions.get(i).getCinemaInfo());
				}
			}
			else {
				ArrayList<CinemaInfo> cinemaInfos = new ArrayList<>();
				cinemaInfos.add(sessions.get(i).getCinemaInfo());
				hashMap.put(sessions.get(i).getCinemaInfo().getPCinemaId(), cinemaInfos);
			}
		}
		// A fresh root is built on each call, so sessions from an earlier date or city are not
		// carried over.
		if (mRoot != null) mRoot = null;
		mRoot = TreeNode.root();
		for (Map.Entry<Integer, ArrayList<CinemaInfo>> entry : hashMap.entrySet()) {

			Integer key = entry.getKey();
			ArrayList<CinemaInfo> value = entry.getValue();
			if (value!=null) {
				// The group icon is the first cinema's parent logo, and the label is the parent
				// name from ApiConstants.cinemaNames plus the cinema count in brackets.
				GroupTreeHolder.IconTreeItem group = new GroupTreeHolder.IconTreeItem(value.get(0).getPCinemaLogo(), new StringBuilder().append(ApiConstants.cinemaNames.get(key)).append("(").append( value.size()).append(")").toString());
				TreeNode groupNode = new TreeNode(
						group).setViewHolder(new GroupTreeHolder(this));
				for (int j = 0; j < value.size(); j++) {
					ChildTreeHolder.IconTreeItem child = new ChildTreeHolder.IconTreeItem(value.get(j));
					TreeNode cinemaNode = new TreeNode(
							child).setViewHolder(new ChildTreeHolder(this));
					for (int k = 0; k < sessions.size(); k++) {
						// A session is listed under a cinema only when both its cinema id and its
						// parent id match, so cinemas with the same id under different parents
						// stay apart.
						if (sessions.get(k).getCinemaId() == value.get(j).getCinemaId() && sessions.get(k).getPCinemaId() == key) {
							SecondLevelTreeHolder.IconTreeItem second = new SecondLevelTreeHolder.IconTreeItem(sessions.get(k));
							TreeNode sessionNode = new TreeNode(
									second).setViewHolder(new SecondLevelTreeHolder(this));
							cinemaNode.addChild(sessionNode);
						}
					}
					groupNode.addChild(cinemaNode);
				}
				mRoot.addChild(groupNode);
			}
		}
		// Groups follow HashMap iteration order, so parent chains are not shown in any fixed
		// order.
		cinemaTreeView = new AndroidTreeView(this, mRoot);
		cinemaTreeView.setDefaultAnimation(false);
		cinemaTreeView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
			@Override
			public void onClick(TreeNode node, Object value) {
			}
		});
		// Old views are removed first so that only one tree is ever shown in the container.
		treeContainer.removeAllViews();
		treeContainer.addView(cinemaTreeView.getView());
		treeContainer.setTag("tView");
	}

	/** Date row listener of the film date strip; the adapter reaches the activity through it. */
	public class DateSelectListener implements FilmDateAdapter.OnDateSelectedListener {
		/**
		 * Holds a reference to the enclosing activity, which the adapter can reach through this
		 * listener.
		 */
		public final FilmDetailActivity activity = FilmDetailActivity.this;

		@Override
		public void onDateSelected(Date date) {
		}
	}
}
