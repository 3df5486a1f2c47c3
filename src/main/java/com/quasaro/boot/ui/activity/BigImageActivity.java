/*
 * Full-screen viewer for the image URL passed as the img_url extra. A long press downloads that
 * URL again through Glide at its original size on a worker thread, saves it as a JPEG under
 * DCIM/Camera and asks the media scanner to index the new file. Success and failure are reported
 * as toasts through RunUIToastUtils.
 */
package com.quasaro.boot.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quasaro.boot.R;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BigImageActivity extends BaseActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_big_image);
		initView();
	}

	private void initView() {
		MyImageView imageView = (MyImageView) findViewById(R.id.img_big_image);
		String imgUrl = getIntent().getStringExtra("img_url");
		if (!StringUtils.isEmpty(imgUrl)) {
			imageView.setImageURI(Uri.parse(imgUrl));
		}
		imageView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Glide's blocking get() may not run on the main thread, so the download and save
				// happen on a new thread.
				new Thread() {
					@Override
					public void run() {
						try {
							// Integer.MIN_VALUE requests the original image size
							Bitmap bitmap = Glide.with(BigImageActivity.this).load(imgUrl).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
							saveImageToCamera(bitmap);
						} catch (Exception e) {
							RunUIToastUtils.setToast("下载图片失败，请稍后再试。");
						}
					}
				}.start();
				// Returning false leaves the long press unconsumed, so the view may still handle
				// it further.
				return false;
			}
		});
	}

	public void saveImageToCamera(Bitmap bitmap) {
		// mkdir creates only the last directory, so this relies on DCIM already existing.
		File appDir = new File(Environment.getExternalStorageDirectory() + "//DCIM", "Camera");
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		// The current time in milliseconds names the file, for example 1234567890123.jpg, so saves
		// a millisecond apart never collide.
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			ThrowableExtension.printStackTrace(e);
			RunUIToastUtils.setToast("图片保存失败");
			return;
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
			RunUIToastUtils.setToast("图片保存失败");
			return;
		}
		// 通知图库更新
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		// The scan broadcast makes the gallery list the new file without waiting for a full
		// rescan.
		sendBroadcast(intent);

		RunUIToastUtils.setToast("图片保存成功");
	}

}
