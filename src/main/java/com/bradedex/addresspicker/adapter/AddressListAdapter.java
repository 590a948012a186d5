/*
 * Binds a list of AddressListBean to rows that show the name, plus a check icon and the selected
 * color for a selected item. A row click goes to the registered click listener, which is cast to
 * AddressListFragmentBinder to reach its AddressListFragment. If that fragment has a select
 * listener, the choice is reported, all of the fragment's items are deselected, the clicked one is
 * selected and the fragment's adapter redraws.
 */
package com.bradedex.addresspicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.addresspicker.model.AddressListBean;
import com.qiji.guanglian.R;

import app.address.listener.AddressItemClickListener;
import app.address.listener.AddressSelectListener;
import app.address.picker.AddressListFragmentBinder;
import com.bradedex.addresspicker.view.AddressListFragment;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference: AddressListFragment passes its own items list here, so its updateItems
     * changes what this adapter shows.
     */
    public List<AddressListBean> addresses;
    public Context context;
    public AddressItemClickListener itemClickListener;

    public AddressListAdapter(Context context, List<AddressListBean> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (addresses != null) {
            return addresses.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        if (viewHolder instanceof Holder) {
            final Holder holder = (Holder) viewHolder;
            final AddressListBean addressBean = addresses.get(index);
            if (addressBean.isSelect()) {
                holder.selectIcon.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.lib_address_selected));
            } else {
                holder.selectIcon.setVisibility(View.GONE);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.lib_address_normal));
            }
            holder.nameView.setText(addressBean.getName());
            // A new listener is set on each bind, capturing the bean for this position so a
            // recycled row reports the item it now shows.
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so a listener set after binding still applies; with none
                    // set, clicks do nothing.
                    AddressItemClickListener listener = itemClickListener;
                    if (listener != null) {
                        // Report the selection and mark only this item as selected in the owning list
                        AddressListFragment fragment = ((AddressListFragmentBinder) listener).fragment;
                        AddressSelectListener selectListener = fragment.listener;
                        if (selectListener != null) {
                            selectListener.onAddressSelected(addressBean);
                            // Clearing every item before marking the clicked one leaves exactly
                            // one selected; the report above runs first, so the listener still
                            // sees the old flags.
                            for (AddressListBean bean : fragment.items) {
                                bean.setSelect(false);
                            }
                            addressBean.setSelect(true);
                            // This is the fragment's adapter, which is this instance when the
                            // fragment built it in onViewCreated.
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated with no parent, so the item root's layout params are not resolved against the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.lib_item_address, null);
        RecyclerView.ViewHolder viewHolder = new Holder(view);
        return viewHolder;
    }

    public void setOnAddressItemClickListener(AddressItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holds the three views of one lib_item_address row, looked up once when the row is created.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public ImageView selectIcon;
        public TextView nameView;

        public Holder(View itemView) {
            super(itemView);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.layoutMain);
            selectIcon = (ImageView) itemView.findViewById(R.id.imgSelect);
            nameView = (TextView) itemView.findViewById(R.id.tvAddressName);
        }
    }
}
