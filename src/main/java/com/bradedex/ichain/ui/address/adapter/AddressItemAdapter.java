/*
 * Fills one address row from an Address and wires up its buttons. A type of 2 marks the default
 * address: it shows the default image, checks the selection control, and switches the selection
 * text and colour to their default variants; any other type gets the plain variants. Listeners are
 * created on every bind and each holds the Address of that row, so a recycled row acts on the item
 * currently bound to it.
 */
package com.bradedex.ichain.ui.address.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.bradedex.ichain.network.bean.Address;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import app.address.listener2.AddressActionListener;
import app.address.listener2.AddressDefaultListener;
import app.address.listener2.AddressDeleteListener;

import java.util.List;

public class AddressItemAdapter extends BaseRecyclerAdapter {

    public AddressItemAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {

        Address address = (Address) item;

        holder.setText(R.id.jk_address_list_item_username_txt, address.getName());
        holder.setText(R.id.jk_address_list_item_phone_txt, address.getTel());
        holder.setVisible(R.id.jk_address_list_item_default_img,
                address.getType() == 2);

        holder.setText(R.id.jk_address_list_item_detail_txt, address.getAddress());

        boolean isSelect = address.getType() == 2;
        View select = holder.getView(R.id.jk_address_list_item_select_btn);
        // The selection view may be either a CompoundButton or a CheckedTextView; any other view
        // type keeps its previous checked state.
        if (select instanceof CompoundButton) {
            ((CompoundButton) select).setChecked(isSelect);
        } else if (select instanceof CheckedTextView) {
            ((CheckedTextView) select).setChecked(isSelect);
        }

        holder.setTextColor(R.id.jk_address_list_item_select_txt, address.getType() == 2 ?
                context.getResources().getColor(R.color.jk_open_box_title_color) :
                context.getResources().getColor(R.color.jk_common_text_color));
        holder.setText(R.id.jk_address_list_item_select_txt, address.getType() == 2 ?
                context.getString(R.string.jk_address_default_select) :
                context.getString(R.string.jk_address_select));

        ((RelativeLayout) holder.getView(R.id.jk_address_list_item_content)).setClickable(false);

        holder.setOnClickListener(R.id.jk_address_list_item_set_default_layout, new AddressDefaultListener(address));
        // Unlike the other two listeners, the delete listener is also given the adapter.
        holder.setOnClickListener(R.id.jk_address_list_item_delete_txt, new AddressDeleteListener(this, address));
        holder.setOnClickListener(R.id.jk_address_list_item_modify_txt, new AddressActionListener(address));
    }

}
