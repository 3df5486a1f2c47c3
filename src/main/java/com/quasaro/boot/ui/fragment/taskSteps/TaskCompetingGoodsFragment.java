/*
 * Runs a task step that shows up to three links and asks for one screenshot per shown link. init
 * reads the links from DatasManager.taskStatus and fills the URL texts. For each missing link it
 * hides the text, the copy button and the screenshot slot, and that visibility then decides what
 * canSubmit requires and what getSubmitDatas sends. Tapping a slot opens LocalAlbum for a single
 * image; onActivityResult stores the picked image as a bitmap, shows it and posts
 * TaskCheckCanSubEvent. Copy buttons put the shown URL on the clipboard.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaro.boot.R;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.TaskCheckCanSubEvent;
import com.quasaro.boot.ui.widget.albumutiple.LocalImageHelper;
import com.quasaro.boot.ui.widget.albumutiple.ui.LocalAlbum;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.MyImageLoad;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskCompetingGoodsFragment extends TaskStepsBaseFragment {

	@Nullable
	@BindView(R.id.tvStepName)
	TextView tvStepName;
	/**
	 * Not bound by annotation: init fills it from the slot's inner image view, so it is null until
	 * init has run.
	 */
	MyImageView imgScreenshot1;

	@Nullable
	@BindView(R.id.tvUrl1)
	TextView tvUrl1;
	MyImageView imgScreenshot2;

	@Nullable
	@BindView(R.id.tvUrl2)
	TextView tvUrl2;
	MyImageView imgScreenshot3;

	@Nullable
	@BindView(R.id.tvUrl3)
	TextView tvUrl3;

	@Nullable
	@BindView(R.id.vScreenshot1)
	View vScreenshot1;

	@Nullable
	@BindView(R.id.vScreenshot2)
	View vScreenshot2;

	@Nullable
	@BindView(R.id.vScreenshot3)
	View vScreenshot3;

	@Nullable
	@BindView(R.id.btCopyUrl1)
	Button btCopyUrl1;

	@Nullable
	@BindView(R.id.btCopyUrl2)
	Button btCopyUrl2;

	@Nullable
	@BindView(R.id.btCopyUrl3)
	Button btCopyUrl3;

	/**
	 * Scaled bitmaps of the picked screenshots, one per slot; each stays null until the user picks
	 * an image for that slot.
	 */
	private Bitmap bit1;
	private Bitmap bit2;
	private Bitmap bit3;

	@Override
	public boolean canSubmit() {
		if (!isVisible()) {
			return false;
		}
		// Only visible slots need an image. Example: with two non-empty links slot 3 is GONE, so
		// bit1 and bit2 alone decide the result.
		if (vScreenshot1.getVisibility() == View.VISIBLE
				&& bit1 == null) {
			return false;
		}
		if (vScreenshot2.getVisibility() == View.VISIBLE
				&& bit2 == null) {
			return false;
		}
		if (vScreenshot3.getVisibility() == View.VISIBLE
				&& bit3 == null) {
			return false;
		}
		return true;
	}

	@Override
	public Map getSubmitDatas() {
		// Keys appear only for visible slots, so two links give cpt_img1 and cpt_img2; a visible
		// slot's bitmap goes to the encoder whether or not one was picked.
		Map maps = new HashMap();
		//商品截图
		if (vScreenshot1.getVisibility() == View.VISIBLE)
			maps.put( "cpt_img1", MyImageLoad.Bitmap2StrByBase64Compress(bit1));
		if (vScreenshot2.getVisibility() == View.VISIBLE)
			maps.put( "cpt_img2", MyImageLoad.Bitmap2StrByBase64Compress(bit2));
		if (vScreenshot3.getVisibility() == View.VISIBLE)
			maps.put( "cpt_img3", MyImageLoad.Bitmap2StrByBase64Compress(bit3));
		return maps;
	}

	@Override
	public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_task_competing_goods, container, false);
	}

	@Override
	protected void init() {
		// Requires a "step" argument. The step label is put in front of the text the view already
		// holds, so each call adds another prefix.
		int step = getArguments().getInt("step");
		tvStepName.setText(String.format("第%s步：%s", StringUtils.toChinese(step), tvStepName.getText().toString()));

		// Each slot view contains an image view and a caption text view found by id; the image
		// view is kept for showing the picked screenshot.
		imgScreenshot1 = vScreenshot1.findViewById(R.id.sdv_upload_image);
		((TextView) vScreenshot1.findViewById(R.id.text)).setText("竞品浏览截图");
		imgScreenshot2 = vScreenshot2.findViewById(R.id.sdv_upload_image);
		((TextView) vScreenshot2.findViewById(R.id.text)).setText("竞品浏览截图");
		imgScreenshot3 = vScreenshot3.findViewById(R.id.sdv_upload_image);
		((TextView) vScreenshot3.findViewById(R.id.text)).setText("竞品浏览截图");
		// Link i is shown only if the list has at least i entries and entry i-1 is non-empty;
		// otherwise its text, copy button and slot are hidden. Example: ["a", ""] shows slot 1 and
		// hides slots 2 and 3. A null list hides all three.
		List<String> link_url = DatasManager.taskStatus.getLink_url();
		if (link_url != null && link_url .size() >= 1 && !StringUtils.isEmpty(link_url.get(0))) {
			tvUrl1.setText(link_url.get(0));
		}else{
			tvUrl1.setVisibility(View.GONE);
			btCopyUrl1.setVisibility(View.GONE);
			vScreenshot1.setVisibility(View.GONE);
		}
		if (link_url != null && link_url .size() >= 2 && !StringUtils.isEmpty(link_url.get(1))) {
			tvUrl2.setText(link_url.get(1));
		}else{
			tvUrl2.setVisibility(View.GONE);
			btCopyUrl2.setVisibility(View.GONE);
			vScreenshot2.setVisibility(View.GONE);
		}
		if (link_url != null && link_url .size() >= 3 && !StringUtils.isEmpty(link_url.get(2))) {
			tvUrl3.setText(link_url.get(2));
		}else{
			tvUrl3.setVisibility(View.GONE);
			btCopyUrl3.setVisibility(View.GONE);
			vScreenshot3.setVisibility(View.GONE);
		}
	}


	@OnClick({R.id.vScreenshot1, R.id.vScreenshot2, R.id.vScreenshot3, R.id.btCopyUrl1, R.id.btCopyUrl2, R.id.btCopyUrl3})
	void onClick(View v) {
		// The album intent is built on every click, copy buttons included, but started only for
		// slot taps; request codes 21, 22 and 33 select the slot that onActivityResult fills.
		Intent intent = new Intent(getActivity(), LocalAlbum.class);
		intent.putExtra("isSingle", true);
		switch (v.getId()) {
			case R.id.vScreenshot1:
				startActivityForResult(intent, 21);
				break;
			case R.id.vScreenshot2:
				startActivityForResult(intent, 22);
				break;
			case R.id.vScreenshot3:
				startActivityForResult(intent, 33);
				break;
			case R.id.btCopyUrl1:
				ClipboardManager cm = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
				// The copied text is whatever init put in tvUrl1, not a fresh read of taskStatus;
				// the null check only gates whether the copy happens.
				if (DatasManager.taskStatus != null) {
					cm.setText(tvUrl1.getText());
					RunUIToastUtils.setToast("已复制到剪贴板");
				}
				break;
			case R.id.btCopyUrl2:
				ClipboardManager cm2 = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
				if (DatasManager.taskStatus != null) {
					cm2.setText(tvUrl2.getText());
					RunUIToastUtils.setToast("已复制到剪贴板");
				}
				break;
			case R.id.btCopyUrl3:
				ClipboardManager cm3 = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
				if (DatasManager.taskStatus != null) {
					cm3.setText(tvUrl3.getText());
					RunUIToastUtils.setToast("已复制到剪贴板");
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked. The album reports back through the LocalImageHelper
		// singleton's result flag and its static folder.
		switch (requestCode) {
			case 21:
				if (LocalImageHelper.getInstance().isResultOk()) {
					// The flag is reset at once and folder is cleared afterwards, so a later
					// result cannot pick up this selection again.
					LocalImageHelper.getInstance().setResultOk(false);
//					当需要获取图片路径时需要调用
					if (LocalImageHelper.folder != null) {
						Uri uri = Uri.parse(LocalImageHelper.folder.getThumbnailUri());
						// The bitmap kept for submission is decoded from the file path behind the
						// thumbnail URI, while the image view shows the URI directly.
						bit1 = MyImageLoad.getSmallestBitmap(StringUtils.getRealPathFromUri(getContext(), uri));
						imgScreenshot1.setImageURI(uri);
						// Posted after bit1 is set, so a subscriber that calls canSubmit sees the
						// new image.
						EventBus.getDefault().post(new TaskCheckCanSubEvent());
					}
					LocalImageHelper.folder = null;
				}
				break;
			case 22:
				if (LocalImageHelper.getInstance().isResultOk()) {
					LocalImageHelper.getInstance().setResultOk(false);

//					当需要获取图片路径时需要调用
					if (LocalImageHelper.folder != null) {
						Uri uri = Uri.parse(LocalImageHelper.folder.getThumbnailUri());
						bit2 = MyImageLoad.getSmallestBitmap(StringUtils.getRealPathFromUri(getContext(), uri));
						imgScreenshot2.setImageURI(uri);
						EventBus.getDefault().post(new TaskCheckCanSubEvent());
					}
					LocalImageHelper.folder = null;
				}
				break;
			case 33:
				if (LocalImageHelper.getInstance().isResultOk()) {
					LocalImageHelper.getInstance().setResultOk(false);
//					当需要获取图片路径时需要调用
					if (LocalImageHelper.folder != null) {
						Uri uri = Uri.parse(LocalImageHelper.folder.getThumbnailUri());
						bit3 = MyImageLoad.getSmallestBitmap(StringUtils.getRealPathFromUri(getContext(), uri));
						imgScreenshot3.setImageURI(uri);
						EventBus.getDefault().post(new TaskCheckCanSubEvent());
					}
					LocalImageHelper.folder = null;
				}
				break;
		}

	}

}
