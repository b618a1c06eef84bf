/*
 * Shows a user's point or rank history screen with a date range and a paged list. initData creates
 * the HistoryAdapter over the shared items list and reads the isPoint and isRank flags from the
 * arguments. setupViews then binds the layout into a DetailScreenBinding, sets the titles from
 * those flags and builds the default date-range texts, and loadData attaches the back and date
 * click listeners. setupViews reads adapter, isPoint and isRank, so it needs initData to have run
 * first. loadData dereferences binding, so it needs setupViews to have bound the layout. Each
 * listener is a separate object constructed with this fragment.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.dalrotia;

import app.dalrotia.DalroTiaBackClickListener;
import app.dalrotia.InfoUserEndDateClickListener;
import app.dalrotia.InfoUserScrollListener;
import app.dalrotia.InfoUserStartDateClickListener;
import app.dalrotia.InfoUserViewModel;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PaymentHelper;
import com.brivinia.soft.vn.model.entities.user.DalroTiaItem;
import com.brivinia.soft.vn.smartdealer.R;
import app.ui.binding.DetailScreenBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.adapter.HistoryAdapter;
import app.base.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;

public class DalroTiaFragment extends BaseFragment<InfoUserViewModel> {

    //region // Global Variables.
    public HistoryAdapter adapter;
    public DetailScreenBinding binding;
    /**
     * The same list instance is handed to HistoryAdapter in initData. Because the field is final,
     * the reference held here and the one given to the adapter never diverge.
     */
    public final ArrayList<DalroTiaItem> items = new ArrayList<>();
    /**
     * This is a boxed Boolean, so unboxing it would throw if it were ever set to null. It starts
     * true, and page starts at 1.
     */
    public Boolean canLoadMore = true;
    public int page = 1;
    /**
     * Captured once when the fragment is constructed, and the default range fields below read it
     * at that moment. The range therefore does not move if the screen stays open past midnight.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * MONTH is 0-based. The default
     * range runs from day 1 of the current month through today.
     */
    public int fromYear = calendar.get(Calendar.YEAR), fromMonth = calendar.get(Calendar.MONTH), fromDay = 1, toDay = calendar.get(Calendar.DAY_OF_MONTH), toMonth = calendar.get(Calendar.MONTH), toYear = calendar.get(Calendar.YEAR);
    public DatePickerDialog datePicker;
    /**
     * Both are filled by setupViews as day/month/year text without zero padding.
     */
    public String toDateText, fromDateText;
    /**
     * Both are false unless the arguments set them. If both are true, isPoint wins because
     * setupViews tests it first; if neither is set, no title text is applied.
     */
    public boolean isPoint, isRank;
    //endregion

    //region // Override Methods.
    @Override
    @SuppressLint("DefaultLocale")
    public void setupViews() {
        // When the fragment has no view yet, the method returns without binding anything and
        // binding stays null.
        if (getView() != null) {
            // Bind the layout by hand; the first missing view id is reported.
            View view = getView();
            // missingId is moved to each id just before its lookup, so a null result falls through
            // every closing brace to the throw with that id. For example, if tvDate is absent, the
            // exception message ends with the tvDate resource name.
            int missingId = R.id.clTimeFrom;
            ConstraintLayout timeFromLayout = view.findViewById(R.id.clTimeFrom);
            if (timeFromLayout != null) {
                missingId = R.id.clTimeSelect;
                ConstraintLayout timeSelectLayout = view.findViewById(R.id.clTimeSelect);
                if (timeSelectLayout != null) {
                    missingId = R.id.clTimeTo;
                    ConstraintLayout timeToLayout = view.findViewById(R.id.clTimeTo);
                    if (timeToLayout != null) {
                        missingId = R.id.ivTimeFrom;
                        ImageView timeFromIcon = view.findViewById(R.id.ivTimeFrom);
                        if (timeFromIcon != null) {
                            missingId = R.id.ivTimeTo;
                            ImageView timeToIcon = view.findViewById(R.id.ivTimeTo);
                            if (timeToIcon != null) {
                                missingId = R.id.llHistory;
                                LinearLayout historyLayout = view.findViewById(R.id.llHistory);
                                if (historyLayout != null) {
                                    missingId = R.id.rvInfoHistory;
                                    RecyclerView historyRecycler = view.findViewById(R.id.rvInfoHistory);
                                    if (historyRecycler != null) {
                                        missingId = R.id.toolBar;
                                        View toolBarView = view.findViewById(R.id.toolBar);
                                        if (toolBarView != null) {
                                            // The toolbar view is wrapped in its own
                                            // ToolbarBinding, which exposes the title text and
                                            // icons configured below.
                                            ToolbarBinding toolbar = ToolbarBinding.bind(toolBarView);
                                            missingId = R.id.tvAccumulatedPoints;
                                            TextView accumulatedPointsText = view.findViewById(R.id.tvAccumulatedPoints);
                                            if (accumulatedPointsText != null) {
                                                missingId = R.id.tvDate;
                                                TextView dateView = view.findViewById(R.id.tvDate);
                                                if (dateView != null) {
                                                    missingId = R.id.tvMessageEmpty;
                                                    TextView emptyMessageText = view.findViewById(R.id.tvMessageEmpty);
                                                    if (emptyMessageText != null) {
                                                        missingId = R.id.tvRankMember;
                                                        TextView rankMemberText = view.findViewById(R.id.tvRankMember);
                                                        if (rankMemberText != null) {
                                                            missingId = R.id.tvReason;
                                                            TextView reasonText = view.findViewById(R.id.tvReason);
                                                            if (reasonText != null) {
                                                                missingId = R.id.tvScoreChange;
                                                                TextView scoreChangeText = view.findViewById(R.id.tvScoreChange);
                                                                if (scoreChangeText != null) {
                                                                    missingId = R.id.tvTimeFrom;
                                                                    TextView timeFromText = view.findViewById(R.id.tvTimeFrom);
                                                                    if (timeFromText != null) {
                                                                        missingId = R.id.tvTimeTo;
                                                                        TextView timeToText = view.findViewById(R.id.tvTimeTo);
                                                                        if (timeToText != null) {
                                                                            missingId = R.id.tvTitleHistory;
                                                                            TextView titleHistoryText = view.findViewById(R.id.tvTitleHistory);
                                                                            if (titleHistoryText != null) {
                                                                                missingId = R.id.view1;
                                                                                View divider = view.findViewById(R.id.view1);
                                                                                if (divider != null) {
                                                                                    // The root view is cast to ConstraintLayout, so the
                                                                                    // layout's top element must be one, or this cast
                                                                                    // throws ClassCastException.
                                                                                    this.binding = new DetailScreenBinding((ConstraintLayout) view, timeFromLayout,
                                                                                            timeSelectLayout, timeToLayout, timeFromIcon, timeToIcon, historyLayout,
                                                                                            historyRecycler, toolbar, accumulatedPointsText, dateView, emptyMessageText,
                                                                                            rankMemberText, reasonText, scoreChangeText, timeFromText, timeToText,
                                                                                            titleHistoryText, divider);
                                                                                    // The toolbar title comes from the flags read in
                                                                                    // initData. With neither flag set, the title keeps
                                                                                    // whatever the layout supplies.
                                                                                    if (this.isPoint) {
                                                                                        this.binding.toolbar.titleText.setText(getString(R.string.text_history_pont));
                                                                                    } else if (this.isRank) {
                                                                                        this.binding.toolbar.titleText.setText(getString(R.string.text_history_rank));
                                                                                    }
                                                                                    // Only the back icon stays shown. INVISIBLE rather
                                                                                    // than GONE keeps the hidden icons' space, so the
                                                                                    // toolbar's arrangement does not shift.
                                                                                    this.binding.toolbar.searchIcon.setVisibility(View.INVISIBLE);
                                                                                    this.binding.toolbar.backIcon.setVisibility(View.VISIBLE);
                                                                                    this.binding.toolbar.editIcon.setVisibility(View.INVISIBLE);
                                                                                    this.binding.toolbar.notificationLayout.setVisibility(View.INVISIBLE);
                                                                                    PaymentHelper.setLinearLayoutManager(1, false, this.binding.recycler);
                                                                                    // The recycler uses the adapter built in initData.
                                                                                    this.binding.recycler.setAdapter(this.adapter);
                                                                                    // The scroll listener receives the fragment itself.
                                                                                    // addOnScrollListener appends to the recycler's
                                                                                    // listener list, so running setupViews again on the
                                                                                    // same recycler would stack a second listener.
                                                                                    this.binding.recycler.addOnScrollListener(new InfoUserScrollListener(this));
                                                                                    // Point history hides titleText and rank history
                                                                                    // hides subtitleText; with neither flag set, both
                                                                                    // stay as laid out. dateText gets the same string
                                                                                    // the toolbar title received.
                                                                                    if (this.isPoint) {
                                                                                        this.binding.dateText.setText(getString(R.string.text_history_pont));
                                                                                        this.binding.titleText.setVisibility(View.GONE);
                                                                                    } else if (this.isRank) {
                                                                                        this.binding.dateText.setText(getString(R.string.text_history_rank));
                                                                                        this.binding.subtitleText.setVisibility(View.GONE);
                                                                                    }
                                                                                    // Calendar months are 0-based, so 1 is added:
                                                                                    // fromDay 1 with fromMonth 0 gives text starting
                                                                                    // "1/1/" followed by the year. %d adds no padding,
                                                                                    // and String.format without a locale uses the
                                                                                    // default one, which the SuppressLint above covers.
                                                                                    this.fromDateText = String.format("%d/%d/%d", new Object[]{Integer.valueOf(this.fromDay), Integer.valueOf(this.fromMonth + 1), Integer.valueOf(this.fromYear)});
                                                                                    // The end of the range is today's day, month and
                                                                                    // year as captured in calendar, formatted the same
                                                                                    // way as the start.
                                                                                    this.toDateText = String.format("%d/%d/%d", new Object[]{Integer.valueOf(this.toDay), Integer.valueOf(this.toMonth + 1), Integer.valueOf(this.toYear)});
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null. getResourceName turns the numeric id
            // into its full package:type/entry name for the message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public boolean isWithToolbar() {
        return false;
    }

    @Override
    public void initData() {
        // The adapter is created before the arguments are checked, so it exists after initData
        // even when there are no arguments.
        this.adapter = new HistoryAdapter(this.items);
        // Without arguments, both flags keep their false defaults. getBoolean also returns false
        // for a key that is absent.
        if (getArguments() != null) {
            this.isPoint = getArguments().getBoolean("isPoint");
            this.isRank = getArguments().getBoolean("isRank");
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    public void setupObservers() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_history_info_user;
    }

    @Override
    public Class<InfoUserViewModel> getViewModelClass() {
        return InfoUserViewModel.class;
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void loadData() {
        // These listeners need binding, so this must run after setupViews has bound the layout.
        // The end-date listener goes on avatar and the start-date listener on coverImage.
        this.binding.toolbar.backIcon.setOnClickListener(new DalroTiaBackClickListener(this));
        this.binding.avatar.setOnClickListener(new InfoUserEndDateClickListener(this));
        this.binding.coverImage.setOnClickListener(new InfoUserStartDateClickListener(this));
    }
    //endregion

    public final void loadHistory() {
    }
}
