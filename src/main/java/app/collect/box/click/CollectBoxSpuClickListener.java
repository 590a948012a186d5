/*
 * Opens CollectListActivity for the tapped box SPU. Each click builds an explicit Intent from the
 * adapter's context, tags it with list type 2, adds the SPU's id and name as extras, and starts
 * the activity from that same context.
 */
package app.collect.box.click;

import android.content.Intent;
import android.view.View;

import com.bradedex.ichain.network.bean.CollectContent;
import com.bradedex.ichain.ui.ralrovan.adapter.CollectBoxItemAdapter;
import com.bradedex.ichain.ui.collectlist.CollectListActivity;

public class CollectBoxSpuClickListener implements View.OnClickListener {
    public final CollectBoxItemAdapter adapter;
    public final CollectContent.BoxSpu spu;

    public CollectBoxSpuClickListener(CollectBoxItemAdapter adapter, CollectContent.BoxSpu spu) {
        this.adapter = adapter;
        this.spu = spu;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CollectListActivity.class);
        // The extras are keyed by plain strings, so renaming a key here changes what the started
        // activity receives under that name.
        intent.putExtra("list_type", 2);
        intent.putExtra("spu_id", spu.getSpuId());
        intent.putExtra("spu_name", spu.getSpuName());
        adapter.context.startActivity(intent);
    }
}
