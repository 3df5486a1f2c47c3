package com.quasaro.boot.ui.fragment.taskSteps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.evenbus.TaskCheckCanSubEvent;
import com.quasaro.boot.ui.widget.albumutiple.LocalFile;
import com.quasaro.boot.ui.widget.albumutiple.LocalImageHelper;
import com.quasaro.boot.ui.widget.albumutiple.ui.LocalAlbum;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.MyImageLoad;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared part of the steps that ask for screenshots (layout fragment_task_screen_shot): a step
 * title, a tip and one to three upload slots. Each slot opens LocalAlbum for one picture; the step
 * can be submitted once every slot has a picture, and each picture is sent as a File under the
 * slot's key.
 */
public abstract class TaskScreenShotStepFragment extends TaskStepsBaseFragment {

    /**
     * Request code of slot 0; slot i uses REQUEST_PICK + i.
     */
    private static final int REQUEST_PICK = 40;

    private static final int[] SLOT_IDS = {R.id.v_screenshot1, R.id.v_screenshot2, R.id.v_screenshot3};

    private MyImageView[] slotImages;

    /**
     * Real path of the picture picked for each slot, null until one is picked. Kept across
     * recreation so the slots show their pictures again.
     */
    private String[] paths;

    /**
     * Title after "第N步：".
     */
    protected abstract String getStepTitle();

    /**
     * Instructions shown under the title (may hold simple HTML).
     */
    protected abstract String getStepTip();

    /**
     * One label per slot; its length is the number of slots shown (at most 3).
     */
    protected abstract String[] getSlotLabels();

    /**
     * Submit key of each slot, in the order of getSlotLabels().
     */
    protected abstract String[] getSlotKeys();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paths = new String[getSlotKeys().length];
        if (savedInstanceState != null) {
            String[] saved = savedInstanceState.getStringArray("paths");
            if (saved != null && saved.length == paths.length) {
                paths = saved;
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("paths", paths);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_screen_shot, container, false);
    }

    @Override
    protected void init() {
        int step = getArguments().getInt("step");
        TextView stepNameTv = view.findViewById(R.id.tv_step_name);
        stepNameTv.setText(String.format("第%s步：%s", StringUtils.toChinese(step), getStepTitle()));
        TextView stepTipTv = view.findViewById(R.id.tv_step_tip);
        stepTipTv.setText(Html.fromHtml(getStepTip()));

        String[] labels = getSlotLabels();
        slotImages = new MyImageView[SLOT_IDS.length];
        for (int i = 0; i < SLOT_IDS.length; i++) {
            View slot = view.findViewById(SLOT_IDS[i]);
            if (i >= paths.length) {
                slot.setVisibility(View.GONE);
                continue;
            }
            ((TextView) slot.findViewById(R.id.text)).setText(labels[i]);
            slotImages[i] = slot.findViewById(R.id.sdv_upload_image);
            final int index = i;
            slotImages[i].setOnClickListener(v -> pickPicture(index));
            if (paths[i] != null) {
                slotImages[i].setImageURI(Uri.fromFile(new File(paths[i])));
            }
        }
    }

    private void pickPicture(int index) {
        Intent intent = new Intent(getActivity(), LocalAlbum.class);
        intent.putExtra("isSingle", false);
        intent.putExtra("showNumber", 1);
        startActivityForResult(intent, REQUEST_PICK + index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = requestCode - REQUEST_PICK;
        if (index < 0 || index >= paths.length) {
            return;
        }
        // The album reports its result through LocalImageHelper, not through resultCode. The flag
        // is reset at once so a stale result is not reused.
        if (!LocalImageHelper.getInstance().isResultOk()) {
            return;
        }
        LocalImageHelper.getInstance().setResultOk(false);
        List<LocalFile> files = LocalImageHelper.getInstance().getCheckedItems();
        if (files == null || files.isEmpty()) {
            return;
        }
        Uri uri = Uri.parse(files.get(0).getThumbnailUri());
        files.clear();
        String path = StringUtils.getRealPathFromUri(getActivity(), uri);
        if (StringUtils.isEmpty(path)) {
            return;
        }
        paths[index] = path;
        if (slotImages != null && slotImages[index] != null) {
            slotImages[index].setImageURI(uri);
        }
        EventBus.getDefault().post(new TaskCheckCanSubEvent());
    }

    @Override
    public boolean canSubmit() {
        for (String path : paths) {
            if (StringUtils.isEmpty(path)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Map getSubmitDatas() {
        Map<String, Object> maps = new HashMap<>();
        String[] keys = getSlotKeys();
        for (int i = 0; i < paths.length; i++) {
            if (!StringUtils.isEmpty(paths[i])) {
                maps.put(keys[i], MyImageLoad.getFile(paths[i]));
            }
        }
        return maps;
    }
}
