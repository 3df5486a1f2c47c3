/*
 * One shared instance collects a title, message, target screen and type through chained setters,
 * and builds hands them to a new CustomDialog on the main thread. The type picks the buttons. Type
 * 123 gets a close button plus one that opens the withdrawal-password screen. Type 134 gets a
 * single button that clears stored data, restarts at the login screen and finishes every tracked
 * screen. Any other value gets a single close button. Setters must come before builds, since
 * builds reads the pending values and then empties them.
 */
package com.quasaro.boot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.common.QuasaroApplication;
import com.quasaro.boot.manager.AppManager;
import com.quasaro.boot.ui.activity.personinfo.AccountLoginActivity;
import com.quasaro.boot.ui.activity.personinfo.ChangeWithDrawPasswordActivity;
import com.quasaro.boot.ui.widget.CustomDialog;

/**
 * Shows the app's standard message dialogs:
 * {@code getInstance().setDialogTitle(..).setDialogMessage(..).setDialogType(activity, type).builds(scale, finish)}.
 * Types: 123 no withdrawal password yet (offers to set one), 134 the account was logged in on
 * another device (back to the login screen); 124, 127, 129, 130, 132, 135 plain notices.
 * The title and message apply to one dialog only.
 */
public class CustomDialogUtils {

    public static final int TYPE_SET_WITHDRAW_PASSWORD = 123;
    public static final int TYPE_SAME_USER_LOGIN = 134;

    /**
     * Created lazily by getInstance under the class lock; recycleInstance drops it, so the next
     * getInstance makes a fresh one.
     */
    private static CustomDialogUtils mInstance;

    private String title = "";
    private String message = "";
    /**
     * Held only until builds runs; builds clears it so the singleton does not keep a closed screen
     * reachable.
     */
    private Context context;
    private int type;

    private CustomDialogUtils() {
    }

    public static synchronized CustomDialogUtils getInstance() {
        if (mInstance == null) {
            mInstance = new CustomDialogUtils();
        }
        return mInstance;
    }

    /** Forgets the pending dialog and the screen it was meant for. */
    public void recycleInstance() {
        synchronized (CustomDialogUtils.class) {
            mInstance = null;
        }
        context = null;
    }

    public CustomDialogUtils setDialogTitle(String title) {
        this.title = title == null ? "" : title;
        return this;
    }

    public CustomDialogUtils setDialogMessage(String message) {
        this.message = message == null ? "" : message;
        return this;
    }

    public CustomDialogUtils setDialogMessage(int resId) {
        // Resolved at once through the application context, so it needs no screen and does not
        // depend on setDialogType having been called first.
        this.message = QuasaroApplication.getAppContext().getString(resId);
        return this;
    }

    public CustomDialogUtils setDialogType(Context context, int type) {
        this.context = context;
        this.type = type;
        return this;
    }

    /**
     * Shows the dialog at widthScale (as CustomDialog.Builder.create takes it). With
     * finishActivity the screen closes together with the dialog.
     */
    public void builds(float widthScale, boolean finishActivity) {
        // Copies the pending values and resets the fields before showing. A second chain started
        // before the posted Runnable runs then cannot change this dialog's text or target.
        final Context ctx = context;
        final String dialogTitle = title;
        final String dialogMessage = message;
        final int dialogType = type;
        title = "";
        message = "";
        context = null;
        // A missing target or a screen that is already finishing gets no dialog, but the pending
        // values are still cleared.
        if (ctx == null || (ctx instanceof Activity && ((Activity) ctx).isFinishing())) return;
        Runnable show = () -> show(ctx, dialogTitle, dialogMessage, dialogType, widthScale, finishActivity);
        // Dialogs must be created on the main thread; from any other thread the show is posted
        // there instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    private static void show(final Context ctx, String title, String message, int type, float widthScale,
                             final boolean finishActivity) {
        CustomDialog.Builder builder = new CustomDialog.Builder(ctx);
        builder.setTitle(title);
        builder.setMessage(message);
        switch (type) {
            case TYPE_SET_WITHDRAW_PASSWORD:
                builder.setPositiveButton("取消", (dialog, which) -> close(ctx, dialog, finishActivity));
                builder.setNegativeButton("去设置", (dialog, which) -> {
                    dialog.dismiss();
                    ctx.startActivity(new Intent(ctx, ChangeWithDrawPasswordActivity.class));
                });
                break;
            case TYPE_SAME_USER_LOGIN:
                builder.setNegativeButton("重新登录", (dialog, which) -> {
                    dialog.dismiss();
                    DatasManager.clearData();
                    Intent intent = new Intent(ctx, AccountLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ctx.startActivity(intent);
                    AppManager.getAppManager().finishAllActivity();
                });
                break;
            default:
                builder.setNegativeButton("确定", (dialog, which) -> close(ctx, dialog, finishActivity));
                break;
        }
        CustomDialog dialog = builder.create(widthScale);
        // Type 134 cannot be dismissed by back or an outside touch, so the user must press the
        // relogin button.
        if (type == TYPE_SAME_USER_LOGIN) {
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    /**
     * The screen is closed only when finishActivity is set and the context is an Activity;
     * otherwise only the dialog goes.
     */
    private static void close(Context ctx, DialogInterface dialog, boolean finishActivity) {
        dialog.dismiss();
        if (finishActivity && ctx instanceof Activity) {
            ((Activity) ctx).finish();
        }
    }
}
