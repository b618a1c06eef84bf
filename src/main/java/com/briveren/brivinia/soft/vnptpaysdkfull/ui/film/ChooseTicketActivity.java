/*
 * Screen for choosing how many tickets of each type to book for one cinema session, then reserving
 * them before moving on to seat selection. onCreate reads the session item, film and start date
 * from the launching intent, fills the header views and starts GetListTicketTypeTask. Once that
 * request returns, the task builds one row per ticket type, each with minus and plus controls
 * wired to listener classes that receive the task and the price formatter. The continue button
 * gathers the entries of selectedTickets into an AddTicketTask request; an error code of "101"
 * opens FilmGetSeatMapActivity with the booking state as extras, and any other outcome shows a
 * message dialog. Both tasks and the listeners share state through the activity's public fields:
 * the view arrays, the totals, ticketTypes and selectedTickets.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.film;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.AddTicketFilmInput;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.AddTicketFilmRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.AddTicketFilmResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.CinemaInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.GetListTicketTypeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.GetListTicketTypeResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.GetListTicketTypeResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.TicketFilm;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.CustomButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.film.booking.NoOpActionCallbackG;
import app.film.booking.NoOpActionCallbackO;
import app.film.booking.NoOpActionCallbackF;
import app.film.booking.SupplierChooser;
import app.film.booking.TicketQuantityClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ChooseTicketActivity extends BaseActivity {
    public static final String TAG = ChooseTicketActivity.class.getName();
    /**
     * Ticket types from the last successful list response, in server order; index i here matches
     * index i in every view array below, and the whole list is forwarded to the seat map screen.
     */
    public ArrayList<GetListTicketTypeResult> ticketTypes;

    public LoadingDialog ticketTypeProgress;
    public LinearLayout parentLayout;
    /**
     * Parallel arrays sized to ticketTypes, one slot per rendered row; they stay null until the
     * ticket type response arrives.
     */
    public CustomTextView[] quantityViews, typeNameViews, priceViews;
    public ImageView[] minusButtons, addButtons;
    /**
     * Used as the loop counter while rows are built, so once the loop ends it equals the number of
     * ticket types rather than any selected row.
     */
    public int currentIndex;
    public int totalTicket;
    public long totalAmount;
    public CustomTextView amountText;
    public Film film;
    /**
     * Both this and selectedItem are read from the same "item" extra; selectedItem supplies the
     * session data, while item is only passed on to the seat map screen.
     */
    public SecondLevelTreeHolder.IconTreeItem item;
    public SecondLevelTreeHolder.IconTreeItem selectedItem;
    public String startDate;
    public ImageView filmBackground;
    public CustomTextView dateText;
    public CustomTextView timeText;
    public CustomTextView cinemaName;
    public CustomTextView dubText;
    public ImageView cinemaLogo;
    public MaterialRatingBar filmRatingBar;
    public AddTicketTask addTicketTask;
    public LoadingDialog addTicketProgress = null;
    public CustomTextView filmRatingText;
    public Button continueButton;

    /**
     * Keyed selection of tickets; the LinkedHashMap keeps insertion order, so the request lists
     * tickets in the order they were first added.
     */
    public LinkedHashMap<String, TicketFilm> selectedTickets = new LinkedHashMap<String, TicketFilm>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_ticket_activity);

        ImageView mBack = (ImageView) findViewById(R.id.ivBack);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each task has its own loading dialog, so the add-ticket spinner and the ticket-type
        // spinner are shown and hidden on their own.
        addTicketProgress = new LoadingDialog(ChooseTicketActivity.this);


        continueButton = (CustomButton) findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<TicketFilm> arrTickets = new ArrayList<TicketFilm>();

                if (selectedTickets != null) {
                    if (selectedTickets.size() > 0) {
                        // Only the map values go into the request; walking the entry set in
                        // insertion order keeps that order in arrTickets. A null or empty map
                        // still sends a request, with an empty ticket list.
                        Iterator<Map.Entry<String,TicketFilm>> selectedTicketsIter = selectedTickets.entrySet().iterator();
                        while (selectedTicketsIter.hasNext()) {
                            Map.Entry<String,TicketFilm> entry = selectedTicketsIter.next();
                            String key = entry.getKey();
                            TicketFilm entryITem = entry.getValue();
                            arrTickets.add(entryITem);
                        }
                    }
                }

                // Assumes selectedItem and its sessionResult were set from the intent; if either
                // is null this throws inside the click handler. The two true flags are passed to
                // the input as they stand.
                AddTicketFilmInput addTicketInput = new AddTicketFilmInput(selectedItem.sessionResult.getSessionId(), arrTickets, true, true);
                // The literal action name and the fixed values here are the same ones used for the
                // ticket type request in onCreate, apart from the action name.
                AddTicketFilmRequest addTicketRequest = new AddTicketFilmRequest("add_ticket", "1.0.6", "2380", "42", addTicketInput, "");

                // The task is kept in addTicketTask so both its cancel and completion paths can
                // clear the reference.
                addTicketTask = new AddTicketTask(addTicketRequest);
                addTicketTask.execute();
            }
        });
        // Must come after setOnClickListener, because attaching a listener makes a view clickable;
        // without this line the button would accept taps before any ticket is chosen.
        continueButton.setClickable(false);

        parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
        filmBackground = (ImageView) findViewById(R.id.filmBackground);
        dateText = (CustomTextView) findViewById(R.id.date);
        // This id comes from a different R class than the other views, so the time view must exist
        // under that resource in the inflated layout.
        timeText = (CustomTextView) findViewById(com.telviren.idg.sdk.R.id.time);
        cinemaName = (CustomTextView) findViewById(R.id.cinemaName);
        dubText = (CustomTextView) findViewById(R.id.dub);
        cinemaLogo = (ImageView) findViewById(R.id.cinemaLogo);
        filmRatingBar = (MaterialRatingBar) findViewById(R.id.filmRatingBar);
        filmRatingText = (CustomTextView) findViewById(R.id.filmRatingText);
        ticketTypeProgress = new LoadingDialog(ChooseTicketActivity.this);

        if (getIntent() != null) {

            // nhan ve
            selectedItem = (SecondLevelTreeHolder.IconTreeItem) getIntent().getSerializableExtra("item");
            film = (Film) getIntent().getSerializableExtra("film");
            // Reads the same key as the line above, but through getExtras(), which can return null
            // when the intent carries no extras at all.
            item = (SecondLevelTreeHolder.IconTreeItem) getIntent().getExtras().getSerializable("item");

            startDate = getIntent().getExtras().getString("startDate");

            // Both the ticket type request and the session header fields need sessionResult, so
            // without it the screen shows no ticket rows and the continue button can never be
            // enabled.
            if (selectedItem != null) {
                if (selectedItem.sessionResult != null) {
                    // lay xuong danh sach loai ve
                    GetListTicketTypeRequest getListTicketTypeReq = new GetListTicketTypeRequest("get_list_ticket_type", "1.0.6", "2380", "42", "" + selectedItem.sessionResult.getSessionId(), "");
                    GetListTicketTypeTask mGetListTicketTypeTask = new GetListTicketTypeTask(getListTicketTypeReq );
                    mGetListTicketTypeTask.execute();

                    CinemaInfo cinemaInfo = selectedItem.sessionResult.getCinemaInfo();

                    if (cinemaInfo != null) {
                        //  hinh anh rap
                        Glide.with(ChooseTicketActivity.this).load(cinemaInfo.getPCinemaLogo()).into(cinemaLogo);
                        // ten rap
                        cinemaName.setText(cinemaInfo.getCinemaName());
                    }
                    //  chuoi thuat minh
                    dubText.setText(ApiConstants.filmFormats.get(selectedItem.sessionResult.getVersionId()) + " - " + (selectedItem.sessionResult.isIsDub() == true ? "Thuyết minh" : "Phụ đề"));
                    //  gio chieu
                    String[] startTimes = selectedItem.sessionResult.getSessionTime().split(" ",-1);
                    if (startTimes != null) {
                        if (startTimes.length == 2) {
                            // Only an "HH:mm:ss" part is accepted, and it is cut to hours and
                            // minutes, e.g. "19:30:00" becomes "19:30".
                            if (startTimes[1].split(":",-1).length == 3) {
                                timeText.setText(startTimes[1].split(":",-1)[0] + ":" + startTimes[1].split(":",-1)[1]);
                            }
                        }
                    }
                }
            }
            if (film != null) {
                // ngay chieu
                try {
                    String startRawDate = "";
                    // The bare start date is padded with a midnight time so it fits the dash
                    // date-time parser; a null startDate becomes "null 00:00:00", fails to parse
                    // and falls into the catch, which blanks the date.
                    startRawDate = AppUtils.formatDate(AppUtils.parseDashDateTime(startDate + " 00:00:00"));
                    dateText.setText(startRawDate);
                } catch (Exception ex) {
                    dateText.setText("");
                }
                filmRatingBar.setRating(film.getAvgPoint());
                // Appending to an empty string turns the score into its text form before it
                // reaches setText.
                filmRatingText.setText(new StringBuilder().append("").append(film.getImdbPoint()).toString());

                Glide.with(ChooseTicketActivity.this).load(film.getFilmBanner()).into(filmBackground);
            }
        }

        // Totals start at zero, so updateContinueButton keeps the button disabled until something
        // raises totalTicket.
        totalAmount = 0;
        totalTicket = 0;
        amountText = (CustomTextView) findViewById(R.id.tvAmount);


    }

    // Enables the continue button only while at least one ticket is selected
    public static void updateContinueButton(ChooseTicketActivity activity) {
        // The method only reads totalTicket, so it has to be called after that count changes; both
        // the drawable and the clickable flag are switched, because the background alone does not
        // block taps.
        if (activity.totalTicket > 0) {
            activity.continueButton.setBackground(activity.getResources().getDrawable(R.drawable.ripple_effect_button_share));
            activity.continueButton.setClickable(true);
        } else {
            activity.continueButton.setBackground(activity.getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            activity.continueButton.setClickable(false);
        }
    }

    /**
     * Raw AsyncTask: the request runs in doInBackground on a worker thread, while onPreExecute and
     * onPostExecute run on the UI thread, so all view building happens in onPostExecute.
     */
    public class GetListTicketTypeTask extends AsyncTask {
        /**
         * Exposes the outer activity to code that only receives the task, such as the row click
         * listeners, which are given this task rather than the activity.
         */
        public final ChooseTicketActivity activity = ChooseTicketActivity.this;
        public GetListTicketTypeRequest request;

        public GetListTicketTypeTask(GetListTicketTypeRequest req) {
            request = req;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ticketTypeProgress.showLoading();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Returns the raw response text, which onPostExecute parses; nothing here touches
            // views.
            String output = FilmServiceCommon.getListTicketType(request);
            PaymentHelper.logCodedConcat("------OUT = ",output, TAG, Log.DEBUG);
            return output;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        public void onPostExecute(Object result) {
            final String output = (String) result;
            // The spinner is hidden before parsing, so it does not stay on screen when parsing
            // throws or the response is rejected.
            ticketTypeProgress.hideLoading();

            // Only non-null, non-empty text is parsed. The non-short-circuit & still evaluates the
            // right side for null, which is harmless because equalsIgnoreCase returns false for
            // null.
            if (output != null & !"".equalsIgnoreCase(output)) {
                try {
                    // Primitives.wrap returns a non-primitive class unchanged, so this is a plain
                    // cast of the Gson result.
                    GetListTicketTypeResponse res = Primitives.wrap(GetListTicketTypeResponse.class).cast(new Gson().fromJson(output, GetListTicketTypeResponse.class));
                    if (res != null) {
                        if (res.getErrorCode() != null) {
                            // Only error code "101" leads to rows being built; any other code, a
                            // missing result or a parse error leaves the list empty with no
                            // message to the user.
                            if (res.getErrorCode().equalsIgnoreCase("101")) {
                                if (res.getGetListTicketTypeResponse() != null) {
                                    if (res.getGetListTicketTypeResponse().getResult() != null) {
                                        ticketTypes = res.getGetListTicketTypeResponse().getResult();

                                        if (ticketTypes != null) {
                                            DecimalFormat format;
                                            Typeface boldTypeface, regularTypeface;

                                            // Both fonts are loaded from the assets folder on
                                            // every response; a missing asset throws and is caught
                                            // below, so no rows are built.
                                            boldTypeface = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
                                            regularTypeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

                                            // Groups thousands and drops any fractional part, e.g.
                                            // a price of 75000 shows as "75,000đ" once the suffix
                                            // is added; the grouping separator follows the default
                                            // locale.
                                            format = new DecimalFormat("###,###");
                                            // New arrays replace any earlier ones, but rows
                                            // already added to parentLayout are not removed, so a
                                            // second response would append a second set of rows.
                                            typeNameViews = new CustomTextView[ticketTypes.size()];
                                            priceViews = new CustomTextView[ticketTypes.size()];
                                            quantityViews = new CustomTextView[ticketTypes.size()];
                                            minusButtons = new ImageView[ticketTypes.size()];
                                            addButtons = new ImageView[ticketTypes.size()];

                                            currentIndex = 0;

                                            while (currentIndex < ticketTypes.size()) {
                                                // Khai bao dong
                                                View viewLine = new View(ChooseTicketActivity.this);
                                                // A divider one margin_1_dp high is placed above
                                                // each row, so even the first row has a line above
                                                // it.
                                                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.margin_1_dp));
                                                viewLine.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                                                parentLayout.addView(viewLine, lineParams);

                                                // khai bao dong
                                                RelativeLayout viewRow = new RelativeLayout(ChooseTicketActivity.this);
                                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                                // This one params object holds the side margins; it
                                                // is reused when the row is added to parentLayout at
                                                // the end of the loop.
                                                params.setMargins((int) getResources().getDimension(R.dimen.margin_16_dp), 0, (int) getResources().getDimension(R.dimen.margin_16_dp), 0);

                                                viewRow.setLayoutParams(params);

                                                // them layout doc
                                                LinearLayout descLayout = new LinearLayout(ChooseTicketActivity.this);
                                                descLayout.setLayoutParams(params);
                                                descLayout.setOrientation(LinearLayout.VERTICAL);

                                                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                linearLayoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.margin_11_dp), 0, (int) getResources().getDimension(R.dimen.margin_11_dp));

                                                // ten loai ve
                                                typeNameViews[currentIndex] = new CustomTextView(ChooseTicketActivity.this, null);
                                                typeNameViews[currentIndex].setMinHeight((int) getResources().getDimension(R.dimen.min_height_20_dp));
                                                typeNameViews[currentIndex].setGravity(Gravity.CENTER_VERTICAL);
                                                typeNameViews[currentIndex].setText(ticketTypes.get(currentIndex).getTypeName());
                                                typeNameViews[currentIndex].setTextAppearance(ChooseTicketActivity.this, R.style.TextAppearance_Agreement);
                                                typeNameViews[currentIndex].setTypeface(regularTypeface, Typeface.NORMAL);


                                                // gia loai ve
                                                priceViews[currentIndex] = new CustomTextView(ChooseTicketActivity.this, null);
                                                priceViews[currentIndex].setMinHeight((int) getResources().getDimension(R.dimen.min_height_24_dp));
                                                priceViews[currentIndex].setGravity(Gravity.CENTER_VERTICAL);
                                                priceViews[currentIndex].setText(format.format(ticketTypes.get(currentIndex).getTypePrice()) + "đ");
                                                priceViews[currentIndex].setTextAppearance(ChooseTicketActivity.this, R.style.TextAppearance_TvServiceItem);
                                                priceViews[currentIndex].setTypeface(boldTypeface, Typeface.BOLD);

                                                // them loai ve
                                                descLayout.addView(typeNameViews[currentIndex]);

                                                // them gia loai ve
                                                descLayout.addView(priceViews[currentIndex]);

                                                // them ModifyLayout
                                                LinearLayout modifyLayout = new LinearLayout(ChooseTicketActivity.this);
                                                // Added without explicit params, so RelativeLayout
                                                // generates its own default
                                                // RelativeLayout.LayoutParams, which is what makes
                                                // the cast on the next line valid.
                                                viewRow.addView(modifyLayout);

                                                RelativeLayout.LayoutParams modifyParams = (RelativeLayout.LayoutParams) modifyLayout.getLayoutParams();
                                                // Centering the controls vertically and pinning them
                                                // to the right keeps them apart from the name and
                                                // price column on the left.
                                                modifyParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                                                modifyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                                modifyLayout.setLayoutParams(modifyParams);
                                                modifyLayout.setOrientation(LinearLayout.HORIZONTAL);

                                                minusButtons[currentIndex] = new ImageView(ChooseTicketActivity.this);
                                                minusButtons[currentIndex].setMinimumHeight((int) getResources().getDimension(R.dimen.min_height_32_dp));
                                                minusButtons[currentIndex].setMinimumWidth((int) getResources().getDimension(R.dimen.min_height_32_dp));
                                                minusButtons[currentIndex].setImageDrawable(getResources().getDrawable(R.drawable.minus));

                                                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                imageParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.margin_16_dp), 0);
                                                imageParams.gravity = Gravity.CENTER_VERTICAL;

                                                modifyLayout.addView(minusButtons[currentIndex], imageParams);

                                                // TextView -
                                                quantityViews[currentIndex] = new CustomTextView(ChooseTicketActivity.this, null);


                                                // The quantity has a fixed width taken from
                                                // min_height_20_dp, so a change in the number of
                                                // digits does not shift the plus button.
                                                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.min_height_20_dp), LinearLayout.LayoutParams.WRAP_CONTENT);
                                                textParams.gravity = Gravity.CENTER;
                                                textParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.margin_16_dp), 0);

                                                quantityViews[currentIndex].setGravity(Gravity.CENTER);
                                                quantityViews[currentIndex].setLayoutParams(textParams);
                                                // Every row starts at zero, which matches the reset
                                                // totals from onCreate.
                                                quantityViews[currentIndex].setText("0");
                                                quantityViews[currentIndex].setTypeface(boldTypeface, Typeface.BOLD);

                                                modifyLayout.addView(quantityViews[currentIndex], textParams);

                                                // AddButtom -
                                                addButtons[currentIndex] = new ImageView(ChooseTicketActivity.this);
                                                addButtons[currentIndex].setMinimumHeight((int) getResources().getDimension(R.dimen.min_height_32_dp));
                                                addButtons[currentIndex].setMinimumWidth((int) getResources().getDimension(R.dimen.min_height_32_dp));

                                                addButtons[currentIndex].setImageDrawable(getResources().getDrawable(R.drawable.add));

                                                LinearLayout.LayoutParams addImageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                addImageParams.gravity = Gravity.CENTER_VERTICAL;
                                                modifyLayout.addView(addButtons[currentIndex], addImageParams);

                                                // The row index is stored in each button's tag
                                                // because currentIndex keeps moving; a listener has
                                                // to read the tag to find its row.
                                                minusButtons[currentIndex].setTag(currentIndex);
                                                addButtons[currentIndex].setTag(currentIndex);

                                                // Both listeners get this task, not the activity,
                                                // and reach the activity through its activity field;
                                                // they share the same DecimalFormat instance.
                                                minusButtons[currentIndex].setOnClickListener(new TicketQuantityClickListener(this, format));

                                                addButtons[currentIndex].setOnClickListener(new SupplierChooser(this, format));

                                                // them layout doc
                                                viewRow.addView(descLayout, linearLayoutParams);

                                                // The finished row is appended below the divider
                                                // added at the top of this pass.
                                                parentLayout.addView(viewRow, params);

                                                currentIndex++;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any failure while parsing or building rows is only logged; rows added before
                    // the failure stay on screen.
                    PaymentHelper.logExceptionByCode(ex, new StringBuilder(" exception = "), TAG, Log.DEBUG);
                }
            }
        }
    }

    /**
     * Sends the reservation for the selected tickets; onPostExecute either moves on to seat
     * selection or explains the failure in a dialog.
     */
    public class AddTicketTask extends AsyncTask {

        public AddTicketFilmRequest mRequest;

        public AddTicketTask(AddTicketFilmRequest request) {
            mRequest = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the network call, so a second tap on continue cannot
            // go unnoticed while the first request is running.
            addTicketProgress.showLoading();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Runs on a worker thread and returns the raw response text, or whatever
            // FilmServiceCommon returns on failure, to onPostExecute.
            String output = FilmServiceCommon.addTicket(mRequest);
            PaymentHelper.logCodedConcat("------OUT = ", output, TAG, Log.DEBUG);
            return output;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Clearing the reference on cancel as well as on completion means the field only
            // points at a task that is still running.
            addTicketTask = null;
        }

        @Override
        public void onPostExecute(final Object result) {
            String output = (String) result;
            // The spinner and the task reference are cleared before any parsing, so a parse error
            // cannot leave the loading dialog up.
            addTicketProgress.hideLoading();
            addTicketTask = null;
            if (output != null & !"".equalsIgnoreCase(output)) {
                try {
                    final AddTicketFilmResponse res = Primitives.wrap(AddTicketFilmResponse.class).cast(new Gson().fromJson(output, AddTicketFilmResponse.class));

                    // Gson can return null, for example for a JSON null literal, which leads to
                    // the not-found dialog.
                    if (res == null) {
                        MessageDialog messageDialog = new MessageDialog(ChooseTicketActivity.this);
                        messageDialog.setPositiveButtonText(getString(R.string.dialog_ok_button));
                        if (messageDialog.titleView != null) {
                            messageDialog.titleView.setText("Thông Báo");
                        }
                        messageDialog.setMessage("Không tìm thấy dữ liệu");
                        messageDialog.positiveButton.setOnClickListener(new DialogButtonListener(messageDialog, new NoOpActionCallbackF()));
                        messageDialog.showDialog();
                    } else {
                        // A response without an error code throws here and is only logged by the
                        // catch below, so no dialog appears.
                        if (res.getErrorCode().equalsIgnoreCase("101")) {
                            //  tiep tuc qua chon ghe ngoi
                            Intent intent = new Intent(ChooseTicketActivity.this, FilmGetSeatMapActivity.class);
                            intent.putExtra("numTicket", quantityViews.toString());
                            intent.putExtra("totalAmount", totalAmount);
                            intent.putExtra("totalTicket", totalTicket);
                            intent.putExtra("listTicketTypeResult", (Serializable) ticketTypes);
                            intent.putExtra("mFilm", film);
                            intent.putExtra("item", item);
                            intent.putExtra("sessionResult", selectedItem.sessionResult);
                            intent.putExtra("addTicketFilmResponse", res);
                            intent.putExtra("ticketCount", (Serializable) mRequest.getAddTicketInput().getTickets());
                            intent.putExtra("listTicketTypeResult",(Serializable)ticketTypes);
                            startActivity(intent);

                        } else {
                            MessageDialog messageDialog = new MessageDialog(ChooseTicketActivity.this);
                            messageDialog.setPositiveButtonText(getString(R.string.dialog_ok_button));
                            if (messageDialog.titleView != null) {
                                messageDialog.titleView.setText("Thông Báo");
                            }
                            // The server's description is shown when present; otherwise a generic
                            // failure text is used.
                            messageDialog.setMessage((res.getErrorDescription() != null) ? (res.getErrorDescription()) : "Đặt chỗ không thành công.");
                            messageDialog.positiveButton.setOnClickListener(new DialogButtonListener(messageDialog, new NoOpActionCallbackG()));
                            messageDialog.showDialog();
                        }
                    }
                } catch (Exception ex) {
                    // Parse or runtime errors on this path are logged only; the user sees no
                    // dialog.
                    PaymentHelper.logExceptionCoded(ex, new StringBuilder("-----LOI: "), TAG, Log.DEBUG);
                }
            } else {
                // An empty or null response gets the same generic failure text as a failed
                // reservation that has no description.
                MessageDialog messageDialog = new MessageDialog(ChooseTicketActivity.this);
                messageDialog.setPositiveButtonText(getString(R.string.dialog_ok_button));
                if (messageDialog.titleView != null) {
                    messageDialog.titleView.setText("Thông Báo");
                }
                messageDialog.setMessage("Đặt chỗ không thành công.");
                messageDialog.positiveButton.setOnClickListener(new DialogButtonListener(messageDialog, new NoOpActionCallbackO()));
                messageDialog.showDialog();
            }
        }
    }

}
