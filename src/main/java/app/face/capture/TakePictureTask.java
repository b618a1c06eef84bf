/*
 * Runs on its own thread to call owner.camera.takePicture with only a PictureSaveCallback for the
 * JPEG data.
 */
package app.face.capture;

public class TakePictureTask implements Runnable{
    public final CameraFragment owner;
    public TakePictureTask(CameraFragment owner){
        this.owner = owner;
    }
    @Override
    public void run() {

        owner.camera.takePicture(null, null, new PictureSaveCallback(owner));
    }
}
