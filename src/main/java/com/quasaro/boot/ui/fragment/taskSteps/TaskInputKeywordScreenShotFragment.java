/*
 * Task step that asks for a keyword screenshot. Tapping the upload image opens the LocalAlbum
 * picker in single mode with request code 2. The result handler turns the chosen image into a
 * compressed bitmap, previews it and posts TaskCheckCanSubEvent. canSubmit stays false until that
 * bitmap exists, and getSubmitDatas sends it as a Base64 string under kwd_img.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quasaro.boot.R;
import com.quasaro.boot.evenbus.TaskCheckCanSubEvent;
import com.quasaro.boot.ui.widget.albumutiple.LocalImageHelper;
import com.quasaro.boot.ui.widget.albumutiple.ui.LocalAlbum;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.MyImageLoad;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class TaskInputKeywordScreenShotFragment extends TaskStepsBaseFragment {

    @Nullable
    @BindView(R.id.v_screenshot1)
    View screenshot1View;
    /**
     * Kept from createView so the click handler and the result handler have a Context.
     */
    private LayoutInflater inflater;
    MyImageView keywordIv;

    /**
     * Set only by a successful pick; it decides canSubmit and is the image that gets submitted.
     */
    private Bitmap keyPic;

    @Override
    public boolean canSubmit() {
        return keyPic != null;
    }

    @Override
    public Map getSubmitDatas() {
        Map<String, String> maps = new HashMap<>();
        maps.put("kwd_img", MyImageLoad.Bitmap2StrByBase64Compress(keyPic));
        return maps;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return inflater.inflate(R.layout.fragment_task_input_keyword_screen_shot, container, false);
    }

    View.OnClickListener listener = view -> {
        switch (view.getId()) {
            case R.id.sdv_upload_image:
                Intent intent = new Intent(inflater.getContext(), LocalAlbum.class);
                intent.putExtra("isSingle", true);
                startActivityForResult(intent, 2);
                break;
        }
    };

    @Override
    protected void init() {
        // init expects screenshot1View to contain the upload image and a label text view, which it
        // wires up and titles.
        keywordIv = (MyImageView) screenshot1View.findViewById(R.id.sdv_upload_image);
        keywordIv.setOnClickListener(listener);
        ((TextView) screenshot1View.findViewById(R.id.text)).setText("关键字截图");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 matches the request started by the click listener; any other result is ignored.
        if (requestCode != 2) {
            return;
        } else {
            if (LocalImageHelper.getInstance().isResultOk()) {
                // The picker's result flag lives in a shared helper, so it is cleared here to stop
                // the same result being handled twice.
                LocalImageHelper.getInstance().setResultOk(false);
                if (LocalImageHelper.folder != null) {
                    Uri uri = Uri.parse(LocalImageHelper.folder.getThumbnailUri());
                    String url = StringUtils.getRealPathFromUri(inflater.getContext(), uri);
                    keyPic = MyImageLoad.getSmallestBitmap(url);//压缩图片
                    keywordIv.setImageURI(uri);
                    EventBus.getDefault().post(new TaskCheckCanSubEvent());
                }
                // Clearing the shared folder afterwards means a later result without a new pick
                // finds null and changes nothing.
                LocalImageHelper.folder = null;
            }
        }
    }
}
