/*
 * Shows the market tab as an inflated layout with no state; because the root is null, the layout's
 * own root layout attributes are not applied against a container.
 */
package com.bradedex.ichain.ui.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.qiji.guanglian.R;

public class MarketFragment extends Fragment{

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market,null);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
