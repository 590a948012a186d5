/*
 * Shows the result of a paid order: a single product for spuType 1, or a box of items for other
 * types, revealed during a Lottie animation. initView binds the views and configures the animation
 * asset, initData reads PayResultActivity.order, reports tracking event 28 and picks texts and
 * visibility by spuType, and initListener wires the two buttons and the animation callbacks. Once
 * the animated value passes 0.2, the product image or the box list scales in, and showTextListener
 * reveals the name text when that scaling ends. animationRunning limits the reveal to once per
 * playback and is reset when playback ends.
 */
package com.bradedex.ichain.ui.pay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.base.BaseFragment;
import com.bradedex.ichain.network.bean.AliYunEvent;
import com.bradedex.ichain.network.bean.BoxSkuDetail;
import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.ui.pay.adapter.BoxItemAdapter;
import com.qiji.guanglian.R;

import imagepicker.util.PickerUtils;
import app.pay.order.EventReporter;
import app.pay.OpenBoxResultController;
import app.pay.PayResultView;
import app.pay.PayResultFinishListener;
import app.pay.PayResultContinueListener;

import java.util.ArrayList;
import java.util.List;

public class PayResultFragment extends BaseFragment implements PayResultView{

    public LottieAnimationView lottieView;

    public ShapeableImageView productImage;

    public TextView skuNameText;

    public RelativeLayout boxLayout;

    public RecyclerView productList;

    public BoxItemAdapter boxAdapter;

    public Button leftButton;

    public Button rightButton;

    public Order order;

    /**
     * The list boxAdapter is built on in initView.
     */
    public List<BoxSkuDetail> boxSkuList = new ArrayList<>();

    public boolean boxCollected = false;

    public OpenBoxResultController presenter;

    /**
     * Set on the first update past 0.2 and cleared in onAnimationEnd, so the reveal runs once per
     * playback.
     */
    public boolean animationRunning = false;

    /**
     * When true, the reveal shows the product image instead of the box list, even for types other
     * than 1.
     */
    public boolean boxShown = false;

    public AliYunEvent trackingEvent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_success;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initData() {
        PayResultActivity activity = (PayResultActivity) getActivity();
        assert activity != null;
        order = PayResultActivity.order;
        // Created before the null check, so presenter exists even when no order was passed.
        presenter = new OpenBoxResultController(this);
        // Without an order nothing is reported and the views keep their layout defaults.
        if (order == null) {
            return;
        }
        trackingEvent = new AliYunEvent();
        trackingEvent.setEventId(28);
        trackingEvent.setSpuId(order.getSpuId());
        trackingEvent.setSpuName(order.getSpuName());
        trackingEvent.setTypeId(order.getSpuType());
        // Types other than 1 report skuId 0 and an empty skuName.
        trackingEvent.setSkuId(order.getSpuType() == 1 ? order.getSkuId() : 0);
        trackingEvent.setSkuName(order.getSpuType() == 1 ? order.getSkuName() : "");
        trackingEvent.setPaymentType(order.getPaymentType());
        trackingEvent.setPrice(order.getTotalAmount());
        EventReporter.reportEventWithUid(trackingEvent);

        String description;
        // For spuType 1 the image and box are hidden, the image loads while hidden, and after 200
        // ms the animation becomes visible and starts; its update listener later shows the image.
        // Other types only make the name text visible here, and no playback starts in this method.
        if (order.getSpuType() == 1) {
            productImage.setVisibility(View.GONE);
            boxLayout.setVisibility(View.GONE);
            Glide.with(getContext()).load(order.getSpuImage()).into(productImage);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lottieView.setVisibility(View.VISIBLE);
                    lottieView.playAnimation();
                }
            }, 200);
            leftButton.setText(R.string.jk_pay_result_btn_continue);
            rightButton.setText(R.string.jk_pay_result_btn_ralroVan);
            // For example, SKU "Cup" with quantity 2 gives the text "Cupx2".
            description = order.getSkuName() + "x" + order.getQuantity();
        } else {
            skuNameText.setVisibility(View.VISIBLE);
            description = order.getSpuName() + "x" + order.getQuantity();
            leftButton.setText(R.string.jk_pay_result_btn_collect);
            rightButton.setText(R.string.jk_pay_result_btn_open_box);
        }
        skuNameText.setText(description);
    }

    @Override
    public void initListener() {
        leftButton.setOnClickListener(new PayResultFinishListener(this));
        rightButton.setOnClickListener(new PayResultContinueListener(this));
        lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is read through its text form and compared with 0.2.
                float progress = Float.parseFloat(animation.getAnimatedValue().toString());
                if (progress > 0.2) {
                    if (!animationRunning) {
                        animationRunning = true;
                        if (order.getSpuType() == 1 || boxShown) {
                            productImage.setVisibility(View.VISIBLE);
                            boxLayout.setVisibility(View.GONE);
                            PickerUtils.scaleIn(productImage, showTextListener);
                        } else {
                            productImage.setVisibility(View.GONE);
                            boxLayout.setVisibility(View.VISIBLE);
                            PickerUtils.scaleIn(productList, showTextListener);
                        }
                    }
                }
            }
        });
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the animation view and clears the flag, so a later playback can reveal
                // again.
                lottieView.setVisibility(View.INVISIBLE);
                animationRunning = false;
            }
        });

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        productImage = view.findViewById(R.id.jk_fragment_pay_success_product_img);
        skuNameText = view.findViewById(R.id.jk_fragment_pay_success_spu_name);
        leftButton = view.findViewById(R.id.jk_fragment_pay_success_left_btn);
        rightButton = view.findViewById(R.id.jk_fragment_pay_success_right_btn);
        boxLayout = view.findViewById(R.id.jk_fragment_pay_success_box_layout);
        boxAdapter = new BoxItemAdapter(getContext(), R.layout.layout_pay_result_box_item, boxSkuList);
        productList = view.findViewById(R.id.jk_fragment_pay_product_list);
        lottieView = (LottieAnimationView) view.findViewById(R.id.jk_fragment_pay_success_lottie_view);
        // Plays "common_box.json" with images from the lottie_img folder at half speed, scaled by
        // 1.2 on both axes.
        lottieView.setAnimation("common_box.json");
        lottieView.setImageAssetsFolder("lottie_img/common_box_img");
        lottieView.setSpeed(0.5f);
        lottieView.setScaleX(1.2f);
        lottieView.setScaleY(1.2f);
        animationRunning = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears any animation still set on the product image when the view is torn down.
        productImage.clearAnimation();
    }

    /**
     * A field initializer, so it exists before initListener passes it to scaleIn; only the end
     * callback acts, making the name text visible.
     */
    public Animator.AnimatorListener showTextListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            skuNameText.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
}
