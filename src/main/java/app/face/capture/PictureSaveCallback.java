/*
 * Handles each still picture from the legacy Camera API for the two-step capture driven by
 * owner.facing. The JPEG bytes are decoded, rotated for owner.targetAngle and written at quality
 * 100. Each saved path is appended to owner.results, so after both steps succeed the list holds
 * the first image, the second image and then the 3D object file. The step change runs on the UI
 * thread and notifies frameCallback.
 */
package app.face.capture;

import ai.icenter.face3d.native_lib.Face3DWrapper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

import app.util.PaymentHelper;
import imaging.util.ImageFileUtils;

/**
 * Saves the rotated JPEG. At step 1 it also writes the text from Face3DWrapper.export3DObject(). It then
 * advances owner.facing.
 */
public class PictureSaveCallback implements Camera.PictureCallback {
    public final CameraFragment owner;
    public PictureSaveCallback(CameraFragment owner){
        this.owner = owner;
    }
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

        int rotation = ImageFileUtils.getRotation((int)owner.targetAngle, true);
        File file = null;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, null);
        Matrix matrix = ImageFileUtils.getRotationMatrix(rotation);
        Bitmap loadedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Recycles the decoded source only when createBitmap made a separate rotated copy, since
        // it may return the same instance.
        if (loadedBitmap != bitmap)
            bitmap.recycle();
        try {
            File imageFile = owner.getOutputFile("jpg");
            FileOutputStream out = new FileOutputStream(imageFile);
            loadedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            file = imageFile;
        } catch (IOException e) {
            Log.e(owner.tag, "Unable to write JPEG image to file", e);
            e.printStackTrace();
        }
        // When no JPEG was written, results and facing stay unchanged and only a toast is shown.
        if (file != null) {
            owner.results.add(file.getAbsolutePath());
            Log.d(owner.tag, PaymentHelper.newBuilderFrom("Image saved: ").append(file.getAbsolutePath()).toString());

            if (owner.facing == 1) {
                // The export and write run on this callback's thread before the UI step change; a
                // failed write only leaves the object path out of results.
                String objData = Face3DWrapper.export3DObject();

                boolean saveFile = false;
                File objectFile = owner.getOutputFile("3dobj");
                try {
                    FileWriter fileWriter = new FileWriter(objectFile);
                    fileWriter.append(objData);
                    fileWriter.flush();
                    fileWriter.close();
                    saveFile = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (saveFile) {
                    owner.results.add(objectFile.getAbsolutePath());
                    Log.d(owner.tag, PaymentHelper.newBuilderFrom("3DObject saved: ").append(objectFile.getAbsolutePath()).toString());
                }
            }

            Activity activity = owner.getActivity();

            if (activity != null)
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // takePicture stops the legacy preview, so step 0 restarts it for the
                        // second capture. Step 1 ends the sequence through notifyResult, and any
                        // other facing value does nothing.
                        if (owner.facing == 0) {
                            owner.camera.startPreview();
                            owner.facing = 1;
                            if(owner.frameCallback != null)
                                owner.frameCallback.onStateChanged(1);
                        } else if(owner.facing == 1) {
                            owner.facing = 2;
                            if(owner.frameCallback != null)
                                owner.frameCallback.onStateChanged(2);
                            CameraFragment.notifyResult(owner);
                        }
                    }
                });
        } else {
            Toast.makeText(owner.getContext(),"Please try again!", Toast.LENGTH_SHORT).show();
        }
    }
}
