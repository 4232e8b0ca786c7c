package com.pelbetra.base.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;

import server.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part, and no more: starts a fresh replacement server on the port of the app's
 * config_base_url, creates the app's activities from
 * the intents it sends (the launcher first), keeps them as a stack, delivers results, runs the
 * services it starts, lets the main looper and background work settle, and shows the screen.
 */
public class Device {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Entry> stack = new ArrayDeque<>();
    private final List<String> left = new ArrayList<>();
    private final File shots = new File(System.getProperty("screenshot.dir", "target/screens"));
    private String lastToast;
    private boolean pushToken;
    private final AtomicInteger working = new AtomicInteger();
    private int shot;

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
            // What the app hands to its Rx schedulers (HTTP calls, the database) is its background
            // work: while any of it runs, the device is not settled.
            RxJavaPlugins.setScheduleHandler(task -> () -> {
                working.incrementAndGet();
                try {
                    task.run();
                } finally {
                    working.decrementAndGet();
                }
            });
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

    public List<String> leftTheApp() {
        return left;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
            left.add(intent.toString());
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
        controller.setup();
        if (!stack.isEmpty() && stack.peek().controller == controller && !controller.get().isFinishing()) {
            stack.peek().controller.visible();
        }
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
            boolean worked = false;
            boolean moved = false;
            while (runDueMessage() && System.currentTimeMillis() < end) {
                moved |= step();
                worked = true;
            }
            shadowOf(Looper.getMainLooper()).idle();
            moved |= step();
            if (moved) end = Math.min(System.currentTimeMillis() + 20000, start + 120000);
            if (moved || worked) {
                quiet = 0;
            } else {
                quiet = working.get() > 0 ? 0 : quiet + 1;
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
        ShadowActivity.IntentForResult forResult = shadowOf(app).getNextStartedActivityForResult();
        Intent started = shadowOf(app).getNextStartedActivity();
        if (forResult != null) {
            start(forResult.intent, forResult.requestCode);
            worked = true;
        } else if (started != null) {
            start(started, -1);
            worked = true;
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
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException | NullPointerException e) {
            left.add(intent.toString());
        }
    }

    /** Lets time pass on the device (delayed work runs), then settles. */
    public void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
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

    /** Taps the view with this id name, or else the one showing this text (dialogs first), or a menu item. */
    public void tap(String target) {
        View view = find(target);
        if (view != null) {
            view.performClick();
        } else {
            int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
            if (id == 0 || !shadowOf(top()).clickMenuItem(id)) {
                throw new IllegalArgumentException("nothing to tap: " + target);
            }
        }
        settle();
    }

    public void type(String target, String text) {
        View view = find(target);
        if (!(view instanceof EditText)) throw new IllegalArgumentException("no text field: " + target);
        ((EditText) view).setText(text);
        settle();
    }

    /** Delivers a push message to the app's messaging service, as the push service would. */
    public void push(Map<String, String> message) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : message.entrySet()) bundle.putString(entry.getKey(), entry.getValue());
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(bundle));
        settle();
    }

    /** Taps the newest notification the app has posted. */
    public void tapNotification() {
        StatusBarNotification[] shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
        if (shown.length == 0) throw new IllegalStateException("no notification");
        PendingIntent pending = shown[shown.length - 1].getNotification().contentIntent;
        start(shadowOf(pending).getSavedIntent(), -1);
        settle();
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

    private View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            return clickable.isClickable() ? clickable : view;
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
