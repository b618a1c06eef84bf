/*
 * Shows the user's name, phone and avatar next to a QR code built from qrTemplate, with PHONE and
 * PRICE filled in from the session. Changing the amount goes through an edit screen started for
 * result. Its answer is stored in session preferences and re-encoded by QrEncodeTask off the main
 * thread. The task's result is displayed, kept in qrBitmap and saved as a file in the cache
 * directory, and that file's path (qrFilePath) is what shareQrCode sends through the system
 * chooser. The share button, the permission callback and the task all save into the same
 * qrFilePath.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import app.dialog.LoadingDialog;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.common.ui.Utility;
import app.session.SessionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import de.hdodenhof.circleimageview.CircleImageView;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

public class UIV3ActivityMyQrCode extends BaseActivity {

	public TextView nameView;
	public TextView phoneView;
	public ImageView qrImageView;
	public UIV3TextView moneyView;
	public CircleImageView avatarView;
	public SessionManager session;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1:
					if (data != null) {
						try {
							int extra = data.getIntExtra("amount", 0);
							// Both placeholders are replaced by regex. For example, amount 50000
							// turns "amount:PRICE" into "amount:50000". The amount is saved under
							// "qrcode_amount" so the next onCreate shows and encodes it.
							final String content = qrTemplate.replaceAll("PHONE", phoneNumber).replaceAll("PRICE", extra + "");
							moneyView.setText(amountFormat.format(extra) + " đ");
							SessionManager session = SessionManager.getInstance(this);
							session.preferences.putInt("qrcode_amount", extra);
							new QrEncodeTask(content.trim()).execute();
						} catch (Exception e) {
						}
					}
					break;
				default:
			}
		}
	}

	/**
	 * Encodes the text given to the constructor, not the execute arguments, into a bitmap. A
	 * loading dialog is shown while it runs.
	 */
	public class QrEncodeTask extends AsyncTask<String, Void, Bitmap> {

		public LoadingDialog progressDialog = new LoadingDialog(UIV3ActivityMyQrCode.this);
		public String content = "";

		public QrEncodeTask(final String input) {
			this.content = input;
		}

		@Override
		public void onPreExecute() {
			progressDialog.showLoading();
		}

		@Override
		public Bitmap doInBackground(final String... args) {
			try {
				// Any exception becomes null, and onPostExecute then leaves the current image in
				// place.
				return encodeQrBitmap(UIV3ActivityMyQrCode.this, content);
			} catch (final Exception ex) {
				return null;
			}
		}

		@Override
		public void onPostExecute(final Bitmap img) {
			progressDialog.hideLoading();
			if (img != null) {
				qrImageView.setImageBitmap(img);

				// Kept so the share button and the permission callback can save it again.
				qrBitmap = img;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// Asks for storage permission with code 786, which onRequestPermissionsResult
					// does not handle. The save below runs at once without waiting for the answer
					// and writes to the app cache directory.
					requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 786);
				}
				qrFilePath = saveQrBitmap(qrBitmap);
			}
		}

		@Override
		public void onCancelled() {
			progressDialog.hideLoading();
		}
	}

	public String userName = "";
	public String phoneNumber = "";

	public String qrTemplate = "bank:FENBENO|receiver_id:PHONE|transfer_type:MYQRTRANSFER|amount:PRICE";
	/**
	 * Groups thousands with no decimals. For example, 1500000 formats as 1,500,000; the separator
	 * follows the default locale.
	 */
	public final DecimalFormat amountFormat = new DecimalFormat("###,###");

	public static final int NONE = 0;

	// Encodes the text as an 800x800 QR code bitmap.
	public static Bitmap encodeQrBitmap(UIV3ActivityMyQrCode activity, final String input) throws WriterException {
		// Requested size of the code in pixels. The matrix is normally returned at this size.
		final int width = 800;
		final int height = 800;

        final MultiFormatWriter writer = new MultiFormatWriter();
        final BitMatrix require2dBitMatrix;
		try {

			// Encoded with no hints. An IllegalArgumentException from the writer returns null,
			// which the task treats as no image.
			require2dBitMatrix = writer.encode(input, BarcodeFormat.QR_CODE, width, height, null);
		} catch (final IllegalArgumentException iae) {
			return null;
		}

		// One colour per pixel in row-major order at index y*width+x: black for set modules and
		// white otherwise, both read from resources.
		final int[] antibandingPtr = new int[require2dBitMatrix.getWidth() * require2dBitMatrix.getHeight()];
		for (int y = 0; y < require2dBitMatrix.getHeight(); y++) {
			for (int x = 0; x < require2dBitMatrix.getWidth(); x++) {
				antibandingPtr[y * require2dBitMatrix.getWidth() + x] = require2dBitMatrix.get(x, y) ? activity.getResources().getColor(R.color.black) : activity.getResources().getColor(R.color.white);
			}
		}

		final Bitmap compressedBitMap = Bitmap.createBitmap(require2dBitMatrix.getWidth(), require2dBitMatrix.getHeight(), Bitmap.Config.ARGB_4444);
		// The stride is the requested 800, which matches the row length when the matrix comes back
		// at the requested width.
		compressedBitMap.setPixels(antibandingPtr, 0, width, 0, 0, require2dBitMatrix.getWidth(), require2dBitMatrix.getHeight());
		return compressedBitMap;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		session = SessionManager.getInstance(this);
		setContentView(R.layout.activity_my_qrcode_uiv3);
		//init UI
		String id = session.getUserId();
		userName = session.getUsername();
		String email = session.getEmail();
		phoneNumber = session.getPhone();

		UIV3NavigationBar navigationBar = (UIV3NavigationBar) findViewById(R.id.nbTitle);
		navigationBar.setTittle("QR Của Tôi");
		navigationBar.backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.ivBack).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btnMoney).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UIV3ActivityMyQrCode.this, UIV3MyQrCodeEditAmountActivity.class);
				startActivityForResult(intent, 1);
			}
		});
		moneyView = (UIV3TextView) findViewById(R.id.tvQrMoney);
		// The stored amount is shown only when it is present, non-empty and not "0"; otherwise 0 đ
		// is shown. A non-numeric value makes parseInt throw here.
		if(session.getQrcodeAmount() != null && !"".equalsIgnoreCase(session.getQrcodeAmount())
		&& !"0".equalsIgnoreCase(session.getQrcodeAmount())) {
			int extra = Integer.parseInt(session.getQrcodeAmount());
			moneyView.setText(amountFormat.format(extra) + " đ");
		} else {
			moneyView.setText(amountFormat.format(0) + " đ");
		}

		nameView = (TextView) findViewById(R.id.tvName);
		phoneView = (TextView) findViewById(R.id.tvPhoneNumber);
		nameView.setText(userName);
		phoneView.setText(Utility.formatPhoneNumber(phoneNumber));

        qrImageView = (ImageView) findViewById(R.id.ivQrCode);
		try {
			// An image already saved under external storage is shown as is. Otherwise a fresh code
			// with the stored amount is encoded.
			Bitmap bitMapQRCodeExist = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"//FENBENO/MyQrCode/myqrcode_" + phoneNumber + ".jpg");
			if(bitMapQRCodeExist != null){
				qrFilePath = Environment.getExternalStorageDirectory()+"//FENBENO/MyQrCode/myqrcode_" + phoneNumber + ".jpg";
				qrImageView.setImageBitmap(bitMapQRCodeExist);
			} else {
				// No stored image, so a fresh code is encoded with the stored amount in place of
				// PRICE.
				final String content = qrTemplate.replaceAll("PHONE", phoneNumber).replaceAll("PRICE", session.getQrcodeAmount());
				new QrEncodeTask(content.trim()).execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		avatarView = (CircleImageView) findViewById(R.id.profile_image);
		String pathUrlAvatar = session.getAvatarUrl();
		// A remote avatar is loaded by Glide at 72x72 with a placeholder. Without a URL, a local
		// file named after the user id is tried, and the view is left unchanged if it does not
		// exist.
		if(pathUrlAvatar != null && !pathUrlAvatar.equals("")) {
			RequestBuilder<Drawable> builder = Glide.with(this)
					.load(pathUrlAvatar)
					.placeholder(R.drawable.uiv3_avatar);

			builder
					.override(72, 72)
					.dontAnimate()
					.into(avatarView);
		} else {
			Bitmap avatar = BitmapFactory.decodeFile(new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/").append("FENBENO/Avatar").append("/").append(id).append(".jpg").toString());
			if(avatar != null) {
				avatarView.setImageBitmap(avatar);
			}
		}

		findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No saved file yet. Without write permission it requests code 1 and returns, so
				// the save happens in the permission callback and sharing needs a second tap.
				if(TextUtils.isEmpty(qrFilePath)) {
					if (!Utility.hasPermissions(UIV3ActivityMyQrCode.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						Utility.requestPermissions(UIV3ActivityMyQrCode.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
						return;
					}
					qrFilePath = saveQrBitmap(qrBitmap);
				}
				shareQrCode(UIV3ActivityMyQrCode.this);
			}});
	}

	public String qrFilePath;
	public Bitmap qrBitmap;

	/**
	 * Writes bmp as PNG, which ignores the quality of 100, into cacheDir/images with the phone
	 * number in the name. It returns the file path, or "" on IOException; an empty path makes the
	 * share button try the save again.
	 */
	public String saveQrBitmap(Bitmap bmp) {
		File file = null;
		try {
			File path = new File(UIV3ActivityMyQrCode.this.getCacheDir(), "images");
			path.mkdirs();
			file = new File(path + "/myqrcode_" + phoneNumber + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return file + "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}


	/**
	 * Saves the QR image once the storage permission has been granted.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 1:
				// Permission granted for code 1: the current bitmap is saved and its path is kept
				// for sharing.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					qrFilePath = saveQrBitmap(qrBitmap);
				} else {
					// permission denied;
				}
				break;
			default:
		}
	}

	public static void shareQrCode(final UIV3ActivityMyQrCode activity) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		String authority = null;
		// authority starts as null, so it is always the package name plus ".file_provider". This
		// must match the FileProvider the app declares.
		if(TextUtils.isEmpty(authority)) {
			authority = activity.getPackageName() + ".file_provider";
		}
		Uri photoURI = null;
		// From Android N, a content URI from FileProvider is used together with read and write
		// grant flags. Older versions get a plain file URI.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			final int modeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
			intent.addFlags(modeFlags);
			photoURI = FileProvider.getUriForFile(
					activity.getApplicationContext(),
					authority, new File(activity.qrFilePath));
		} else {
			photoURI = Uri.fromFile(new File(activity.qrFilePath));
		}
		intent.putExtra(Intent.EXTRA_STREAM, photoURI);
		intent.putExtra(Intent.EXTRA_TEXT, "Đây là mã QR cá nhân của tôi trên ví VNPT Pay. Hãy chuyển tiền cho tôi bằng việc quét mã QR này");
		String title = "Chia sẻ QR";
		final Intent chooser = Intent.createChooser(intent, title);
		try {
			// Grants the URI to each app that can handle the chooser intent. Failures are ignored
			// and the chooser still opens.
			final List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
			for (ResolveInfo resolveInfo : resInfoList) {
				final  String packageName = resolveInfo.activityInfo.packageName;
				activity.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
		} catch (Exception ex) {

		}
		activity.startActivity(chooser);
	}
}
