/*
 * Base adapter that supplies tag views for a FlowLayout and tracks the selected positions by index
 * into the data list.
 */
package flowlayout.tag;

import android.view.View;

import com.bradedex.ichain.widget.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.List;

/**
 * tag的数据适配器
 */
public abstract class TagAdapter<T> {
    public List<T> data;
    /**
     * Positions index into data; a HashSet collapses duplicates.
     */
    public HashSet<Integer> selectedPositions = new HashSet<>();
    public HashSet<Integer> checkedPositions = new HashSet<>();
    public OnDataChangedListener listener;

    public TagAdapter(List<T> datas, int selectedPos) {
        this.data = datas;
        // A negative selectedPos, such as -1, starts with nothing selected.
        if (selectedPos >= 0) selectedPositions.add(selectedPos);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(List<Integer> positions) {
        // Adds to the current selection without clearing it first.
        selectedPositions.addAll(positions);
    }

    public boolean isEnabled(){
        // Returns false unless a subclass overrides it.
        return false;
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    public interface OnDataChangedListener {
    }
}
