package com.quasaro.boot;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quasaro.boot.common.MainActivity;
import com.quasaro.boot.service.MyService;
import com.quasaro.boot.ui.activity.StartActivity;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.DBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;

/** Runs the app under Robolectric against a fresh server stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected StandInServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0, Paths.get("stubs/server/data.json"));
        Constant.BASE_URL = server.baseUrl();
        Constant.IMAGE_URL = server.baseUrl() + "images/";
        // The user accepts the permissions the app asks for.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        // Destroyed screens leave EventBus, so no screen of one test hears the next test's events.
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        server.stop();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting for " + what, false);
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        controllers.add(c);
        return c.setup().get();
    }

    /** Waits for the next screen the app starts and opens it, as the system would. */
    protected Activity follow(Activity from) {
        Intent next = waitForStarted(from);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Another screen covers this one: as on a device, its stopped window lays nothing out (its
     * lists bind no rows) until it shows again.
     */
    protected void cover(Activity a) {
        android.view.WindowManagerGlobal.getInstance().setStoppedState(a.getActivityToken(), true);
    }

    /** Waits for the next screen the app starts (permission requests and other apps' screens passed over). */
    protected Intent waitForStarted(Activity from) {
        Intent[] found = new Intent[1];
        waitFor("a screen to open", () -> {
            Intent i;
            while ((i = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected Intent nextStarted(Activity from) {
        Intent i;
        while ((i = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            if (i.getComponent() != null) {
                return i;
            }
        }
        return null;
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void click(View v) {
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app with this saved account (real login through StartActivity) and opens the main screen it goes to. */
    protected MainActivity startLoggedIn(String account, String password) throws Exception {
        // The system hands MainActivity's bindService the binder of the real MyService.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MyService.class),
                Robolectric.setupService(MyService.class).onBind(null));
        new DBHelper(RuntimeEnvironment.getApplication()).saveUserData(account, password);
        return (MainActivity) follow(launch(StartActivity.class, null));
    }

    /** Lets the pager's page-change animation run to its end (it advances as the screen is drawn). */
    protected void settle(Activity m) {
        View root = m.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
    }

    /** The user's finger drags the view by dy pixels (up = negative). */
    protected void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    /** The row of a task progress list showing order sn, drawn by the list's own adapter. */
    protected View row(RecyclerView rv, String sn) {
        RecyclerView.Adapter a = rv.getAdapter();
        for (int p = 0; p < a.getItemCount(); p++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(p));
            a.bindViewHolder(h, p);
            if (((TextView) h.itemView.findViewById(R.id.tv_order_sn)).getText().toString().endsWith(sn)) {
                return h.itemView;
            }
        }
        throw new AssertionError("no row " + sn);
    }

    /** The stand-in's stored user with this user_id (changes to it change what the server answers). */
    protected JsonObject stateUser(String userId) {
        return stateRecord("users", "user_id", userId);
    }

    /** The stand-in's stored order with this order_sn (changes to it change what the server answers). */
    protected JsonObject stateOrder(String orderSn) {
        return stateRecord("orders", "order_sn", orderSn);
    }

    private JsonObject stateRecord(String list, String key, String value) {
        for (JsonElement e : server.state().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The message text of the latest dialog (R.id.dialog_custom_message), or null if it has none. */
    protected String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null ? null : d.findViewById(R.id.dialog_custom_message);
        return t == null ? null : t.getText().toString();
    }

    /** The text of the TextView with this id on the screen. */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
