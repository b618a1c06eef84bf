package com.brivinia.soft.vn.smartdealer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.network.api.ApiConfig;
import server.Http;
import server.dealer.DealerBackend;
import server.econtract.EContractServer;

/**
 * The start command (README): starts the e-contract and dealer backend stand-ins on this machine and points the app at
 * them, opens the manifest's launcher activity in Robolectric, lets it settle, takes the user's steps (-Dsteps), prints
 * what the screen shows and writes it to target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.setProperty("econtract.url", Http.url(EContractServer.start(0)));
        System.setProperty("dealer.backend.url", Http.url(DealerBackend.start(0)));
        // On a device Retrofit answers on the main thread; off Android it answers on OkHttp's, so hand them over here.
        ApiConfig.retrofit = ApiConfig.retrofit.newBuilder().callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        settle();
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (!step.isEmpty()) {
                take(activity, step);
                settle();
            }
        }
        System.out.println("Launcher: " + launcher.getName());
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    /** Runs the main looper for -Dsettle seconds (default 5) as a device would, so that the stand-ins' answers arrive. */
    private static void settle() throws InterruptedException {
        for (long i = Long.getLong("settle", 5) * 50; i > 0; i--) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** One user step: "tap:ID", "tap:ID/ROW" (a row of a list), "type:ID=TEXT" (into the field or the field under it), "back". */
    private static void take(Activity activity, String step) {
        System.out.println("Step: " + step);
        if (step.equals("back")) {
            activity.onBackPressed();
            return;
        }
        String[] parts = step.substring(step.indexOf(':') + 1).split("=", 2);
        String[] target = parts[0].split("/");
        View view = shown(activity.getWindow().getDecorView(),
                activity.getResources().getIdentifier(target[0], "id", activity.getPackageName()));
        if (view == null) throw new IllegalArgumentException("No view #" + target[0] + " is shown");
        if (step.startsWith("type:")) {
            ((EditText) field(view)).setText(parts.length > 1 ? parts[1] : "");
        } else if (target.length > 1) {
            RecyclerView list = (RecyclerView) view;
            int row = Integer.parseInt(target[1]), height = Math.max(list.getHeight(), 1920);
            list.scrollToPosition(row);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + height);
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
        } else {
            view.performClick();
        }
    }

    /** The view itself when it is a text field, else the first text field under it. */
    private static View field(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = field(((ViewGroup) view).getChildAt(i));
            if (found instanceof EditText) return found;
        }
        return view;
    }

    private static View shown(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + name(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String name(View view) {
        // Ids below the resource range were generated at run time and have no name.
        return view.getId() > 0xffffff ? view.getResources().getResourceEntryName(view.getId()) : String.valueOf(view.getId());
    }
}
