/*
 * Picture picker activity. onCreate resets LocalImageHelper, wires the toolbar and the grid, then
 * loads pictures at once or after storage permission is granted. loadPictures fills pictures with
 * MediaStore content uris, and the adapter draws that list and marks entries found in checked. A
 * tap in single mode stores the pick and finishes; in multiple mode it toggles a check, and
 * commitChecked copies checked into the shared list. Both lists hold the same LocalFile objects,
 * and since LocalFile does not override equals, membership is tested by identity.
 */
package com.quasaro.boot.ui.widget.albumutiple.ui;

import android.Manifest;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quasaro.boot.R;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.albumutiple.LocalFile;
import com.quasaro.boot.ui.widget.albumutiple.LocalImageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's pictures (MediaStore, newest first) in a grid.
 * Extras: "isSingle" (boolean) - a tap picks that picture and closes the album, the pick going to
 * LocalImageHelper.folder; otherwise pictures are checked (at most "showNumber", int, default 1)
 * and the toolbar's done button puts them in LocalImageHelper.getInstance().getCheckedItems().
 * Either way LocalImageHelper's resultOk is set; closing with back leaves it false. The result
 * code is not set (callers read LocalImageHelper, and one of them accepts only RESULT_CANCELED).
 * Needs READ_EXTERNAL_STORAGE, asked for at run time when missing.
 */
public class LocalAlbum extends BaseActivity {

    /**
     * Matched in onRequestPermissionsResult so results of other permission requests are ignored.
     */
    private static final int REQUEST_READ_STORAGE = 1;

    private boolean isSingle;
    private int showNumber;
    private final List<LocalFile> pictures = new ArrayList<>();
    /**
     * Keeps the order in which pictures were checked; the adapter numbers each mark by its place
     * in this list.
     */
    private final List<LocalFile> checked = new ArrayList<>();

    private RqfToolbar toolbar;
    private GridView grid;
    private TextView emptyView;
    private PictureAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_album);
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        // Clamped to at least 1, so a 0 or negative extra still allows one picture.
        showNumber = Math.max(1, getIntent().getIntExtra("showNumber", 1));

        // A new album visit starts with no result and nothing checked.
        LocalImageHelper.getInstance().setResultOk(false);
        // The shared list is cleared in place, the same object callers read, so picks from an
        // earlier visit are not reported again.
        LocalImageHelper.getInstance().getCheckedItems().clear();
        LocalImageHelper.folder = null;

        toolbar = findViewById(R.id.local_album_toolbar);
        grid = findViewById(R.id.local_album_grid);
        emptyView = findViewById(R.id.local_album_empty);

        toolbar.setTitle(getString(R.string.local_album_title));
        // Replaces the toolbar's default back action; closing this way leaves resultOk false, as
        // it was reset above.
        toolbar.setBackButtonOnClickListener(v -> finish());
        if (!isSingle) {
            toolbar.showCommitView();
            toolbar.setBtcommitOnClickListener(v -> commitChecked());
            updateCommitText();
        }

        adapter = new PictureAdapter();
        grid.setAdapter(adapter);
        // The position indexes pictures directly, because the adapter shows that list in order.
        grid.setOnItemClickListener((parent, view, position, id) -> onPictureClicked(pictures.get(position)));

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadPictures();
        } else {
            // Loading then waits for onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_READ_STORAGE) {
            return;
        }
        // An empty grantResults array, as when the request is interrupted, is treated as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPictures();
        } else {
            showEmpty(R.string.local_album_no_permission);
        }
    }

    private void loadPictures() {
        pictures.clear();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID};
        // try-with-resources closes the cursor even if reading it throws; a null cursor is allowed
        // and skipped below.
        try (Cursor cursor = getContentResolver().query(images, projection, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            if (cursor != null) {
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                while (cursor.moveToNext()) {
                    // Each row becomes a content uri made by appending the image id to the
                    // external images uri.
                    Uri uri = ContentUris.withAppendedId(images, cursor.getLong(idColumn));
                    pictures.add(new LocalFile(uri.toString()));
                }
            }
        } catch (SecurityException e) {
            // A SecurityException shows the no-permission text and skips the rest of the load.
            showEmpty(R.string.local_album_no_permission);
            return;
        }
        adapter.notifyDataSetChanged();
        if (pictures.isEmpty()) {
            showEmpty(R.string.local_album_empty);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void showEmpty(int textRes) {
        emptyView.setText(textRes);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void onPictureClicked(LocalFile picture) {
        if (isSingle) {
            LocalImageHelper.folder = picture;
            LocalImageHelper.getInstance().setResultOk(true);
            finish();
            return;
        }
        // Tapping a picture that is already checked unchecks it, whatever the limit is.
        if (checked.contains(picture)) {
            checked.remove(picture);
        } else if (checked.size() >= showNumber) {
            Toast.makeText(this, getString(R.string.local_album_max, showNumber), Toast.LENGTH_SHORT).show();
            return;
        } else {
            checked.add(picture);
        }
        // The whole grid is refreshed because unchecking one picture renumbers every mark after
        // it.
        adapter.notifyDataSetChanged();
        updateCommitText();
    }

    private void commitChecked() {
        if (checked.isEmpty()) {
            Toast.makeText(this, R.string.local_album_pick_one, Toast.LENGTH_SHORT).show();
            return;
        }
        // The picks are copied into the shared list rather than passing checked itself, so callers
        // read them after this activity finishes.
        List<LocalFile> result = LocalImageHelper.getInstance().getCheckedItems();
        result.clear();
        result.addAll(checked);
        LocalImageHelper.getInstance().setResultOk(true);
        finish();
    }

    private void updateCommitText() {
        // For example, with 2 of at most 5 checked, the done text is formatted with 2 and 5.
        toolbar.setCommitText(getString(R.string.local_album_done, checked.size(), showNumber));
    }

    private class PictureAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public LocalFile getItem(int position) {
            return pictures.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View cell = convertView;
            if (cell == null) {
                cell = LayoutInflater.from(LocalAlbum.this).inflate(R.layout.item_local_album, parent, false);
            }
            // Square cells: as tall as the grid's column is wide.
            int size = grid.getColumnWidth();
            if (size > 0) {
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            }
            LocalFile picture = getItem(position);
            ImageView image = cell.findViewById(R.id.local_album_image);
            TextView check = cell.findViewById(R.id.local_album_check);
            // The placeholder colour fills the cell while Glide loads the picture from its content
            // uri, with center-crop.
            Glide.with(LocalAlbum.this)
                    .load(Uri.parse(picture.getThumbnailUri()))
                    .centerCrop()
                    .placeholder(new ColorDrawable(ContextCompat.getColor(LocalAlbum.this, R.color.local_album_placeholder)))
                    .into(image);
            // index + 1 shows the checking order, so the first picture checked shows 1.
            int index = checked.indexOf(picture);
            // Single mode never shows marks, because picks there finish the activity at once.
            if (!isSingle && index >= 0) {
                check.setText(String.valueOf(index + 1));
                check.setVisibility(View.VISIBLE);
            } else {
                check.setVisibility(View.GONE);
            }
            return cell;
        }
    }
}
