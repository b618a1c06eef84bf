/*
 * Shows a logged-in user's bill reminders in two collapsible lists and offers a chooser for adding
 * a new bill. onCreate builds the chooser entries from a service configuration cached in shared
 * preferences, keeping only the STATIC_PHONE, POSTPAID_PHONE and INTERNET_VNPT services. Each
 * onResume starts a RemindTask when logged in, and onPause cancels it; logged-out users see the
 * empty state with no request. RemindTask fetches in the background, filters the reminders and
 * puts the same items in both lists. It shows a dialog for an empty, malformed, expired-session or
 * error response.
 */
package app.bill.history;

import app.dialog.LoadingDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityInternetVNPT;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityStatic;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vntt.UIV3VnttActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextTransparentButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.dialog.OneButtonDialog;
import app.promotion.list.HomeItemAdapter;
import app.config.ApiConstants;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.google.gson.Gson;
import app.text.LocalizedText;

import java.util.ArrayList;
import java.util.List;

public class RemindFragment extends Fragment {
	public static final int DEFAULT_INDEX = 0;

	public RecyclerView appRecycler;
	public RemindAdapter appAdapter;
	/**
	 * Replaced with a new list on each successful load. The toggle listener reads this field when
	 * clicked, so it checks the current list, not the one created in onCreateView.
	 */
	public ArrayList<RemindItem> appItems;
	public RecyclerView emailRecycler;
	public RemindAdapter emailAdapter;
	public ArrayList<RemindItem> emailItems;
	public UIV3TextTransparentButton moreButton;
	public LoadingDialog loadingDialog;
	public ImageView appToggleArrow;
	public ImageView emailToggleArrow;
	/**
	 * Holds the reminders kept from the last "00" response. It is cleared before each refill, so a
	 * reload does not append to earlier results.
	 */
	public List<RemindItem> allItems;
	public RelativeLayout emptyContainer;
	public FrameLayout contentContainer;
	public SessionManager session;
	/**
	 * Stays null when no config is cached or it has no service groups. It is passed as is to the
	 * chooser and to both adapters.
	 */
	public ArrayList<HomeItem> homeItems;
	/**
	 * The task started by the latest onResume, kept so onPause can cancel it.
	 */
	private RemindTask remindTask;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = getActivity().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
		prefs.edit();
		String json = prefs.getString("configService", null);
		// The nested checks below skip a missing config, a missing or empty group list, null
		// groups and groups without services.
		ConfigServiceResponse configServiceResponseList = PaymentHelper.createJsonParser().fromJson(json, ConfigServiceResponse.class);
		if (configServiceResponseList != null) {
			if (configServiceResponseList.getListServiceGroup() != null) {
				List<ServiceGroup> serviceGroupList = configServiceResponseList.getListServiceGroup();
				if (serviceGroupList.size() > 0) {
					this.homeItems = new ArrayList<>();
					for (ServiceGroup serviceGroup : serviceGroupList) {
						if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
							for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
								// Only these bill services are offered in the "add bill" chooser
								if (serviceConfig.getServiceCode().equalsIgnoreCase("STATIC_PHONE") || serviceConfig.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE") || serviceConfig.getServiceCode().equalsIgnoreCase("INTERNET_VNPT")) {
									// The code match is case-insensitive, so "static_phone" also
									// qualifies. Each match becomes one chooser entry carrying its
									// config, priority, status and sub-group.
									HomeItem homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
									homeItem.setConfig(serviceConfig.getConfig());
									homeItem.setPriority(serviceConfig.getPriority());
									homeItem.setStatus(serviceConfig.getStatus());
									homeItem.setSubGroupId(serviceConfig.getSubGroupId());
									this.homeItems.add(homeItem);
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment host adds the returned view itself; the
		// container only supplies layout parameters.
		View rootView = inflater.inflate(R.layout.fragment_uiv3_nhac_no_cuoc, container, false);
		moreButton = rootView.findViewById(R.id.button_more);
		moreButton.setButtonOutlineBackground(R.drawable.uiv3_button_dash_background);
		// The lists start empty, so the toggle arrows do nothing until a load fills them.
		allItems = new ArrayList<>();
		appItems = new ArrayList<>();
		emailItems = new ArrayList<>();
		contentContainer = rootView.findViewById(R.id.container_not_empty);
		emptyContainer = rootView.findViewById(R.id.rela_empty_list_container);
		session = SessionManager.getInstance(getContext());
		appRecycler = rootView.findViewById(R.id.recycle_app);
		emailRecycler = rootView.findViewById(R.id.recycle_thong_bao_qua_mail);
		appRecycler.setNestedScrollingEnabled(false);
		emailRecycler.setNestedScrollingEnabled(false);
		loadingDialog = new LoadingDialog(getContext());
		appToggleArrow = rootView.findViewById(R.id.imageHideApp);
		emailToggleArrow = rootView.findViewById(R.id.imageHideEmail);
		appToggleArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rotation 90 marks a collapsed list and -90 an expanded one, the same values
				// onPostExecute sets after a load.
				if (appItems.size() > 0) {
					if (appRecycler.getVisibility() == View.VISIBLE) {
						appRecycler.setVisibility(View.GONE);
						appToggleArrow.setRotation(90);
						return;
					}
					appRecycler.setVisibility(View.VISIBLE);
					appToggleArrow.setRotation(-90);
				}
			}
		});
		// Applies the same collapse and expand rule as the app list, to the email list.
		emailToggleArrow.setOnClickListener(v -> {
            if (emailItems.size() > 0) {
                if (emailRecycler.getVisibility() == View.VISIBLE) {
                    emailRecycler.setVisibility(View.GONE);
                    emailToggleArrow.setRotation(90);
                    return;
                }
                emailRecycler.setVisibility(View.VISIBLE);
                emailToggleArrow.setRotation(-90);
            }
        });
		moreButton.setOnClickListener(v -> {
			// While logged out, the button does nothing.
			if (SessionManager.getInstance(getContext()).isLoggedIn()) {
				AppUtils.showServiceChooser(getContext(), "Thêm Hóa Đơn Mới", homeItems, 3, new HomeItemAdapter.OnHomeItemClickListener() {
					@Override
					public void onHomeItemClick(HomeItem homeItem) {
						// The code is stored even when no case below matches. In that case no
						// screen opens, because the switch compares exact case.
						ApiConstants.emptyTextC = homeItem.getServiceCode();
						Intent intent;
						switch (homeItem.getServiceCode()) {
                            case "POSTPAID_PHONE":
                                startActivity(new Intent(getContext(), UIV3ActivityPostpaid.class));
                                break;
                            case "VNTT":
                                intent = new Intent(getContext(), UIV3VnttActivity.class);
                                Bundle bundle = new Bundle();
                                // Only VNTT gets the chosen item, serialized under the key "DATA".
                                bundle.putSerializable("DATA", homeItem);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            case "INTERNET_VNPT":
                                startActivity(new Intent(getContext(), UIV3ActivityInternetVNPT.class));
                                break;
                            case "STATIC_PHONE":
                                startActivity(new Intent(getContext(), UIV3ActivityStatic.class));
                                break;
                            case "BILLPAYMENT_V2":
                                startActivity(new Intent(getContext(), UIV3BillPaymentActivityNew.class));
                                break;
                        }
					}
				});
			}
        });
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this.session.isLoggedIn()) {
			String customerPhone = this.session.getPhone();
			String customerEmail = this.session.getEmail();
			StringBuilder sb = new StringBuilder();
			String device = PaymentHelper.describeWithSuffix(this.session, sb, "");
			// Only the phone, email and device description are filled; the other three fields are
			// sent blank.
			GetRemindRequest request = new GetRemindRequest("", "", customerPhone, customerEmail, device, "");
			// Each resume starts a fresh fetch, so returning to the screen reloads the reminders.
			remindTask = new RemindTask(request);
			remindTask.execute(new String[0]);
			return;
		}
		// Logged-out users get the empty state without any request.
		this.emptyContainer.setVisibility(View.VISIBLE);
		this.contentContainer.setVisibility(View.GONE);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (remindTask != null) {
			// cancel(false) lets a running request finish but makes AsyncTask call onCancelled
			// instead of onPostExecute. The lists are then not updated after a pause, and the
			// loading dialog is still dismissed.
			remindTask.cancel(false);
			remindTask = null;
		}
	}

	public class RemindTask extends AsyncTask<String, String, String> {
        /**
         * Handle on the enclosing fragment, for code that holds only this task.
         */
        public final RemindFragment owner = RemindFragment.this;
		public GetRemindRequest request;

		public RemindTask(GetRemindRequest request) {
			this.request = request;
		}

		@Override
		public void onPreExecute() {
			// A dialog left showing by an earlier load is dismissed first, then shown again for
			// this one.
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog.show();
		}

		@Override
		public String doInBackground(String... strings) {
			// Runs off the main thread and returns the raw response text; onPostExecute treats
			// null or empty as a failed call.
			return RemindServiceCommon.getRemindList(this.request);
		}

		@Override
		public void onCancelled() {
			loadingDialog.dismiss();
		}

		@Override
		public void onPostExecute(String s) {
			loadingDialog.dismiss();
			// With no response, the busy dialog's button action is DismissClickListener, which
			// does nothing further.
			if (TextUtils.isEmpty(s)) {
				OneButtonDialog dialog = new OneButtonDialog(getContext());
				dialog.setTitle("Thông Báo");
				if (dialog.messageText != null) {
					dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
				}
				dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
				dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new DismissClickListener()));
				dialog.show();
				return;
			}
			try {
				// Any exception from parsing through the list updates below falls to the outer
				// catch, which shows the busy dialog.
				GetRemindResponse getRemindResponse = new Gson().fromJson(s, GetRemindResponse.class);
				// A body that parses but lacks an error code is treated like a busy system, with
				// HintClickListener as the button action.
				if (getRemindResponse == null || getRemindResponse.getErrorCode() == null) {
					OneButtonDialog dialog = new OneButtonDialog(getContext());
					dialog.setTitle("Thông Báo");
					if (dialog.messageText != null) {
						dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
					}
					dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
					dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new HintClickListener()));
					dialog.show();
					return;
				}
				String err = getRemindResponse.getErrorCode();
				// "00" means success. The codes 112, 102, 111 and 900 log the user out, and any
				// other code shows the server's description.
				if (err.equalsIgnoreCase("00")) {
					allItems.clear();
					List<RemindGroupItems> historyList = getRemindResponse.getRemindGroupItems();
					if (historyList != null && historyList.size() > 0) {
						for (RemindGroupItems item : historyList) {
							// The count arrives as text and must parse to a positive number. For
							// example, a group with count "0" adds nothing even if it lists items.
							String remaining = item.getCount();
							if (!TextUtils.isEmpty(remaining)) {
								// Any exception here, not only a bad count, ends this group. Items
								// already added stay in allItems, its remaining items are dropped,
								// and the next group is still read.
								try {
									if (Integer.valueOf(remaining).intValue() > 0) {
										List<RemindItem> remindItems = item.getListItems();
										if (remindItems != null && remindItems.size() > 0) {
											for (RemindItem remindItem : remindItems) {
												// The group's codes and name are copied onto each
												// item before filtering, so the filter below and the
												// adapters see them per item.
												remindItem.setServiceCode(item.getServiceCode());
												remindItem.setServiceProviderCode(item.getServiceProviderCode());
												remindItem.setGroupName(item.getGroupName());
												// Keeps service codes "1" and "2" from any provider,
												// and "32" only from provider "MBP", ignoring case.
												// For example, "32" from another provider is
												// dropped.
												if (remindItem.getServiceCode().equalsIgnoreCase("1") || remindItem.getServiceCode().equalsIgnoreCase("2") || (remindItem.getServiceCode().equalsIgnoreCase("32") && remindItem.getServiceProviderCode().equalsIgnoreCase("MBP"))) {
													allItems.add(remindItem);
												}
											}
										}
									}
								} catch (Exception e) {
									// groups with an unreadable count are skipped
								}
							}
						}
						if (allItems != null && allItems.size() > 0) {
							// Both lists are new on each load and get every kept item in the same
							// order, so the app and email sections show the same reminders.
							appItems = new ArrayList<>();
							emailItems = new ArrayList<>();
							for (int i = 0; i < allItems.size(); i++) {
								RemindItem remindItem = allItems.get(i);
								appItems.add(remindItem);
								emailItems.add(remindItem);
							}
							if (appItems.size() > 0) {
								appToggleArrow.setRotation(-90);
								appRecycler.setVisibility(View.VISIBLE);
								VerticalLayoutManager manager = new VerticalLayoutManager(getContext());
								appRecycler.setLayoutManager(manager);
								// The two adapters differ only in the boolean argument: true for
								// the app list, false for the email list.
								appAdapter = new RemindAdapter(getContext(), appItems, true, homeItems);
								appRecycler.setAdapter(appAdapter);
								emptyContainer.setVisibility(View.GONE);
								contentContainer.setVisibility(View.VISIBLE);
							} else {
								appToggleArrow.setRotation(90);
								appRecycler.setVisibility(View.GONE);
							}
							if (emailItems.size() > 0) {
								emailToggleArrow.setRotation(-90);
								emailRecycler.setVisibility(View.VISIBLE);
								emailAdapter = new RemindAdapter(getContext(), emailItems, false, homeItems);
								emailRecycler.setAdapter(emailAdapter);
								EmailRemindLayoutManager manager = new EmailRemindLayoutManager(getContext());
								emailRecycler.setLayoutManager(manager);
								emptyContainer.setVisibility(View.GONE);
								contentContainer.setVisibility(View.VISIBLE);
								// Returning here keeps the empty-state lines below from hiding the
								// filled lists.
								return;
							}
							emailToggleArrow.setRotation(90);
							emailRecycler.setVisibility(View.GONE);
							return;
						}
					}
					// Reached on "00" when no group yields a kept item, for example when every
					// count is "0" or every code falls outside the filter.
					emptyContainer.setVisibility(View.VISIBLE);
					contentContainer.setVisibility(View.GONE);
				} else if (err.equalsIgnoreCase("112") || err.equalsIgnoreCase("102") || err.equalsIgnoreCase("111") || err.equalsIgnoreCase("900")) {
					// The session is marked logged out before the dialog, so a later onResume
					// shows the empty state instead of fetching.
					SessionManager.getInstance(getActivity()).setLoggedIn(false);
					OneButtonDialog dialog = new OneButtonDialog(getContext());
					dialog.setTitle("Thông Báo");
					if (dialog.messageText != null) {
						dialog.messageText.setText("Hết phiên làm việc, vui lòng đăng nhập lại để sử dụng dịch vụ.");
					}
					dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
					dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ErrorDismissClickListener(this)));
					dialog.show();
				} else {
					OneButtonDialog dialog = new OneButtonDialog(getContext());
					dialog.setTitle("Thông Báo");
					// Shows the server's description when present, otherwise the busy message.
					dialog.setMessage(getRemindResponse.getErrorDescription() == null ? "Hệ thống đang bận, vui lòng thử lại!" : getRemindResponse.getErrorDescription());
					dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
					dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new RemindErrorClickListener(this)));
					dialog.show();
				}
			} catch (Exception e) {
				OneButtonDialog dialog = new OneButtonDialog(getContext());
				dialog.setTitle("Thông Báo");
				if (dialog.messageText != null) {
					dialog.messageText.setText("Hệ thống đang bận, vui lòng thử lại!");
				}
				dialog.positiveButton.setText(LocalizedText.translate("Đồng Ý"));
				dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new HelpClickListener()));
				dialog.show();
			}
		}
	}
}
