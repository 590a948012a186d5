/*
 * Base for fragments: it keeps the host activity from onAttach, inflates the subclass layout in
 * onCreateView and passes it to initView at once, then calls initParams, initListener and initData
 * in onActivityCreated. initView therefore runs before initParams, so view setup cannot rely on
 * arguments read there.
 */
package com.bradedex.ichain.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    /**
     * 获取布局id
     */
    public abstract int getLayoutId();

    /**
     * 接受参数
     */
    public abstract void initParams();

    /**
     * 初始化view
     *
     * @param view
     * @param savedInstanceState
     */
    public abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 初始化监听器
     */
    public abstract void initListener();

    /**
     * 加载数据
     */
    public abstract void initData();

    /**
     * fragment依附的activity
     */
    public Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        this.hostActivity = (Activity)context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(this.hostActivity).inflate(getLayoutId(), container, false);
        this.initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initParams();
        initListener();
        initData();
    }
}
