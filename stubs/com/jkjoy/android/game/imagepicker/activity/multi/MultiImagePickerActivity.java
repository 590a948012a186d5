// Stand-in for the maker's unpublished image picker SDK (no registry serves it): the picker screen. It lists
// the device's images of the allowed types (MediaStore), lets the user select up to the maximum
// count and returns the selection ("pickerResult", an ArrayList<ImageItem>) with RESULT_OK.
package com.jkjoy.android.game.imagepicker.activity.multi;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jkjoy.android.game.imagepicker.adapter.PickerItemAdapter;
import com.jkjoy.android.game.imagepicker.bean.ImageItem;
import com.jkjoy.android.game.imagepicker.bean.MimeType;
import com.jkjoy.android.game.imagepicker.bean.selectconfig.MultiSelectConfig;
import com.jkjoy.android.game.imagepicker.presenter.IPickerPresenter;
import com.qiji.guanglian.R;

import java.util.ArrayList;

import lib.sdk.android.game.picker.PickerTheme;
import lib.sdk.android.game.picker.data.PickerItemClickInfo;
import lib.sdk.android.game.picker.ui.PickerUiConfig;
import lib.sdk.android.game.picker.utils.FastClickChecker;

public class MultiImagePickerActivity extends Activity {

    public static final String INTENT_KEY_SELECT_CONFIG = "MultiSelectConfig";
    public static final String INTENT_KEY_PRESENTER = "IPickerPresenter";
    public static final String INTENT_KEY_PICKER_RESULT = "pickerResult";

    private MultiSelectConfig config;
    private IPickerPresenter presenter;
    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private PickerItemAdapter adapter;
    private TextView doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (MultiSelectConfig) getIntent().getSerializableExtra(INTENT_KEY_SELECT_CONFIG);
        presenter = (IPickerPresenter) getIntent().getSerializableExtra(INTENT_KEY_PRESENTER);
        if (config == null || presenter == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        PickerUiConfig ui = presenter.getUiConfig(this);
        if (ui == null) {
            ui = new PickerUiConfig();
        }

        images.addAll(queryImages());
        if (config.getLastImageList() != null) {
            for (ImageItem last : config.getLastImageList()) {
                if (PickerItemAdapter.indexOfPath(images, last) >= 0 && selected.size() < config.getMaxCount()) {
                    selected.add(last);
                }
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ui.backgroundColor);
        int padding = FastClickChecker.dpToPx(this, 12);

        FrameLayout titleBar = ui.viewFactory.createTitleBar(this);
        titleBar.setBackgroundColor(ui.titleBarColor);
        TextView title = new TextView(this);
        title.setText(R.string.stub_picker_title);
        title.setTextColor(ui.titleTextColor == ui.titleBarColor ? Color.WHITE : ui.titleTextColor);
        title.setTextSize(17);
        title.setPadding(padding, padding, padding, padding);
        titleBar.addView(title, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        root.addView(titleBar, new LinearLayout.LayoutParams(-1, -2));

        int columns = Math.max(1, config.getColumnCount());
        int cellSize = getResources().getDisplayMetrics().widthPixels / columns;
        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText(R.string.stub_picker_empty);
            empty.setGravity(Gravity.CENTER);
            empty.setTextColor(Color.GRAY);
            root.addView(empty, new LinearLayout.LayoutParams(-1, 0, 1));
        } else {
            RecyclerView grid = new RecyclerView(this);
            grid.setLayoutManager(new GridLayoutManager(this, columns));
            adapter = new PickerItemAdapter(images, selected, presenter, ui, cellSize, new PickerItemAdapter.OnItemClick() {
                @Override
                public void onItemClick(int position) {
                    onImageClick(position);
                }
            });
            grid.setAdapter(adapter);
            root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        }

        FrameLayout bottomBar = ui.viewFactory.createBottomBar(this);
        bottomBar.setBackgroundColor(ui.bottomBarColor);
        doneButton = new TextView(this);
        doneButton.setTextColor(Color.WHITE);
        doneButton.setBackgroundColor(PickerTheme.themeColor);
        doneButton.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        FrameLayout.LayoutParams doneParams = new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.CENTER_VERTICAL);
        doneParams.setMargins(padding, padding, padding, padding);
        bottomBar.addView(doneButton, doneParams);
        root.addView(bottomBar, new LinearLayout.LayoutParams(-1, ui.bottomBarHeight > 0 ? Math.min(ui.bottomBarHeight,
                FastClickChecker.dpToPx(this, 56)) : -2));
        updateDoneButton();
        setContentView(root);
    }

    /** The device's images of the allowed types, newest first. */
    private ArrayList<ImageItem> queryImages() {
        ArrayList<ImageItem> list = new ArrayList<>();
        ArrayList<String> types = new ArrayList<>();
        if (config.getMimeTypes() != null) {
            for (MimeType type : config.getMimeTypes()) {
                types.add(type.toString());
            }
        }
        if (types.isEmpty()) {
            return list;
        }
        String selection = MediaStore.Images.Media.MIME_TYPE + " IN ("
                + TextUtils.join(",", java.util.Collections.nCopies(types.size(), "?")) + ")";
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(contentUri, projection, selection,
                    types.toArray(new String[0]), MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(1);
                item.uri = ContentUris.withAppendedId(contentUri, cursor.getLong(0)).toString();
                item.mimeType = cursor.getString(2);
                list.add(item);
            }
        } catch (RuntimeException e) {
            presenter.tip(this, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    private void onImageClick(int position) {
        ImageItem item = images.get(position);
        int index = PickerItemAdapter.indexOfPath(selected, item);
        if (presenter.interceptItemClick(this, item, selected, images, config, adapter, index < 0,
                new PickerItemClickInfo(position))) {
            return;
        }
        if (index >= 0) {
            selected.remove(index);
        } else if (config.getMaxCount() == 1) {
            // one image to pick: a tap moves the selection
            selected.clear();
            selected.add(item);
            if (config.isSinglePickAutoComplete()) {
                complete();
                return;
            }
        } else if (selected.size() >= config.getMaxCount()) {
            presenter.overMaxCountTip(this, config.getMaxCount());
            return;
        } else {
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        updateDoneButton();
    }

    private void updateDoneButton() {
        String done = getString(R.string.stub_picker_done);
        doneButton.setText(selected.isEmpty() ? done : done + " (" + selected.size() + "/" + config.getMaxCount() + ")");
        doneButton.setEnabled(!selected.isEmpty());
        doneButton.setAlpha(selected.isEmpty() ? 0.5f : 1f);
    }

    private void complete() {
        if (selected.isEmpty() || presenter.interceptPickerCompleteClick(this, selected, config)) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(INTENT_KEY_PICKER_RESULT, new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (presenter != null && presenter.interceptPickerCancel(this, selected)) {
            return;
        }
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
