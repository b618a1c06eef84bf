/*
 * Builds a seat map for one film session, lets the user pick seats, and checks the picks before
 * handing them on. renderSeatMap turns the rows of SeatFilm into rows of views and fills
 * seatGroups with each row's open seats; the seat click listeners fill selectedSeats and
 * selectedCount. The Continue handler reads all three: it groups the picks by row, checks them
 * against seatGroups, then checks the count per area against ticket_count. After that it writes
 * prices into the picked seats, sums them into the static totalAmount and passes everything on in
 * a Bundle. renderSeatMap must therefore run before Continue, either straight from onCreateView or
 * from SeatDataTask.onPostExecute. The empty SeatCancelAction, SeatConfirmAction and
 * SeatDismissAction serve as the dialog button callbacks.
 */
package app.film.booking;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.AddTicketFilmResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.DataCoupleInput;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.GetListTicketTypeResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.GetSeatDataRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.GetSeatFilmResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.SeatFilm;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.SeatFilmData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.TicketFilm;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;

import app.common.ui.PaymentLogger;
import app.session.SessionManager;
import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seat-map screen for one film session. Seats come either from the "addTicketFilmResponse"
 * argument or from SeatDataTask. Continue checks the selection: no single empty seat at a row end
 * or between chosen seats, and per-area counts must match the booked tickets. It then prices the
 * seats and opens FilmInfoFragment when logged in, otherwise FilmAddInfoFragment.
 */
public class FilmSeatFragment extends Fragment {
    public static final String TAG = FilmSeatFragment.class.getName();
    private DecimalFormat formatter = new DecimalFormat("###,###");

    /**
     * Built once in onCreateView and then reused, so when this fragment comes back from the back
     * stack its seat views, selections and counts are still there.
     */
    public View rootView;
    public Typeface typeface;
    public LinearLayout seatLayout;
    public Button btnContinue;

    public SessionManager sessionManager;

    /**
     * Static, so one value is shared by every instance. It is reset to 0 before each pricing pass
     * and again in onDestroy.
     */
    public static long totalAmount = 0;

    /**
     * Keyed by seat code, so a seat appears at most once. Insertion order follows the order of the
     * taps, which is why Continue sorts a copy by code before grouping.
     */
    public LinkedHashMap<String, SeatFilm> selectedSeats = new LinkedHashMap<>();
    /**
     * Counts places, not entries: a couple seat (type 2 or 3) adds 2. The tap limits are checked
     * against this value, not against selectedSeats.size().
     */
    public int selectedCount = 0;
    /**
     * One entry per drawn row that has at least one open seat, keyed by that row's first code
     * character. Each entry lists the open seats in drawing order, with only the drawn half of
     * each couple. The Continue checks look rows up here.
     */
    public List<Pair<String, List<SeatFilm>>> seatGroups = new ArrayList<>();
    /**
     * Sum of the booked ticket quantities, with areas whose name contains "Couple" counted twice.
     * It is set only when addTicketResponse is present; otherwise it stays 0 and only the limit of
     * 10 applies.
     */
    public int maxSeats = 0;

    public SessionResult sessionResult;
    public Film mFilm;
    public LoadingDialog loadingDialog = null;
    public SecondLevelTreeHolder.IconTreeItem selectedItem;
    /**
     * Chooses where seats come from: when this is present they are read from it, when it is null
     * SeatDataTask fetches them. When it is null the per-area count check on Continue is also
     * skipped.
     */
    public AddTicketFilmResponse addTicketResponse;
    /**
     * Stays empty unless addTicketResponse supplies it; it is passed on unchanged in the Bundle.
     */
    public String userSessionId = "";
    public List<TicketFilm> ticket_count;
    /**
     * Holds the last error text. Validation steps overwrite it, and the next dialog shows whatever
     * it holds at that moment.
     */
    public String message_err = "Vui lòng điền đầy đủ thông tin!";

    /**
     * Replaced by the "listTicketTypeResult" argument, which can be null when that key is missing,
     * hence the null check before pricing.
     */
    public List<GetListTicketTypeResult> listTicketTypeResults = new ArrayList<>();
    public GetSeatDataRequest seatDataRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager = SessionManager.getInstance(getActivity());

        sessionManager.getUsername();
        if (sessionManager.isLoggedIn()){
            sessionManager.getUserId();
        }
        sessionManager.getEmail();
        sessionManager.getPhone();
        sessionManager.getAvailableBalance2();
        sessionManager.getWalletId();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null rootView means the views were already built, so inflation, argument parsing
        // and loading the seats all happen once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.film_seat_map_fragment, container, false);

            // This typeface is applied to every seat label that renderSeatMap creates.
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
            ImageView btnBack = rootView.findViewById(R.id.ivBack);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            // Created before SeatDataTask can run, because onPreExecute and onPostExecute use it.
            loadingDialog = new LoadingDialog(getActivity());

            getActivity().getResources().getDimensionPixelSize(R.dimen.giftcard_padding_top);
            if (getArguments() != null) {
                // All six reads share one try: a failing cast skips the reads after it, and those
                // fields keep their defaults.
                try {
                    sessionResult = (SessionResult) getArguments().getSerializable("sessionResult");
                    mFilm = (Film) getArguments().getSerializable("mFilm");
                    selectedItem = (SecondLevelTreeHolder.IconTreeItem) getArguments().getSerializable("item");
                    addTicketResponse = (AddTicketFilmResponse) getArguments().getSerializable("addTicketFilmResponse");
                    ticket_count = (List<TicketFilm>) getArguments().getSerializable("ticketCount");
                    listTicketTypeResults = (List<GetListTicketTypeResult>) getArguments().getSerializable("listTicketTypeResult");
                }catch (Exception e){
                    PaymentLogger.logError(TAG, "==" + e.getMessage());
                }
            }
            seatLayout = (LinearLayout) rootView.findViewById(R.id.lnInput);

            if (addTicketResponse != null){
                try {
                    userSessionId = addTicketResponse.getAddTicketResponse().getResult().getUserSessionId();
                    List<List<SeatFilm>> seatFilmList = addTicketResponse.getAddTicketResponse().getResult().getSeatdata().getSeats();

                    // Example: tickets Standard x3 and Couple x1 give maxSeats = 3 + 1*2 = 5. The
                    // "Couple" match is case-sensitive.
                    if (ticket_count != null){
                        for (TicketFilm item : ticket_count){
                            if (item.getArea_name().indexOf("Couple") >= 0) {
                                maxSeats += item.getQuantity() * 2;
                            }else {
                                maxSeats += item.getQuantity();
                            }
                        }
                    }

                    // Runs synchronously here, so seatGroups is filled before the user can press
                    // Continue.
                    renderSeatMap(seatFilmList);

                } catch (Exception e) {
                    // An exception here leaves maxSeats as far as it got and draws no seats.
                    Log.e("-----LOI: ", e.getMessage());
                }
            }else {
                // Uses this path only without addTicketResponse, and needs sessionResult to be
                // non-null. The session id is turned into a string by appending "".
                seatDataRequest = new GetSeatDataRequest("get_seat_data", "1.0.6", "2380", "42", sessionResult.getSessionId() + "", "");

                // Returns at once; the seats are drawn later, on the main thread, in
                // SeatDataTask.onPostExecute.
                new SeatDataTask(seatDataRequest).execute(new String[0]);
            }

            btnContinue = rootView.findViewById(R.id.continue_button);
            // Starts disabled, and only updateContinueButton changes that. View.setOnClickListener
            // makes a view clickable again, so the handler below checks the selection again
            // itself.
            btnContinue.setClickable(false);
            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean valid = true;

                    // Returns false and sets message_err when nothing is picked, so the dialog
                    // tells the user to choose a seat.
                    if (!updateContinueButton(FilmSeatFragment.this)) {
                        MessageDialog messageDialog = new MessageDialog(getActivity());
                        messageDialog.setButtonText(getString(R.string.bus_exceed_choose_accept));
                        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        messageDialog.setMessage(message_err);
                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new SeatCancelAction()));
                        messageDialog.show();
                        return;
                    }

                    // Reused later as the running count of picked places per area.
                    int current = 0;
                    List<SeatFilm> seatSelected_list = new ArrayList<>();
                    // Copies the picks into a list so they can be sorted by code without changing
                    // selectedSeats.
                    Iterator<Map.Entry<String, SeatFilm>> iterator = selectedSeats.entrySet().iterator();
                    Map.Entry<String, SeatFilm> entry = null;
                    while (iterator.hasNext()) {
                        entry = iterator.next();
                        String key = entry.getKey();
                        SeatFilm seatFilm = entry.getValue();

                        seatSelected_list.add(seatFilm);
                    }
                    Collections.sort(seatSelected_list, SeatFilm.COMPARE_BY_CODE_ASC);

                    String current_row = "";

                    //GROUP ROW SELECTED
                    List<Pair<String, List<SeatFilm>>> seatSelectGroups_list = new ArrayList<>();
                    // Groups the sorted picks into one list per run of the same first character.
                    // Example: A3, A4, B7 give (A,[A3,A4]) and (B,[B7]). Each row forms a single
                    // group only because the list was sorted first.
                    List<SeatFilm> pairList = new ArrayList<>();
                    for (int i = 0; i < seatSelected_list.size(); i++) {
                        SeatFilm item = seatSelected_list.get(i);
                        // Treats the first character of a seat code as its row and the rest as its
                        // number, so codes must be a one-character row followed by digits.
                        String rowID = item.getCode().substring(0, 1);
                        if (i == 0) {
                            pairList.add(item);
                            current_row = rowID;
                        } else {
                            if (rowID.equalsIgnoreCase(current_row)) {
                                pairList.add(item);
                            } else {
                                seatSelectGroups_list.add(new Pair<String, List<SeatFilm>>(current_row, pairList));
                                pairList = new ArrayList<>();
                                pairList.add(item);
                                current_row = rowID;
                            }
                        }
                        // The last group is never closed by a row change, so it is added here,
                        // after its last item; a single pick takes this path too.
                        if (i == seatSelected_list.size() - 1) {
                            seatSelectGroups_list.add(new Pair<String, List<SeatFilm>>(current_row, pairList));
                        }
                    }

                    int index = 0;
                    //check bỏ trống 1 số dãy
                    if (seatSelectGroups_list.size() > 0) {
                        do {
                            List<SeatFilm> semSeatFilmPair = seatSelectGroups_list.get(index).second;
                            List<SeatFilm> seatFilmPair = new ArrayList<>();
                            // Finds the open seats of the same row in seatGroups and sorts that
                            // list in place, so the order stored in seatGroups changes too. If no
                            // row matches, seatFilmPair stays empty.
                            for (Pair<String, List<SeatFilm>> item : seatGroups) {
                                if (seatSelectGroups_list.get(index).first.equalsIgnoreCase(item.first)) {
                                    seatFilmPair = item.second;
                                    Collections.sort(seatFilmPair, SeatFilm.COMPARE_BY_CODE_ASC);
                                    break;
                                }
                            }

                            // ghe_dau is the number of the first open seat in the row. ghe_cuoi
                            // comes from the element that PaymentHelper.getFromEnd(seatFilmPair,
                            // 1) returns.
                            int ghe_dau = Integer.parseInt(seatFilmPair.get(0).getCode().substring(1));
                            int ghe_cuoi = Integer.parseInt(((SeatFilm) PaymentHelper.getFromEnd(seatFilmPair, 1)).getCode().substring(1));

                            boolean exist_empty = false;
                            // End check. The first pick is compared with ghe_dau and the last pick
                            // with ghe_cuoi, and a difference of exactly 1 would leave one open
                            // seat at the row's edge. Example: open A1..A8, pick A2: |2-1| = 1,
                            // rejected; picking A1 or A3 passes. Couple picks are skipped, so if
                            // the first or last pick is a couple its edge is not checked.
                            for (int i = 0; i < semSeatFilmPair.size(); i++) {
                                int current_ghe = 0;
                                if (semSeatFilmPair.get(i).getType() != 2 && semSeatFilmPair.get(i).getType() != 3) {
                                    current_ghe = Integer.parseInt(semSeatFilmPair.get(i).getCode().substring(1));
                                } else {
                                    continue;
                                }
                                //check tồn tại ghế rỗng ở đầu hoặc cuối dãy?
                                if ((i == 0 && Math.abs(current_ghe - ghe_dau) == 1) || (i == semSeatFilmPair.size() - 1 && Math.abs(ghe_cuoi - current_ghe) == 1)) {
                                    exist_empty = true;
                                    break;
                                }
                            }
                            // Stops the do-while at once with the end-of-row message.
                            if (exist_empty) {
                                valid = false;
                                message_err = "Bạn không thể bỏ trống ghế ở đầu mỗi dãy.";
                                break;
                            }

                            // prev starts at 0 but is compared only from the second pick on (i >
                            // 0).
                            int prev = 0, current_ghe = 0;
                            // Gap check. Each non-couple pick gets its index in the row's sorted
                            // open-seat list, and a jump of 2 between consecutive picks means
                            // exactly one open seat is left between them. Example: open A1..A8
                            // (indexes 0..7), picks A2 and A4 give indexes 1 and 3, rejected;
                            // picks A2 and A5 give 1 and 4, allowed.
                            for (int i = 0; i < semSeatFilmPair.size(); i++) {
                                if (semSeatFilmPair.get(i).getType() != 2 && semSeatFilmPair.get(i).getType() != 3) {
                                    current_ghe = Integer.parseInt(semSeatFilmPair.get(i).getCode().substring(1));
                                } else {
                                    continue;
                                }
                                //chuyển STT_SEAT sang thứ tự phù hợp với Couple
                                for (int j = 0; j < seatFilmPair.size(); j++) {
                                    // Using the list index instead of the code number skips sold
                                    // seats, and counts each couple seat as a single position.
                                    // Example: A3 sold, open A1, A2, A4, A5; picks A2 and A5 give
                                    // indexes 1 and 3, rejected because A4 would be left alone.
                                    SeatFilm item = seatFilmPair.get(j);
                                    if (semSeatFilmPair.get(i).getCode().equalsIgnoreCase(item.getCode())) {
                                        current_ghe = j;
                                        break;
                                    }
                                }
                                //kiểm tra bỏ trống 1 ghế ở giữa?
                                if (Math.abs(current_ghe - prev) == 2 && i > 0) {
                                    valid = false;
                                    message_err = "Bạn không bỏ trống ghế ở giữa.";
                                    break;
                                } else {
                                    prev = current_ghe;
                                }
                            }

                            // The do-while runs at least once because the list is known to be
                            // non-empty, and it stops at the first invalid row.
                            index++;
                        } while (valid && index < seatSelectGroups_list.size());
                    }

                    if (valid) {
                        // The per-area count check runs only when the booking response exists, and
                        // it reads ticket_count, which must then be non-null.
                        if (addTicketResponse != null) {
                            addTicketResponse.getAddTicketResponse().getResult().getSeatdata().getAreaSummary();

                            // Example: Standard area quantity 2 and Couple area quantity 1 need
                            // exactly 2 single places in the first area and 2 places in the couple
                            // area. One couple pick counts 2 and passes; two single picks there
                            // would also reach 2.
                            for (TicketFilm it : ticket_count) {
                                int area_id = it.getArea_id();
                                int quality = it.getQuantity();
                                if (it.getArea_name().indexOf("Couple") >= 0) {
                                    quality = quality * 2;
                                }
                                //tính tổng số lượng ghế đã chọn của mỗi vùng
                                current = 0;
                                // Counts a couple pick (type 2 or 3) as two places, the same rule
                                // that doubles the quantity of Couple areas above.
                                for (SeatFilm item : seatSelected_list) {
                                    if (item.getData().getArea_id() == area_id) {
                                        if (item.getType() == 2 || item.getType() == 3) {
                                            current += 2;
                                        } else {
                                            current += 1;
                                        }
                                    }
                                }
                                //so sánh tổng số lượng ghế đã chọn với số lượng đã book ở step 1
                                if (current != quality) {
                                    message_err = "Số lượng ghế " + it.getType_name()
                                            + " chưa chính xác. Vui lòng chọn lại.";
                                    valid = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (valid) {
                        // Reset first so a second press of Continue does not add to the previous
                        // sum.
                        totalAmount = 0;
                        // Writes each picked seat's price from the ticket type with the same area
                        // id; if several match, the last one wins. Without ticket types the prices
                        // already in the seat data are kept.
                        if (listTicketTypeResults != null && listTicketTypeResults.size() > 0) {
                            iterator = selectedSeats.entrySet().iterator();
                            entry = null;
                            while (iterator.hasNext()) {
                                entry = iterator.next();
                                String key = entry.getKey();
                                SeatFilm seatFilm = entry.getValue();
                                for (GetListTicketTypeResult item : listTicketTypeResults) {
                                    if (seatFilm.getData().getArea_id() == item.getAreaId()) {
                                        seatFilm.getData().setPrice(item.getTypePrice());
                                        // Putting back a key that already exists changes no
                                        // structure in a LinkedHashMap, so the iterator stays
                                        // valid and the order is kept.
                                        selectedSeats.put(key, seatFilm);
                                    }
                                }
                            }
                        }

                        // The total is the plain sum of getPrice() over all picks, one price per
                        // entry, so a couple seat is priced once.
                        iterator = selectedSeats.entrySet().iterator();
                        entry = null;
                        while (iterator.hasNext()) {
                            entry = iterator.next();
                            String key = entry.getKey();
                            SeatFilm seatFilm = entry.getValue();
                            totalAmount += seatFilm.getData().getPrice();
                        }

                        // The same Bundle goes to either next screen. The picks travel as the
                        // LinkedHashMap, so the next screen gets them in tap order, not sorted.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("sessionResult", sessionResult);
                        bundle.putSerializable("mFilm", mFilm);
                        bundle.putSerializable("mSeatFilmList", selectedSeats);
                        bundle.putSerializable("item", selectedItem);
                        bundle.putLong("amount", totalAmount);
                        bundle.putString("userSessionId", userSessionId);

                        // Logged-in users go to FilmInfoFragment and others to
                        // FilmAddInfoFragment; both replace R.id.fragment.
                        if (sessionManager.isLoggedIn()) {
                            Fragment fragment = new FilmInfoFragment();
                            fragment.setArguments(bundle);
                            FragmentManager fragmentManager = getFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // Adding to the back stack lets Back return here with the cached
                            // rootView and the picks intact.
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.fragment, fragment);
                            transaction.commit();
                        } else {
                            Fragment fragment = new FilmAddInfoFragment();
                            fragment.setArguments(bundle);
                            FragmentManager fragmentManager = getFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.fragment, fragment);
                            transaction.commit();
                        }
                    } else {
                        // Shows the message_err set by whichever check failed.
                        MessageDialog messageDialog = new MessageDialog(getActivity());
                        messageDialog.setButtonText(getString(R.string.bus_exceed_choose_accept));
                        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        messageDialog.setMessage(message_err);
                        messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new SeatConfirmAction()));
                        messageDialog.show();
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Static, so the fragment is passed in. The button is enabled exactly when at least one seat
     * is picked. Called after every tap and at the start of Continue; the result also tells
     * Continue whether to go on.
     */
    public static boolean updateContinueButton(FilmSeatFragment fragment) {
        boolean enabled = false;

        // Get list seat selected
        // Justify enabling button
        if (fragment.selectedSeats.size() > 0) {
            enabled = true;
        } else {
            fragment.message_err = "Vui lòng chọn ghế ngồi.";
            enabled = false;
        }

        // Sets both the background and clickability, so the look of the button always matches
        // whether it can be pressed.
        if (enabled) {
            fragment.btnContinue.setBackground(fragment.getResources().getDrawable(R.drawable.ripple_effect_button_share));
            fragment.btnContinue.setClickable(true);
        } else {
            fragment.btnContinue.setBackground(fragment.getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            fragment.btnContinue.setClickable(false);
        }
        return enabled;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the shared static total so a later instance does not start with it.
        totalAmount = 0;
    }

    /**
     * Adds one horizontal row of seat cells to seatLayout for each inner list. It also appends
     * that row's open seats to seatGroups and gives every drawn cell a click listener that updates
     * selectedSeats and selectedCount. Each call adds rows and never removes them.
     */
    public final void renderSeatMap(List<List<SeatFilm>> list) {

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Cell widths come from the full screen width, not from the width of the container.
        int screenWidth = display.getWidth();
        display.getHeight();

        // A null or empty list draws nothing and leaves seatGroups unchanged, so no seat can be
        // picked.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                List<SeatFilm> item = list.get(i);

                // Each row has 40px margins on both sides, which is the 80 subtracted from the
                // screen width below.
                ViewGroup.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                LinearLayout linearLayout = new LinearLayout(getContext());
                ((LinearLayout.LayoutParams) rowParams).setMargins(40, 10, 40, 10);
                linearLayout.setLayoutParams(rowParams);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER);

                // Per-row state: the couple flag plus the first half's data, group and code carry
                // across to the second half; seatAvaliable and row_id collect the row's open
                // seats.
                SeatFilmData seatFilmData = new SeatFilmData();
                boolean couple = false;
                List<SeatFilm> seatAvaliable = new ArrayList<>();
                String group_ID = "";
                String group_code = "";
                String row_id = "";
                for (int j = 0; j < item.size(); j++) {
                    SeatFilm smallItem = item.get(j);
                    // The first half of a couple seat only stores its data; the second half is drawn at double width
                    if (couple == false && (smallItem.getType() == 3 || smallItem.getType() == 2)) {
                        if (smallItem.getType() == 3 || smallItem.getType() == 2) {
                            couple = true;
                            // The first half of a couple is not drawn; its data, group and code
                            // are kept so the second half can carry them in a DataCoupleInput. The
                            // two halves must be next to each other in the row.
                            seatFilmData = smallItem.getData();
                            group_ID = smallItem.getGroup();
                            group_code = smallItem.getCode();
                        }
                    } else {
                        ViewGroup.LayoutParams layoutParams;

                        RelativeLayout relativeLayout = new RelativeLayout(getContext());
                        int width = 0;
                        if (smallItem.getType() == 3 || smallItem.getType() == 2) {
                            // Example: screen 1080px and a row of 20 entries give (1080-80)/20 =
                            // 50px for a single and 100px for a couple. The couple cell takes the
                            // place of the undrawn first half, and integer division drops any
                            // remainder.
                            width = ((screenWidth - 80) / item.size()) * 2;
                            layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

                        } else {
                            width = (screenWidth - 80) / item.size();
                            layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        relativeLayout.setLayoutParams(layoutParams);
                        relativeLayout.setGravity(Gravity.CENTER);

                        LinearLayout seatItem = new LinearLayout(getContext());
                        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                        ((LinearLayout.LayoutParams) layoutParams).setMargins(5, 0, 5, 0);
                        seatItem.setLayoutParams(layoutParams);
                        // The drawable only sets the shape, single or double; the state colour is
                        // applied below as a tint.
                        if (smallItem.getType() == 3 || smallItem.getType() == 2) {
                            seatItem.setBackground(getResources().getDrawable(R.drawable.seat_double_disable));
                        } else {
                            seatItem.setBackground(getResources().getDrawable(R.drawable.seat_active));
                        }

                        // Only drawn seats with status 0 and a type outside 9..12 count as open.
                        // Couple first halves never reach this point, so each couple counts once
                        // in the row.
                        if (smallItem.getType() != 9 && smallItem.getType() != 10 && smallItem.getType() != 11 && smallItem.getType() != 12) {
                            if (smallItem.getStatus() == 0) {
                                //gom group ghế trống
                                seatAvaliable.add(smallItem);
                                // row_id takes the first character of the last open seat, and it
                                // keys this row's entry in seatGroups.
                                row_id = smallItem.getCode().substring(0, 1);
                            }
                        }

                        // Tint by status for couples: 0 uses the open couple colour, 1
                        // film_seat_disable, any other value film_seat_inactive. The same
                        // three-way scheme is used for types 1 and other types below.
                        if (smallItem.getType() == 3 || smallItem.getType() == 2) {
                            if (smallItem.getStatus() == 0) {
                                seatItem.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBottomNavigationAccent)));
                            } else if(smallItem.getStatus() == 1){
                                seatItem.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.film_seat_disable)));
                            } else {
                                seatItem.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.film_seat_inactive)));
                            }
                            // Links the second half to the stored first half only when their
                            // groups match. Any exception while building the DataCoupleInput is
                            // ignored.
                            if (smallItem.getGroup().equalsIgnoreCase(group_ID)) {
                                if (seatFilmData != null) {
                                    try {
                                        int area_id = seatFilmData.getArea_id();
                                        int area_index = seatFilmData.getArea_index();
                                        int row_index = seatFilmData.getRow_index();
                                        int seat_index = seatFilmData.getCol_index();

                                        smallItem.setDataCoupleInput(new DataCoupleInput(group_code, area_id, area_index, row_index, seat_index));
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            // Resets the flag so the next type 2 or 3 entry is treated as a new
                            // first half.
                            couple = false;

                        } else {
                            if (smallItem.getType() == 1) {
                                if (smallItem.getStatus() == 0) {
                                    seatItem.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.dialogWarningBackgroundColor)));
                                } else if(smallItem.getStatus() == 1){
                                    seatItem.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.film_seat_disable)));
                                } else {
                                    seatItem.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.film_seat_inactive)));
                                }
                            } else if (smallItem.getType() == 9 || smallItem.getType() == 10 || smallItem.getType() == 11 || smallItem.getType() == 12) {
                                //khu vực ghế trống không hiển thị trên graphic và không được chọn để in vé
                                seatItem.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
                            } else {
                                // Any type outside 1, 2, 3 and 9..12 is tinted as a standard seat,
                                // but only type 0 can be picked.
                                if (smallItem.getStatus() == 0) {
                                    seatItem.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.film_seat_active)));
                                } else if(smallItem.getStatus() == 1){
                                    seatItem.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.film_seat_disable)));
                                } else {
                                    seatItem.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.film_seat_inactive)));
                                }
                            }
                        }

                        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        TextView seatText = new CustomTextView(getContext(), null);
                        seatText.setLayoutParams(tvParams);
                        seatText.setGravity(Gravity.CENTER);
                        // Status 2 shows "X" instead of the seat code.
                        seatText.setText(smallItem.getStatus() == 2 ? "X" : smallItem.getCode());
                        seatText.setTextColor(smallItem.getType() == 10 ? getContext().getResources().getColor(R.color.colorTextPrimary) : getContext().getResources().getColor(R.color.white));
                        seatText.setTypeface(typeface);
                        seatText.setTextSize(7);
                        seatItem.addView(seatText);

                        // The outer RelativeLayout carries the computed width and the click
                        // listener; the inner seatItem carries the tint and the label.
                        relativeLayout.addView(seatItem);
                        linearLayout.addView(relativeLayout);

                        // Callback seat handler
                        final SeatFilm seat = smallItem;
                        final LinearLayout finalSeatItem = seatItem;
                        // A one-element array gives the listener a flag it can change, since
                        // captured locals must be final. Each cell has its own flag.
                        final boolean[] selected = new boolean[]{false};
                        relativeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only seats with status 0 and types 0..3 react; taps on others
                                // change nothing but still refresh the button.
                                if (seat.getStatus() == 0 && (seat.getType() == 0 || seat.getType() == 1 || seat.getType() == 2 || seat.getType() == 3)) {
                                    if (selected[0]) {
                                        selected[0] = false;
                                        if (seat.getType() == 0) {
                                            finalSeatItem.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.film_seat_active)));
                                        } else if (seat.getType() == 1) {
                                            finalSeatItem.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.dialogWarningBackgroundColor)));
                                        } else if (seat.getType() == 2 || seat.getType() == 3) {
                                            finalSeatItem.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBottomNavigationAccent)));
                                        }
                                        // Unselecting restores the tint for the seat's type,
                                        // removes it by code, and subtracts the same 1 or 2 places
                                        // that selecting added.
                                        selectedSeats.remove(seat.getCode());
                                        if (seat.getType() == 2 || seat.getType() == 3) {
                                            selectedCount -= 2;
                                        } else {
                                            selectedCount--;
                                        }
                                    } else {
                                        // c is the place count the selection would reach if this
                                        // seat were added, checked before anything changes.
                                        int c = 0;
                                        if (seat.getType() == 2 || seat.getType() == 3) {
                                            c = selectedCount + 2;
                                        } else {
                                            c = selectedCount + 1;
                                        }
                                        // Always at most 10 places, and at most maxSeats when the
                                        // booking response exists. Example: maxSeats 5,
                                        // selectedCount 4, tap a couple: c = 6, rejected with the
                                        // maxSeats message. With maxSeats 12 and c = 11 the
                                        // message states 10 instead, because c does not exceed
                                        // maxSeats.
                                        if (c > 10 || (addTicketResponse != null && c > maxSeats)) {
                                            if (c > maxSeats && maxSeats > 0) {
                                                message_err = "Bạn chỉ được chọn tối đa " + maxSeats + " ghế.";
                                            } else {
                                                message_err = "Bạn chỉ được chọn tối đa 10 ghế.";
                                            }
                                            MessageDialog messageDialog = new MessageDialog(getActivity());
                                            messageDialog.setButtonText(getString(R.string.bus_exceed_choose_accept));
                                            messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                                            messageDialog.setMessage(message_err);
                                            messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new SeatDismissAction()));
                                            messageDialog.show();
                                        } else {
                                            selected[0] = true;
                                            finalSeatItem.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.film_seat_selected)));
                                            selectedSeats.put(seat.getCode(), seat);
                                            if (seat.getType() == 2 || seat.getType() == 3) {
                                                selectedCount += 2;
                                            } else {
                                                selectedCount++;
                                            }
                                        }
                                    }
                                }
                                // Runs after every tap, so the button follows the current
                                // selection.
                                updateContinueButton(FilmSeatFragment.this);
                            }
                        });
                    }
                }
                // The row is added even when it has no open seats; only seatGroups skips empty
                // rows.
                this.seatLayout.addView(linearLayout);
                if (seatAvaliable.size() > 0) {
                    seatGroups.add(new Pair(row_id, seatAvaliable));
                }
            }
        }
    }

    /**
     * Fetches the seat map off the main thread when no booking response was passed in, then draws
     * it through renderSeatMap. It works only on a fragment that is still attached.
     */
    public class SeatDataTask extends AsyncTask {
        public GetSeatDataRequest seatDataRequest;

        public SeatDataTask(GetSeatDataRequest seatDataRequest) {
            this.seatDataRequest = seatDataRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the loading dialog created in onCreateView; onPostExecute dismisses it.
            loadingDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {

            // Runs on a worker thread, so the network call does not block the UI. The raw JSON
            // string is handed to onPostExecute.
            String jsonInString = FilmServiceCommon.getSeatData(this.seatDataRequest);
            PaymentHelper.logCodedConcat("------OUT = ", jsonInString, TAG, Log.DEBUG);

            return jsonInString;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        public void onPostExecute(Object data) {
            // If the fragment is no longer attached, the result is dropped, since getString,
            // getContext and view building need an attached fragment.
            if (!isAdded()) {
                return;
            }
            String ret = (String) data;
            loadingDialog.dismiss();

            // A null or empty reply shows a not-found dialog and draws nothing.
            if (ret == null | "".equalsIgnoreCase(ret)) {
                MessageDialog mDialog = new MessageDialog(getContext());
                mDialog.setButtonText(getString(R.string.dialog_ok_button));
                if (mDialog.titleView != null) {
                    mDialog.titleView.setText("Thông Báo");
                }
                mDialog.setMessage("Không tìm thấy thông tin");
                mDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(mDialog, new NoopActionB()));
                mDialog.show();
            } else {
                try {
                    Gson jsonParser = new Gson();
                    // Gson maps the reply onto GetSeatFilmResponse; a parse failure lands in the
                    // catch below.
                    Object parsed = jsonParser.fromJson(ret, GetSeatFilmResponse.class);
                    GetSeatFilmResponse returnData = (GetSeatFilmResponse) parsed;
                    if (returnData == null) {
                        MessageDialog mDialog = new MessageDialog(getContext());
                        mDialog.setButtonText(getString(R.string.dialog_ok_button));
                        if (mDialog.titleView != null) {
                            mDialog.titleView.setText("Thông Báo");
                        }
                        mDialog.setMessage("Không tìm thấy dữ liệu");
                        mDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(mDialog, new NoopActionC()));
                        mDialog.show();
                    } else {
                        // Only error code "101" leads to drawing. A null error code raises an
                        // exception, which the catch below logs.
                        if (returnData.getErrorCode().equalsIgnoreCase("101")) {
                            List<List<SeatFilm>> seatFilmList = null;
                            if (returnData.getGetSeatDataResponse() != null && returnData.getGetSeatDataResponse().getResult() != null && returnData.getGetSeatDataResponse().getResult().getSeats() != null) {
                                seatFilmList = returnData.getGetSeatDataResponse().getResult().getSeats();
                                // Seats drawn on this path leave maxSeats at 0 and userSessionId
                                // empty.
                                renderSeatMap(seatFilmList);
                            } else {
                                MessageDialog mDialog = new MessageDialog(getContext());
                                mDialog.setButtonText(getString(R.string.dialog_ok_button));
                                if (mDialog.titleView != null) {
                                    mDialog.titleView.setText("Thông Báo");
                                }
                                mDialog.setMessage("Không tìm thấy dữ liệu");
                                mDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(mDialog, new NoopActionD()));
                                mDialog.show();
                            }
                        } else {
                            MessageDialog mDialog = new MessageDialog(getContext());
                            mDialog.setButtonText(getString(R.string.dialog_ok_button));
                            if (mDialog.titleView != null) {
                                mDialog.titleView.setText("Thông Báo");
                            }
                            // Shows the service's own error description when there is one,
                            // otherwise a default message.
                            mDialog.setMessage(returnData.getErrorDescription() == null ? "Không tìm thấy dữ liệu." : returnData.getErrorDescription());
                            mDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(mDialog, new NoopActionE()));
                            mDialog.show();
                        }
                    }
                } catch (Exception e) {
                    // Any failure while parsing or drawing is only logged; the user sees no
                    // dialog.
                    PaymentHelper.logExceptionCoded(e, "-----LOI: ", TAG, Log.DEBUG);
                }
            }
        }
    }

}
