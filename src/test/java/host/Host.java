/*
 * Drives the app under test as a phone and its user would, on Robolectric's main looper. It keeps
 * its own back stack of the activities the app starts, and it passes on results, network,
 * location, pushes and links. It also performs taps, typing, Back, scrolls and picker answers.
 * Nearly every step ends in settle, which runs the looper in short real-time passes until the app
 * is quiet; runUntilStable and waitFor also move the virtual clock on. follow turns the app's
 * started intents into activities, records other apps' intents and drops finished activities.
 * describe, fragments and news report the screen and what happened since the last call.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.ShopServer;

/**
 * The device the app runs on here: Robolectric's main looper and clock, the activities the app
 * starts, and the user's taps, typing and Back. It knows nothing of the app but its manifest.
 */
public final class Host {
    /** Virtual time the clock moves per slice while waiting, and real time given to other threads. */
    private static final long SLICE_MS = 50;
    /**
     * The sleep after each slice lets server replies on other threads arrive before the next slice
     * runs.
     */
    private static final long REAL_SLICE_MS = 5;

    /**
     * A stub server: its request log feeds state(), smsCode and news, and close stops it.
     */
    public final ShopServer server;
    /**
     * The back stack. push and peek work on the head, so peek gives the activity on top and
     * iteration runs from the top down.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** Exceptions the app left uncaught on its main thread: on a phone, each stops the app. */
    private final List<Throwable> crashes = new ArrayList<>();
    /**
     * Index into crashes of the first one news has not reported yet; news moves it on.
     */
    private int crashesSeen;

    /** The intents the app started for another app's activity (a browser, a share's chooser). */
    private final List<String> elsewhere = new ArrayList<>();
    /**
     * Index into elsewhere of the first intent news has not reported yet.
     */
    private int elsewhereSeen;

    public Host(ShopServer server) {
        this.server = server;
        // Only the constructing thread gets this handler. Under Robolectric that thread also runs
        // the main looper, so exceptions thrown from posted work land here and are not rethrown.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // As on a phone, an app of the device's takes shared text.
        android.content.pm.ResolveInfo share = new android.content.pm.ResolveInfo();
        share.activityInfo = new android.content.pm.ActivityInfo();
        share.activityInfo.packageName = "share.app";
        share.activityInfo.name = "share.app.Send";
        // With this entry registered, an ACTION_SEND text/plain intent resolves to an activity, so
        // code that checks for a share target before starting one sees that a target exists.
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), share);
    }

    /**
     * Stops the server and forgets the FirebaseApp, which outlives a test in its static map; fails
     * if the app crashed.
     */
    public void close() {
        // The server is stopped and the FirebaseApp instances are cleared before the crash check,
        // so a failing test does not leave them behind.
        server.stop();
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        if (!crashes.isEmpty()) {
            // Only the first crash becomes the cause; the rest are in the list and in news.
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    /** What the app keeps in its `global` prefs under that key (the session token, ...). */
    public static String globalPref(String key) {
        // Gives null when the key is absent.
        return context().getSharedPreferences("global", Context.MODE_PRIVATE).getString(key, null);
    }

    /** The fragments shown, outermost first (children indented), as describe() prints them. */
    public String fragments() {
        StringBuilder sb = new StringBuilder();
        Activity activity = current();
        if (activity instanceof FragmentActivity) {
            // Only top-level fragments are listed here; the recursive helper adds their children.
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                fragments(f, "", sb);
            }
        }
        return sb.toString();
    }

    /** True when the view with that id name is on screen (shown with all its parents). */
    public boolean shown(String idName) {
        Activity activity = current();
        // getIdentifier gives 0 for an unknown name, and the check below turns that into false
        // instead of a lookup of id 0.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View v = id == 0 ? null : activity.findViewById(id);
        return v != null && v.isShown();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Points the app at the stub server: its own setting, `server` prefs, key `server_url`. */
    public void pointAppAtServer() {
        // commit writes synchronously, so the app reads the URL on its first start after this
        // call.
        context().getSharedPreferences("server", Context.MODE_PRIVATE).edit()
                .putString("server_url", server.baseUrl()).commit();
    }

    /** Launches the manifest's launcher activity and runs until the app is quiet. */
    public Activity launch() {
        Context context = context();
        // The intent comes from the manifest's MAIN/LAUNCHER entry.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        start(intent);
        // The app is launched and then given up to 60 s of its own time, stopping once nothing has
        // changed for 5 s.
        runUntilStable(5_000, 60_000);
        return current();
    }

    /**
     * Lets the app's time flow (in slices, giving its threads real time too) until for stableMs of
     * it nothing new happened: no other activity or fragment shown, no request to the server.
     * At most maxMs. This is how the splash's delayed stages and what follows them run.
     */
    public void runUntilStable(long stableMs, long maxMs) {
        // Time here is SystemClock's, which under Robolectric is the virtual clock that idleFor
        // moves. With stableMs 5000 and 50 ms slices, the loop ends after about 100 unchanged
        // slices in a row.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long start = android.os.SystemClock.uptimeMillis();
        long lastChange = start;
        String state = state();
        while (android.os.SystemClock.uptimeMillis() - start < maxMs) {
            main.idleFor(Duration.ofMillis(SLICE_MS));
            // follow runs after each slice, so an activity started during the slice is created,
            // and its change shows in the next state().
            follow();
            sleep(REAL_SLICE_MS);
            String now = state();
            if (!now.equals(state)) {
                state = now;
                lastChange = android.os.SystemClock.uptimeMillis();
            } else if (android.os.SystemClock.uptimeMillis() - lastChange >= stableMs) {
                break;
            }
        }
        // A final settle runs the work the last slice posted, even when maxMs ran out first.
        settle();
    }

    private String state() {
        Activity a = current();
        // A change in any part resets the stable timer: the top activity, the visible fragment
        // tree, or the number of server log lines.
        return (a == null ? "" : a.getClass().getName()) + "|" + fragments() + "|" + server.log().size();
    }

    public Activity current() {
        // The stack can be empty before launch or after every activity has finished, and then this
        // gives null.
        ActivityController<? extends Activity> top = stack.peek();
        return top == null ? null : top.get();
    }

    /** Moves the clock on by ms (in slices, letting the app's threads work), then until quiet. */
    public void waitFor(long ms) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Time moves in whole slices, so ms is rounded up to a multiple of 50. For example, 120
        // runs slices at t = 0, 50 and 100, which moves the clock 150 ms.
        for (long t = 0; t < ms; t += SLICE_MS) {
            main.idleFor(Duration.ofMillis(SLICE_MS));
            follow();
            sleep(REAL_SLICE_MS);
        }
        settle();
    }

    /**
     * Runs the main looper until nothing has run on it for a while of real time, so that answers
     * of the server (on other threads) and what they post come in; also moves the clock on in
     * small steps, so that short delays (animations, frames, debounces) pass.
     */
    public void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The deadline and the quiet period use real wall time, not the virtual clock. If the app
        // never goes quiet within 20 s, settle returns anyway, without an error.
        long deadline = System.currentTimeMillis() + 20_000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            // Read before idle() runs the queue, so work that was pending at the start of this
            // pass counts as activity.
            boolean busy = !main.isIdle();
            main.idle();
            if (follow()) busy = true;
            long now = System.currentTimeMillis();
            if (busy) {
                quietSince = now;
            } else if (now - quietSince > 600) {
                return;
            }
            sleep(15);
            // Each pass also moves the clock 10 ms, so short delays run out while settle waits.
            main.idleFor(Duration.ofMillis(10));
            // Frames are drawn only after drawFrames has been called.
            if (drawsFrames) drawFrame();
        }
    }

    /**
     * An identity set, so each callback object is told once, however its equals is written.
     */
    private final java.util.Set<android.net.ConnectivityManager.NetworkCallback> toldOfNetwork =
            java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /**
     * The device is online: as Android does, tells each network callback the app registers that
     * the default network is there.
     */
    private boolean network() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                context().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean told = false;
        for (android.net.ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            // add is false for a callback already told, so later calls skip it and network()
            // reports a change only for new registrations.
            if (toldOfNetwork.add(cb)) {
                android.net.Network net = cm.getActiveNetwork();
                // If the manager reports no active network, a network made by the shadow is passed
                // instead, so onAvailable is not called with null.
                cb.onAvailable(net != null ? net : org.robolectric.shadows.ShadowNetwork.newInstance(1));
                told = true;
            }
        }
        return told;
    }

    /** Starts and shows the activities the app asked for; drops the ones that finished. */
    private boolean follow() {
        boolean changed = network();
        Intent next;
        // The queue is drained: each started intent is taken once, so one that is skipped here is
        // not seen again by follow.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                continue; // the permission prompt: prompt() finds it, answerPermissions() answers it
            }
            if (next.getComponent() == null) {
                // An implicit intent (a browser, the store, the chooser of a share): another app's.
                elsewhere.add(intent(next));
                continue;
            }
            // An explicit intent names a class in the app, and start builds it on top of the
            // stack.
            start(next);
            changed = true;
        }
        // Finished activities are dropped after the new ones are pushed, so an activity that
        // starts another and finishes itself ends with the new one on top.
        changed |= dropFinished();
        return changed;
    }

    /** The intent with its extras, an intent in them (a chooser's) likewise. */
    private static String intent(Intent intent) {
        StringBuilder sb = new StringBuilder(intent.toString());
        android.os.Bundle extras = intent.getExtras();
        // Extras that hold an intent are printed by a recursive call, indented two more spaces at
        // each level of nesting.
        for (String key : extras == null ? java.util.Collections.<String>emptySet() : extras.keySet()) {
            Object value = extras.get(key);
            sb.append("\n  ").append(key).append(": ")
                    .append(value instanceof Intent ? intent((Intent) value).replace("\n", "\n  ") : value);
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        Class<? extends Activity> type;
        try {
            // The component must name a class on the test classpath; otherwise start fails with
            // IllegalStateException.
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> top = stack.peek();
        // An activity that is already finishing is not paused here; dropFinished tears it down
        // later.
        if (top != null && !top.get().isFinishing()) {
            top.pause().stop();
        }
        // setup takes the new activity through create, start, post-create and resume and makes it
        // visible before it goes on top.
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private boolean dropFinished() {
        boolean changed = false;
        // The loop runs over a copy, because finished controllers are removed from the stack
        // inside it.
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                // Only the top activity is still resumed, so only it needs pause and stop before
                // destroy. Activities lower down were already stopped by start.
                boolean wasTop = c == stack.peek();
                if (wasTop) {
                    c.pause().stop();
                }
                c.destroy();
                stack.remove(c);
                // A result goes back only when the finished activity was on top, and the next one
                // down is then brought back through restart, start and resume.
                if (wasTop && stack.peek() != null) {
                    answerCaller(c.get(), stack.peek().get());
                    stack.peek().restart().start().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /** As Android does: the result of an activity started for one goes back to the one that started it. */
    private static void answerCaller(Activity finished, Activity caller) {
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(finished);
        try {
            // receiveResult matches the finished activity's intent against the requests the caller
            // made for a result, and it throws when the caller made no such request.
            shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // the caller asked for no result
        }
    }

    // --- the user's steps ---

    public void tap(String what) {
        View view = find(what);
        // A root view with FLAG_NOT_TOUCHABLE in its window flags, such as a window blocked during
        // a transition, makes the tap fail loudly instead of being dropped without a trace.
        android.view.ViewGroup.LayoutParams window = view.getRootView().getLayoutParams();
        if (window instanceof android.view.WindowManager.LayoutParams
                && (((android.view.WindowManager.LayoutParams) window).flags
                & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
            throw new IllegalStateException("the window takes no touch now: '" + what + "' is not tapped");
        }
        View target = view;
        // The tap goes to the nearest clickable view at or above the match. For example, a label
        // inside a clickable row clicks the row, which matches where a finger lands.
        while (target != null && !target.isClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        // If nothing up the tree is clickable, performClick runs on the view found, which then
        // runs only its own click listener, if it has one.
        target = target != null ? target : view;
        if (!target.isEnabled()) {
            throw new IllegalStateException("'" + what + "' is disabled: a tap does nothing");
        }
        target.performClick();
        settle();
    }

    public void type(String idName, String text) {
        View view = find(idName);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException(idName + " is not a text field");
        }
        view.requestFocus();
        // As the keyboard does: into the field's own Editable (which the app may hold), not a new one.
        android.text.Editable editable = ((EditText) view).getText();
        // The whole text is replaced in one edit, so text watchers see one change from the old
        // text to the new.
        editable.replace(0, editable.length(), text);
        settle();
    }

    public void back() {
        // An open dialog takes Back before the activity does, as on a device.
        if (dialog() != null) {
            dialog().onBackPressed();
            settle();
            return;
        }
        Activity activity = current();
        activity.onBackPressed();
        settle();
    }

    /**
     * The visible view with that id name, else the one showing that text, else the one with that
     * content description (the toolbar's menu button); the dialog shown on top first.
     */
    public View find(String what) {
        Activity activity = current();
        View root = activity.getWindow().getDecorView();
        List<View> shown = new ArrayList<>();
        android.app.Dialog dialog = dialog();
        if (dialog != null) collect(dialog.getWindow().getDecorView(), shown);
        collect(root, shown);
        Resources res = activity.getResources();
        // An id name the app does not define is looked up among the framework's own ids, such as
        // those of a system dialog's buttons.
        int id = res.getIdentifier(what, "id", activity.getPackageName());
        if (id == 0) {
            id = res.getIdentifier(what, "id", "android");
        }
        // The passes run in order of priority: exact id, then exact text, then exact content
        // description, then text that contains what. Dialog views come first in shown, so within
        // each pass a dialog's view wins.
        for (View v : shown) {
            if (id != 0 && v.getId() == id) return v;
        }
        for (View v : shown) {
            if (v instanceof TextView && what.equalsIgnoreCase(text((TextView) v))) return v;
        }
        for (View v : shown) {
            if (v.getContentDescription() != null && what.equalsIgnoreCase(v.getContentDescription().toString().trim())) return v;
        }
        // The last pass is a case-insensitive substring match, so a short word can match a longer
        // label if no view matches it exactly.
        for (View v : shown) {
            if (v instanceof TextView && text((TextView) v).toLowerCase().contains(what.toLowerCase())) return v;
        }
        throw new IllegalArgumentException("no visible view with id or text '" + what + "'");
    }

    private static void collect(View v, List<View> out) {
        // An invisible or gone view is skipped together with its whole subtree, though alpha and
        // position on screen are not checked.
        if (v.getVisibility() != View.VISIBLE) return;
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static String text(TextView v) {
        CharSequence t = v.getText();
        // This branch and the last line both return "" for an empty field; views() then shows the
        // hint on its own.
        if ((t == null || t.length() == 0) && v instanceof EditText && v.getHint() != null) {
            return "";
        }
        return t == null ? "" : t.toString().trim();
    }

    // --- what a phone gives a user besides the activity: dialogs, keys, codes, prompts, frames, toasts ---

    /** The prompts already answered (the shadow keeps the last one after its answer). */
    private static final java.util.Map<org.robolectric.shadows.ShadowActivity.PermissionsRequest, Boolean> ANSWERED =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());
    /**
     * Counts of entries already reported by news, from the toast list and the server log.
     */
    private int toastsSeen;
    private int logSeen;
    /**
     * Set by drawFrames; settle reads it to decide whether to draw each pass.
     */
    private boolean drawsFrames;
    /**
     * Kept between frames and made again only when the window's size changes.
     */
    private Bitmap frame;

    /**
     * The device's frames come at vsync, 16 ms apart. Robolectric's default moves its clock on at
     * each vsync request and runs the frame at once, so a view animation that repeats forever (the
     * basket's blinking "new" label, BasketFragment.showNewLabel) keeps its looper busy within one
     * idle and the run hangs. Paused, the frames are posted 16 ms on.
     */
    public static void deviceFrames() {
        // These are static settings of the shadow, so they apply to every test that runs after
        // this call in the same process.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** The dialog shown on top of the current activity (a DialogFragment's too), else null. */
    public android.app.Dialog dialog() {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // The newest shown dialog is checked first, so a dialog opened over another one is the one
        // returned.
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog d = shown.get(i);
            if (d.isShowing() && d.getWindow() != null) {
                Activity owner = d.getOwnerActivity();
                Context c = d.getContext();
                // Without an owner activity set, the context chain of the dialog is unwrapped
                // until an activity appears, as with a DialogFragment's themed context.
                while (owner == null && c instanceof android.content.ContextWrapper) {
                    if (c instanceof Activity) owner = (Activity) c;
                    c = ((android.content.ContextWrapper) c).getBaseContext();
                }
                // A dialog that belongs to an activity lower in the stack is ignored. A dialog
                // with no activity anywhere in its context chain counts as on top.
                if (owner == null || owner == current()) return d;
            }
        }
        return null;
    }

    /** The date picker shown takes that date (month 1 to 12) and its OK is pressed. */
    public void date(int year, int month, int day) {
        // DatePickerDialog counts months from 0, so the month given is lowered by one: month 3
        // becomes 2.
        android.app.Dialog d = dialog();
        if (!(d instanceof android.app.DatePickerDialog)) {
            throw new IllegalStateException("no date picker is showing");
        }
        ((android.app.DatePickerDialog) d).updateDate(year, month - 1, day);
        ((android.app.DatePickerDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * The keyboard's action key on that field: its imeOptions action (search, done, ...); where it
     * names none, next or done as Android's TextView gives the keyboard.
     */
    public void enter(String idName) {
        View view = find(idName);
        if (!(view instanceof TextView)) {
            throw new IllegalArgumentException(idName + " is not a text field");
        }
        TextView field = (TextView) view;
        // Only the action bits of imeOptions are kept, so flags such as no-extract-UI do not
        // change the action chosen.
        int action = field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
        if (action == android.view.inputmethod.EditorInfo.IME_ACTION_UNSPECIFIED) {
            // As TextView decides: NEXT when a focusable view follows in forward order, DONE
            // otherwise.
            action = field.focusSearch(View.FOCUS_FORWARD) != null
                    ? android.view.inputmethod.EditorInfo.IME_ACTION_NEXT : android.view.inputmethod.EditorInfo.IME_ACTION_DONE;
        }
        field.requestFocus();
        field.onEditorAction(action);
        settle();
    }

    /**
     * The last code the stub server "sent" by SMS to that phone (a sign-in code or a card's code):
     * 10 digits as the user types it, or the server's 11 (7...).
     */
    public String smsCode(String phone) {
        // Formatting is stripped first. Ten digits get a leading 7 to match the server's log, and
        // eleven digits are used as they are.
        String digits = phone.replaceAll("\\D", "");
        java.util.regex.Pattern sms = java.util.regex.Pattern.compile(
                "# sms to " + (digits.length() == 10 ? "7" + digits : digits) + ": (card )?code (\\d+)");
        String code = null;
        List<String> log = server.log();
        // The whole log is scanned and the last match is kept, so a code sent again replaces the
        // earlier one.
        for (String line : log) {
            java.util.regex.Matcher m = sms.matcher(line);
            if (m.matches()) code = m.group(2);
        }
        if (code == null) throw new IllegalStateException("no SMS to " + phone + " in " + log);
        return code;
    }

    /** The permission prompt the app has open and not yet answered, else null. */
    private org.robolectric.shadows.ShadowActivity.PermissionsRequest prompt() {
        Activity activity = current();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                activity == null ? null : shadowOf(activity).getLastRequestedPermission();
        // The shadow keeps returning the last request even after it is answered, so ANSWERED
        // decides whether it is still open.
        return request == null || ANSWERED.containsKey(request) ? null : request;
    }

    /**
     * The user answers the permission prompt the app shows (notifications, location, camera):
     * granted or denied. False when no prompt is open.
     */
    public boolean answerPermissions(boolean grant) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = prompt();
        if (request == null) return false;
        Activity activity = current();
        // The request is marked answered before the result is dispatched, so prompt() no longer
        // sees it while the app reacts.
        ANSWERED.put(request, Boolean.TRUE);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? android.content.pm.PackageManager.PERMISSION_GRANTED
                    : android.content.pm.PackageManager.PERMISSION_DENIED;
        }
        // On a denial, nothing is granted at the application, so checkSelfPermission keeps
        // reporting denied.
        if (grant) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // As the system's permission screen answers: through the activity's result dispatch.
        Intent answer = new Intent()
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // dispatchRequestPermissionsResult is a hidden method of Activity, so it is called through
        // reflection. It passes the result on to onRequestPermissionsResult of the activity or
        // fragment, under the original request code.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity,
                "dispatchRequestPermissionsResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        settle();
        return true;
    }

    /** The toasts shown, the other apps' activities started, crashes and the server's log lines since the last call. */
    public String news() {
        StringBuilder sb = new StringBuilder();
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Each loop continues from its saved index, so every toast, intent, crash and log line is
        // reported once, by the first news call after it.
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            android.widget.Toast toast = toasts.get(toastsSeen);
            // The text comes from the shadow's private field. A toast made with a custom view has
            // no text there, so its view tree is described instead.
            Object text = org.robolectric.util.ReflectionHelpers.getField(shadowOf(toast), "text");
            if (text == null && toast.getView() != null) {
                StringBuilder t = new StringBuilder();
                views(toast.getView(), context().getResources(), 0, t);
                text = t.toString().trim();
            }
            sb.append("toast: ").append(text).append('\n');
        }
        // These intents were gathered by follow and were not started in the test.
        for (; elsewhereSeen < elsewhere.size(); elsewhereSeen++) {
            sb.append("the app starts another app's activity (not shown here): ").append(elsewhere.get(elsewhereSeen)).append('\n');
        }
        for (; crashesSeen < crashes.size(); crashesSeen++) {
            sb.append("the app crashed: ").append(crashes.get(crashesSeen)).append('\n');
        }
        List<String> log = server.log();
        for (; logSeen < log.size(); logSeen++) {
            sb.append("server: ").append(log.get(logSeen)).append('\n');
        }
        return sb.toString();
    }

    /** After the activity's views: the dialog on top and its views, the permission prompt open. */
    private void describeOnTop(StringBuilder sb) {
        android.app.Dialog d = dialog();
        if (d != null) {
            sb.append("dialog: ").append(d.getClass().getSimpleName()).append('\n');
            views(d.getWindow().getDecorView(), current().getResources(), 1, sb);
        }
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = prompt();
        if (request != null) {
            sb.append("permission prompt (allow / deny): ")
                    .append(String.join(", ", request.requestedPermissions)).append('\n');
        }
    }

    /**
     * The device draws its windows at each frame (what moves a drawer's slide and scrolls on), so
     * the host draws them while it settles. The start turns it on.
     */
    public void drawFrames() {
        drawsFrames = true;
    }

    private void drawFrame() {
        View root = current() == null ? null : current().getWindow().getDecorView();
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0) return;
        // The bitmap is reused while the window's size stays the same, so drawing every settle
        // pass does not allocate a new bitmap each time.
        if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
            frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(frame);
        root.draw(canvas);
        drawDialog(canvas);
    }

    /** Draws the dialog on top over the activity (dimmed), where its window puts it. */
    private void drawDialog(Canvas canvas) {
        android.app.Dialog d = dialog();
        if (d == null) return;
        View decor = d.getWindow().getDecorView();
        // The whole activity layer is dimmed before the dialog is drawn over it.
        canvas.drawColor(0x99000000);
        // Only vertical gravity is used; horizontally the dialog is always centred.
        int gravity = d.getWindow().getAttributes().gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK;
        // For a canvas 1920 high and a dialog 600 high: bottom gives 1320, top gives 0, and
        // anything else centres it at 660.
        float top = gravity == android.view.Gravity.BOTTOM ? canvas.getHeight() - decor.getHeight()
                : gravity == android.view.Gravity.TOP ? 0 : (canvas.getHeight() - decor.getHeight()) / 2f;
        canvas.save();
        canvas.translate((canvas.getWidth() - decor.getWidth()) / 2f, top);
        decor.draw(canvas);
        canvas.restore();
    }

    // --- what the screen shows ---

    public String describe() {
        StringBuilder sb = new StringBuilder();
        Activity activity = current();
        if (activity == null) {
            return "activity: none\n";
        }
        sb.append("activity: ").append(activity.getClass().getSimpleName()).append('\n');
        if (activity instanceof FragmentActivity) {
            StringBuilder fr = new StringBuilder();
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                fragments(f, "", fr);
            }
            sb.append("fragments:").append(fr.length() == 0 ? " none\n" : "\n" + fr);
        }
        sb.append("views:\n");
        views(activity.getWindow().getDecorView(), activity.getResources(), 1, sb);
        describeOnTop(sb);
        return sb.toString();
    }

    private static void fragments(Fragment f, String indent, StringBuilder sb) {
        // A fragment that is hidden or not added is left out together with all its children.
        if (!f.isAdded() || f.isHidden()) return;
        sb.append("  ").append(indent).append(f.getClass().getSimpleName());
        if (f.getTag() != null) sb.append(" [").append(f.getTag()).append(']');
        sb.append('\n');
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            fragments(child, indent + "  ", sb);
        }
    }

    private static void views(View v, Resources res, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = null;
        // A generated id with no resource name makes getResourceEntryName throw, and the view is
        // then printed without an id.
        if (v.getId() != View.NO_ID) {
            try {
                id = res.getResourceEntryName(v.getId());
            } catch (Resources.NotFoundException e) {
                id = null;
            }
        }
        String text = null;
        if (v instanceof TextView) {
            text = text((TextView) v);
            // An empty field shows its hint in parentheses, so the output tells a hint apart from
            // typed text.
            if (text.isEmpty() && v instanceof EditText && ((EditText) v).getHint() != null) {
                text = "(" + ((EditText) v).getHint() + ")";
            }
            if (text.isEmpty()) text = null;
        }
        // The content description is printed only for views without text, which keeps icon buttons
        // apart from labelled ones.
        CharSequence desc = text == null ? v.getContentDescription() : null;
        boolean line = id != null || text != null || desc != null;
        if (line) {
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(id != null ? id : v.getClass().getSimpleName());
            if (text != null) sb.append(" \"").append(text.replace("\n", "\\n")).append('"');
            if (desc != null) sb.append(" [").append(desc).append(']');
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Views that print no line do not add indentation, so layout wrappers leave the depth
            // unchanged.
            for (int i = 0; i < g.getChildCount(); i++) views(g.getChildAt(i), res, line ? depth + 1 : depth, sb);
        }
    }

    /** Draws the window into target/screens/NAME.png; only where Robolectric draws for real. */
    public String screen(String name) {
        // Only in NATIVE graphics mode does Robolectric draw pixels; in other modes the PNG would
        // come out blank.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return "(no PNG: this host does not draw)";
        }
        View root = current().getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return "(no PNG: the window has no size)";
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The dialog is drawn onto the same bitmap through a second canvas, so it appears over
            // the activity in the file.
            drawDialog(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, name + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getPath();
        } catch (IOException | RuntimeException | LinkageError e) {
            return "(no PNG: " + e + ")";
        }
    }

    // --- the device's own parts, and what reaches it from outside ---

    /** The app's own services, created by bindOwnServices, by class. */
    private final java.util.Map<Class<?>, android.app.Service> services = new java.util.LinkedHashMap<>();

    /**
     * The device's own parts, as a phone has them: location is on (GPS), and each service the
     * manifest declares in the app's own package is there to bind: created once, its binder handed
     * to whoever binds it by its explicit intent, as Android binds it (Robolectric alone hands the
     * app a null binding).
     */
    public void bindOwnServices() {
        Context context = context();
        shadowOf((android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.content.pm.ServiceInfo[] declared;
        try {
            declared = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    android.content.pm.PackageManager.GET_SERVICES).services;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // A manifest with no services gives a null array, and the loop then has nothing to run
        // over.
        for (android.content.pm.ServiceInfo info : declared == null ? new android.content.pm.ServiceInfo[0] : declared) {
            // Only classes in the app's own package are created; a class name outside it is
            // skipped.
            if (!info.name.startsWith(context.getPackageName() + ".")) continue; // a library's
            Class<? extends android.app.Service> type;
            try {
                type = Class.forName(info.name).asSubclass(android.app.Service.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            Intent bind = new Intent(context, type);
            // Each call builds new service instances, so calling again replaces the entries in the
            // map and the binders registered before.
            android.app.Service service = Robolectric.buildService(type, bind).create().get();
            // The registered binding makes bindService with this explicit intent deliver onBind's
            // binder to the caller's connection.
            shadowOf((android.app.Application) context).setComponentNameAndServiceForBindServiceForIntent(
                    bind, new android.content.ComponentName(context, type), service.onBind(bind));
            services.put(type, service);
        }
    }

    /** The app's own service of that class as bindOwnServices created it, else null. */
    public <T extends android.app.Service> T service(Class<T> type) {
        return type.cast(services.get(type));
    }

    /**
     * The device gets a fix: its location manager has it, and while the app holds a service bound,
     * the fused provider's callbacks that the app's services keep (what they asked it to call)
     * get it, as Play services would call them.
     */
    public String location(double latitude, double longitude) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((android.location.LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        // Without any bound connection, the fix reaches only the location manager, and no
        // callbacks or settle run.
        if (shadowOf((android.app.Application) context()).getBoundServiceConnections().isEmpty()) {
            return "fix " + latitude + " " + longitude + ": the app has no service bound that asks for it";
        }
        List<String> told = new ArrayList<>();
        for (android.app.Service service : services.values()) {
            // Fields are searched up the class hierarchy, so a callback field declared in a base
            // service class is found as well.
            for (Class<?> c = service.getClass(); c != android.app.Service.class; c = c.getSuperclass()) {
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    if (!com.google.android.gms.location.LocationCallback.class.isAssignableFrom(f.getType())) continue;
                    f.setAccessible(true);
                    Object callback;
                    try {
                        callback = f.get(service);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                    // A callback field still null, before the service has asked for updates, is
                    // skipped.
                    if (callback == null) continue;
                    ((com.google.android.gms.location.LocationCallback) callback).onLocationResult(
                            com.google.android.gms.location.LocationResult.create(java.util.Collections.singletonList(fix)));
                    told.add(service.getClass().getSimpleName());
                }
            }
        }
        settle();
        return "fix " + latitude + " " + longitude + (told.isEmpty() ? ": no location callback of a bound service"
                : " given to " + String.join(", ", told));
    }

    /** Hands a barcode to the barcode reader shown, as its camera does when it reads one. */
    public void scan(String code) {
        List<View> shown = new ArrayList<>();
        collect(current().getWindow().getDecorView(), shown);
        for (View v : shown) {
            if (!(v instanceof me.dm7.barcodescanner.zxing.ZXingScannerView)) continue;
            me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler handler;
            try {
                // The handler is read from the scanner view's private field, the one its camera
                // result is passed to.
                java.lang.reflect.Field f = me.dm7.barcodescanner.zxing.ZXingScannerView.class.getDeclaredField("mResultHandler");
                f.setAccessible(true);
                handler = (me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler) f.get(v);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (handler == null) throw new IllegalStateException("the barcode reader is not reading");
            // A code of exactly 13 digits is reported as EAN-13, and any other code as CODE_128.
            com.google.zxing.BarcodeFormat format = code.matches("\\d{13}")
                    ? com.google.zxing.BarcodeFormat.EAN_13 : com.google.zxing.BarcodeFormat.CODE_128;
            handler.handleResult(new com.google.zxing.Result(code, null, null, format));
            settle();
            return;
        }
        throw new IllegalArgumentException("no barcode reader shown");
    }

    /**
     * Answers the document picker the app has open (open document, get content, pick) with that
     * document, as the user's choice; the picker's request.
     */
    public Intent pick(android.net.Uri document) {
        org.robolectric.shadows.ShadowActivity activity = shadowOf(current());
        org.robolectric.shadows.ShadowActivity.IntentForResult request;
        // Requests that are not pickers are taken off the queue and dropped while the search goes
        // on.
        while ((request = activity.getNextStartedActivityForResult()) != null) {
            String action = request.intent.getAction();
            if (Intent.ACTION_OPEN_DOCUMENT.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)
                    || Intent.ACTION_PICK.equals(action)) break;
        }
        if (request == null) throw new IllegalStateException("no document picker is open");
        // The read-grant flag goes with the result, as a real picker's result grants access to the
        // chosen document.
        activity.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(document)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        settle();
        return request.intent;
    }

    /** Taps the map where a placemark at these coordinates is drawn (Web Mercator, as the map). */
    public void placemark(double latitude, double longitude) {
        List<View> shown = new ArrayList<>();
        collect(current().getWindow().getDecorView(), shown);
        com.yandex.mapkit.mapview.MapView view = null;
        for (View v : shown) {
            if (v instanceof com.yandex.mapkit.mapview.MapView) view = (com.yandex.mapkit.mapview.MapView) v;
        }
        if (view == null) throw new IllegalArgumentException("no map shown");
        com.yandex.mapkit.map.Map map = view.getMap();
        com.yandex.mapkit.map.CameraPosition camera = map.getCameraPosition();
        float density = view.getResources().getDisplayMetrics().density;
        // Pixels per world width at the camera's zoom. For example, zoom 10 at density 2 gives 256
        // × 1024 × 2 = 524288.
        double scale = 256 * Math.pow(2, camera.getZoom()) * density;
        // The point's offset from the camera target in world units, times scale, plus half the
        // view, gives view pixels. Camera tilt and azimuth are not taken into account.
        double x = (worldX(longitude) - worldX(camera.getTarget().getLongitude())) * scale + view.getWidth() / 2.0;
        double y = (worldY(latitude) - worldY(camera.getTarget().getLatitude())) * scale + view.getHeight() / 2.0;
        map.tap((float) x, (float) y, false);
        settle();
    }

    private static double worldX(double longitude) {
        // Maps longitude −180…180 onto 0…1, so longitude 0 gives 0.5.
        return (longitude + 180) / 360;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        // The Mercator y in world units: 0.5 at the equator, growing southward, so a point south
        // of the target lands below the centre.
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /**
     * Scrolls the list or pager with that id name to its next page: a pager to its next page, a
     * list to its last row and on (where a paged list asks for its next page), another scrolling
     * view by its own height.
     */
    public void scroll(String idName) {
        View view = find(idName);
        if (view instanceof androidx.viewpager2.widget.ViewPager2) {
            androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) view;
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        } else if (view instanceof androidx.viewpager.widget.ViewPager) {
            androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) view;
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        } else if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            int rows = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            // The jump to the last row makes the adapter bind it, and the large scrollBy then runs
            // the list's scroll listeners, which is where a paged list starts loading more.
            if (rows > 0) list.scrollToPosition(rows - 1);
            boolean across = list.getLayoutManager() != null && list.getLayoutManager().canScrollHorizontally();
            // The list scrolls sideways when its layout manager scrolls horizontally, and down
            // otherwise.
            list.scrollBy(across ? 10_000 : 0, across ? 0 : 10_000);
        } else if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            view.scrollBy(0, view.getHeight());
        } else if (view.canScrollHorizontally(1) || view.canScrollHorizontally(-1)) {
            view.scrollBy(view.getWidth(), 0);
        } else {
            throw new IllegalArgumentException(idName + " is not a list or pager that scrolls");
        }
        settle();
    }

    /**
     * Opens a link as the device does: a VIEW intent of that URL to the app's activity that takes
     * it (per the manifest), in a new task; what opened it.
     */
    public String link(String url) {
        Context context = context();
        // setPackage keeps resolution inside the app, so no other app on the device can take the
        // link.
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.getPackageName());
        // resolveActivity matches against the intent filters in the manifest; a URL that no filter
        // matches gives null.
        android.content.pm.ResolveInfo taker = context.getPackageManager().resolveActivity(view, 0);
        if (taker == null) return "(no activity of the app takes " + url + ")";
        view.setClassName(taker.activityInfo.packageName, taker.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The started intent enters the application's queue of started activities, and follow in
        // runUntilStable then builds it.
        context.startActivity(view);
        runUntilStable(5_000, 60_000);
        return "link opened with " + taker.activityInfo.name;
    }

    /**
     * A push reaches the phone: a message with that title and text (its notification part) and
     * payload (data) goes to the app's service for messaging events (per the manifest), as
     * Firebase hands it on; the notification it shows, if any, is opened as the user taps it.
     */
    public String push(String title, String text, String payload) {
        Context context = context();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        android.content.pm.ResolveInfo taker = context.getPackageManager().resolveService(event, 0);
        if (taker == null) return "(no service of the app takes pushes)";
        Class<? extends com.google.firebase.messaging.FirebaseMessagingService> type;
        try {
            type = Class.forName(taker.serviceInfo.name).asSubclass(com.google.firebase.messaging.FirebaseMessagingService.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The instance that bindOwnServices created is reused, so state that bound clients see is
        // the same one the push updates; otherwise a new one is built.
        com.google.firebase.messaging.FirebaseMessagingService service = services.containsKey(type)
                ? type.cast(services.get(type)) : Robolectric.buildService(type).create().get();
        java.util.Map<String, String> data = new java.util.HashMap<>();
        // An empty title and an empty text add no keys, so a push with only a payload carries data
        // alone.
        if (!title.isEmpty() || !text.isEmpty()) data.put("gcm.n.e", "1");
        if (!title.isEmpty()) data.put("gcm.n.title", title);
        if (!text.isEmpty()) data.put("gcm.n.body", text);
        if (!payload.isEmpty()) data.put("payload", payload);
        android.app.NotificationManager manager =
                (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A snapshot of the notifications before the push, so the new one can be told apart below.
        List<android.app.Notification> before = shadowOf(manager).getAllNotifications();
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder(
                "shop@fcm.googleapis.com").setData(data).build());
        settle();
        android.app.Notification shown = null;
        for (android.app.Notification n : shadowOf(manager).getAllNotifications()) {
            boolean old = false;
            // The comparison is by identity, and the last new notification in the list wins if the
            // push posts several.
            for (android.app.Notification b : before) old |= b == n;
            if (!old) shown = n;
        }
        if (shown == null) return "push to " + type.getSimpleName() + ": no notification shown";
        String said = "push to " + type.getSimpleName() + ": notification \"" + shadowOf(shown).getContentTitle()
                + "\" \"" + shadowOf(shown).getContentText() + "\", opened";
        openNotification(shown);
        return said;
    }

    /** The user taps a notification: its intent is sent, the device starts what it names. */
    public void openNotification(android.app.Notification notification) {
        if (notification.contentIntent == null) throw new IllegalStateException("the notification opens nothing");
        try {
            // send starts the intent, and for an activity intent it lands in the queue that follow
            // reads.
            notification.contentIntent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
        // The full stability wait lets the activity or fragment the notification opens finish its
        // own loading.
        runUntilStable(5_000, 60_000);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt flag is set again, so callers further up can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
    }
}
