/*
 * Pager adapter whose pages are the fragments in the public fragments list, which can be changed
 * while the pager runs. getItemPosition reports POSITION_NONE for fragments no longer in the list,
 * destroyItem removes such fragments outright instead of detaching them, and instantiateItem adds
 * the list's current fragment when the one the base class found for that position differs.
 */
package com.bradedex.addresspicker.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class InnerFragmentAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList<Fragment>();
    public FragmentManager fragmentManager;

    public InnerFragmentAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragments.contains(fragment)) {//如果是列表中的Fragment,当做普通的FragmentPageAdapter来使用
            super.destroyItem(container, position, object);
        } else {//否则直接移除该Fragment
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Using the fragment's hash code as the ID gives a replacement fragment at the same
        // position a new ID, so the base class does not find and reuse the old fragment.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment that is not added also gets POSITION_NONE, so the pager rebuilds that page.
        return ((Fragment) object).isAdded() && fragments.contains(object) ? fragments.indexOf(object) : POSITION_NONE;
    }

    //确保返回列表中对应位置的Fragment
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment cFragment = getItem(position);
        // If the base class returned a different fragment for this position, the list's fragment
        // is added to the container at once and returned instead.
        if (fragment == cFragment) return fragment;
        fragmentManager.beginTransaction().add(container.getId(), cFragment).commitNowAllowingStateLoss();
        return cFragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((Fragment) object).getView();
    }

}
