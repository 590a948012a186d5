/*
 * Binds box-detail SKU rows: convert casts each item to BoxDetail.SkusBean, so the data list must
 * hold only that type, and then calls refreshSkus for each bound row.
 */
package com.bradedex.ichain.ui.beamExchange.adapter;

import com.bradedex.ichain.network.bean.BoxDetail;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;

public class ExchangeListAdapter extends BaseRecyclerAdapter {



    @Override
    public void convert(BaseViewHolder holder, Object item) {

        BoxDetail.SkusBean sku = (BoxDetail.SkusBean) item;


        refreshSkus();

    }

    public void refreshSkus(){


    }

    protected ExchangeListAdapter() {
        super(null, 0, null);
    }

}
