// Stand-in for the maker's unpublished image picker SDK (no registry serves it): the grid of the picker
// screen: one cell (made by the UI config's view factory) per image, marked while selected.
package com.jkjoy.android.game.imagepicker.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jkjoy.android.game.imagepicker.bean.ImageItem;
import com.jkjoy.android.game.imagepicker.presenter.IPickerPresenter;
import com.jkjoy.android.game.imagepicker.views.base.PickerItemView;

import java.util.ArrayList;

import lib.sdk.android.game.picker.ui.PickerUiConfig;

public class PickerItemAdapter extends RecyclerView.Adapter<PickerItemAdapter.ItemHolder> {

    private final ArrayList<ImageItem> images;
    private final ArrayList<ImageItem> selected;
    private final IPickerPresenter presenter;
    private final PickerUiConfig uiConfig;
    private final int cellSize;
    private final OnItemClick onItemClick;

    public PickerItemAdapter(ArrayList<ImageItem> images, ArrayList<ImageItem> selected, IPickerPresenter presenter,
                             PickerUiConfig uiConfig, int cellSize, OnItemClick onItemClick) {
        this.images = images;
        this.selected = selected;
        this.presenter = presenter;
        this.uiConfig = uiConfig;
        this.cellSize = cellSize;
        this.onItemClick = onItemClick;
    }

    public static int indexOfPath(ArrayList<ImageItem> list, ImageItem item) {
        for (int i = 0; i < list.size(); i++) {
            String path = list.get(i).path;
            if (path != null && path.equals(item.path)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PickerItemView cell = uiConfig.viewFactory.createItemView(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(cellSize, cellSize));
        return new ItemHolder(cell);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        ImageItem item = images.get(position);
        presenter.displayImage(holder.cell.imageView, item, cellSize, true);
        holder.cell.setSelectState(indexOfPath(selected, item) >= 0);
        holder.cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClick.onItemClick(adapterPosition);
                }
            }
        });
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final PickerItemView cell;

        ItemHolder(PickerItemView cell) {
            super(cell);
            this.cell = cell;
        }
    }
}
