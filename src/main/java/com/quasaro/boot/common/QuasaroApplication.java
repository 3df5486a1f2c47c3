/*
 * Sets up the app process: records the first instance and the application context in statics and
 * stores a device id in Constant.DEVICED. It configures Umeng analytics, push and in-app messages,
 * ShareSDK and the image loader, caches the default Display and logs a memory summary.
 * attachBaseContext installs MultiDex before onCreate runs. Helper methods give a cache directory
 * path and report whether a network connection is up.
 */
package com.quasaro.boot.common;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.quasaro.boot.ui.service.UmengNotificationService;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.DeviceUuidFactory;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.inapp.InAppMessageManager;

import java.io.File;

public class QuasaroApplication extends Application {

	/**
	 * Set in onCreate. initImageLoader builds its downloader with this value, so it must be
	 * assigned first.
	 */
	public static QuasaroApplication mInstance = null;

	private ConnectivityManager cm;

	private Display display;

	public final static String TAG = "QuasaroAp";

	/**
	 * Application context, handed out by getAppContext. It is null until onCreate runs.
	 */
	private static Context context;

	@Override
	@SuppressLint("HardwareIds")
	public void onCreate() {
		super.onCreate();
		LeakCanary.install(this);
		if (mInstance == null) {
			mInstance = this;
		}

		Constant.DEVICED = new DeviceUuidFactory(this).getID();
		context = getApplicationContext();
		UMConfigure.init(this,"YOUR_UMENG_APP_KEY","hulifu_1",UMConfigure.DEVICE_TYPE_PHONE,"YOUR_UMENG_PUSH_SECRET");
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		ShareSDK.initSDK(this);
		// Runs after mInstance is set, because the image downloader is built with it.
		initImageLoader(getApplicationContext());
		context = getApplicationContext();
		if(display == null){
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			display = wm.getDefaultDisplay();
		}
		displayDriefMemory();


		PushAgent mPushAgent = PushAgent.getInstance(this);
		// The registration result arrives later through this callback. onSuccess logs the device
		// token and onFailure does nothing.
		mPushAgent.register(new IUmengRegisterCallback() {
			@Override
			public void onSuccess(String deviceToken) {
				//注册成功会返回deviceToken deviceToken是推送消息的唯一标志
				Log.i("onSuccess", "deviceToken:" + deviceToken);
			}

			@Override
			public void onFailure(String s, String s1) {
			}
		});

		//应用内消息调试模式
		InAppMessageManager manager = InAppMessageManager.getInstance(this);
		manager.setInAppMsgDebugMode(true);
		//通知栏最多显示的通知条数
		mPushAgent.setDisplayNotificationNumber(3);

		// Incoming push messages are handed to UmengNotificationService.
		mPushAgent.setPushIntentServiceClass(UmengNotificationService.class);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installing MultiDex here, before onCreate, lets classes in secondary dex files load
		// during startup.
		MultiDex.install(base);
	}

	public static QuasaroApplication getmInstance(){

		return mInstance;
	}

	public static Context getAppContext() {

		return context;
	}



	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		config.threadPriority(Thread.NORM_PRIORITY);
		config.denyCacheImageMultipleSizesInMemory();
		// The memory cache gets a quarter of the heap limit. Example: a 256 MB limit gives 64 MB.
		config.memoryCacheSize((int) Runtime.getRuntime().maxMemory() / 4);
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// 100 × 1024 × 1024 = 104,857,600 bytes of disk cache.
		config.diskCacheSize(100 * 1024 * 1024); // 100m SD
		// LIFO serves the most recently requested images first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		// Connect and read timeouts are both 5000 ms.
		config.imageDownloader(new BaseImageDownloader(mInstance, 5 * 1000, 5 * 1000));
		ImageLoader.getInstance().init(config.build());

	}

	public String getCachePath() {

		File file = null;

		// Uses the external cache directory when storage is mounted, otherwise the internal one.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			file = getExternalCacheDir();
		} else {
			file = getCacheDir();
		}

		if (file != null && !file.exists())
			file.mkdirs();

		// getExternalCacheDir can return null, and mkdirs can fail; in either case the code falls
		// back to the internal cache directory.
		if (file != null && (file.exists() || file.mkdirs())) {
			return file.getAbsolutePath();
		}

		return super.getCacheDir().getAbsolutePath();
	}

	public boolean checkNet() {
		cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// False when there is no active network, and also when the active one is unavailable or
		// not connected.
		return info != null && info.isAvailable() && info.isConnected();
	}

	/**
	 * 显示当前内存简要使用情况
	 */
	public void displayDriefMemory() {
		//    获取内存信息
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(info);
		activityManager.getMemoryInfo(info);
		// Divides by 1000 × 1000, so the logged values are decimal megabytes. Example:
		// 2,000,000,000 bytes logs as 2000.
		long availableMegs = info.availMem / (1000 * 1000);
		boolean lowMemory = info.lowMemory;
		long thresholdMegs = info.threshold / (1000 * 1000);
		long totalMemory = info.totalMem / (1000 * 1000);

		Log.i(TAG, "系统剩余内存:" + availableMegs + "m");
		Log.i(TAG, "系统是否处于低内存运行：" + lowMemory);
		Log.i(TAG, "当系统剩余内存低于" + thresholdMegs + "时就看成低内存运行");
		Log.i(TAG, "系统总内存 " + totalMemory);
	}

}
