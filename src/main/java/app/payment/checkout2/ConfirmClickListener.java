/*
 * Handles the confirm tap on the payment screen by reading the checkout state from the
 * PaymentFragment it was built with and starting the matching payment flow. It first builds a
 * transaction description from the payment type, then branches on the selected funding source. A
 * wallet runs a DebitTask with a per-type callback. A bank card either opens a bank activity or
 * swaps in a web-view or result fragment. A token card or connected account runs a
 * create-transaction task owned by the fragment. All values come through PaymentFragment's static
 * accessors at click time, so the listener holds nothing but the fragment reference.
 */
package app.payment.checkout2;

import app.dialog.TwoButtonMessageDialog;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import app.common.ui.PaymentLogger;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.payment.checkout.DebitTask;
import app.payment.checkout.RequestDispatcher;
import app.topup.success.TopupWebViewFragment;
import galmevik.payment.ui.PaymentWebViewFragment;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.brivinia.soft.vn.smartdealer.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * Each DebitTask callback and most dialog listeners created in onClick receive this listener
 * instance rather than the fragment itself.
 */
public class ConfirmClickListener implements View.OnClickListener {

    /**
     * Both fields are set to the same fragment in the constructor; onClick reads only this one,
     * while the public field exposes the same object outside the package.
     */
    final PaymentFragment paymentFragment;
    public final PaymentFragment fragment;

    /**
     * onClick dereferences the fragment directly in every branch, so it must not be null.
     */
    public ConfirmClickListener(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
        this.fragment = paymentFragment;
    }

    /**
     * Works in two stages: the chain on payment type fills message, then the chain on the selected
     * funding source decides what happens. Both are compared case-insensitively, and a funding
     * source matching none of the four branches makes the tap do nothing.
     */
    @Override
    public void onClick(View v) {

        // tao message giao dich
        String message = "";
        // getPaymentType must return non-null, since equalsIgnoreCase is called on its result;
        // payment types outside this chain, such as PVI or QRCODE, leave message as the empty
        // string.
        if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("TOPUP")) {
            // Layout: "Topup di dong tra truoc <serviceType>,<bankName>,<receivePhone>,Android
            // FenbeNo", with fields joined by commas and no spaces.
            StringBuilder builder = new StringBuilder("Topup di dong tra truoc ");
            // The service type goes right after the fixed prefix with no separator; the commas
            // come only after it.
            builder.append(PaymentFragment.getServiceType(paymentFragment));
            builder.append(",")
                    .append(PaymentFragment.formatBankName(paymentFragment))
                    .append(",");
            message = builder.append(PaymentFragment.getReceivePhone(paymentFragment)).append(",Android FenbeNo").toString();
        } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("BUYCARD")) {
            // BUYCARD has no service type or phone number: it joins the fixed prefix, the
            // formatted bank name and the supplier value, then ends with the same Android suffix
            // as TOPUP.
            StringBuilder builder = new StringBuilder("Mua ma the di dong 37,");
            builder.append(PaymentFragment.formatBankName(paymentFragment))
                    .append(",");
            message = builder.append(PaymentFragment.getSupplierValue(paymentFragment)).append(",Android FenbeNo").toString();
        } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("GALMEVIK")) {
            // GALMEVIK and BILLVNPT send the billing inquire response as the message unchanged, with
            // no suffix.
            message = PaymentFragment.getBillingInquireResponse(paymentFragment);
        } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("MYTV")) {
            // MYTV joins service type, province id, the partner payment code and the bill number
            // with commas, so the inquire partner response and the MYTV intent object must both be
            // non-null here.
            StringBuilder builder = new StringBuilder("Thanh toan dich vu ");
            builder.append(PaymentFragment.getServiceType(paymentFragment))
                    .append(",")
                    .append(PaymentFragment.getProvinceId(paymentFragment))
                    .append(",")
                    .append(PaymentFragment.getInquirePartnerResponse(paymentFragment).getPaymentCode())
                    .append(",");
            message = builder.append(PaymentFragment.getMytvNetIntent(paymentFragment).getBillNumber()).append(",Android FenbeNo").toString();
        } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("ELECTRIC")
                || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("ELECTRIC_V2")
                || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("WATER")) {
            // ELECTRIC, ELECTRIC_V2 and WATER use only the inquire id of the electric inquire
            // response as the message, with no prefix or suffix; WATER reads the same response
            // object.
            message = PaymentFragment.getInquirePartnerElectricResponse(paymentFragment).getInquireId();
        } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("BILLVNPT")) {
            message = PaymentFragment.getBillingInquireResponse(paymentFragment);
        } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("DALLENOR")) {

            // DALLENOR appends the bill code of the stored data object after a fixed prefix that
            // already names the type.
            StringBuilder builder = new StringBuilder("Mua ve may bay 53,DALLENOR,");
            message = builder.append(PaymentFragment.getDallenorData(paymentFragment).billcode).append(",Android FenbeNo").toString();

        } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("MYTVSELTCARE")) {

            // MYTVSELTCARE also takes its message from the electric inquire response's inquire id,
            // like the electric and water types.
            message = PaymentFragment.getInquirePartnerElectricResponse(paymentFragment).getInquireId();

        } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("VIMO")) {
            // With no booking the payment id part becomes 0, so the message ends ",VIMO,0,Android
            // FenbeNo".
            message = "Thanh toan dich vu ve tau 54,VIMO," + (PaymentFragment.getVimoBooking(paymentFragment) != null
                    ? PaymentFragment.getVimoBooking(paymentFragment).getVimoSaveBookingResult().getPaymentId() : 0) + ",Android FenbeNo";
        }

        // TH thanh toan vi
        if (PaymentFragment.getPaymentSelected(paymentFragment).equalsIgnoreCase("WALLET")) {
            // The wallet balance arrives as a string and is parsed outside any try block, so it
            // must be a plain decimal integer for the tap to get past this line.
            long amountl = Long.parseLong(PaymentFragment.getWalletManager(paymentFragment).getBalance());
            // promotionValue stays 0 unless the balance check is on; it is read only in the
            // insufficient-balance branch, which can be reached only with the check on.
            long promotionValue = 0;
            if (PaymentFragment.getWalletManager(paymentFragment).isBalanceCheckEnabled()) {
                // Amount due is the sum amount minus the discount from getSelectedIndex minus what
                // was already paid, plus the fee; e.g. 100000 - 10000 - 0 + 1000 = 91000.
                promotionValue = (paymentFragment.sumAmount - PaymentFragment.getSelectedIndex(paymentFragment) - PaymentFragment.getPaidAmount(paymentFragment)) + PaymentFragment.getFee(paymentFragment);

            }
            // Go on to the debit when the check is off or the balance covers the amount due,
            // recomputed here with the same expression. With 91000 due, a balance of 91000 passes
            // and 90000 goes to the dialog below.
            if (!PaymentFragment.getWalletManager(paymentFragment).isBalanceCheckEnabled() || !(amountl < (paymentFragment.sumAmount - PaymentFragment.getSelectedIndex(paymentFragment) - PaymentFragment.getPaidAmount(paymentFragment)) + PaymentFragment.getFee(paymentFragment))) {
                try {
                    // The promotion code is rebuilt only when some amount has already been paid;
                    // otherwise the fragment keeps whatever code it had.
                    if (PaymentFragment.getPaidAmount(paymentFragment) > 0) {
                        WeakReference<Activity> weakActivity = new WeakReference<>(paymentFragment.activity);
                        RequestDispatcher dispatcher = null;
                        if (paymentFragment.activity != null)
                            dispatcher = new RequestDispatcher(paymentFragment.activity);

                        // The code is cleared and then the gift card ids are joined with
                        // semicolons, so cards with ids 5 and 7 give "5;7". A null or empty list
                        // leaves the existing code untouched.
                        if (PaymentFragment.getSelectedGiftCards(paymentFragment) != null && PaymentFragment.getSelectedGiftCards(paymentFragment).size() > 0) {
                            PaymentFragment.setPromotionCode(paymentFragment, "");
                            for (int i = 0; i < PaymentFragment.getSelectedGiftCards(paymentFragment).size(); i++) {
                                GiftCard giftCard = PaymentFragment.getSelectedGiftCards(paymentFragment).get(i);
                                if (i == 0)
                                    PaymentFragment.appendPromotionCode(paymentFragment, String.valueOf(giftCard.getId()));
                                else
                                    PaymentFragment.appendPromotionCode(paymentFragment, (";" + giftCard.getId()));
                            }
                        }

                    }
                } catch (Exception e) {
                    // Any failure while preparing promotion codes is logged at debug level and
                    // swallowed, so the debit below still runs.
                    PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
                }


                // Each debit branch builds the same CoreAppDebitRequest from the merchant order id
                // (forced to a string), account id, card number and serial number, plus an empty
                // last field. Branches differ only in the callback; a type matching none of them
                // sends no request.
                if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("TOPUP")) {
                    try {

                        // getTransactionResponse must already be set; if it is null, the exception
                        // lands in the catch below and is only logged, so the tap shows nothing.
                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + PaymentFragment.getTransactionResponse(paymentFragment).getMerchantOrderId(),
                                PaymentFragment.getAccountId(paymentFragment),
                                PaymentFragment.getCardNumber(paymentFragment), PaymentFragment.getSerialNumber(paymentFragment), "");
                        // TOPUP results go to TopupPaymentCallback.
                        DebitTask debitTask = new DebitTask(coreAppDebitRequest, paymentFragment.getActivity(),
                                new TopupPaymentCallback(this));
                        debitTask.execute();
                    } catch (Exception e) {
                        PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
                    }

                } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("BUYCARD")) {
                    // BUYCARD is identical to TOPUP except that results go to
                    // BuyCardPaymentCallback.
                    try {

                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + PaymentFragment.getTransactionResponse(paymentFragment).getMerchantOrderId(),
                                PaymentFragment.getAccountId(paymentFragment),
                                PaymentFragment.getCardNumber(paymentFragment), PaymentFragment.getSerialNumber(paymentFragment), "");
                        DebitTask debitTask = new DebitTask(coreAppDebitRequest, paymentFragment.getActivity(),
                                new BuyCardPaymentCallback(this));
                        debitTask.execute();
                    } catch (Exception e) {
                        PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
                    }

                }  //BEGIN GALMEVIK
                else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("GALMEVIK")) {
                    // GALMEVIK results go to TopupResultCallback.
                    try {
                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + PaymentFragment.getTransactionResponse(paymentFragment).getMerchantOrderId(),
                                PaymentFragment.getAccountId(paymentFragment),
                                PaymentFragment.getCardNumber(paymentFragment), PaymentFragment.getSerialNumber(paymentFragment), "");
                        DebitTask debitTask = new DebitTask(coreAppDebitRequest, paymentFragment.getActivity(),
                                new TopupResultCallback(this));
                        debitTask.execute();
                    } catch (Exception e) {
                        PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
                    }
                } //BEGIN MYTV
                else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("MYTV")) {
                    // MYTV results go to MytvResultCallback.
                    try {
                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + PaymentFragment.getTransactionResponse(paymentFragment).getMerchantOrderId(), PaymentFragment.getAccountId(paymentFragment),
                                PaymentFragment.getCardNumber(paymentFragment), PaymentFragment.getSerialNumber(paymentFragment), "");
                        DebitTask debitTask = new DebitTask(coreAppDebitRequest, paymentFragment.getActivity(),
                                new MytvResultCallback(this));
                        debitTask.execute();
                    } catch (Exception e) {
                        PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
                    }
                } //BEGIN ELECTRIC
                else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("ELECTRIC")
                        || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("ELECTRIC_V2")
                        || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("WATER")
                        || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("BILLVNPT")
                        || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("MYTVSELTCARE")) {
                    // ELECTRIC, ELECTRIC_V2, WATER, BILLVNPT and MYTVSELTCARE all share
                    // TransactionCallback, although they took their messages from different
                    // sources above.
                    try {
                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + PaymentFragment.getTransactionResponse(paymentFragment).getMerchantOrderId(),
                                PaymentFragment.getAccountId(paymentFragment),
                                PaymentFragment.getCardNumber(paymentFragment), PaymentFragment.getSerialNumber(paymentFragment), "");
                        DebitTask debitTask = new DebitTask(coreAppDebitRequest, paymentFragment.getActivity(),
                                new TransactionCallback(this));
                        debitTask.execute();
                    } catch (Exception e) {
                        PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
                    }
                } //BEGIN PVI
                else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("PVI")) {
                    // PVI appears only in this wallet chain and not in the message stage; its
                    // results go to TopupTransactionCallback.
                    try {
                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + PaymentFragment.getTransactionResponse(paymentFragment).getMerchantOrderId(),
                                PaymentFragment.getAccountId(paymentFragment),
                                PaymentFragment.getCardNumber(paymentFragment), PaymentFragment.getSerialNumber(paymentFragment), "");

                        DebitTask debitTask = new DebitTask(coreAppDebitRequest, paymentFragment.getActivity(),
                                new TopupTransactionCallback(this));

                        debitTask.execute();
                    } catch (Exception e) {
                        PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
                    }
                } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("QRCODE")) {
                    // QRCODE, also absent from the message stage, routes results to
                    // OtpTransactionCallback.
                    try {
                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + PaymentFragment.getTransactionResponse(paymentFragment).getMerchantOrderId(),
                                PaymentFragment.getAccountId(paymentFragment),
                                PaymentFragment.getCardNumber(paymentFragment), PaymentFragment.getSerialNumber(paymentFragment), "");

                        DebitTask debitTask = new DebitTask(coreAppDebitRequest, paymentFragment.getActivity(),
                                new OtpTransactionCallback(this));
                        debitTask.execute();
                    } catch (Exception e) {
                        PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
                    }
                }
                //BEGIN DALLENOR
                else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("DALLENOR")) {
                    // DALLENOR results go to PaymentResultHandlerOtp.
                    try {
                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + PaymentFragment.getTransactionResponse(paymentFragment).getMerchantOrderId(),
                                PaymentFragment.getAccountId(paymentFragment),
                                PaymentFragment.getCardNumber(paymentFragment), PaymentFragment.getSerialNumber(paymentFragment), "");

                        DebitTask debitTask = new DebitTask(coreAppDebitRequest, paymentFragment.getActivity(),
                                new PaymentResultHandlerOtp(this));
                        debitTask.execute();
                    } catch (Exception e) {
                        PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
                    }

                }
                //BEGIN VE TAU VIMO
                else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("VIMO")) {
                    // VIMO results go to PaymentResultHandlerTrain.
                    try {
                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + PaymentFragment.getTransactionResponse(paymentFragment).getMerchantOrderId(),
                                PaymentFragment.getAccountId(paymentFragment),
                                PaymentFragment.getCardNumber(paymentFragment), PaymentFragment.getSerialNumber(paymentFragment), "");

                        DebitTask debitTask = new DebitTask(coreAppDebitRequest, paymentFragment.getActivity(),
                                new PaymentResultHandlerTrain(this));
                        debitTask.execute();
                    } catch (Exception e) {
                        PaymentLogger.log(PaymentFragment.TAG, Log.DEBUG, "exception = " + e.getMessage());
                    }
                }
            } else {
                // Insufficient balance. Which buttons the dialog offers depends on promotionValue,
                // the amount due computed above.
                TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(paymentFragment.getContext());
                dialog.setTitle(paymentFragment.getResources().getString(R.string.phone_ban_dialog_title));
                // When less than 30000 is due, the dialog offers only close and top-up. At 30000
                // or more, the negative button picks another funding source through
                // PaymentDetailListener and top-up goes through LargeAmountCashInListener; e.g.
                // 91000 due takes the second form.
                if (promotionValue < 30000) {
                    dialog.setMessage(paymentFragment.getResources().getString(R.string.insufficient_balance1));
                    dialog.setCancelText("Đóng");
                    dialog.setConfirmText("Nạp tiền");
                    dialog.setOnNegativeClick(new EmptyClickListener());
                    dialog.setOnPositiveClick(new OpenCashInListener(this));
                } else {
                    dialog.setMessage(paymentFragment.getResources().getString(R.string.insufficient_balance));
                    dialog.setCancelText("Chọn nguồn tiền khác");
                    dialog.setConfirmText("Nạp tiền");
                    dialog.setOnNegativeClick(new PaymentDetailListener(this));
                    dialog.setOnPositiveClick(new LargeAmountCashInListener(this));
                }

                dialog.show();
            }
        } else if (PaymentFragment.getPaymentSelected(paymentFragment).equalsIgnoreCase("ATM") || PaymentFragment.getPaymentSelected(paymentFragment).equalsIgnoreCase("VISA")) {
            // Connection status "1" sends everything as intent extras to the bank-connected
            // activity. Any other status takes the fragment path below, which uses a Bundle.
            if (PaymentFragment.getConnectionStatus(paymentFragment).equalsIgnoreCase("1")) {
                // Begin ATM Payment
                Intent intent = new Intent(paymentFragment.getActivity(), BankConnectedActivityAdd.class);
                // Keys shared by every payment type are set first; the type-specific block below
                // adds more.
                intent.putExtra("action", "PAYMENT");
                intent.putExtra("paymentType", PaymentFragment.getPaymentType(paymentFragment));
                intent.putExtra("receivePhone", PaymentFragment.getReceivePhone(paymentFragment));
                intent.putExtra("sumAmount", paymentFragment.sumAmount);
                intent.putExtra("supplierValue", PaymentFragment.getSupplierValue(paymentFragment));
                intent.putExtra("supplierName", PaymentFragment.getSupplierName(paymentFragment));
                intent.putExtra("merchantOrderId", PaymentFragment.getMerchantOrderId(paymentFragment));
                // transactionId comes from getSelectedIndexId, and discountAmount below comes from
                // getSelectedIndex, the same value subtracted in the wallet check.
                intent.putExtra("transactionId", PaymentFragment.getSelectedIndexId(paymentFragment));
                intent.putExtra("bank", PaymentFragment.getBankCode(paymentFragment));
                intent.putExtra("provinceId", PaymentFragment.getProvinceId(paymentFragment));
                intent.putExtra("serviceType", PaymentFragment.getServiceType(paymentFragment));
                intent.putExtra("inquireResponse", PaymentFragment.getInquireResponse(paymentFragment));
                // If the init response or its tabs cannot be read or cast to Serializable, the
                // exception is swallowed and the tabs extra is simply left out.
                try {
                    intent.putExtra("tabs", (Serializable) PaymentFragment.getInitResponse(paymentFragment).getTabs());
                } catch (Exception e) {

                }
                intent.putExtra("createTransactionResponse", PaymentFragment.getTransactionResponse(paymentFragment));
                intent.putExtra("paymentSelected", PaymentFragment.getPaymentSelected(paymentFragment));
                intent.putExtra("fee", PaymentFragment.getFee(paymentFragment));
                intent.putExtra("discountAmount", PaymentFragment.getSelectedIndex(paymentFragment));
                // Each type adds the inquire objects its payment needs. Types with no case here,
                // such as TOPUP and BUYCARD, send only the shared extras.
                if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("GALMEVIK")) {
                    intent.putExtra("inquirePartnerResponse", PaymentFragment.getInquirePartnerResponse(paymentFragment));
                    intent.putExtra("student", PaymentFragment.getStudent(paymentFragment));
                    intent.putExtra("historyDetail", PaymentFragment.getHistoryDetail(paymentFragment));
                    intent.putExtra("billingInquireResponse", PaymentFragment.getBillingInquireResponse(paymentFragment));
                } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("MYTV")) {
                    intent.putExtra("inquirePartnerResponse", PaymentFragment.getInquirePartnerResponse(paymentFragment));
                    intent.putExtra("mytvnetIntent", PaymentFragment.getMytvNetIntent(paymentFragment));
                } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("ELECTRIC")
                        || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("ELECTRIC_V2")) {
                    intent.putExtra("inquirePartnerElectricResponse", PaymentFragment.getInquirePartnerElectricResponse(paymentFragment));
                    intent.putExtra("customerId", PaymentFragment.getInquirePartnerElectricResponse(paymentFragment).getPaymentCode());
                } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("WATER")) {
                    if (PaymentFragment.getBillDetail(paymentFragment) != null)
                        intent.putExtra("billDetail", PaymentFragment.getBillDetail(paymentFragment));
                    // WATER sends the electric inquire response under the water key, and adds
                    // billDetail and waterCompany only when they are non-null.
                    intent.putExtra("inquirePartnerWaterResponse", PaymentFragment.getInquirePartnerElectricResponse(paymentFragment));
                    intent.putExtra("customerId", PaymentFragment.getInquirePartnerElectricResponse(paymentFragment).getPaymentCode());
                    if (PaymentFragment.getWaterCompany(paymentFragment) != null)
                        intent.putExtra("waterCompany", PaymentFragment.getWaterCompany(paymentFragment));
                } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("BILLVNPT")) {
                    intent.putExtra("provinceId", PaymentFragment.getProvinceId(paymentFragment));
                    intent.putExtra("serviceType", PaymentFragment.getServiceType(paymentFragment));
                    intent.putExtra("inquireResponse", PaymentFragment.getInquireResponse(paymentFragment));
                    intent.putExtra("inquirePartnerResponse", PaymentFragment.getInquirePartnerResponse(paymentFragment));
                } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("DALLENOR")) {
                    intent.putExtra("dallenor", PaymentFragment.getDallenorData(paymentFragment));
                } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("MYTVSELTCARE")) {
                    intent.putExtra("qrContent", PaymentFragment.getQrContent(paymentFragment));
                    intent.putExtra("inquirePartnerElectricResponse", PaymentFragment.getInquirePartnerElectricResponse(paymentFragment));
                } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("VIMO")) {
                    intent.putExtra("historyDetail", PaymentFragment.getHistoryDetail(paymentFragment));
                    intent.putExtra("dataSeachTrain", PaymentFragment.getDataSearchTrain(paymentFragment));
                }

                // Control passes to BankConnectedActivityAdd and onClick returns right after.
                paymentFragment.startActivity(intent);
                // End of ATM payment
            } else {
                //Bundle setup
                Bundle bundle = new Bundle();
                // The fragment path sends the shared values as Bundle arguments; sumAmount is
                // narrowed with an int cast so it can go in through putInt.
                bundle.putString("action", "PAYMENT");
                bundle.putString("serviceType", PaymentFragment.getServiceType(paymentFragment));
                bundle.putString("paymentType", PaymentFragment.getPaymentType(paymentFragment));
                bundle.putString("paymentSelected", PaymentFragment.getPaymentSelected(paymentFragment));
                bundle.putString("receivePhone", PaymentFragment.getReceivePhone(paymentFragment));
                bundle.putString("supplierValue", PaymentFragment.getSupplierValue(paymentFragment));
                bundle.putString("supplierName", PaymentFragment.getSupplierName(paymentFragment));
                // getInitResponse must be non-null here, unlike the intent path, where a failure
                // to read it was caught.
                bundle.putString("urlRedirect", PaymentFragment.getInitResponse(paymentFragment).getRedirectUrl());
                bundle.putString("merchantOrderId", PaymentFragment.getMerchantOrderId(paymentFragment));
                bundle.putString("provinceId", PaymentFragment.getProvinceId(paymentFragment));
                bundle.putInt("sumAmount", (int) paymentFragment.sumAmount);
                // This path takes discountAmount from getDiscountAmount, not from getSelectedIndex
                // as the intent path does.
                bundle.putInt("discountAmount", PaymentFragment.getDiscountAmount(paymentFragment));
                bundle.putString("bankCode", PaymentFragment.getBankCode(paymentFragment));
                bundle.putInt("fee", PaymentFragment.getFee(paymentFragment));
                bundle.putString("paymentSelected", PaymentFragment.getPaymentSelected(paymentFragment));

                // mainFrag stays null only for types outside the chain below, and those return
                // before setArguments, so it is never called on null.
                Fragment mainFrag = null;

                // TOPUP and BUYCARD use two different TopupWebViewFragment classes; the BUYCARD
                // one is written with its full package name because the simple name is already
                // imported.
                if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("TOPUP")) {
                    mainFrag = new TopupWebViewFragment();

                } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("BUYCARD")) {
                    mainFrag = new app.buycard.otp.finish.TopupWebViewFragment();

                } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("GALMEVIK")) {
                    // GALMEVIK puts historyDetail and billingInquireResponse as strings and the rest
                    // as Serializable.
                    bundle.putSerializable("inquirePartnerResponse", PaymentFragment.getInquirePartnerResponse(paymentFragment));
                    bundle.putSerializable("student", PaymentFragment.getStudent(paymentFragment));
                    bundle.putString("historyDetail", PaymentFragment.getHistoryDetail(paymentFragment));
                    bundle.putString("billingInquireResponse", PaymentFragment.getBillingInquireResponse(paymentFragment));
                    mainFrag = new PaymentWebViewFragment();

                } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("MYTV")
                        || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("ELECTRIC")
                        || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("ELECTRIC_V2")
                        || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("WATER")
                        || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("BILLVNPT")
                        || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("DALLENOR")
                        || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("MYTVSELTCARE")
                        || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("VIMO")) {

                    // The outer condition groups the types that all end in ResultFragment; this
                    // inner chain adds each type's own arguments.
                    if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("MYTV")) {
                        bundle.putSerializable("inquirePartnerResponse", PaymentFragment.getInquirePartnerResponse(paymentFragment));
                        bundle.putSerializable("mytvnetIntent", PaymentFragment.getMytvNetIntent(paymentFragment));
                    } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("ELECTRIC")) {
                        bundle.putSerializable("inquirePartnerElectricResponse", PaymentFragment.getInquirePartnerElectricResponse(paymentFragment));
                    } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("ELECTRIC_V2")) {
                        bundle.putSerializable("inquirePartnerElectricResponse", PaymentFragment.getInquirePartnerElectricResponse(paymentFragment));
                    } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("WATER")) {
                        // As in the intent path, WATER sends the electric inquire response under
                        // the water key, but here waterCompany is put even when null.
                        bundle.putSerializable("inquirePartnerWaterResponse", PaymentFragment.getInquirePartnerElectricResponse(paymentFragment));
                        bundle.putSerializable("waterCompany", PaymentFragment.getWaterCompany(paymentFragment));
                    } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("BILLVNPT")) {
                        bundle.putSerializable("inquireResponse", PaymentFragment.getInquireResponse(paymentFragment));
                        bundle.putSerializable("inquirePartnerResponse", PaymentFragment.getInquirePartnerResponse(paymentFragment));
                    } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("DALLENOR")) {
                        bundle.putSerializable("dallenor", PaymentFragment.getDallenorData(paymentFragment));
                    } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("MYTVSELTCARE")) {
                        bundle.putSerializable("inquirePartnerElectricResponse", PaymentFragment.getInquirePartnerElectricResponse(paymentFragment));
                        bundle.putSerializable("qrContent", PaymentFragment.getQrContent(paymentFragment));
                    } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("VIMO")) {
                        bundle.putSerializable("dataSeachTrain", PaymentFragment.getDataSearchTrain(paymentFragment));
                        bundle.putString("historyDetail", PaymentFragment.getHistoryDetail(paymentFragment));
                    }

                    mainFrag = new ResultFragment();
                } else {
                    // Any other type, including PVI and QRCODE, returns without showing anything.
                    return;
                }

                mainFrag.setArguments(bundle);

                // getActivity must be non-null. The new fragment replaces whatever sits in
                // R.id.fragment and the transaction goes on the back stack, so back returns to the
                // payment screen.
                FragmentTransaction ft = paymentFragment.getActivity().getSupportFragmentManager().beginTransaction();
                ft.addToBackStack(null);

                ft.replace(R.id.fragment, mainFrag);

                // commitAllowingStateLoss lets the commit go through even after the activity has
                // saved its state, where commit would throw IllegalStateException. The change may
                // then be lost if the activity is recreated.
                ft.commitAllowingStateLoss();

            }

        } else if (PaymentFragment.getPaymentSelected(paymentFragment).equalsIgnoreCase("VISATOKEN")) {
            // For token cards, the bill and ticket types listed here use the formatted bank name
            // as supplier code. All others, e.g. TOPUP, BUYCARD or MYTV, use the long provider
            // code mapped from the supplier value.
            String supplierCodeInput = "";
            if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("GALMEVIK") ||
                    PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("ELECTRIC") ||
                    PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("ELECTRIC_V2") ||
                    PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("WATER") ||
                    PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("BILLVNPT") ||
                    PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("DALLENOR") ||
                    PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("VIMO") ||
                    PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("MYTVSELTCARE")) {
                supplierCodeInput = PaymentFragment.formatBankName(paymentFragment);
            } else {
                supplierCodeInput = DeviceUtils.mapProviderToLongCode(PaymentFragment.getSupplierValue(paymentFragment));
            }

            // The request carries the retry count as a string, currency VND, the message built
            // above, and the total and input amounts. It also carries the payment method from the
            // shared ApiConstants.paymentTokenResponse, which must already be set, plus service
            // type, supplier code, the literal "3", history detail and account id.
            CreateTransactionRequest createTransactionRequest = new CreateTransactionRequest("" + PaymentFragment.getRetryCount(paymentFragment), "VND", message,
                    paymentFragment.sumAmount + "",
                    PaymentFragment.getAmountInput(paymentFragment),
                    ApiConstants.paymentTokenResponse.getPaymentMethod(),
                    PaymentFragment.getServiceType(paymentFragment),
                    supplierCodeInput,
                    "3",
                    PaymentFragment.getHistoryDetail(paymentFragment),
                    PaymentFragment.getAccountId(paymentFragment), "", "");

            // The task is stored on the fragment before execute. As an inner-class instance
            // created through paymentFragment.new, it is bound to this fragment.
            PaymentFragment.setWalletTask(paymentFragment, paymentFragment.new CreateTransactionTask2(createTransactionRequest));
            PaymentFragment.getWalletTask(paymentFragment).execute();
        } else if (PaymentFragment.getPaymentSelected(paymentFragment).equalsIgnoreCase("CONNECTED")) {
            // Connected accounts choose the supplier code differently from token cards. MYTV takes
            // the bank name here rather than a mapped provider code, and BILLVNPT takes the
            // service provider id of the fragment's stored transaction request, which must be set.
            String supplierCodeInput = "";
            if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("GALMEVIK")
                    || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("ELECTRIC")
                    || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("ELECTRIC_V2")
                    || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("WATER")) {
                supplierCodeInput = PaymentFragment.formatBankName(paymentFragment);
            } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("BILLVNPT")) {
                supplierCodeInput = PaymentFragment.getTransactionRequest(paymentFragment).getServiceProviderId();
            } else if (PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("DALLENOR")
                    || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("MYTV")
                    || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("VIMO")
                    || PaymentFragment.getPaymentType(paymentFragment).equalsIgnoreCase("MYTVSELTCARE")) {
                supplierCodeInput = PaymentFragment.formatBankName(paymentFragment);
            } else {
                supplierCodeInput = DeviceUtils.mapProviderToLongCode(PaymentFragment.getSupplierValue(paymentFragment));
            }
            // Compared with the token-card request, the method code comes from
            // getWalletBankCustom, which must be non-null, the literal is "2", and the account id
            // is sent as an empty string.
            CreateTransactionRequest createTransactionRequest = new CreateTransactionRequest("" + PaymentFragment.getRetryCount(paymentFragment), "VND", message,
                    paymentFragment.sumAmount + "",
                    PaymentFragment.getAmountInput(paymentFragment),
                    PaymentFragment.getWalletBankCustom(paymentFragment).getCode(),
                    PaymentFragment.getServiceType(paymentFragment),
                    supplierCodeInput,
                    "2",
                    PaymentFragment.getHistoryDetail(paymentFragment),
                    "", "", "");

            // As with the token-card task, the fragment stores the task before it runs; the true
            // flag is passed straight to ConfirmTask.
            PaymentFragment.setPaymentTask(paymentFragment, paymentFragment.new ConfirmTask(createTransactionRequest, true));
            PaymentFragment.getPaymentTask(paymentFragment).execute();
        }
    }

}
