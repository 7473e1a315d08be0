package com.evveza.adreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import com.evveza.common.net.ServerHost;

import stubserver.StubServer;

/**
 * The start command (start.sh): does the host's part. Launches the manifest's MAIN/LAUNCHER
 * activity, or the intent given in -Dstart.intent (a URI, or a component class with
 * ?key=value extras), then runs -Dstart.steps (comma separated: tap:ID_NAME, tap:Text, back,
 * wait:MS). After each step it saves target/start/N.png and prints the resumed activity and the
 * texts on screen. Activities that the app starts are started in turn; finished ones are closed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(application = HostApplication.class)
public class AppStart {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File out = new File("target/start");
    private static StubServer server;

    /** The server replacement is up before the application is created. */
    @BeforeClass
    public static void serve() throws Exception {
        server = StubServer.start(0);
        System.out.println("server replacement on " + server.getBaseUrl());
        System.setProperty(ServerHost.PROPERTY, server.getBaseUrl());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        out.mkdirs();
        launch(intent(app, System.getProperty("start.intent", "")));
        report(0, "start");
        String steps = System.getProperty("start.steps", "");
        int n = 0;
        for (String step : steps.split(",")) {
            if (step.trim().isEmpty()) continue;
            run(step.trim());
            report(++n, step.trim());
        }
        server.stop();
    }

    private Intent intent(Application app, String spec) {
        if (spec.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
            return main.setClassName(app, info.activityInfo.name);
        }
        if (spec.contains("://")) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(spec)).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(view, 0);
            return view.setClassName(app, info.activityInfo.name);
        }
        String[] parts = spec.split("\\?", 2);
        Intent intent = new Intent().setClassName(app, parts[0].startsWith(".") ? app.getPackageName() + parts[0] : parts[0]);
        if (parts.length > 1) {
            for (String pair : parts[1].split("&")) {
                String[] kv = pair.split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private void run(String step) throws Exception {
        Activity top = stack.peek().get();
        if (step.equals("back")) {
            top.onBackPressed();
        } else if (step.startsWith("wait:")) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.parseLong(step.substring(5))));
        } else if (step.startsWith("touch:")) {
            String[] xy = step.substring(6).split("/");
            float x = Float.parseFloat(xy[0]), y = Float.parseFloat(xy[1]);
            long now = android.os.SystemClock.uptimeMillis();
            top.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            top.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            // A page turn or menu animation runs while the finger lifts and the screen settles.
            frames(top, 60);
        } else if (step.startsWith("tap:")) {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), step.substring(4), top) : null;
            if (view == null) view = find(top.getWindow().getDecorView(), step.substring(4), top);
            if (view == null) throw new IllegalStateException("no view " + step.substring(4));
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
        }
        settle();
    }

    /** The display's frames: the clock moves 16 ms and the window is drawn, as on a device. */
    private void frames(Activity activity, int count) {
        View decor = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            decor.draw(new Canvas(frame));
        }
    }

    private android.speech.tts.TextToSpeech answeredTts;

    /** Starts what the app asked to start and closes what it finished. */
    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // The system's speech engine answers a new TextToSpeech once it has started.
        android.speech.tts.TextToSpeech tts = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts != null && tts != answeredTts) {
            answeredTts = tts;
            shadowOf(tts).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next;
        while ((next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
                if (info == null) continue;
                next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            System.out.println("  starts " + next + " " + next.getExtras());
            stack.peek().pause().stop();
            launch(next);
            shadowOf(Looper.getMainLooper()).idle();
        }
        while (stack.size() > 1 && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
            stack.peek().restart().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(View view, String key, Activity activity) {
        // Views not shown (a hidden tab, a gone layout) are passed over.
        if (view.getVisibility() != View.VISIBLE) return null;
        int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
        if (id != 0 && view.getId() == id) return view;
        if (view instanceof TextView && key.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key, activity);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void report(int n, String step) throws Exception {
        Activity top = stack.peek().get();
        View decor = top.getWindow().getDecorView();
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080, h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, n + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        List<String> texts = new ArrayList<>();
        texts(decor, texts);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("| dialog:");
            texts(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("[" + n + "] " + step + " -> " + top.getClass().getName() + " " + texts
                + " (" + new File(out, n + ".png").getAbsolutePath() + ")");
    }

    private void texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts((((ViewGroup) view).getChildAt(i)), texts);
        }
    }
}
