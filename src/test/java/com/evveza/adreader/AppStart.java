/*
 * Drives the app under Robolectric the way a phone and its user would, one step at a time. serve
 * starts the stub server and points the app at it before start runs. start prepares the device and
 * launches the first activity; then, for each step, it calls run, which always ends in settle, and
 * after that report. stack holds the activity controllers with the resumed one on top, and
 * requests remembers what each activity started for a result must answer. The answered and printed
 * fields keep settle and report from handling the same request, engine, toast or clipboard text
 * twice.
 */
package com.evveza.adreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.evveza.common.net.ServerHost;

import stubserver.StubServer;

/**
 * The start command (start.sh): does the host's part, what a device and its user give the app.
 * Launches the manifest's MAIN/LAUNCHER activity, or the intent given in -Dstart.intent (a URI, a
 * component class with ?key=value extras, or shortcut:LABEL), then runs -Dstart.steps (comma
 * separated; README.md, "Start the app", lists them). After each step it saves target/start/N.png
 * and prints the resumed activity, the texts on screen (a dialog's and a popup window's after
 * "| dialog:", "| popup:") and the toast the step raised. Activities that the app starts are started in turn (an activity
 * already running with launch mode singleTask, or singleTop on top, gets the intent in
 * onNewIntent); finished ones are closed and their result goes back to the one that asked. The
 * host also plays the system and the services outside the app: Google's account picker, the
 * installed Facebook app, permission requests answered with Allow, the Download folder, and the
 * launcher (HostLauncher): a widget the app asks to pin is added, its texts are printed after
 * "| widget:" and it is drawn on a home screen of its own, target/start/N-widget.png; the app's
 * shortcuts are tapped by their labels (shortcut:LABEL, also as the start's intent).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(application = HostApplication.class, shadows = {HostLauncher.class, HostLauncher.Shortcuts.class})
public class AppStart {

    // Top first: push, peek and pop work at the head, so peek is always the resumed activity and
    // iteration runs from the top down.
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The intent that started each activity started for a result, to answer it with. */
    private final Map<Activity, Intent> requests = new HashMap<>();
    // A relative path, so the pictures land under the directory the run started in.
    private final File out = new File("target/start");
    private static StubServer server;
    private Application app;
    // getLastRequestedPermission keeps returning a request after it has been answered, so settle
    // compares by identity with this one and answers each request once.
    private ShadowActivity.PermissionsRequest answeredPermissions;
    // Likewise the last speech engine given its onInit, so a later settle does not initialise it
    // again.
    private android.speech.tts.TextToSpeech answeredTts;
    // The toast count before the current step; report prints only the toasts shown since then.
    private int toasts;
    // The clipboard text last printed; report prints the clipboard only when it holds something
    // else.
    private String clipboard;
    /** The time a user's tap, key or gesture takes, from the last step. */
    private static final long USER_PACE_MS = 1000;

    /** The server replacement is up before the application is created. */
    @BeforeClass
    public static void serve() throws Exception {
        // Port 0 lets the system pick a free port, and getBaseUrl gives the address actually
        // bound.
        server = StubServer.start(0);
        System.out.println("server replacement on " + server.getBaseUrl());
        System.setProperty(ServerHost.PROPERTY, server.getBaseUrl());
    }

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        out.mkdirs();
        // device runs first, so storage and installed packages are in place before any activity
        // asks for them.
        device();
        // intent("") resolves the launcher activity, and the shortcuts are read against its
        // component.
        HostLauncher.readShortcuts(app, intent("").getComponent());
        // No request is passed, so the first activity answers no one. An empty start.intent means
        // the launcher activity.
        launch(intent(System.getProperty("start.intent", "")), null);
        // Starts at once whatever the first activity started, such as a splash handing on to the
        // main screen.
        settle();
        report(0, "start");
        String steps = System.getProperty("start.steps", "");
        int n = 0;
        // An empty property splits into one blank entry, which is skipped below, so no steps run.
        // Blanks between commas are skipped the same way.
        for (String step : steps.split(",")) {
            if (step.trim().isEmpty()) continue;
            run(step.trim());
            report(++n, step.trim());
        }
        server.stop();
    }

    /**
     * The device as a user's phone is: one shared storage volume (Environment's external dirs, which
     * isExternalStorageManager reads, hold it; the public folders such as Download are in it), and
     * the Facebook app is installed.
     */
    private void device() {
        File storage = Environment.getExternalStorageDirectory();
        ShadowEnvironment.addExternalDir(storage.getAbsolutePath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        // All-files access starts at the default mode, which is not allowed. settle moves it to
        // allowed when the app opens the matching settings page.
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(facebook);
    }

    /** All-files access: not given until the user allows it on its settings page. */
    private void allFilesAccess(int mode) {
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    // Turns a step's text into an explicit intent. For example ".Main?bookId=12&from" becomes the
    // app's package plus ".Main" with the extras bookId="12" and from="". Every extra is a String.
    private Intent intent(String spec) {
        if (spec.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
            // setClassName makes the intent explicit, which launch needs because it reads
            // getComponent.
            return main.setClassName(app, info.activityInfo.name);
        }
        if (spec.startsWith("shortcut:")) {
            return HostLauncher.shortcut(spec.substring("shortcut:".length()));
        }
        // A URI scheme (a letter, then letters, digits, plus, dot or dash) followed by "://" marks
        // a link. It is resolved against the app's own activities only.
        if (spec.matches("[a-zA-Z][a-zA-Z0-9+.-]*://.*")) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(spec)).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(view, 0);
            return view.setClassName(app, info.activityInfo.name);
        }
        // Split at the first question mark only, so later ones stay inside extra values.
        String[] parts = spec.split("\\?", 2);
        Intent intent = new Intent().setClassName(app, parts[0].startsWith(".") ? app.getPackageName() + parts[0] : parts[0]);
        if (parts.length > 1) {
            for (String pair : parts[1].split("&")) {
                // Split at the first equals sign, so a value may contain more of them. A key with
                // no sign gets an empty string.
                String[] kv = pair.split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return intent;
    }

    /**
     * Starts the intent's activity as a device does: one already running with launch mode
     * singleTask (anywhere in the stack, those above it are finished) or singleTop (on top) gets it
     * in onNewIntent; otherwise a new activity goes on top.
     */
    @SuppressWarnings("unchecked")
    private void launch(Intent intent, Intent request) throws Exception {
        // getActivityInfo throws NameNotFoundException for a component missing from the manifest,
        // which fails the run.
        ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        ActivityController<? extends Activity> running = null;
        // Searched from the top, so the topmost live instance of the class is the one reused.
        // Finishing instances are ignored.
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass().getName().equals(intent.getComponent().getClassName()) && !c.get().isFinishing()) {
                running = c;
                break;
            }
        }
        // singleInstance is handled like singleTask, and singleTop reuses only an instance already
        // on top. Example: with stack [Reader, Main] and Main singleTask, an intent for Main
        // finishes Reader and hands the intent to Main.
        boolean reuse = running != null && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && running == stack.peek());
        if (reuse) {
            System.out.println("  new intent for the running " + info.name + ": " + intent + " " + intent.getExtras());
            if (running == stack.peek()) {
                running.newIntent(intent);
            } else {
                // Only the first activity popped was resumed, so only it is paused and stopped.
                // Those below it were stopped when something started over them.
                for (boolean resumed = true; stack.peek() != running; resumed = false) {
                    ActivityController<? extends Activity> above = stack.pop();
                    // Any result a popped activity still owed is dropped with it.
                    requests.remove(above.get());
                    above.get().finish();
                    if (resumed) above.pause().stop();
                    above.destroy();
                }
                // The stopped activity restarts, then receives the intent, then resumes, in the
                // order a device uses.
                running.restart().newIntent(intent).resume();
            }
            return;
        }
        if (!stack.isEmpty()) {
            System.out.println("  starts " + intent + " " + intent.getExtras());
            stack.peek().pause().stop();
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
        // Kept so settle can return this activity's result to the one below when it finishes.
        if (request != null) requests.put(stack.peek().get(), request);
    }

    private void run(String step) throws Exception {
        // The top as the step begins; back and the finger steps act on it.
        Activity top = stack.peek().get();
        // The baseline for report, which prints only toasts raised after this point.
        toasts = ShadowToast.shownToastCount();
        // Everything after the first colon, so "type:title=a:b" gives "title=a:b". A step without
        // a colon gets an empty argument.
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        // wait, push and pin are not gestures on the screen: wait keeps its own clock, and push
        // and pin touch no view.
        if (!step.startsWith("wait:") && !step.startsWith("push:") && !step.startsWith("pin:")) {
            // a user's step takes its time (the app's double-tap guards count on it)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(USER_PACE_MS));
        }
        if (step.equals("back")) {
            PopupWindow popup = popup();
            Dialog dialog = dialog();
            // A focusable popup takes the back key first. A popup that is not focusable lets it go
            // on to a dialog or the activity.
            if (popup != null && popup.isFocusable()) {
                popup.dismiss();
            } else if (dialog != null) {
                dialog.onBackPressed();
            } else {
                // the back key, as the device's navigation sends it
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if (step.startsWith("wait:")) {
            // the clock and real time pass together, so the server replacement's answers arrive;
            // the display draws its frames meanwhile, so an animation (a pager's page change) runs on
            for (long left = Long.parseLong(arg); left > 0; left -= 100) {
                long ms = Math.min(left, 100);
                Thread.sleep(ms);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms % 16));
                // The top is read again for each chunk, since settle may have started a new
                // activity in the meantime.
                frames(stack.peek().get(), (int) (ms / 16));
                settle();
            }
        } else if (step.startsWith("touch:")) {
            String[] xy = arg.split("/");
            finger(top, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0);
        } else if (step.startsWith("press:")) {
            // a finger held as long as a long press takes
            String[] xy = arg.matches("[0-9.]+/[0-9.]+") ? arg.split("/") : null;
            float[] at = xy != null ? new float[]{Float.parseFloat(xy[0]), Float.parseFloat(xy[1])} : centre(view(arg));
            // The hold lasts exactly the platform's long-press timeout, which finger turns into
            // frames.
            finger(top, at[0], at[1], ViewConfiguration.getLongPressTimeout());
        } else if (step.startsWith("type:")) {
            // type:title=hello names a field by id or text and replaces its whole text. Without an
            // equals sign the field is cleared.
            String[] kv = arg.split("=", 2);
            TextView field = (TextView) view(kv[0]);
            field.requestFocus();
            field.setText(kv.length > 1 ? kv[1] : "");
            // The cursor goes to the end, where a user's typing would leave it.
            if (field instanceof EditText) ((EditText) field).setSelection(field.length());
        } else if (step.startsWith("ime:")) {
            // the keyboard's action key: the field's IME action, or Enter where it names none
            TextView field = (TextView) view(arg);
            // Keeps only the action bits of imeOptions, masking away the flag bits.
            int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
            if (action != EditorInfo.IME_ACTION_UNSPECIFIED && action != EditorInfo.IME_ACTION_NONE) {
                field.onEditorAction(action);
            } else {
                field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            }
        } else if (step.startsWith("tap:") && widgetView(arg) != null) {
            tapWidget(widgetView(arg));
        } else if (step.startsWith("tap:")) {
            // a finger at the view's centre: it reaches what lies on top there
            float[] at = centre(view(arg));
            finger(top, at[0], at[1], 0);
        } else if (step.startsWith("open:")) {
            // the system delivers a link, a shortcut or a widget tap to the running app
            launch(intent(arg), null);
        } else if (step.startsWith("shortcut:")) {
            // the user taps one of the app's shortcuts on the launcher
            launch(intent(step), null);
        } else if (step.startsWith("pin:")) {
            // the user's answer to the launcher's question to add a widget, from now on
            HostLauncher.answer = arg;
        } else if (step.startsWith("push:")) {
            // as adb push into the device's Download folder
            File file = new File(arg);
            // A relative path is taken from start.cwd, or else from the current directory.
            if (!file.isAbsolute()) file = new File(System.getProperty("start.cwd", "."), arg);
            File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            download.mkdirs();
            File copy = new File(download, file.getName());
            Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("  pushed " + file + " to " + copy);
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
        // Every step ends with settle, so whatever it started or finished is dealt with before
        // report.
        settle();
    }

    /**
     * A finger down at a point of the screen, held for holdMs while the display draws its frames,
     * then lifted: the topmost window takes it, in its own coordinates; a popup window's outside
     * closes it. The display then draws a second of frames, so a page turn runs to its end.
     */
    private void finger(Activity top, float x, float y, long holdMs) throws Exception {
        List<View> windows = windows();
        // The last window in the list is the topmost: a popup, else a dialog, else the activity.
        View window = windows.get(windows.size() - 1);
        int[] at = placeOf(window);
        PopupWindow popup = popup();
        // Bounds are half-open, so the right and bottom edges lie outside.
        boolean inside = x >= at[0] && y >= at[1] && x < at[0] + window.getWidth() && y < at[1] + window.getHeight();
        // A focusable popup dismissed by an outside touch swallows it, so nothing below sees the
        // finger.
        if (popup != null && window == popupRoot() && !inside && outside(popup)) {
            return;
        }
        // Otherwise an outside touch goes to the window below the popup, in that window's own
        // coordinates.
        if (popup != null && window == popupRoot() && !inside) {
            window = windows.get(windows.size() - 2);
            at = placeOf(window);
        }
        long down = SystemClock.uptimeMillis();
        // Coordinates are shifted into the window's frame. For example, a dialog placed at (140,
        // 660) receives a screen touch at (540, 960) as (400, 300).
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0));
        if (holdMs > 0) {
            while (SystemClock.uptimeMillis() - down <= holdMs) frames(top, 1);
        }
        // The lift is stamped at least 50 ms after the press even when no frames passed, so a
        // plain tap still has a duration.
        long up = Math.max(SystemClock.uptimeMillis(), down + 50);
        window.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x - at[0], y - at[1], 0));
        frames(top, 60);
    }

    /** The centre of a view on the screen: its window's place and its place in that window. */
    private float[] centre(View view) {
        int[] window = placeOf(view.getRootView());
        int[] in = new int[2];
        view.getLocationInWindow(in);
        // Example: a dialog window at (140, 660), with the view at (20, 30) inside it and 200 by
        // 80 in size, gives (260, 730).
        return new float[]{window[0] + in[0] + view.getWidth() / 2f, window[1] + in[1] + view.getHeight() / 2f};
    }

    /** The display's frames: the clock moves 16 ms and the window is drawn, as on a device. */
    private void frames(Activity activity, int count) {
        View decor = activity.getWindow().getDecorView();
        // At least 1 by 1, because a bitmap cannot be zero-sized and the decor may not be laid out
        // yet.
        Bitmap frame = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            // The clock moves first, then the view tree is drawn into the same bitmap, so
            // animations step once per frame as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            decor.draw(new Canvas(frame));
        }
    }

    /** Starts what the app asked to start, answers what the system answers, closes what it finished. */
    private void settle() throws Exception {
        // Runs all main-looper work due at the current clock before looking at what that work
        // asked for.
        shadowOf(Looper.getMainLooper()).idle();
        // The system's speech engine answers a new TextToSpeech once it has started.
        android.speech.tts.TextToSpeech tts = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Identity check: the same engine instance is told SUCCESS only once.
        if (tts != null && tts != answeredTts) {
            answeredTts = tts;
            shadowOf(tts).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A permission request is answered as a user who taps Allow.
        Activity top = stack.peek().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
        if (asked != null && asked != answeredPermissions) {
            answeredPermissions = asked;
            System.out.println("  allows " + String.join(", ", asked.requestedPermissions));
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            // A fresh int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission
            // comes back granted.
            int[] granted = new int[asked.requestedPermissions.length];
            top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next;
        // Drains every activity start the app recorded, in order. Each launched activity may start
        // more, and this loop picks those up as well.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult forResult = shadowOf(top).peekNextStartedActivityForResult();
            Intent request = null;
            // The for-result entry matches when it is the same intent or one equal under
            // filterEquals. Only then is it consumed and its request kept.
            if (forResult != null && (forResult.intent == next || forResult.intent.filterEquals(next))) {
                request = shadowOf(top).getNextStartedActivityForResult().intent;
            }
            // Skipped here, after its for-result entry was consumed, because the request is
            // answered above through getLastRequestedPermission.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                // the system's permission dialog: answered above
                continue;
            }
            if ("com.google.android.gms.auth.GOOGLE_SIGN_IN".equals(next.getAction()) && request != null) {
                // Google's account picker answers with the identity the sign-in intent carries.
                System.out.println("  Google's account picker answers with the account its intent names");
                // The result is RESULT_OK, and its data is the sign-in intent itself.
                shadowOf(top).receiveResult(request, Activity.RESULT_OK, next);
            } else if (Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(next.getAction())
                    || Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION.equals(next.getAction())) {
                // the settings page, where the user allows all-files access
                System.out.println("  allows all-files access");
                allFilesAccess(AppOpsManager.MODE_ALLOWED);
                // The user comes back from settings, so a caller waiting for a result receives
                // RESULT_CANCELED and no data.
                if (request != null) shadowOf(top).receiveResult(request, Activity.RESULT_CANCELED, null);
            } else {
                // Only an implicit intent is resolved; an explicit one already names its activity.
                ResolveInfo info = next.getComponent() != null ? null : app.getPackageManager().resolveActivity(next, 0);
                // An implicit intent that resolves nowhere, or to another package, is printed and
                // dropped. For a chooser, the wrapped intent is printed in its place.
                if (next.getComponent() == null && (info == null || !app.getPackageName().equals(info.activityInfo.packageName))) {
                    // handed to another app, which this host does not have
                    Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
                    System.out.println("  hands on " + next + " " + (inner != null ? "with " + inner + " " + inner.getExtras() : next.getExtras()));
                    continue;
                }
                if (info != null) next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                launch(next, request);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Read again because launch may have pushed a new top, and the for-result matching of
            // the next round runs against it.
            top = stack.peek().get();
        }
        // Finished activities close; a result goes back to the one that asked for it.
        while (stack.size() > 1 && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            done.pause();
            ActivityController<? extends Activity> below = stack.peek();
            // Example: with stack [Main, A, B] and A and B both finishing, B closes without a
            // result because A below it is finishing too. Then A closes, and Main restarts, gets
            // A's result and resumes.
            if (below.get().isFinishing()) {
                done.stop().destroy();
                continue;
            }
            // Restart comes before the result and the resume, as on a device, where
            // onActivityResult arrives before onResume.
            below.restart();
            Intent request = requests.remove(done.get());
            if (request != null) {
                shadowOf(below.get()).receiveResult(request, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            }
            below.resume();
            // The finished activity is stopped and destroyed only after the one below it has
            // resumed, the order a device uses.
            done.stop().destroy();
        }
        // Those finished below the top (a splash that went on to the main screen) are closed too.
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c != stack.peek() && c.get().isFinishing()) {
                stack.remove(c);
                requests.remove(c.get());
                // The isDestroyed check prevents a second destroy.
                if (!c.get().isDestroyed()) c.destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A touch outside a popup window: one that watches outside touches closes, and a focusable
     * (modal) one keeps the touch from the window below. True if the touch ends there.
     */
    private boolean outside(PopupWindow popup) {
        // A popup that is neither focusable nor watching outside touches is left open and lets the
        // touch through.
        if (!popup.isFocusable() && !popup.isOutsideTouchable()) return false;
        System.out.println("  a touch outside the popup window closes it");
        popup.dismiss();
        // After dismissal, only a focusable popup ends the touch; a non-focusable one reports
        // false.
        return popup.isFocusable();
    }

    /** The top activity's dialog on screen, if any. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Newest first, and only the top activity's dialogs count; those of activities further
            // down stay out of reach of the steps.
            if (shown.get(i).isShowing() && activityOf(shown.get(i).getContext()) == stack.peek().get()) return shown.get(i);
        }
        return null;
    }

    /** The top activity's popup window on screen, if any. */
    private PopupWindow popup() {
        // Only the latest popup window is considered. It counts while it is showing, has content
        // and belongs to the top activity.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() && popup.getContentView() != null
                && activityOf(popup.getContentView().getContext()) == stack.peek().get() ? popup : null;
    }

    private static Activity activityOf(Context context) {
        // Unwraps ContextWrapper layers, such as a theme wrapper, until it reaches an Activity. A
        // chain that ends in the application gives null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The windows on screen, bottom first: the top activity's, a dialog's, a popup window's. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        // At most three windows, always in this order, which finger and view rely on to find the
        // topmost last.
        windows.add(stack.peek().get().getWindow().getDecorView());
        Dialog dialog = dialog();
        if (dialog != null) windows.add(dialog.getWindow().getDecorView());
        PopupWindow popup = popup();
        if (popup != null) windows.add(popup.getContentView().getRootView());
        return windows;
    }

    /** The view named by id or text, in the topmost window that has it. */
    private View view(String key) {
        List<View> windows = windows();
        // Searched from the top down, so a dialog's view hides one with the same key in the
        // activity beneath.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = find(windows.get(i), key);
            if (found != null) return found;
        }
        throw new IllegalStateException("no view " + key);
    }

    private View find(View view, String key) {
        // Views not shown (a hidden tab, a gone layout, a pager's page beside the one on screen)
        // are passed over.
        if (view.getVisibility() != View.VISIBLE) return null;
        // getIdentifier returns 0 for a key that names no id, which leaves text as the only way to
        // match.
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        // && binds tighter than ||: either the id matches, or the view is a TextView whose text
        // equals the key exactly.
        boolean named = id != 0 && view.getId() == id || view instanceof TextView && key.contentEquals(((TextView) view).getText());
        // A matching view that is wholly clipped off screen is passed over, but its children are
        // still searched, depth first in child order.
        if (named && view.getGlobalVisibleRect(new android.graphics.Rect())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void report(int n, String step) throws Exception {
        Activity top = stack.peek().get();
        View decor = top.getWindow().getDecorView();
        // A decor not yet laid out falls back to 1080 by 1920 for the picture.
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080, h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<String> texts = new ArrayList<>();
        for (View window : windows()) {
            int[] at = placeOf(window);
            // Each window after the activity's is marked in the text list; a popup is told apart
            // from a dialog by comparing with the popup's root.
            if (window != decor) texts.add(window == popupRoot() ? "| popup:" : "| dialog:");
            if (window.getLayoutParams() instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // the window manager dims what lies behind a dialog
                canvas.drawColor(android.graphics.Color.argb((int) (255 * ((WindowManager.LayoutParams) window.getLayoutParams()).dimAmount), 0, 0, 0));
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
            texts(window, texts);
        }
        try (FileOutputStream png = new FileOutputStream(new File(out, n + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // homeScreen appends the widgets' texts and writes the separate widget picture.
        homeScreen(n, texts);
        if (ShadowToast.shownToastCount() > toasts) {
            List<Toast> shown = shadowOf(app).getShownToasts();
            // Only the newest toasts are listed: with a baseline of 3 and 5 shown, the last 2.
            // Math.max guards against a list shorter than the count.
            for (Toast toast : shown.subList(Math.max(0, shown.size() - (ShadowToast.shownToastCount() - toasts)), shown.size())) {
                texts.add("| toast:");
                // The text is read from the shadow's private field. A toast with a custom view has
                // its view's texts listed instead.
                String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
                if (text != null) {
                    texts.add(text);
                } else if (toast.getView() != null) {
                    texts(toast.getView(), texts);
                }
            }
            toasts = ShadowToast.shownToastCount();
        }
        // what the step put on the clipboard
        android.content.ClipData clip = app.getSystemService(android.content.ClipboardManager.class).getPrimaryClip();
        String held = clip == null || clip.getItemCount() == 0 ? null : String.valueOf(clip.getItemAt(0).getText());
        // Printed only when it differs from the last printed text, which the assignment below then
        // records.
        if (held != null && !held.equals(clipboard)) {
            texts.add("| clipboard:");
            texts.add(clipboard = held);
        }
        System.out.println("[" + n + "] " + step + " -> " + top.getClass().getName() + " " + texts
                + " (" + new File(out, n + ".png").getAbsolutePath() + ")");
    }

    /** Where a window stands on the screen: a popup window's x and y, else its view's place. */
    private int[] placeOf(View window) {
        int[] at = new int[2];
        // The activity's decor defines the screen's origin, so it stands at (0, 0).
        if (window == stack.peek().get().getWindow().getDecorView()) return at;
        window.getLocationOnScreen(at);
        if (window == popupRoot() && window.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams place = (WindowManager.LayoutParams) window.getLayoutParams();
            // the window manager keeps a window inside the screen
            View screen = stack.peek().get().getWindow().getDecorView();
            // Clamped into the screen: a popup 400 wide at x 900 on a screen 1080 wide stands at
            // 680.
            at[0] = Math.max(0, Math.min(place.x, screen.getWidth() - window.getWidth()));
            at[1] = Math.max(0, Math.min(place.y, screen.getHeight() - window.getHeight()));
        } else if (window.getLayoutParams() instanceof WindowManager.LayoutParams) {
            // the window manager places a dialog's window on the screen by its gravity
            WindowManager.LayoutParams place = (WindowManager.LayoutParams) window.getLayoutParams();
            View screen = stack.peek().get().getWindow().getDecorView();
            android.graphics.Rect placed = new android.graphics.Rect();
            // Gravity 0 counts as centred: an 800 by 600 dialog on a 1080 by 1920 screen stands at
            // (140, 660).
            android.view.Gravity.apply(place.gravity == 0 ? android.view.Gravity.CENTER : place.gravity, window.getWidth(), window.getHeight(),
                    new android.graphics.Rect(0, 0, screen.getWidth(), screen.getHeight()), place.x, place.y, placed);
            at[0] = placed.left;
            at[1] = placed.top;
        }
        return at;
    }

    private View popupRoot() {
        PopupWindow popup = popup();
        return popup == null ? null : popup.getContentView().getRootView();
    }

    private void texts(View view, List<String> texts) {
        // Hidden subtrees are skipped and empty texts left out; the walk is depth first in child
        // order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts((((ViewGroup) view).getChildAt(i)), texts);
        }
    }

    /** A view of a widget on the home screen, by id or text, when no window on screen has one. */
    private View widgetView(String key) {
        for (View window : windows()) {
            // Any window on screen that has the key takes precedence over every widget.
            if (find(window, key) != null) return null;
        }
        for (int id : HostLauncher.placed()) {
            View widget = widget(id);
            View found = widget == null ? null : find(widget, key);
            if (found != null) return found;
        }
        return null;
    }

    /** The launcher passes a tap on a widget to the view's click, which sends its PendingIntent. */
    private void tapWidget(View view) {
        System.out.println("  taps the widget on the home screen");
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** A widget as the launcher lays it out: the screen's width less its margins, its own height. */
    private View widget(int id) {
        View widget = shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).getViewFor(id);
        if (widget == null) return null;
        // 16 dp in pixels, for example 42 at density 2.625, which makes the widget on a screen
        // 1080 wide 996 wide.
        int margin = Math.round(16 * app.getResources().getDisplayMetrics().density);
        int width = stack.peek().get().getWindow().getDecorView().getWidth() - 2 * margin;
        // The first pass, with an unspecified height, finds the widget's natural height; the
        // second fixes both sizes at that result.
        widget.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        widget.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(widget.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, widget.getMeasuredWidth(), widget.getMeasuredHeight());
        return widget;
    }

    /** The home screen's widgets: their texts after "| widget:", drawn on a plain wallpaper into N-widget.png. */
    private void homeScreen(int n, List<String> texts) throws Exception {
        // With no placed widgets there is no widget picture and no widget text.
        if (HostLauncher.placed().isEmpty()) return;
        View screen = stack.peek().get().getWindow().getDecorView();
        Bitmap home = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(home);
        canvas.drawColor(0xFF37474F);
        // The first widget sits three margins below the top, and each next one follows the
        // previous widget's height plus one margin.
        int margin = Math.round(16 * app.getResources().getDisplayMetrics().density), top = 3 * margin;
        for (int id : HostLauncher.placed()) {
            View widget = widget(id);
            if (widget == null) continue;
            texts.add("| widget:");
            texts(widget, texts);
            canvas.save();
            canvas.translate(margin, top);
            widget.draw(canvas);
            canvas.restore();
            top += widget.getHeight() + margin;
        }
        try (FileOutputStream png = new FileOutputStream(new File(out, n + "-widget.png"))) {
            home.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
