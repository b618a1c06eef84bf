/*
 * Collects a bank OTP for a card payment, submits it to one of two backend calls and reports the
 * outcome. onCreate reads the card, order and amount data from the launching intent, sizes the PIN
 * field by bank code and waits for the full OTP. On entry it shows a loading dialog and starts
 * InitLocalWithOtpTask for the listed payment types, or InitWithOtpTask for any other. Both tasks
 * call the service off the main thread and parse the JSON reply. On code "00" they sign a summary
 * string, return a redirect URL with RESULT_OK and finish; otherwise they open
 * ActivityPaymentResult as a failure.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.topup;

import app.dialog.LoadingDialog;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.InitWithOtpResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpRequestV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpResponseV2;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.config.FenbeNoApiClient;
import app.util.PaymentHelper;
import com.google.gson.Gson;
import org.codehaus.jackson.map.ObjectMapper;
import wallet.api.TransactionService;

import java.io.IOException;

import vn.fenbeno.utils.HidingUtil;

public class TopupConfirmBankOtpPaymentActivity extends BaseActivity {
	public PinEntryEditText pinEntryView;
	public static final String className = TopupConfirmBankOtpPaymentActivity.class.getName();
	public String merchantOrderId ;
	public String transactionId ="";
	public String otpValue;
	public String redirectUrl ;
	/**
	 * Card chosen earlier, read from the "walletBankCustom" extra; both tasks and the PIN length
	 * rule read it, so most steps after OTP entry assume it is non-null.
	 */
	public WalletBankCustom walletBank;
	public InitWithOtpTask withOtpTask = null;
	/**
	 * Only one of withOtpTask and localOtpTask is started per OTP entry, depending on paymentType.
	 */
	public InitLocalWithOtpTask localOtpTask;
	public TextView otpDescriptionView;
	public LoadingDialog loadingHelper = null;
	/**
	 * Starts as an empty string so the type checks and the extra passed to the result screen never
	 * see null when the intent has no "paymentType".
	 */
	public String paymentType ="";
	public String paymentSelected ="";
	
	/**
	 * Read with getInt, so a missing extra leaves 0; InitWithOtpTask sends sumAmount minus
	 * discountAmount as the total.
	 */
	public long sumAmount = 0;
	public long discountAmount = 0;
	
	public TopupConfirmBankOtpPaymentActivity() {
	}
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_fragment_input_otp);
        
        // Shared by the listener and both tasks: the listener shows it, and the tasks hide it when
        // they finish or are cancelled.
        loadingHelper = new LoadingDialog(this);
        try
        {
           	// If the intent has no extras this throws; the exception is logged and walletBank and
           	// merchantOrderId stay null.
           	walletBank = (WalletBankCustom) getIntent().getExtras().getSerializable("walletBankCustom");       	
            merchantOrderId= getIntent().getExtras().getString("merchantOrderId");
            if(getIntent().getExtras().getString("paymentType")!=null){
            	paymentType= getIntent().getExtras().getString("paymentType");
            }
            if(getIntent().getExtras().getString("paymentSelected")!=null){
            	paymentSelected= getIntent().getExtras().getString("paymentSelected");
            }
            
        }
        catch(Exception ex){
        	Log.e("====ex", ex.getMessage());
        }
        
        try{
        	// Kept in a separate try so a failure here does not undo the card and order values
        	// read above; on failure the amounts stay 0.
        	transactionId= getIntent().getExtras().getString("transactionId");
        	
        	sumAmount = getIntent().getExtras().getInt("sumAmount");
        	discountAmount = getIntent().getExtras().getInt("discountAmount");
        }
        catch(Exception ex){
        	
        }  
        
        otpDescriptionView =  (TextView)findViewById(R.id.tvOtpDes);
        otpDescriptionView.setText(getResources().getString(R.string.input_otp_des) + "  ******");
        otpDescriptionView.setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.backImg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        
        pinEntryView = (PinEntryEditText) findViewById(R.id.txt_pin_entry1); 
        // OTP length depends on the bank: 7 digits for VIETBANK, 8 for MSB or MB, 6 for any other;
        // with no card the field keeps its default length.
        if(walletBank != null){
        	if(walletBank.getCode().equalsIgnoreCase("VIETBANK")){
        		pinEntryView.setMaxLength(7);
        	}
        	else if(walletBank.getCode().equalsIgnoreCase("MSB") || walletBank.getCode().equalsIgnoreCase("MB")){
        		pinEntryView.setMaxLength(8);
        	}
        	else {
        		pinEntryView.setMaxLength(6);
        	}
        }
        
        if( pinEntryView != null )
	        {
	            pinEntryView.setAnimateText( false );
	            // Focus goes straight to the PIN field so the user can type the OTP at once.
	            pinEntryView.focusInput();
	            pinEntryView.setOnPinEnteredListener(
	                new PinEntryEditText.OnPinEnteredListener()
	                {
	                    @Override
	                    public void onPinEntered( CharSequence pin )
	                    {
	                    	PaymentLogger.debug( className, Log.DEBUG,  " onPinEntered" );
	                        
	                       
							//generate request when input otp
							otpValue = pin.toString();
							// The keyboard is hidden before the request starts so it does not
							// cover the loading dialog or the result.
							Utility.hideKeyboard(TopupConfirmBankOtpPaymentActivity.this, pinEntryView );
													
							loadingHelper.showLoading();
							
							// The listed types take the local path with an
							// InitLocalWithOtpRequestV2; any other type, including an empty one,
							// falls through to InitWithOtpTask.
							if(paymentType !=null && 
									(
									paymentType.equalsIgnoreCase("TOPUP") ||
									paymentType.equalsIgnoreCase("WATER") || 
									paymentType.equalsIgnoreCase("ELECTRIC") || 
									paymentType.equalsIgnoreCase("ELECTRIC_V2") ||
									paymentType.equalsIgnoreCase("BILLORDER") ||
									paymentType.equalsIgnoreCase("FILM123")|| 
									paymentType.equalsIgnoreCase("FECREDIT")|| 
									paymentType.equalsIgnoreCase("KPLUS")||
									paymentType.equalsIgnoreCase("VTVCAB")||
									paymentType.equalsIgnoreCase("FLYNOW")||
									paymentType.equalsIgnoreCase("PRUDENTIAL")|| 
									paymentType.equalsIgnoreCase("MYDATA")||
									paymentType.equalsIgnoreCase("VNTRIP")||
									paymentType.equalsIgnoreCase("GALMEVIK")||
									paymentType.equalsIgnoreCase("VIMO")||
									paymentType.equalsIgnoreCase("MYTV")||
									paymentType.equalsIgnoreCase("QRCODE_TYPE1")||
									paymentType.equalsIgnoreCase("DALLENOR")||
									paymentType.equalsIgnoreCase("FINANCE_CREDIT")||
									paymentType.equalsIgnoreCase("VNTT")||
									paymentType.equalsIgnoreCase("MAFC")||
									paymentType.equalsIgnoreCase("VETC")||
									paymentType.equalsIgnoreCase("VNP_DATA")||
									paymentType.equalsIgnoreCase("CYLAZO")||
									paymentType.equalsIgnoreCase("VBI")||
									paymentType.equalsIgnoreCase("HTVC")||
									paymentType.equalsIgnoreCase("VSMT")))
							{							
								String transDate = "";
								
								// The result of PaymentHelper is then cleared of colons and
								// trimmed before it goes into the request.
								String cardNumber = PaymentHelper.replaceAllPatterns(
										"-", "",
										" ", "");
								
								cardNumber =cardNumber.replaceAll(":", "").trim();
								
								// A missing issue date becomes an empty string, so the MB
								// conversion below only runs split on a non-null value.
								transDate = walletBank.getIssueDate() !=null?walletBank.getIssueDate():"";
								// MB expects the issue date as month/year
									try {
										// Worked example: "2023-07" splits into ["2023","07"],
										// giving "07/" plus 2023 % 2000, which is "07/23". Any
										// parse failure is swallowed and the unconverted date is
										// kept.
										if(walletBank.getCode().equalsIgnoreCase("MB")) {
											transDate =transDate.split("-", -1) !=null && transDate.split("-", -1).length >=2
													?transDate.split("-", -1)[1] +"/"+ Integer.parseInt(transDate.split("-", -1)[0])%2000:transDate;
										}
									}catch(Exception e) {
										
									}
									// The card number from walletBank is passed twice, once for
									// each card-number parameter of the request.
									InitLocalWithOtpRequestV2 initRequest= new InitLocalWithOtpRequestV2(merchantOrderId, 
																								walletBank.getAccountName(), 
																								walletBank.getCardNumber(), 
																								walletBank.getCardNumber(), 
																								otpValue, 
																								cardNumber ,
																								transDate, 
																								"");
								localOtpTask = new InitLocalWithOtpTask(initRequest);
								localOtpTask.execute();
								
							}
							else{
								// The card number is passed as both the source card and the card
								// number.
								withOtpTask = new InitWithOtpTask(walletBank.getCardNumber(), 
										walletBank.getAccountName(), 
										walletBank.getCardNumber(), 
										otpValue
										);
								withOtpTask.execute();	
							}
							
						
	                    }
	                }
	            );
	        }
    }

	@Override
    public void onResume()
    {
        super.onResume();
    }
	/**
	 * Handles the reply for the payment types listed in onCreate, parsing it with Gson into
	 * InitLocalWithOtpResponseV2.
	 */
	public class InitLocalWithOtpTask extends AsyncTask
	{
		public InitLocalWithOtpRequestV2 request;
		
		public InitLocalWithOtpTask(InitLocalWithOtpRequestV2 req){
			this.request = req;
		}
		
		@Override
		public Object doInBackground( Object... params )
		{
			// Runs on a background thread; the raw response string is handed unchanged to
			// onPostExecute.
			String strResult = TransactionService.initLocalWithOtp(request);
			Log.e("---OUTLocalWithOtp", String.valueOf(strResult));
			return strResult;
		}

		@Override
		public void onCancelled()
		{
			withOtpTask = null;
			loadingHelper.hideLoading();
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onPostExecute( Object result )
		{
			// The dialog is hidden before any branch so it is never left up, whether the task
			// succeeds, fails or opens the result screen.
			loadingHelper.hideLoading();

			try
			{
				Utility.hideKeyboard(TopupConfirmBankOtpPaymentActivity.this, TopupConfirmBankOtpPaymentActivity.this.getCurrentFocus());
			}
			catch( Exception e )
			{

			}
			
			String strResponse = "";
			String errorMsg = getString(R.string.text_alert_system_error);
			
			// A null or empty response skips parsing and goes straight to the result screen with
			// the generic system error.
			if ( (String) result != null & !"".equalsIgnoreCase( ( String ) result ) )
			{
				strResponse = (String) result;

				// parsing JSON Response

				InitLocalWithOtpResponseV2 myResponse = null;

				try
				{
					
					Gson parser = new Gson(); 
					// Any parse exception is logged and leaves myResponse null, which is treated
					// the same as a system error.
					myResponse = parser.fromJson(strResponse, InitLocalWithOtpResponseV2.class);
				}
				catch( Exception e )
				{
					Log.e("-----LOI: ", e.getMessage());
				}

				if( myResponse != null )
				{
					// Only "00" counts as success; every other code is looked up in
					// ApiConstants.walletMessages.
					if( myResponse.getErrorCode().equalsIgnoreCase("00") )
					{
						String secureCode = "";
						try
						{
							// Signed string: bank code, error code, transactionId and a value from
							// HidingUtil, joined with the separators shown. Any exception leaves
							// secureCode empty, and the redirect is still built.
							String sourceCodeSign = walletBank.getCode() + "||" +
									myResponse.getErrorCode() + "|" +
									transactionId + "|" + 
									new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());

							secureCode = DeviceUtils.sign(sourceCodeSign);
						}
						catch( Exception e )
						{
							secureCode = "";
						}

						redirectUrl = "https://pay.example/paymentgw/otp_return?bank=" +
								walletBank.getCode() +
								"&status=" + myResponse.getErrorCode() +
								"&transID=" + transactionId +
								"&secureCode=" + secureCode;

						// On success this path also returns paymentSelected, merchantOrderId and
						// transactionId with the URL; InitWithOtpTask returns only the URL.
						Intent returnIntent = new Intent();
						returnIntent.putExtra("urlRedirect",redirectUrl);
						returnIntent.putExtra("paymentSelected", paymentSelected);
						returnIntent.putExtra("merchantOrderId", merchantOrderId );
						returnIntent.putExtra("transactionId", transactionId);
						setResult(Activity.RESULT_OK,returnIntent);
						finish();
						
						// Returning here stops the failure screen below from also opening after
						// finish.
						return;
					}
					else
					{

						// Codes with no entry in walletMessages fall back to the generic system
						// error text.
						if( ApiConstants.walletMessages.get( myResponse.getErrorCode() ) == null )
						{
							errorMsg = getString( R.string.text_alert_system_error );
						}
						else
						{
							errorMsg = ApiConstants.walletMessages.get( myResponse.getErrorCode() );
						}
					}
				}
				else
				{
					errorMsg = getString(R.string.text_alert_system_error);
				}
			}
			
			// Reached for every non-success case: empty reply, unparseable reply, or a code other
			// than "00".
			startPaymentResult(TopupConfirmBankOtpPaymentActivity.this, errorMsg);
		}

		@Override
		public void onPreExecute()
		{
			// Shows the loading dialog again; the OTP listener has already shown it before
			// execute.
			loadingHelper.showLoading();
		}
	}

	// submits the entered OTP for the selected bank card
	public class InitWithOtpTask extends AsyncTask
	{
		/**
		 * Set once in the constructor; doInBackground reads these along with the activity's order
		 * and amount fields.
		 */
		public final String sourceCardNumber;
		public final String accountName;
		public final String cardNumber;
		public final String otpCode;

		public InitWithOtpTask(String sourceCardNumber, String accountName, String cardNumber, String otpCode){
			this.sourceCardNumber = sourceCardNumber;
			this.accountName = accountName;
			this.cardNumber = cardNumber;
			this.otpCode = otpCode;
		}
		/**
		 * Left empty because the OTP listener already shows the loading dialog before execute.
		 */
		@Override
		public void onPreExecute()
		{
			
		}

		@Override
		public Object doInBackground( Object... params )
		{
			// Worked example: sumAmount 100000 and discountAmount 5000 send "95000"; with both
			// extras missing the total is "0".
			String totalAmount = "" + (sumAmount - discountAmount);
			
			// An empty string is passed in the sixth position, between the source card number and
			// the account name.
			String strResult = FenbeNoApiClient.initLocalWithOtp(	totalAmount,
						merchantOrderId,
						transactionId, 
						walletBank.getCode(), sourceCardNumber, "", 
						accountName, cardNumber, 
						otpCode);
						
			Log.e("---OUTLocalWithOtp", String.valueOf(strResult));
			return strResult;
		}

		@Override
		public void onCancelled()
		{
			withOtpTask = null;
			loadingHelper.hideLoading();
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onPostExecute( Object result )
		{
			loadingHelper.hideLoading();

			try
			{
				Utility.hideKeyboard(TopupConfirmBankOtpPaymentActivity.this, TopupConfirmBankOtpPaymentActivity.this.getCurrentFocus());
			}
			catch( Exception e )
			{

			}

			String strResponse = "";
			String errorMsg = getString(R.string.text_alert_system_error);
			
			if ( (String) result != null & !"".equalsIgnoreCase( ( String ) result ) )
			{
				strResponse = (String) result;

				// parsing JSON Response

				InitWithOtpResponse myResponse = null;
				// Parsed with Jackson here rather than Gson; only IOException is caught, so any
				// other failure during parsing is not handled here.
				ObjectMapper mapper = new ObjectMapper();

				try
				{
					myResponse = mapper.readValue( strResponse, InitWithOtpResponse.class );
				}
				catch( IOException e )
				{
					Log.e("-----LOI: ", e.getMessage());
				}

				if( myResponse != null )
				{
					
					// Success is decided on the response code "00", the same rule as the local
					// path.
					if( myResponse.getResponseCode().equalsIgnoreCase("00") )
					{
						String secureCode = "";
						try
						{
							// Unlike the local path, the signed string and the redirect URL both
							// include the partner transaction id from the response.
							String sourceCodeSign = walletBank.getCode() + "|" +
									myResponse.getPartnerTransId() + "|" +
									myResponse.getResponseCode() + '|' +
									transactionId + "|" + 
									new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
							secureCode = DeviceUtils.sign(sourceCodeSign);
						}
						catch( Exception e )
						{
							secureCode = "";
						}

						redirectUrl = "https://pay.example/paymentgw/otp_return?bank=" +
								walletBank.getCode() +
								"&partnerTransId=" + myResponse.getPartnerTransId() +
								"&status=" + myResponse.getResponseCode() +
								"&transID=" + transactionId +
								"&secureCode=" + secureCode;

						// Only the redirect URL is returned to the caller on this path.
						Intent returnIntent = new Intent();
						returnIntent.putExtra("urlRedirect",redirectUrl);
						setResult(Activity.RESULT_OK,returnIntent);
						finish();
						return;
					}
					else
					{

						// Unknown codes fall back to the generic system error text, as in
						// InitLocalWithOtpTask.
						if( ApiConstants.walletMessages.get( myResponse.getResponseCode() ) == null )
						{
							errorMsg = getString( R.string.text_alert_system_error );
						}
						else
						{
							errorMsg = ApiConstants.walletMessages.get( myResponse.getResponseCode() );
						}
					}
				}
				else
				{
					errorMsg = getString(R.string.text_alert_system_error);
				}
			}


			startPaymentResult(TopupConfirmBankOtpPaymentActivity.this, errorMsg); 
		}

	}
	/**
	 * Opens the result screen as a failed payment, passing paymentType and the reason text. Both
	 * tasks use it for every outcome other than "00".
	 */
	public static void startPaymentResult(TopupConfirmBankOtpPaymentActivity activity,String reason){
		Intent intentActivity = new Intent( activity, ActivityPaymentResult.class );
		intentActivity.putExtra("paymentResult", false);
		intentActivity.putExtra("paymentType", activity.paymentType);
		intentActivity.putExtra("reason", reason);
		// NEW_TASK together with CLEAR_TASK clears the existing task, so this activity and the
		// screens before it are not reachable with Back from the result screen.
		intentActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity( intentActivity );
	}
}
