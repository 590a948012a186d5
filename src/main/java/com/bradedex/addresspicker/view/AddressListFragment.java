/*
 * Fragment showing one level of addresses in a RecyclerView. Its items list is passed by reference
 * to the AddressListAdapter built in onViewCreated, so updateItems refills that same list and
 * notifies the adapter. Before the view exists, updateItems only fills the list, and the adapter
 * shows it once created. Row clicks reach listener through AddressListFragmentBinder, after which
 * the adapter marks the clicked item selected.
 */
package com.bradedex.addresspicker.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.addresspicker.adapter.AddressListAdapter;
import com.bradedex.addresspicker.model.AddressListBean;
import com.qiji.guanglian.R;

import app.address.listener.AddressSelectListener;
import app.address.picker.AddressListFragmentBinder;

import java.util.ArrayList;
import java.util.List;

public class AddressListFragment extends Fragment {
    /**
     * 要显示的地址列表数据
     */
    public List<com.bradedex.addresspicker.model.AddressListBean> items = new ArrayList<>();

    /**
     * Fragment根布局
     */
    public View rootView;

    /**
     * RecycleView
     */
    public RecyclerView recyclerView;

    /**
     * 地址列表适配器
     */
    public AddressListAdapter adapter;

    /**
     * 地址项被选中时的回调
     */
    public AddressSelectListener listener;

    /**
     * 更新地址列表，默认不选中所有地址项
     *
     * @param addresses 要更新的地址列表
     */
    public void updateItems(List<com.bradedex.addresspicker.model.AddressListBean> addresses) {
        // A null list leaves the current items unchanged; an empty list clears them.
        if (addresses == null) return;
        items.clear();
        items.addAll(addresses);
        // The flags are cleared on the caller's bean objects themselves, so a bean picked earlier
        // shows no stale check.
        for (AddressListBean address : items) {
            address.setSelect(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root params are not tied to the container.
        rootView = inflater.inflate(R.layout.lib_frag_address_list, null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rootView is the view returned by onCreateView, the same one passed in here as view.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvAddress);
        adapter = new AddressListAdapter(getActivity(), items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The binder gives the adapter's click handling a path back to this fragment's listener,
        // items and adapter.
        adapter.setOnAddressItemClickListener(new AddressListFragmentBinder(this));
    }

}
