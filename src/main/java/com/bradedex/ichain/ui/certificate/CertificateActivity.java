/*
 * Shows the certificate of one collected SKU: its image, name, author, chain number, chain image
 * and a list of trade records. initView creates the presenter and at once posts the goodsId extra
 * to the trade-record endpoint, and the reply is handled by a TradeRecordCallback built from the
 * presenter's holder and a CertificateMessageCallback. initParams binds the views and backs the
 * record list with the records field. initListener sends taps on recordContent to
 * CertificateToggleListener.
 */
package com.bradedex.ichain.ui.certificate;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.CollectSku;
import com.bradedex.ichain.ui.certificate.adapter.TradeRecordAdapter;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.qiji.guanglian.R;

import app.certificate.CertificateHolder;
import app.certificate.CertificateMessageCallback;
import app.certificate.CertificatePresenter;
import app.certificate.CertificateToggleListener;
import app.certificate.CertificateView;
import app.certificate.TradeRecordCallback;
import app.net.HttpClient;
import app.util.RequestHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificateActivity extends BaseActivity implements CertificateView {

    public boolean loaded = false;

    //SKU大图
    public ShapeableImageView skuImage;
    //sku名字
    public TextView skuNameText;
    //艺术家
    public TextView skuAuthorText;
    public TextView chainNumText;
    public TextView recordStateText;

    public ImageView chainUrlImage;
    public RecyclerView recordList;
    public RelativeLayout recordContent;
    public TradeRecordAdapter recordAdapter;
    /**
     * Handed to TradeRecordAdapter in initParams as its data.
     */
    public List<CollectSku.TradeRecord> records = new ArrayList<>();



    public CertificatePresenter presenter;

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.jk_certificate_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @Override
    public void initView() {

        presenter = new CertificatePresenter(this);

        // If the extra is missing this yields 0, and 0 is still sent as the goodsId.
        int goodsId = getIntent().getIntExtra("goodsId", 0);

        //获取交易记录
        CertificateHolder holder = presenter.holder;
        // The presenter's holder and this message callback are both passed to TradeRecordCallback,
        // which receives the HTTP response.
        CertificateMessageCallback messageCallback = new CertificateMessageCallback(presenter);
        TradeRecordCallback callback = new TradeRecordCallback(holder, messageCallback);
        HealthyHashMap headers = RequestHelper.createHeaders(true);
        JSONObject object = NetworkAPI.createBaseJson();
        try {
            object.put("goodsId", goodsId);
        } catch (JSONException e) {
            // If put throws, the trace is printed and the request still goes out with only the
            // base fields.
            e.printStackTrace();
        }
        object.toString();
        // The body is the base JSON plus goodsId, posted to COLLECT_LIB_SKU_TRADE_RECORD with
        // headers from RequestHelper.createHeaders(true).
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.headers = headers;
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.COLLECT_LIB_SKU_TRADE_RECORD));
        builder.body = body;
        JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, callback);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {



        // Taps anywhere on recordContent go to CertificateToggleListener, which is given the whole
        // activity.
        recordContent.setOnClickListener(new CertificateToggleListener(this));
    }

    @Override
    public void initParams() {

        skuImage = findViewById(R.id.jk_certificate_sku_img);
        skuNameText = findViewById(R.id.jk_certificate_sku_name_tv);
        skuAuthorText = findViewById(R.id.jk_certificate_sku_author_name_tv);
        chainNumText = findViewById(R.id.jk_certificate_sku_chain_num_tv);
        chainUrlImage = findViewById(R.id.jk_certificate_sku_chain_url_img);
        recordStateText = findViewById(R.id.jk_certificate_trade_record_content_state_tv);
        recordContent = findViewById(R.id.jk_certificate_trade_record_content);
        recordList = findViewById(R.id.jk_certificate_trade_record_listview);
        // Each record row uses layout_collect_certificate_item_view, and the adapter is given this
        // activity's records list.
        recordAdapter = new TradeRecordAdapter(this, R.layout.layout_collect_certificate_item_view, records);
        recordList.setAdapter(recordAdapter);
        // Vertical and not reversed, so records appear from the top in list order.
        recordList.setLayoutManager(new XLinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }




}
