/*
 * Shows the user's receive-money QR code together with their name, phone, avatar and requested
 * amount. When the view is built, it reuses a JPEG cached on external storage under the phone
 * number. Without one, it builds the payload from qrTemplate and the amount stored in
 * SessionManager, then encodes it on a QrBitmapTask. The task shows the result and writes it back
 * to that same file. The save row starts an amount editor with request code 1, and its result
 * updates the stored amount and the label and regenerates the code. onCreate must fill holderName
 * and phoneNumber before onCreateView uses them for labels and file names.
 */
package app.identification;

import app.dialog.LoadingDialog;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.session.SessionManager;
import app.util.PaymentHelper;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3MyQrCodeEditAmountActivity;
import com.brivinia.soft.vn.smartdealer.R;

import de.hdodenhof.circleimageview.CircleImageView;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class QrCodeFragment extends Fragment {

    /**
     * Passed to setPixels as the array offset and as the start x and y.
     */
    public static final int ZERO = 0;
    public CircleImageView avatarView;
    public TextView nameView;
    public TextView phoneView;
    public TextView amountView;
    public ImageView qrImageView;
    /**
     * Set only when a task succeeds, just before that bitmap is saved.
     */
    public Bitmap qrBitmap;
    public SessionManager prefs;
    /**
     * Both are empty until onCreate copies them from SessionManager.
     */
    public String holderName = "";
    public String phoneNumber = "";
    // PHONE and PRICE are replaced with the user's phone number and the requested amount
    public String qrTemplate = "bank:FENBENO|receiver_id:PHONE|transfer_type:MYQRTRANSFER|amount:PRICE";
    /**
     * Groups thousands with the default locale's separator and drops any decimals. For example,
     * 1500000 becomes "1,500,000" where the separator is a comma.
     */
    public final DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.my_qrcode_fragment, container, false);
        ((ImageView) mView.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ((LinearLayout) mView.findViewById(R.id.lnSave)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UIV3MyQrCodeEditAmountActivity.class);
                // onActivityResult reacts only to this request code. It reads an int "amount"
                // extra, which defaults to 0 if absent.
                QrCodeFragment.this.startActivityForResult(intent, 1);
            }
        });
        this.amountView = (TextView) mView.findViewById(R.id.tvAmount);
        // A null, empty or "0" stored amount all mean no amount was requested, so the prompt is
        // shown instead of a figure.
        if (SessionManager.getInstance(getContext()).getQrcodeAmount() == null
                || "".equalsIgnoreCase(SessionManager.getInstance(getContext()).getQrcodeAmount())
                || "0".equalsIgnoreCase(SessionManager.getInstance(getContext()).getQrcodeAmount())) {
            this.amountView.setText("Nhập số tiền muốn nhận");
        }else{
            int paidPrice = Integer.parseInt(SessionManager.getInstance(getContext()).getQrcodeAmount());
            this.amountView.setText(PaymentHelper.formatNumberToString(amountFormat, paidPrice, new StringBuilder(), " VN\u0110"));
        }
        this.nameView = (TextView) mView.findViewById(R.id.tvName);
        this.phoneView = (TextView) mView.findViewById(R.id.tvPhoneNumber);
        this.nameView.setText(this.holderName);
        this.phoneView.setText(this.phoneNumber);
        this.qrImageView = (ImageView) mView.findViewById(R.id.ivQrCode);
        try {
            // A previously saved image is reused as is. Only when no file decodes is a new code
            // generated, with the stored amount.
            String directory_path = Environment.getExternalStorageDirectory() + "//FENBENO/MyQrCode/";
            // The file name includes the phone number, so each phone number gets its own cached
            // image.
            String fileName = "myqrcode_" + phoneNumber + ".jpg";
            Bitmap bmp = BitmapFactory.decodeFile(directory_path + fileName);
            if (bmp != null) {
                this.qrImageView.setImageBitmap(bmp);
            } else {
                // With no stored amount, for phone 0912345678 this yields
                // "bank:FENBENO|receiver_id:0912345678|transfer_type:MYQRTRANSFER|amount:0".
                String storedAmount = SessionManager.getInstance(getContext()).getQrcodeAmount();
                String productQRCodeBitmap = this.qrTemplate.replaceAll("PHONE", this.phoneNumber).replaceAll("PRICE", storedAmount);
                // The text goes in through the constructor, so execute gets an empty array. trim
                // removes surrounding whitespace before encoding.
                new QrBitmapTask(productQRCodeBitmap.trim()).execute(new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        avatarView = (CircleImageView) mView.findViewById(R.id.profile_image);
        // A non-empty avatar URL is loaded by Glide at 72x72 with a placeholder. Otherwise the
        // code falls back to a local file named after the user ID plus ".jpg".
        if (SessionManager.getInstance(getActivity()).getAvatarUrl() != null && !SessionManager.getInstance(getActivity()).getAvatarUrl().equals("")) {
            Glide.with(getActivity()).load(SessionManager.getInstance(getActivity()).getAvatarUrl()).placeholder(R.drawable.uiv3_avatar).override(72, 72).dontAnimate().into(avatarView);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            PaymentHelper.appendStorageDirPath(stringBuilder, "/", "FENBENO/Avatar", "/", SessionManager.getInstance(getActivity()).getUserId());
            Bitmap mBitmap = BitmapFactory.decodeFile(stringBuilder.append(".jpg").toString());
            // If no file decodes, the layout's default image stays in place.
            if (mBitmap != null)
                avatarView.setImageBitmap(mBitmap);
        }


        return mView;
    }

    /**
     * The class is inner so it can reach the fragment's views and resources. Its dialog is built
     * from the fragment's activity at construction, so the task must be created while the fragment
     * is attached.
     */
    public class QrBitmapTask extends AsyncTask<String, String, Bitmap> {
        public LoadingDialog dialog = new LoadingDialog(QrCodeFragment.this.getActivity());
        public String qrText = "";

        public QrBitmapTask(String qrText) {
            this.qrText = qrText;
        }

        @Override
        public void onPreExecute() {
            this.dialog.show();
        }

        @Override
        public Bitmap doInBackground(String... bitmaps) {
            try {
                // Any exception, including WriterException, becomes a null result.
                return QrCodeFragment.generateQrBitmap(QrCodeFragment.this, this.qrText);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            this.dialog.dismiss();
            // On a null result only the dialog is dismissed; the image, qrBitmap and the cached
            // file stay unchanged.
            if (bitmap != null) {
                QrCodeFragment.this.qrImageView.setImageBitmap(bitmap);
                QrCodeFragment.this.qrBitmap = bitmap;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and above this asks for storage write permission with request code
                    // 786.
                    QrCodeFragment.this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 786);
                }
                // Overwriting the cached file means the next onCreateView shows this code without
                // regenerating it.
                QrCodeFragment.this.saveQrBitmap(QrCodeFragment.this.qrBitmap);
            }
        }

        @Override
        public void onCancelled() {
            this.dialog.dismiss();
        }
    }

    /**
     * Encodes the text as an 800x800 QR matrix. ZXing signals bad input, such as empty contents,
     * with IllegalArgumentException, which becomes null here.
     */
    public static Bitmap generateQrBitmap(QrCodeFragment fragment, String jsonString) throws WriterException {
        BitMatrix bitMatrix;
        try {
            bitMatrix = new MultiFormatWriter().encode(jsonString, BarcodeFormat.QR_CODE, 800, 800, null);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int h = bitMatrix.getHeight();
        int w = bitMatrix.getWidth();
        int[] pixels = new int[(w * h)];
        for (int y = 0; y < h; y++) {
            // Pixels are stored row by row, so (x, y) lands at y*w + x. For example, x=3 and y=2
            // with w=800 gives index 1603.
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                Resources resources;
                int i;
                // Set modules become R.color.black and clear ones R.color.white. Both are resolved
                // through the fragment's resources, so the fragment must be attached.
                if (bitMatrix.get(x, y)) {
                    resources = fragment.getResources();
                    i = R.color.black;
                } else {
                    resources = fragment.getResources();
                    i = R.color.white;
                }
                pixels[offset + x] = resources.getColor(i);
            }
        }
        // ARGB_4444 uses two bytes per pixel, which is 1,280,000 bytes for 800x800.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        // A stride of 800 matches w for the 800-wide matrix requested above.
        bitmap.setPixels(pixels, ZERO, 800, ZERO, ZERO, w, h);
        return bitmap;
    }

    /**
     * Writes JPEG at quality 90 to FENBENO/MyQrCode/myqrcode_<phone>.jpg, the same path
     * onCreateView reads, replacing any earlier file. Returns the absolute path, or "" on
     * IOException.
     */
    public String saveQrBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The image is compressed into memory first, so the bytes are ready before the directory
        // and file are touched.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + "/FENBENO/MyQrCode");
        if (!wallpaperDirectory.exists()) {
            Log.d("dirrrrrr", PaymentHelper.newBuilderFrom("").append(wallpaperDirectory.mkdirs()).toString());
            wallpaperDirectory.mkdirs();
        }
        try {
            File f = new File(wallpaperDirectory, "myqrcode_" + this.phoneNumber + ".jpg");
            // createNewFile returns false if the file already exists; the FileOutputStream then
            // truncates it anyway.
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            // Notifies the media scanner so gallery apps can index the new JPEG.
            MediaScannerConnection.scanFile(getContext(), new String[]{f.getPath()}, new String[]{"image/jpeg"}, null);
            fo.close();
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());
            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
            return "";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs is kept for the fragment's lifetime, and name and phone are copied before any view
        // is built.
        this.prefs = SessionManager.getInstance(getActivity());
        this.prefs.getUserId();
        this.holderName = this.prefs.getUsername();
        this.prefs.getEmail();
        this.phoneNumber = this.prefs.getPhone();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor or any other request code is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                try {
                    int amount = data.getIntExtra("amount", 0);
                    // For example, an amount of 50000 yields a payload ending in "amount:50000".
                    String productQRCodeBitmap = this.qrTemplate.replaceAll("PHONE", this.phoneNumber).replaceAll("PRICE", amount + "");
                    this.amountView.setText(amountFormat.format(amount) + " VN\u0110");
                    // The amount is persisted so the next onCreateView shows it in the label. The
                    // picture itself comes from the file that the task rewrites.
                    SessionManager.getInstance(getContext()).prefs.putInt("qrcode_amount", amount);
                    // Any exception in this block is swallowed, so the label may already show the
                    // new amount even if no task starts.
                    new QrBitmapTask(productQRCodeBitmap.trim()).execute(new String[0]);
                } catch (Exception e) {
                }
            }
        }
    }


}
