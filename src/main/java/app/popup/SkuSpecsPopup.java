/*
 * Spec picker sheet for a product: the constructor loads the SKU list from SpuDetail, fills a
 * banner with either the chosen SKU's images or the product's main images, builds a tag list of
 * SKUs, and sets up quantity buttons, a limit label and a purchase button that follows the
 * selected SKU's sold-out flag. Quantity, everyBuyTimes and totalPrice are static, so every
 * instance and the separate click listener classes share them, and calculatePrice both recomputes
 * totalPrice and returns it formatted. A downward swipe on the content or any touch on the root
 * view closes the popup.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import flowlayout.tag.TagAdapter;

import com.bumptech.glide.Glide;
import com.bradedex.ichain.network.bean.SkuDetail;
import com.bradedex.ichain.network.bean.SpuDetail;
import com.bradedex.ichain.ui.product.adapter.ProductBannerItemAdapter;
import com.bradedex.ichain.widget.flowlayout.FlowLayout;
import com.bradedex.ichain.widget.flowlayout.TagFlowLayout;
import com.qiji.guanglian.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import imagepicker.util.PickerUtils;
import app.util.ResourceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SkuSpecsPopup extends PopupWindow {

    public List<String> bannerImages = new ArrayList<String>();
    public List<SkuDetail> skuList = new ArrayList<SkuDetail>();

    public Context context;
    public ScrollView scrollView;
    //滑动相关参数
    public int touchStartY = -1;//滑动开始
    public int touchEndY = -1;//滑动结束
    public LinearLayout contentLayout;
    public BannerViewPager<String> bannerView;
    public IndicatorView indicatorView;
    public TagAdapter<SkuDetail> skuAdapter;

    public Button addButton;

    public Button minusButton;

    public TextView numText;

    public TextView priceText;

    public TextView limitText;

    public Button purchaseButton;

    public Button addMaxButton;

    /**
     * Static; reset to 1 by each constructor and by a touch on the root view, and multiplied in by
     * calculatePrice.
     */
    public static int quantity = 1;

    //每次购买次数
    public static int everyBuyTimes = 0;

    //当前规格
    public SkuDetail selectedSku;

    //商品
    public SpuDetail spuDetail;

    /**
     * Price divided by 100 times quantity, written by calculatePrice and zeroed when the root view
     * is touched.
     */
    public static double totalPrice = 0.0;



    /**
     * position indexes skuList and must be in range; it picks the initially selected SKU and, for
     * spu types 1 and 4, the banner images.
     */
    @SuppressLint("ClickableViewAccessibility")
    public SkuSpecsPopup(Context context, SpuDetail spuDetail, int position, SkuPopupListener listener) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_product_detail_sku_specs_content, null);
        scrollView = view.findViewById(R.id.layout_product_detail_sku_specs_scrollview);
        contentLayout = view.findViewById(R.id.layout_product_detail_sku_specs_content_layout);
        //滑动手势 关闭弹窗
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchStartY = (int) event.getY(); // 记录手指按下时的纵坐标
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    touchEndY = (int) event.getY(); // 记录手指松开时的纵坐标
                    int deltaY = touchEndY - touchStartY; // 计算滑动距离
                    if (deltaY > 120) { // 向下滑动超过一定距离就关闭弹窗
                        dismiss();
                    }
                }
                return true; // 返回true表示处理了该事件
            }
        });

        this.spuDetail = spuDetail;
        // The list from spuDetail replaces the empty ArrayList the field started with.
        skuList = spuDetail.getSkuJson();

        // With more than three SKUs the list area takes the height from PickerUtils.dp2px(context, 160.0F) and
        // scrolls inside it.
        if (skuList.size() > 3) {
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PickerUtils.dp2px(context, 160.0F));
            scrollView.setLayoutParams(layout);
        }

        selectedSku = skuList.get(position);
        everyBuyTimes = spuDetail.getEveryBuyTimes();
        // Types 1 and 4 show the selected SKU's own images; every other type shows the product's
        // main images.
        if (spuDetail.getSpuType() == 1 || spuDetail.getSpuType() == 4) {
            bannerImages.addAll(skuList.get(position).getSkuImage());
        } else {
            bannerImages.addAll((spuDetail).getMainImage());
        }

        // 轮播图
        bannerView = view.findViewById(R.id.layout_product_detail_sku_specs_banner_view);
        indicatorView = view.findViewById(R.id.layout_product_detail_sku_specs_indicator_view);
        bannerView.k = new ProductBannerItemAdapter();
        bannerView.l(500);
        bannerView.i(2);
        bannerView.k(indicatorView);
        bannerView.j(context.getResources().getColor(R.color.indicator_color), context.getResources().getColor(R.color.white));
        bannerView.a();
        bannerView.setData(bannerImages);


        // sku流式列表
        TagFlowLayout skuFlowLayout = (TagFlowLayout) view.findViewById(R.id.layout_product_detail_sku_specs_flowlayout);
        int defaultPosition = position;
        // For a type-2 product or a sold-out starting SKU, -1 is passed as the default position
        // instead of position.
        if (spuDetail.getSpuType() == 2 || skuList.get(position).isSaleOut()){
            defaultPosition = -1;
        }
        skuAdapter = new TagAdapter<SkuDetail>(skuList, defaultPosition) {
            @Override
            public View getView(FlowLayout parent, int position, SkuDetail sku) {
                return createItemView(sku);
            }

            public View createItemView(SkuDetail sku) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.layout_product_detail_sku_specs_list_item, null);
                TextView skuName = itemView.findViewById(R.id.sku_name);
                skuName.setText(sku.getSkuName());
                ImageView skuImage = itemView.findViewById(R.id.sku_img);
                // Each SKU needs at least one image, since the first one is loaded, with a
                // placeholder shown while Glide fetches it.
                Glide.with(context).load(sku.getSkuImage().get(0)).placeholder(R.mipmap.icon_tom_black).into(skuImage);
                return itemView;
            }

        };


        List<Integer> preselectList = new ArrayList<Integer>();

        // 盲盒或已售罄的sku位置
        for (int i = 0; i < skuList.size(); i++) {
            if (spuDetail.getSpuType() == 2 || skuList.get(i).isSaleOut()) {
                preselectList.add(i);
            }

        }
        skuAdapter.setSelectedList(preselectList);
        skuFlowLayout.setAdapter(skuAdapter);

        // 选中状态改变监听
        skuFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
        });


        addButton = view.findViewById(R.id.layout_product_detail_sku_specs_add);

        minusButton = (Button)view.findViewById(R.id.layout_product_detail_sku_specs_minus);

        numText = (TextView)view.findViewById(R.id.layout_product_detail_sku_specs_num);

        priceText = (TextView)view.findViewById(R.id.layout_product_detail_sku_specs_price);

        limitText = (TextView) view.findViewById(R.id.layout_product_detail_sku_specs_limit);

        purchaseButton = (Button)view.findViewById(R.id.layout_product_detail_sku_specs_purchase);

        addMaxButton = (Button)view.findViewById(R.id.layout_product_detail_sku_specs_add_max);

        //限购文字显示
        if (spuDetail.getEveryBuy() > 0) {
            limitText.setVisibility(View.VISIBLE);
            limitText.setText(String.format(ResourceUtils.getString(context, "jk_product_detail_limit"), spuDetail.getEveryBuy()));
        }

        // When everyBuyTimes is 1 the add, minus and max buttons are disabled, so quantity cannot
        // leave 1.
        if (everyBuyTimes == 1){
            addButton.setEnabled(false);
            minusButton.setEnabled(false);
            addMaxButton.setEnabled(false);
        }

        // 默认数量
        quantity = 1;

        // calculatePrice also writes totalPrice, which the next line stores on the selected SKU.
        priceText.setText(calculatePrice());

        selectedSku.setTotalPrice(totalPrice);

        addButton.setOnClickListener(new IncreaseClickListener(this));

        minusButton.setOnClickListener(new DecreaseClickListener(this));

        addMaxButton.setOnClickListener(new ResetCountClickListener(this));

        purchaseButton.setOnClickListener(new BuyNowClickListener(this,listener, context));

        // The button starts enabled or disabled from the initially selected SKU's sold-out flag.
        updatePurchaseButton(context, selectedSku.isSaleOut());

        super.setContentView(view);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOutsideTouchable(false);
        setFocusable(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // contentLayout consumes its own touches, so this sees only touches on the rest of the
        // root view; it resets quantity and totalPrice, closes the popup and leaves the event
        // unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                quantity = 1;
                totalPrice = 0.0;
                dismiss();
                return false;
            }
        });

        update();
        setAnimationStyle(R.style.popup_window_anim_style);
    }

    /**
     * 更新购买按钮是否可以点击
     *
     * @param isSaleOut 是否售罄
     */
    public final void updatePurchaseButton(Context context, boolean isSaleOut) {
        // Sold out disables the button and switches text, text color and background to the
        // sell-out resources; otherwise everything is set back to the normal purchase state, so a
        // later call can undo an earlier sold-out state.
        if (isSaleOut) {
            purchaseButton.setEnabled(false);
            purchaseButton.setText(ResourceUtils.getString(context, "jk_seckill_detail_btn_sellout"));
            purchaseButton.setTextColor(ResourceUtils.getColor(context, "jk_seckill_disable_btn_text_color"));
            purchaseButton.setBackgroundResource(R.drawable.jk_seckill_button_disable_bg);
        } else {
            purchaseButton.setEnabled(true);
            purchaseButton.setBackgroundResource(R.drawable.jk_seckill_button_bg);
            purchaseButton.setText(ResourceUtils.getString(context, "jk_product_detail_purchase"));
            purchaseButton.setTextColor(ResourceUtils.getColor(context, "jk_seckill_common_btn_text_color"));
        }
    }

    // 计算当前数量下的总价
    public final String calculatePrice() {
        //多规格按当前规格计价
        if (spuDetail.getSpuType() == 1 || spuDetail.getSpuType() == 4) {
            // Stored prices are divided by 100: the selected SKU's for types 1 and 4, the
            // product's otherwise. Example: price 1999 with quantity 3 gives 19.99 * 3 = 59.97.
            totalPrice = (double) selectedSku.getPrice() / 100 * quantity;
        } else {
            totalPrice = (double) spuDetail.getPrice() / 100 * quantity;
        }
        //保留两位小数
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance();
        // Pattern 0.00 always gives two decimals, so 5 becomes 5.00; the number instance uses the
        // default locale's decimal symbol.
        decimalFormat.applyPattern("0.00");
        return decimalFormat.format(totalPrice);
    }

    /**
     * Content set later through this override gets the same soft-input resize mode the constructor
     * applies.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Declares no methods; it is only handed to BuyNowClickListener.
     */
    public interface SkuPopupListener {
    }



}
