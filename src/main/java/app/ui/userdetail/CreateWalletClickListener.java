/*
 * Builds a wallet request from the form and sends it to the check-user-info endpoint, signing it
 * with a SHA-256 over pipe-joined fields that uses the partner code and API key from the cached
 * wallet config. inputThree supplies the phone number and inputTwo the name. If the phone field is
 * empty, no request is sent and submitUpdate runs at once; otherwise the result goes to
 * viewModel.checkUserInfoCallback. dataConfigWallet and userItem are dereferenced unconditionally,
 * so both must be set before a click.
 */
package app.ui.userdetail;

import android.view.View;

import com.brivinia.soft.vn.model.request.CreateWalletRequest;
import com.brivinia.soft.vn.smartdealer.ui.fragment.userdetail.UserDetailFragment;

import app.api.CheckUserInfoCallbackWrapper;
import app.api.BankOnlyCallback;
import app.network.ApiClient;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.commons.codec.binary.Hex;
import retrofit2.Call;

public final class CreateWalletClickListener implements View.OnClickListener {
    public final UserDetailFragment fragment;

    public CreateWalletClickListener(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // A fresh id is made for each click, and the same value goes into both the request and the
        // hashed payload, so the two match.
        String requestId = UUID.randomUUID().toString();
        long currentDateandTime = System.currentTimeMillis();
        String dateFormat = new SimpleDateFormat("yyyymmddHHmmss").format(new Date(currentDateandTime));

        String phoneNumber = fragment.binding.inputThree.getText() != null ? fragment.binding.inputThree.getText().toString() : "";
        String fullName = fragment.binding.inputTwo.getText() != null ? fragment.binding.inputTwo.getText().toString() : "";
        final String userFullName = fragment.userItem.getFull_name() != null ? fragment.userItem.getFull_name() : "";
        // The name sent is always the form value: the ternary picks userFullName only when it
        // equals fullName, so both branches give the same text.
        CreateWalletRequest.CreateWalletRequestBuilder builder = CreateWalletRequest.builder()
                .phoneNumber(phoneNumber)
                .fullName(userFullName.equals(fullName) ? userFullName : fullName)
                .requestId(requestId)
                .requestDate(dateFormat);

        // Secure code: hex SHA-256 of partnerCode|phone|name|requestId|requestDate|apikey
        String partnerCode = fragment.dataConfigWallet.getPartnerCode() != null ? fragment.dataConfigWallet.getPartnerCode() : "";
        String payNumberForCode = fragment.binding.inputThree.getText() != null ? fragment.binding.inputThree.getText().toString() : "";
        String nameForCode = fragment.binding.inputTwo.getText() != null ? fragment.binding.inputTwo.getText().toString() : "";
        String userFullNameForCode = fragment.userItem.getFull_name() != null ? fragment.userItem.getFull_name() : "";
        String apiKey = fragment.dataConfigWallet.getApikey() != null ? fragment.dataConfigWallet.getApikey() : "";
        // Fields are read again from the same sources the builder used, so the hashed phone, name,
        // id and date equal those sent; null values become empty strings, e.g. no partner code
        // gives a payload that starts with "|".
        String securePayload = partnerCode
                .concat("|").concat(payNumberForCode)
                .concat("|").concat(userFullNameForCode.equals(nameForCode) ? userFullNameForCode : nameForCode)
                .concat("|").concat(requestId)
                .concat("|").concat(dateFormat)
                .concat("|").concat(apiKey);
        byte[] payloadBytes = securePayload == null ? null : securePayload.getBytes(StandardCharsets.UTF_8);
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is a required algorithm on Java platforms, so this branch is not expected to
            // run.
            throw new IllegalArgumentException(e);
        }
        byte[] hash = digest.digest(payloadBytes);
        // Hex.encodeHex gives lowercase hex, 64 characters for the 32-byte digest.
        char[] secureCode = Hex.encodeHex(hash);
        CreateWalletRequest request = builder.secureCode(new String(secureCode)).fullNameVi(null).idNumber(null)
                .referenceCode(null).build();

        if (fragment.binding.inputThree.getText() != null && fragment.binding.inputThree.getText().length() > 0) {
            UserDetailViewModel viewModel = fragment.viewModel;
            // A new repository wrapper around the loading LiveData is made on each click, and
            // enqueue runs the call asynchronously.
            app.api.UserDetailViewModel repository = new app.api.UserDetailViewModel(viewModel.loading);
            app.api.UserDetailViewModel.UserCallbackA walletCallback = viewModel.checkUserInfoCallback;
            Call call = ApiClient.getInstance().checkUserInfo(request);
            call.enqueue(new BankOnlyCallback(repository, new CheckUserInfoCallbackWrapper(walletCallback)::onResponse));
        } else {
            fragment.submitUpdate();
        }
    }
}
