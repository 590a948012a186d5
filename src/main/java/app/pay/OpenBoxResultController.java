/*
 * Drives the open-box step of the pay result screen. OpenBoxCallback posts message 1 with the
 * opened box contents, or message 2 with an error, to the controller's OpenBoxHandler. The handler
 * holds the controller only weakly and applies each message to the PayResultFragment the
 * controller was built with. A one-item box shows that item's name and the order quantity, while
 * other boxes fill a horizontal list and a joined title line; in both cases boxCollected is set
 * and the reveal animation starts.
 */
package app.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bradedex.ichain.network.bean.BoxSkuDetail;
import com.bradedex.ichain.network.bean.OpenBoxContent;
import com.bradedex.ichain.ui.pay.PayResultFragment;
import com.qiji.guanglian.R;

import app.notch.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Pay result fragment controller
 */
public class OpenBoxResultController {
    public PayResultView view;
    public OrderQueryHolder orderHolder;
    public OpenBoxHandler handler;

    /**
     * The view passed in must be a PayResultFragment, because the handler casts it to one for
     * every message.
     */
    public OpenBoxResultController(PayResultView v) {
        view = v;
        orderHolder = new OrderQueryHolder();
        // No Looper is given, so messages run on the looper of the thread that constructs the
        // controller.
        handler = new OpenBoxHandler(this);
    }

    public static class OpenBoxHandler extends Handler {
        /**
         * Weak, so a queued message does not keep the controller alive; once the controller is
         * collected, its messages are dropped.
         */
        public WeakReference<OpenBoxResultController> weakRef = null;

        public OpenBoxHandler(OpenBoxResultController presenter) {
            weakRef = new WeakReference<OpenBoxResultController>(presenter);
        }

        @Override
        public void handleMessage(Message message) {
            final OpenBoxResultController presenter = weakRef.get();
            if (presenter == null) {
                return;
            }
            switch (message.what) {
                case 1: {
                    OpenBoxContent content = (OpenBoxContent) message.obj;
                    PayResultFragment fragment = (PayResultFragment) presenter.view;
                    // Set at the start of a success, so the continue button then opens
                    // RalroVanActivity and the finish button skips event 30.
                    fragment.boxCollected = true;
                    fragment.leftButton.setText(R.string.jk_pay_result_btn_continue);
                    fragment.rightButton.setText(R.string.jk_pay_result_btn_ralroVan);
                    List<BoxSkuDetail> images = content.getImages();
                    String skuText;
                    // Only exactly one image takes this branch; zero images, or two or more, take
                    // the list branch.
                    if (images.size() == 1) {
                        fragment.boxShown = true;
                        fragment.boxLayout.setVisibility(View.GONE);
                        Glide.with(fragment.getContext()).load(images.get(0).getSkuImage())
                                .into(fragment.productImage);
                        fragment.productImage.setVisibility(View.GONE);
                        fragment.boxLayout.setVisibility(View.GONE);
                        // The quantity comes from the order, not from the box item; for example,
                        // name A with order quantity 3 gives "Ax3".
                        skuText = images.get(0).getSkuName() + "x" + fragment.order.getQuantity();
                    } else {
                        fragment.boxShown = false;
                        // More than three images use a two-row horizontal grid (orientation 0);
                        // two or three images, or none, use a single horizontal row.
                        if (images.size() > 3) {
                            fragment.productList.setLayoutManager(new GridLayoutManager(fragment.getContext(), 2, 0, false));
                        } else {
                            fragment.productList.setLayoutManager(new LinearLayoutManager(fragment.getContext(), 0, false));
                        }
                        fragment.productList.setAdapter(fragment.boxAdapter);
                        fragment.productImage.setVisibility(View.GONE);
                        fragment.boxLayout.setVisibility(View.VISIBLE);
                        // Appends to whatever entries the list already holds, rather than
                        // replacing them.
                        fragment.boxSkuList.addAll(images);
                        List<BoxSkuDetail> titles = content.getTitles();
                        StringBuilder builder = new StringBuilder();
                        // Each title adds its name, "x", its quantity and then "、"; titles A×1 and
                        // B×2 build "Ax1、Bx2、", and cutting the last character leaves "Ax1、Bx2".
                        for (BoxSkuDetail detail : titles) {
                            builder.append(detail.getSkuName() + "x" + detail.getQuantity());
                            builder.append("、");
                        }
                        // 去掉末尾的分隔符
                        skuText = builder.length() > 0 ? builder.substring(0, builder.toString().length() - 1) : "";
                    }
                    // An empty title list leaves the text empty.
                    fragment.skuNameText.setText(skuText);
                    // The text is invisible and the animation visible, so the text keeps its space
                    // while the animation plays.
                    fragment.skuNameText.setVisibility(View.INVISIBLE);
                    fragment.lottieView.setVisibility(View.VISIBLE);
                    fragment.lottieView.playAnimation();
                    break;
                }
                case 2: {
                    // arg1 holds the error code, and only the text in obj is shown.
                    String error = (String) message.obj;
                    PayResultFragment fragment = (PayResultFragment) presenter.view;
                    ToastUtils.ToastHolder.INSTANCE.showToast(fragment.getContext(), error);
                    break;
                }
            }
        }
    }
}
