/*
 * Base class for the app's screens. onCreate locks portrait, registers the activity with
 * AppManager, sets a light status bar, starts Umeng analytics and push, and creates the loading
 * dialog that ErrorBackActivity passes to its network callback. onDestroy undoes the registration,
 * calls OkHttpHelper.recyclerMap and dismisses that dialog. startActivity, startActivityForResult
 * and finish are overridden to add slide animations, and finishNoAnimation is the plain exit.
 * Static helpers check a permission, build a device-info JSON string and set a MIUI status-bar
 * flag by reflection.
 */
package com.quasaro.boot.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quasaro.boot.R;
import com.quasaro.boot.manager.AppManager;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.ui.widget.ZProgressHUD;
import com.quasaro.boot.utils.CustomDialogUtils;
import com.quasaro.boot.utils.QMUI.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class BaseActivity extends FragmentActivity {

	private ConnectivityManager cm;
	/**
	 * Created in every onCreate and dismissed in onDestroy, so subclasses can hand it to callbacks
	 * for the whole lifetime of the screen.
	 */
	protected Dialog loadDialog;
	/**
	 * False from onCreate until onDestroy sets it, so subclasses can test whether the screen is
	 * gone before touching views.
	 */
	protected boolean isDestroy;
	protected static final String TAG = "BaseActivity";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isDestroy = false;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		AppManager.getAppManager().addActivity(this);
		QMUIStatusBarHelper.setStatusBarLightMode(this);
		// 设置LOG开关
		UMConfigure.setLogEnabled(true);
		UMConfigure.setEncryptEnabled(true);

		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		// 推送
		PushAgent.getInstance(this).onAppStart();

		loadDialog = new ZProgressHUD(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng pauses and resumes are paired per activity here, so subclasses get session
		// tracking without their own calls.
		MobclickAgent.onPause(this);
		// 会话间隔为 10 秒
		MobclickAgent.setSessionContinueMillis(10000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * On API 23 and above, calls Context.checkSelfPermission by reflection and treats any
	 * reflection failure as not granted. Below 23, permissions are granted at install, so asking
	 * PackageManager about this package is enough.
	 */
	public static boolean checkPermission(Context context, String permission) {
		boolean result = false;
		if (Build.VERSION.SDK_INT >= 23) {
			try {
				Class<?> clazz = Class.forName("android.content.Context");
				Method method = clazz.getMethod("checkSelfPermission", String.class);
				int rest = (int) method.invoke(context, permission);
				if (rest == PackageManager.PERMISSION_GRANTED) {
					result = true;
				} else {
					result = false;
				}
			} catch (Exception e) {
				result = false;
			}
		} else {
			PackageManager pm = context.getPackageManager();
			if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 获取设备信息
	 */
	public static String getDeviceInfo(Context context) {
		try {
			JSONObject json = new JSONObject();
			// Builds {"mac":..., "device_id":...}, where device_id falls back from the telephony
			// id to the MAC line and then to ANDROID_ID. Any exception makes the method return
			// null.
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			String device_id = null;

			if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
				device_id = tm.getDeviceId();
			}

			String mac = null;
			FileReader fstream = null;
			try {
				// Tries wlan0 and then eth0. If eth0 is also missing, that FileNotFoundException
				// reaches the outer catch and the whole call returns null.
				fstream = new FileReader("/sys/class/net/wlan0/address");
			} catch (FileNotFoundException e) {
				fstream = new FileReader("/sys/class/net/eth0/address");
			}

			BufferedReader in = null;
			if (fstream != null) {
				try {
					in = new BufferedReader(fstream, 1024);
					mac = in.readLine();
				} catch (IOException e) {
				} finally {
					if (fstream != null) {
						try {
							fstream.close();
						} catch (IOException e) {
							ThrowableExtension.printStackTrace(e);
						}
					}
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							ThrowableExtension.printStackTrace(e);
						}
					}
				}
			}

			// Android's JSONObject.put removes the key when the value is null, so an unreadable
			// MAC gives JSON without a "mac" entry.
			json.put("mac", mac);

			// Example: without READ_PHONE_STATE but with wlan0 readable, device_id becomes the
			// same string as mac.
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}

			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}

			json.put("device_id", device_id);

			return json.toString();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}

		return null;
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// 切换动画
		overridePendingTransition(R.anim.anim_translate_left1, R.anim.anim_translate_left2);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.anim_translate_right1, R.anim.anim_translate_right2);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		// 切换动画
		overridePendingTransition(R.anim.anim_translate_left1, R.anim.anim_translate_left2);
	}

	/**
	 * Calls the superclass finish directly, which bypasses the override above and its slide-out
	 * animation.
	 */
	public void finishNoAnimation() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isDestroy = true;
		// The activity is marked destroyed and removed from AppManager before the dialog is
		// dismissed, so no dialog outlives the window it belongs to.
		OkHttpHelper.recyclerMap();
		AppManager.getAppManager().finishActivity(this);
		if (loadDialog != null) {
			loadDialog.dismiss();
		}

	}

	/**
	 * 检测网络是否连接
	 * 
	 */
	public boolean checkNet() {
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取NetworkInfo对象
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// With no active network, for example in airplane mode, getActiveNetworkInfo gives null
		// and this returns false.
		if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	@TargetApi(19)
	public void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// Only the translucent-status bit is set or cleared, and every other window flag is
			// kept.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * Reads EXTRA_FLAG_STATUS_BAR_DARK_MODE from a class that exists only on MIUI. Elsewhere the
	 * reflection throws and the method returns false. setExtraFlags(value, mask) sets the bit when
	 * value equals the flag and clears it when value is 0. Returns true only when the call went
	 * through.
	 */
	public static boolean MIUISetStatusBarLightMode(Window window, boolean darkmode) {
		boolean result = false;
		if (window != null) {
			Class clazz = window.getClass();
			try {
				int darkModeFlag = 0;
				Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
				Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				darkModeFlag = field.getInt(layoutParams);
				Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
				if (darkmode) {
					extraFlagField.invoke(window, darkModeFlag, darkModeFlag);// 状态栏黑色字体
				} else {
					extraFlagField.invoke(window, 0, darkModeFlag);// 清除黑色字体
				}
				result = true;
			} catch (Exception e) {

			}
		}
		return result;
	}

	protected void sameUserDialog() {
		// Shows the same-user-login dialog built by CustomDialogUtils with type
		// TYPE_SAME_USER_LOGIN.
		CustomDialogUtils.getInstance().setDialogMessage(getString(R.string.sameuserlogin)).setDialogType(this, CustomDialogUtils.TYPE_SAME_USER_LOGIN).builds(1.5f, true);
	}

}
