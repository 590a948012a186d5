/*
 * Opens the certificate screen for one collected item: each click builds an explicit intent and
 * passes the item's goods id as the "goodsId" extra.
 */
package app.collect.detail.click;

import android.content.Intent;
import android.view.View;

import com.bradedex.ichain.network.bean.CollectSku;
import com.bradedex.ichain.ui.certificate.CertificateActivity;
import com.bradedex.ichain.ui.collectDetail.adapter.CollectDetailListAdapter;

/**
 * 查看证书
 */
public class CertificateClickListener implements View.OnClickListener {

    public final CollectDetailListAdapter adapter;
    public final CollectSku sku;

    public CertificateClickListener(CollectDetailListAdapter adapter, CollectSku sku) {
        this.adapter = adapter;
        this.sku = sku;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context is used both to build the intent and to start it.
        Intent intent = new Intent(adapter.context, CertificateActivity.class);
        intent.putExtra("goodsId", sku.getGoodsId());
        adapter.context.startActivity(intent);
    }
}
