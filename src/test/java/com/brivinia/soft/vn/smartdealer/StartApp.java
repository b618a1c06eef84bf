/*
 * Runs the app by hand instead of checking anything. It starts two local HTTP servers,
 * EContractServer and DealerBackend, passes their URLs to the app in system properties, makes
 * Retrofit deliver callbacks on the main looper, and opens the launcher activity. The static task
 * and starts deques form its own back stack, which follow() keeps in step with every activity the
 * app starts or finishes. Each step from -Dsteps runs through take(), then settle() and follow(),
 * so every step acts on whatever activity is on top at that moment. At the end print() walks the
 * visible view tree, and the decor view is drawn into a PNG.
 */
package com.brivinia.soft.vn.smartdealer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.api.ApiConfig;
import server.Http;
import server.dealer.DealerBackend;
import server.econtract.EContractServer;

/**
 * The start command (README): starts the e-contract and dealer backend stand-ins on this machine and points the app at
 * them, opens the manifest's launcher activity in Robolectric, lets it settle, takes the user's steps (-Dsteps) in the
 * activity on top, prints what that screen shows and writes it to target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    /** The task, top first, and how each activity above the launcher was started (the intent and request code). */
    private static final Deque<ActivityController<? extends Activity>> task = new ArrayDeque<>();
    /**
     * Mirrors task without its bottom entry: each push onto task in follow() also pushes here, so
     * starts always holds one entry fewer than task. A pop of one therefore pairs with a pop of
     * the other and yields the request code of the activity being closed.
     */
    private static final Deque<ShadowActivity.IntentForResult> starts = new ArrayDeque<>();
    /** The last OTP printed on the console, which "{otp}" in a step stands for, as a phone fills in one an SMS brings. */
    private static volatile String otp = "";
    /**
     * The greedy .* makes the group the last standalone six-digit run after "OTP" on the line. For
     * example, in "OTP for 0912345678 is 123456" the ten-digit number has no word boundary around
     * any six of its digits, so the match is 123456.
     */
    private static final Pattern OTP_LINE = Pattern.compile("OTP.*\\b(\\d{6})\\b");

    @Test
    public void start() throws Exception {
        // Each line is scanned before it is printed, and autoflush is on. Only println(String) is
        // overridden, so text written with print or println(Object) is never scanned for a code.
        // otp is volatile so that a value set while printing on another thread is seen by the main
        // thread.
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                Matcher code = OTP_LINE.matcher(line);
                if (code.find()) otp = code.group(1);
                super.println(line);
            }
        });
        // Both servers are up and both properties are set before the launcher is built, so the
        // URLs are in place before the app's first request.
        System.setProperty("econtract.url", Http.url(EContractServer.start(0)));
        System.setProperty("dealer.backend.url", Http.url(DealerBackend.start(0)));
        // On a device Retrofit answers on the main thread; off Android it answers on OkHttp's, so hand them over here.
        ApiConfig.retrofit = ApiConfig.retrofit.newBuilder().callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        // The launcher comes from the package manager's launch intent, so the manifest decides
        // which activity opens. setup() then takes that activity through create, start and resume.
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // This controller becomes the bottom of task and is never popped, because follow() pops
        // only while more than one entry remains.
        task.push(Robolectric.buildActivity(launcher, launch).setup());
        settle();
        Activity activity = follow();
        // Splitting an empty string yields a single empty token, which the isEmpty check skips.
        // trim() stops leading whitespace from producing an empty first token. For example,
        // -Dsteps="tap:btnLogin back" gives two steps.
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (!step.isEmpty()) {
                take(activity, step);
                settle();
                activity = follow();
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Launcher: " + launcher.getName() + ", on top: " + activity.getClass().getName());
        print(root, "");
        // createBitmap throws if the decor view is 0 wide or high. The fixed w411dp-h891dp
        // qualifiers give the window a real size to lay out into.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    /** Runs the main looper for -Dsettle seconds (default 5) as a device would, so that the stand-ins' answers arrive. */
    private static void settle() throws InterruptedException {
        // Each pass covers 20 ms, so there are 50 passes per second: the default of 5 gives 250
        // passes, which is 5 s of looper time and about 5 s of wall clock. The sleep lets answers
        // from other threads arrive, and the next idle runs the callbacks they post.
        for (long i = Long.getLong("settle", 5) * 50; i > 0; i--) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /**
     * Does what Android does with the activities the app starts and finishes: opens each one started on top of the one
     * that started it, and when the top one finishes, closes it and hands its result back. Intents that name no
     * activity (another app's screens) open nothing. Returns the activity on top.
     */
    private static Activity follow() throws Exception {
        // Every branch except the return pushes or pops one activity and then settles. A chain of
        // starts, such as an activity that starts another as soon as it opens, is therefore
        // followed to the end.
        while (true) {
            ActivityController<? extends Activity> top = task.peek();
            // Taking the next started intent removes it from the shadow's queue, so each start is
            // handled only once.
            ShadowActivity.IntentForResult started = shadowOf(top.get()).getNextStartedActivityForResult();
            if (started != null) {
                // Continuing without a settle goes straight on to the next queued intent, which
                // drops intents that name no component.
                if (started.intent.getComponent() == null) continue;
                // The starter is paused and stopped before the new activity is built, as a covered
                // activity is on a device.
                top.pause().stop();
                task.push(Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
                        .asSubclass(Activity.class), started.intent).setup());
                starts.push(started);
            } else if (task.size() > 1 && top.get().isFinishing()) {
                // top still refers to the popped controller, so its result code and result intent
                // can be read after it is destroyed.
                task.pop().pause().stop().destroy();
                ShadowActivity.IntentForResult start = starts.pop();
                // The steps run in Android's order: restart, then deliver the result, then resume.
                // This means onActivityResult runs before onResume sees the returned data. A start
                // that carried a negative request code asked for no result, so none is handed
                // back.
                task.peek().restart();
                if (start.requestCode >= 0) {
                    shadowOf(task.peek().get()).receiveResult(start.intent, shadowOf(top.get()).getResultCode(),
                            shadowOf(top.get()).getResultIntent());
                }
                task.peek().resume();
            } else {
                return top.get();
            }
            settle();
        }
    }

    /**
     * One user step: "tap:ID" (its link when its text has one, else the view or the first view under it that takes
     * clicks), "tap:ID/ROW" (a row of a list, a tab of a tab bar), "type:ID=TEXT" (into the field or the field under
     * it; "{otp}" in TEXT stands for the last OTP printed), "draw:ID" (a stroke across it, as a finger signs) and
     * "back". The view is looked for in the activity's window and those opened over it (dialogs, drop-downs), the last
     * opened first.
     */
    private static void take(Activity activity, String step) {
        // The code is substituted before the step is printed and parsed. If no OTP has been
        // printed yet, "{otp}" becomes empty.
        step = step.replace("{otp}", otp);
        System.out.println("Step: " + step);
        if (step.equals("back")) {
            activity.onBackPressed();
            return;
        }
        // For "type:edtPhoneNumber=0912345678", parts is ["edtPhoneNumber", "0912345678"], and the
        // limit of 2 keeps any further '=' in the text. For "tap:rvList/3", target is ["rvList",
        // "3"]. Because steps are split on whitespace, typed text cannot contain spaces.
        String[] parts = step.substring(step.indexOf(':') + 1).split("=", 2);
        String[] target = parts[0].split("/");
        int id = activity.getResources().getIdentifier(target[0], "id", activity.getPackageName());
        // Windows are walked from the last added back to the activity's own decor view. Dialogs
        // and drop-downs over the activity are searched first, and windows of earlier activities
        // below it are skipped. If the decor view is not in the list, indexOf gives -1 and every
        // window is searched.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View view = null;
        for (int i = windows.size() - 1; view == null && i >= windows.indexOf(activity.getWindow().getDecorView()); i--) {
            view = shown(windows.get(i), id);
        }
        if (view == null) throw new IllegalArgumentException("No view #" + target[0] + " is shown");
        ClickableSpan[] links = links(view);
        if (step.startsWith("type:")) {
            ((EditText) field(view)).setText(parts.length > 1 ? parts[1] : "");
        } else if (step.startsWith("draw:")) {
            // The stroke is eleven events 20 ms apart: DOWN at i=0, MOVE for 1 to 9, and UP at 10.
            // x steps from 1/12 to 11/12 of the width, so a 1200-pixel-wide view gives x of 100,
            // 200 and so on up to 1100. y alternates between 1/3 of the height on even steps and
            // 2/3 on odd steps, drawing a zigzag.
            long time = SystemClock.uptimeMillis();
            for (int i = 0; i <= 10; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
                view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, action, view.getWidth() * (i + 1) / 12f,
                        view.getHeight() * (i % 2 + 1) / 3f, 0));
            }
        } else if (target.length > 1 && view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            int row = Integer.parseInt(target[1]);
            // The row view passed in is freshly made by the adapter with no view to reuse.
            // performItemClick hands that view to the list's OnItemClickListener.
            list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getItemIdAtPosition(row));
        } else if (target.length > 1 && view instanceof TabLayout) {
            ((TabLayout) view).getTabAt(Integer.parseInt(target[1])).view.performClick();
        } else if (target.length > 1) {
            // Any other indexed target must be a RecyclerView, or the cast throws. The list is
            // measured and laid out by hand, at least 1920 pixels high, so the scrolled-to row has
            // a view holder without waiting for a layout pass.
            RecyclerView list = (RecyclerView) view;
            int row = Integer.parseInt(target[1]), height = Math.max(list.getHeight(), 1920);
            list.scrollToPosition(row);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + height);
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
        } else if (links.length > 0) {
            // Only the first link in the text is tapped.
            links[0].onClick(view);
        } else {
            clickable(view).performClick();
        }
    }

    /**
     * Only a TextView whose text is Spanned can yield links. Any other view gets an empty array
     * and falls through to the plain click.
     */
    private static ClickableSpan[] links(View view) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : "";
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : new ClickableSpan[0];
    }

    /** The view itself when it takes clicks (or holds no views), else the first view under it that does. */
    private static View clickable(View view) {
        // The search is depth-first in child order and stops at once when the view itself has
        // click listeners. When nothing below has listeners, the view itself is returned.
        for (int i = 0; !view.hasOnClickListeners() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found.hasOnClickListeners()) return found;
        }
        return view;
    }

    /** The view itself when it is a text field, else the first text field under it. */
    private static View field(View view) {
        // If no EditText lies under the view, the view itself comes back, and the EditText cast in
        // take() then fails.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = field(((ViewGroup) view).getChildAt(i));
            if (found instanceof EditText) return found;
        }
        return view;
    }

    /**
     * The search is depth-first, and isShown() prunes every subtree that is hidden or has a hidden
     * ancestor. The first id match in child order wins.
     */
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
        // Both INVISIBLE and GONE views are skipped together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + name(view);
        // TextView subclasses such as buttons and fields print their text. Other views print their
        // content description when they have one.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view.getContentDescription() != null ? " [" + view.getContentDescription() + "]" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String name(View view) {
        // Ids below the resource range were generated at run time and have no name.
        return view.getId() > 0xffffff ? view.getResources().getResourceEntryName(view.getId()) : String.valueOf(view.getId());
    }
}
