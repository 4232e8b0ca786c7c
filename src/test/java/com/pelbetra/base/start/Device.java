package com.pelbetra.base.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.pelbetra.base.R;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.network.response.AuthResponse;
import com.pelbetra.base.utils.OkHttpUtils;
import com.pelbetra.base.services.FirebaseMessagingService;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part, and no more: starts a fresh replacement server on the port of the app's
 * config_base_url, creates the app's activities from
 * the intents it sends (the launcher first), keeps them as a stack, delivers results, runs the
 * services it starts, lets the main looper and background work settle, and shows the screen. The
 * user answers permission dialogs (allow, unless told otherwise) and other apps' pickers.
 */
public class Device {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Entry> stack = new ArrayDeque<>();
    /** The last test's device: its activities are destroyed when the next test's app starts. */
    private static Device last;
    private final List<Intent> left = new ArrayList<>();
    private final List<Notification> posted = new ArrayList<>();
    private final File shots = new File(System.getProperty("screenshot.dir", "target/screenshots"));
    private String lastToast;
    private boolean pushToken;
    /** The app's Rx tasks running now (static: the next test's start waits for the last test's). */
    static final AtomicInteger WORKING = new AtomicInteger();
    private int shot;
    private int outsideRequest = -1;
    private boolean allow = true;
    private ShadowActivity.PermissionsRequest answered;
    private Uri pick;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int starts;

    {
        // The phone has a back camera.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    @SuppressWarnings("unchecked")
    public Device() {
        try {
            ReplacementServer.start(Uri.parse(app.getString(R.string.config_base_url)).getPort());
            // View animations move on as the device draws its frames (waitFor), and end as they do
            // on a device, with the view's own end callback (Robolectric's shortcut skips it).
            ShadowView.setUseRealViewAnimations(true);
            last = this;
            // The calls the app made as it was created end before a test stores its session.
            awaitWork();
            // At install Android grants the normal permissions the manifest asks for (the network
            // ones); when it starts the app, it creates the manifest's content providers.
            shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
            }
        } catch (java.io.IOException | PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What the app hands to its Rx schedulers (HTTP calls, the database) is its background work:
     * while any of it runs, the device is not settled. Counted from before the app is created.
     */
    static void countWork() {
        RxJavaPlugins.setScheduleHandler(task -> () -> {
            WORKING.incrementAndGet();
            try {
                task.run();
            } finally {
                WORKING.decrementAndGet();
            }
        });
    }

    /** The process of the last test's app ends: its activities are destroyed, so their presenters let go of their streams. */
    static void endLast() {
        if (last == null) return;
        for (Entry entry : last.stack) {
            try {
                entry.controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already stopped or destroyed
            }
        }
        last = null;
    }

    /** Waits until no background work has run for half a second, 10 s at most. */
    static void awaitWork() {
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 20 && System.currentTimeMillis() < end; quiet = WORKING.get() > 0 ? 0 : quiet + 1) {
            sleep(25);
        }
    }

    /** Stores a session as a sign-in does, through the app's own services; then the app starts signed in. */
    public void signIn(String login, String password) {
        AppComponent graph = ((PotatoApplication) app).getAppComponent();
        AuthResponse tokens = graph.authService()
                .authenticate(OkHttpUtils.getBasicAuthString(graph.config().getAuthorization()), new Credentials(login, password))
                .blockingFirst();
        graph.preferences().setAccessToken(tokens.getAccessToken());
        graph.preferences().setRefreshToken(tokens.getRefreshToken());
        graph.usersService().getMe().blockingFirst();
    }

    /**
     * Opens the app as the launcher does: the MAIN/LAUNCHER activity of the manifest. At the first
     * start the push service hands the app its token (INSTANCE_ID_EVENT), as it does once it has one.
     */
    public Activity launch() {
        if (!pushToken) {
            pushToken = true;
            runService(new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName()));
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        return open(intent);
    }

    /** Opens an intent as if another app (or a link) sent it. */
    public Activity open(Intent intent) {
        start(intent, -1);
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** The intents the app sent out of itself (a share, a link to another app), oldest first. */
    public List<Intent> leftTheApp() {
        return left;
    }

    /** How the user answers the app's permission requests from now on: allow (as at the start) or deny. */
    public void answerPermissions(boolean allow) {
        this.allow = allow;
    }

    /** What the user picks in the next picker of another app that the app opens for a result. */
    public void willPick(Uri uri) {
        pick = uri;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        // The system's permission dialog: answered in step().
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) return;
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
            left.add(intent);
            outsideRequest = requestCode;
            if (requestCode >= 0 && pick != null && top() != null) {
                shadowOf(top()).callOnActivityResult(requestCode, Activity.RESULT_OK, new Intent().setData(pick));
                pick = null;
            }
            return;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && clearTop(type, intent)) return;
        if (!stack.isEmpty()) stack.peek().controller.pause();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry entry : stack) entry.controller.get().finish();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        if (requestCode >= 0 && top() != null) shadowOf(controller.get()).setCallingActivity(top().getComponentName());
        stack.push(new Entry(controller, requestCode));
        controller.create();
        // As on a device, an activity that finishes in onCreate is not started or resumed.
        if (controller.get().isFinishing()) return;
        controller.start().postCreate(null).resume();
        if (!stack.isEmpty() && stack.peek().controller == controller && !controller.get().isFinishing()) {
            stack.peek().controller.visible();
        }
    }

    /** Answers the last request for a result that left the app (another app's picker) as that app would. */
    public void answer(int resultCode, Intent data) {
        if (outsideRequest < 0) throw new IllegalStateException("no request left the app");
        shadowOf(top()).callOnActivityResult(outsideRequest, resultCode, data);
        outsideRequest = -1;
        settle();
    }

    /**
     * CLEAR_TOP: the activities above an open one of this type finish; with SINGLE_TOP that one gets
     * the intent (true), else it finishes too and a new one starts (false).
     */
    private boolean clearTop(Class<? extends Activity> type, Intent intent) {
        Entry open = null;
        for (Entry entry : stack) {
            if (entry.controller.get().getClass() == type && !entry.controller.get().isFinishing()) {
                open = entry;
                break;
            }
        }
        if (open == null) return false;
        for (Entry entry : stack) {
            if (entry == open) break;
            entry.controller.get().finish();
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
            open.controller.get().finish();
            return false;
        }
        open.controller.newIntent(intent);
        return true;
    }

    /**
     * Runs what is due on the main looper and lets background work finish, handling what the app
     * asks for, for 20 s at most; each activity started or finished gives another 20 s (a cold
     * start is slow), two minutes in all.
     */
    public void settle() {
        long start = System.currentTimeMillis();
        long end = start + 20000;
        int quiet = 0;
        while (quiet < 12 && System.currentTimeMillis() < end) {
            // One message at a time: on a device the activity manager's work comes between them.
            // Messages alone don't keep the device busy: a screen may lay itself out again and again.
            boolean moved = false;
            while (runDueMessage() && System.currentTimeMillis() < end) {
                moved |= step();
            }
            shadowOf(Looper.getMainLooper()).idle();
            moved |= step();
            if (moved) end = Math.min(System.currentTimeMillis() + 20000, start + 120000);
            if (moved || WORKING.get() > 0) {
                quiet = 0;
            } else {
                quiet++;
                sleep(25);
            }
        }
    }

    /** Runs the first message of the main looper if it is due (and not a barrier before a frame). */
    private boolean runDueMessage() {
        Message head = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        if (head == null || head.getTarget() == null || head.getWhen() > SystemClock.uptimeMillis()) return false;
        shadowOf(Looper.getMainLooper()).runOneTask();
        return true;
    }

    private boolean step() {
        boolean worked = false;
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            runService(service);
            worked = true;
        }
        // Robolectric hands back the newest start first; several at once (a task stack) start oldest first.
        Deque<ShadowActivity.IntentForResult> due = new ArrayDeque<>();
        ShadowActivity.IntentForResult forResult;
        while ((forResult = shadowOf(app).getNextStartedActivityForResult()) != null) {
            shadowOf(app).getNextStartedActivity();
            due.push(forResult);
        }
        for (ShadowActivity.IntentForResult next : due) {
            start(next.intent, next.requestCode);
            worked = true;
        }
        ShadowActivity.PermissionsRequest asked = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
        if (asked != null && asked != answered) {
            answered = asked;
            int[] results = new int[asked.requestedPermissions.length];
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (allow) shadowOf(app).grantPermissions(asked.requestedPermissions);
            top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            worked = true;
        }
        for (StatusBarNotification shown : notifications().getActiveNotifications()) {
            if (!posted.contains(shown.getNotification())) posted.add(shown.getNotification());
        }
        for (Entry entry : new ArrayList<>(stack)) {
            if (entry.controller.get().isFinishing()) {
                finish(entry);
                worked = true;
            }
        }
        return worked;
    }

    private void finish(Entry entry) {
        boolean wasTop = stack.peek() == entry;
        Activity activity = entry.controller.get();
        stack.remove(entry);
        entry.controller.pause().stop().destroy();
        Activity below = top();
        if (below != null && wasTop) {
            if (entry.requestCode >= 0) {
                shadowOf(below).callOnActivityResult(entry.requestCode, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            stack.peek().controller.resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) {
        try {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            String name = info != null ? info.serviceInfo.name : intent.getComponent().getClassName();
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
            // A service that runs gets the next start command; one not running (or stopped) is created first.
            ServiceController<? extends Service> running = services.get(name);
            if (running == null || shadowOf(running.get()).isStoppedBySelf()) {
                if (running != null) running.destroy();
                running = Robolectric.buildService(type, intent).create();
                services.put(name, running);
            }
            running.withIntent(intent).startCommand(0, ++starts);
        } catch (ClassNotFoundException | NullPointerException e) {
            left.add(intent);
        }
    }

    /** Lets time pass on the device (delayed work runs, a frame is drawn each 100 ms: scrolls, pages and view animations move on), then settles. */
    public void waitFor(long millis) {
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - waited)));
            drawFrame();
        }
        settle();
    }

    /** Draws each window at the device's time, as its frames are drawn (Robolectric draws none). */
    private void drawFrame() {
        for (View root : roots()) {
            Object attached = ReflectionHelpers.getField(root, "mAttachInfo");
            if (attached == null || root.getWidth() == 0 || root.getHeight() == 0) continue;
            ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Lets real time pass (work timed on other threads, e.g. a debounce, comes due), then settles. */
    public void pause(long millis) {
        sleep(millis);
        settle();
    }

    /** Lets the device run until what the user waits for is there (work in the background: uploads), at most 20 s. */
    public void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) waitFor(100);
    }

    public void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
    }

    /** Taps the view with this id name, or else the one showing this text (dialogs first; a list row through its list), a link in a text, or a menu item. */
    public void tap(String target) {
        View view = find(target);
        if (view != null && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else if (view != null) {
            view.performClick();
        } else if (!tapLink(target)) {
            int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
            if (id == 0 || !shadowOf(top()).clickMenuItem(id)) {
                throw new IllegalArgumentException("nothing to tap: " + target);
            }
        }
        settle();
    }

    /**
     * Drags a finger across the screen, from and to points given as fractions of its width and
     * height: swipe(0, .5f, .8f, .5f) opens a slide menu from the left edge, swipe(.5f, .3f, .5f, .9f) pulls down.
     */
    public void swipe(float fromX, float fromY, float toX, float toY) {
        View root = top().getWindow().getDecorView();
        float w = root.getWidth(), h = root.getHeight();
        long start = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX * w, fromY * h, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            float x = (fromX + (toX - fromX) * i / 10) * w, y = (fromY + (toY - fromY) * i / 10) * h;
            root.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, y, 0));
        }
        waitFor(1000);
    }

    public void type(String target, String text) {
        View view = find(target);
        if (!(view instanceof EditText)) throw new IllegalArgumentException("no text field: " + target);
        ((EditText) view).setText(text);
        settle();
    }

    /** Touches the screen at the middle of this view (id name or text): whatever lies on top there gets the touch. */
    public void touch(String target) {
        View view = find(target);
        if (view == null) throw new IllegalArgumentException("nothing to touch: " + target);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = top().getWindow().getDecorView();
        long start = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(500);
    }

    /** Delivers a push message to the app's messaging service, as the push service would. */
    public void push(Map<String, String> message) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : message.entrySet()) bundle.putString(entry.getKey(), entry.getValue());
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(bundle));
        settle();
    }

    /**
     * Facebook's login page, open in the app, finishes as Facebook does once the user has signed in
     * there: it redirects to the SDK's fbconnect:// address with the token.
     */
    public void facebookPageAnswers(String token, String userId) {
        WebView page = webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        String payload = Base64.encodeToString(("{\"user_id\":\"" + userId + "\"}").getBytes(), Base64.NO_WRAP);
        try {
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "fbconnect://success#access_token=" + token
                    + "&expires_in=5183999&granted_scopes=public_profile%2Cemail&signed_request=" + URLEncoder.encode("sig." + payload, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Every notification the app has shown, in order, also those it has since taken away. */
    public List<Notification> posted() {
        return posted;
    }

    /** Taps the newest notification the app has posted (an auto-cancel one goes away). */
    public void tapNotification() {
        StatusBarNotification newest = null;
        for (StatusBarNotification shown : notifications().getActiveNotifications()) {
            if (newest == null || posted.indexOf(shown.getNotification()) > posted.indexOf(newest.getNotification())) newest = shown;
        }
        if (newest == null) throw new IllegalStateException("no notification");
        if ((newest.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(newest.getTag(), newest.getId());
        }
        start(shadowOf(newest.getNotification().contentIntent).getSavedIntent(), -1);
        settle();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    public View find(String target) {
        int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
        for (View root : roots()) {
            View found = id != 0 ? root.findViewById(id) : null;
            if (found == null) found = findText(root, target);
            if (found != null && found.isShown()) return found;
        }
        return null;
    }

    /** Swipes the list with this id name on, half a screen at a time (back up if it starts at its end), until the target shows on the screen. */
    public View scrollTo(String list, String target) {
        View view = find(list);
        int direction = view.canScrollVertically(1) ? 1 : -1;
        int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
        for (int swipes = 0; swipes < 100; swipes++) {
            View found = id != 0 ? view.findViewById(id) : findText(view, target);
            if (found != null && found.isShown() && found.getGlobalVisibleRect(new Rect())) return found;
            if (!view.canScrollVertically(direction)) return null;
            view.scrollBy(0, direction * view.getHeight() / 2);
            settle();
        }
        return null;
    }

    private boolean tapLink(String text) {
        for (View root : roots()) {
            if (tapLink(root, text)) return true;
        }
        return false;
    }

    private boolean tapLink(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned && view.isShown()) {
            Spanned spanned = (Spanned) ((TextView) view).getText();
            for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                if (text.equals(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().trim())) {
                    span.onClick(view);
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapLink(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            View clickable = view;
            while (!clickable.isClickable() && !(clickable.getParent() instanceof AdapterView) && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable.isClickable() || clickable.getParent() instanceof AdapterView ? clickable : view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) roots.add(dialog.getWindow().getDecorView());
        }
        if (top() != null) roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** The screen as text (activity, then each shown view's id name, class and text); also written as a PNG. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("== ").append(top == null ? "(no activity)" : top.getClass().getSimpleName()).append('\n');
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) out.append("  toast: ").append(toast).append('\n');
        lastToast = toast;
        List<View> roots = roots();
        for (View root : roots) dump(root, out);
        if (!roots.isEmpty()) png(roots.get(roots.size() - 1), top.getClass().getSimpleName());
        return out.toString();
    }

    private void dump(View view, StringBuilder out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : "";
        if (view.getId() != View.NO_ID || !text.isEmpty()) {
            String name = "-";
            try {
                if (view.getId() != View.NO_ID) name = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // an id made in code
            }
            out.append("  ").append(name).append("  ").append(view.getClass().getSimpleName());
            if (!text.isEmpty()) out.append("  \"").append(text).append('"');
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private void png(View root, String name) {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        shots.mkdirs();
        try (FileOutputStream file = new FileOutputStream(new File(shots, String.format("%02d-%s.png", ++shot, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
