/*
 * Settings screen that shows the app's cache size and current version name, and sends taps to
 * cache clearing, the ErrorBackActivity and AboutAppInfoActivity screens, an update check, or
 * logout. onCreate binds the views, then initView fills the labels and makes the activity the
 * click listener for every row; onClick picks the action by view id. The cache label's text also
 * serves as state: toClearCache reads the old size back out of it before it measures again.
 */
package com.quasaro.boot.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.boot.R;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.manager.AppManager;
import com.quasaro.boot.ui.activity.personinfo.AccountLoginActivity;
import com.quasaro.boot.ui.fragment.HomeFragment;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.DBHelper;
import com.quasaro.boot.utils.DataCleanManager;
import com.quasaro.boot.utils.updateAPK.NewVersion;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each field is bound optionally, so a missing id leaves it null; initView uses every one
     * without a null check, so the layout must contain all of them.
     */
    @Nullable@BindView(R.id.rqf_toolbar_s)
    RqfToolbar rqf_toolbar_s;
    @Nullable@BindView(R.id.clear_cache_ID)
    View clear_cache_ID;
    @Nullable@BindView(R.id.tv_cache)
    TextView tv_cache;
    @Nullable@BindView(R.id.version_info_ID)
   TextView version_info_ID;
    @Nullable@BindView(R.id.about_linglang_ID)
    View about_linglang_ID;
    @Nullable@BindView(R.id.error_back_ID)
    View error_back_ID;
    @Nullable@BindView(R.id.bt_exit)
     Button bt_exit;
  /**
   * Cache size text from the first measurement in initView.
   */
  private String cache;
	
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
		initView();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
	    rqf_toolbar_s.getBackButton().setOnClickListener(view -> finish());
		File filesDir = getCacheDir();
		// If measuring fails, the label keeps its layout text, but toClearCache later expects it
		// in the "清除缓存(size)" form.
		try {
			// 缓存的大小
			cache = DataCleanManager.getCacheSize(filesDir);
			tv_cache.setText("清除缓存("+ cache + ")");
		} catch (Exception e) {
			e.printStackTrace();
		}
		version_info_ID.setText("检查新版本"+"(当前版本"+getVersion()+")");
		// 设置监听器
		clear_cache_ID.setOnClickListener(this);
		error_back_ID.setOnClickListener(this);
		version_info_ID.setOnClickListener(this);
		about_linglang_ID.setOnClickListener(this);
		bt_exit.setOnClickListener(this);
	}
	 /**
	  * Deletes the stored login through DBHelper; a failure is only logged, so logout still goes
	  * on.
	  */
	 private void deleteLoginData(){
			DBHelper db = new DBHelper(SettingActivity.this);
	        long currentTimeMillis = System.currentTimeMillis();
			try {
				db.deleteUserData();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	@Override
	public void onClick(View v) {
		// A single listener serves all five clickable views; any other id falls to default and
		// does nothing.
		switch (v.getId()) {
		case R.id.clear_cache_ID:
			toClearCache();
			break;
		case R.id.error_back_ID:
			startActivity(new Intent(SettingActivity.this,ErrorBackActivity.class));
			break;
		case R.id.version_info_ID:
			try {
				 // The update checker is given the download path and this activity's short class
				 // name.
				 NewVersion newVersion = new NewVersion( SettingActivity.this, Constant.downloadPath,"");
				 newVersion.setActName(getComponentName().getShortClassName());
				 newVersion.	checkUpdateVersion();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.about_linglang_ID:
			Intent intent=new Intent(SettingActivity.this,AboutAppInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.bt_exit:
			// Logout: all activities tracked by AppManager are finished before the login screen
			// starts, then in-memory user data and the stored login are cleared. Push is
			// registered again with the account string "*", and HomeFragment's static trade_type
			// is set back to "1" before this screen finishes.
			AppManager.getAppManager().finishAllActivity();
			DatasManager.clearData();
			deleteLoginData();
			Intent intent_exit=new Intent(SettingActivity.this,AccountLoginActivity.class);
			startActivity(intent_exit);
			XGPushManager.registerPush(this, "*");
			HomeFragment.trade_type="1";
			finish();
			break;
		default:
			break;
		}
	}

	// 清除缓存
	private void toClearCache() {
		// 清除内部缓存
		DataCleanManager.cleanInternalCache(this);
		// 清除外部缓存
		DataCleanManager.cleanExternalCache(this);
		// The label is read before the cache is measured again, so the toast reports the amount
		// that was cleared rather than what is left.
		String text = tv_cache.getText().toString();
		// substring(5, ...) skips the five characters of "清除缓存(": for "清除缓存(1.2MB)" the last ")"
		// is at index 10, so substring(5, 10) gives "1.2MB". If the label has no ")", lastIndexOf
		// returns -1 and substring throws.
		Toast.makeText(SettingActivity.this, "清除缓存"+text.substring(5,text.lastIndexOf(")")) +"成功", Toast.LENGTH_LONG).show();
		
		// Only the internal cache directory is measured again, although the external cache was
		// also cleaned.
		File filesDir = getCacheDir();
		try {
			String cache = DataCleanManager.getCacheSize(filesDir);
			tv_cache.setText("清除缓存("+ cache + ")");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Reads versionName from this package's PackageInfo. If the package lookup fails it returns
     * "1.0.0", so the label always gets some text.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "1.0.0";
        }
    }
}
