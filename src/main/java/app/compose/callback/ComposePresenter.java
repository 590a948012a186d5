/*
 * Drives ComposeActivity from network results delivered as handler messages. Message 1 binds the
 * activity detail, message 3 handles a successful compose, and messages 2 and 4 show error toasts.
 * After a compose, case 3 clears the materials and requests the detail again; that reply returns
 * as message 1 and rebuilds the list, then the composed SKU is shown in a dialog. The handler
 * holds the presenter weakly and returns early once it is gone; the view is cast to
 * ComposeActivity in every case.
 */
package app.compose.callback;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.bumptech.glide.Glide;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.ActivityDetailInfo;
import com.bradedex.ichain.network.bean.BoxSkuDetail;
import com.bradedex.ichain.network.bean.ComposeSku;
import com.bradedex.ichain.ui.compose.ComposeActivity;
import com.qiji.guanglian.R;

import app.notch.ToastUtils;
import app.popup.BoxOpenDialog;
import app.util.ResourceUtils;
import imagepicker.util.PickerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ComposePresenter {
    public ComposeHandler handler;
    public ComposeView view;
    public ComposeNetwork network;

    public ComposePresenter(ComposeView view) {
        this.view = view;
        this.network = new ComposeNetwork();
        this.handler = new ComposeHandler(this);
    }

    /**
     * The weak reference keeps a pending message from holding the presenter, or its view, in
     * memory.
     */
    public static class ComposeHandler extends Handler {
        public WeakReference<ComposePresenter> owner = null;

        public ComposeHandler(ComposePresenter presenter) {
            this.owner = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            ComposePresenter presenter = owner.get();
            if (null == presenter) return;
            ToastUtils toast = ToastUtils.ToastHolder.INSTANCE;
            switch (msg.what) {
                case 2:
                    // Detail load errors show only the text from obj; the code in arg1 is not
                    // displayed.
                    toast.showToast((ComposeActivity) presenter.view, msg.obj.toString());
                    break;
                case 1: {
                    ActivityDetailInfo detailInfo = (ActivityDetailInfo) msg.obj;
                    //加载并绑定activity详情数据以及物品数据
                    ComposeActivity activity = (ComposeActivity) presenter.view;
                    // A null detail leaves the screen unchanged.
                    if (detailInfo != null) {
                        if (detailInfo.getSkuImage() != null) {
                            // Only the first image of the list is loaded into activeImage.
                            Glide.with(activity).load((String) detailInfo.getSkuImage().get(0)).into(activity.activeImage);
                        }
                        // The template gets the active count and the remaining count in that
                        // order; for example, 100 and 37 fill its two placeholders.
                        String numText = String.format(activity.getString(R.string.jk_activity_list_num),
                                detailInfo.getActiveNum(), detailInfo.getLastNum());
                        activity.limitNumText.setText(numText);
                        // Start and end timestamps are formatted with the pattern yyyy-MM-dd
                        // before filling the time template.
                        String timeText = String.format(activity.getString(R.string.jk_activity_list_get_time),
                                PickerUtils.formatTime(detailInfo.getStartDatetime(), "yyyy-MM-dd"),
                                PickerUtils.formatTime(detailInfo.getEndDatetime(), "yyyy-MM-dd"));
                        activity.activeTimeText.setText(timeText);
                        activity.noticeText.setText(detailInfo.getActiveNotice());
                        activity.activeNameText.setText(detailInfo.getActiveName());
                        // 1: in progress, 2: not started, 3: finished
                        int status = activity.activityStatus;
                        // Even while in progress, a remaining count of 0 disables the button and
                        // labels it finished.
                        if (status == 1) {
                            if (detailInfo.getLastNum() == 0) {
                                activity.submitButton.setEnabled(false);
                                activity.submitButton.setText(ResourceUtils.getString(activity, "jk_activity_list_status_finish"));
                                activity.submitButton.setTextColor(ResourceUtils.getColor(activity, "jk_seckill_disable_btn_text_color"));
                                activity.submitButton.setBackgroundResource(R.drawable.jk_seckill_button_disable_bg);
                            } else {
                                activity.submitButton.setEnabled(true);
                                activity.submitButton.setText(ResourceUtils.getString(activity, "jk_compose_status_being"));
                                activity.submitButton.setTextColor(ResourceUtils.getColor(activity, "jk_common_btn_text_color"));
                                activity.submitButton.setBackgroundResource(R.drawable.jk_seckill_button_bg);
                            }
                        } else if (status == 2) {
                            activity.submitButton.setEnabled(false);
                            activity.submitButton.setText(ResourceUtils.getString(activity, "jk_compose_status_un_begin"));
                            activity.submitButton.setTextColor(ResourceUtils.getColor(activity, "jk_seckill_disable_btn_text_color"));
                            activity.submitButton.setBackgroundResource(R.drawable.jk_seckill_button_disable_bg);
                        } else if (status == 3) {
                            activity.submitButton.setEnabled(false);
                            activity.submitButton.setText(ResourceUtils.getString(activity, "jk_compose_status_finished"));
                            activity.submitButton.setTextColor(ResourceUtils.getColor(activity, "jk_seckill_disable_btn_text_color"));
                            activity.submitButton.setBackgroundResource(R.drawable.jk_seckill_button_disable_bg);
                        }
                        if (detailInfo.getComMaterialList() != null) {
                            // Materials are appended, not replaced, so the list must be empty
                            // before a reload.
                            activity.materialList.addAll(detailInfo.getComMaterialList());
                            // Recomputed from zero as the sum of each material's required count;
                            // for example, materials needing 2 and 3 give 5.
                            activity.totalSkuNum = 0;
                            for (ActivityDetailInfo.ComposeMaterial material : activity.materialList) {
                                int totalSkuNum = activity.totalSkuNum;
                                activity.totalSkuNum = material.getComSkuNum() + totalSkuNum;
                                // with no choice left, every goods of the material is preselected
                                if (material.getGoodsList().size() == material.getComSkuNum()) {
                                    // The count, each goods flag and the id list are all set, so
                                    // ComposeClickListener sends these ids without user input; for
                                    // example, 2 goods with comSkuNum 2 send both ids.
                                    material.setSelectedNum(material.getComSkuNum());
                                    ArrayList<Integer> selectedIds = new ArrayList<>();
                                    for (ActivityDetailInfo.GoodsListBean goods : material.getGoodsList()) {
                                        goods.setSelected(true);
                                        selectedIds.add(goods.getGoodsId());
                                    }
                                    material.setSelectedGoodsId(selectedIds);
                                }
                            }
                            // The adapter is notified once, after every material has been
                            // processed.
                            activity.adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
                case 3: {
                    ComposeSku composeSku = (ComposeSku) msg.obj;
                    ComposeActivity activity = (ComposeActivity) presenter.view;
                    // Clearing here keeps case 1's addAll from stacking the reloaded materials
                    // onto the old ones.
                    activity.materialList.clear();
                    // reload the activity detail
                    ComposePresenter activityPresenter = activity.presenter;
                    int activePlayId = activity.activePlayId;
                    ComposeNetwork network = activityPresenter.network;
                    ActivityInfoCallback infoCallback = new ActivityInfoCallback(activityPresenter);
                    // The reply comes back through ActivityDetailCallback and ActivityInfoCallback
                    // as message 1, which rebinds the button and the materials.
                    NetworkAPI.getActivePlayDetail(activePlayId, new ActivityDetailCallback(network, infoCallback));
                    // The composed SKU is copied into a BoxSkuDetail with quantity 1 because
                    // BoxOpenDialog takes that type.
                    BoxSkuDetail skuDetail = new BoxSkuDetail();
                    skuDetail.setSkuId(composeSku.getSkuId());
                    skuDetail.setSkuName(composeSku.getSkuName());
                    skuDetail.setSkuImage(composeSku.getSkuImage());
                    skuDetail.setQuantity(1);
                    new BoxOpenDialog(activity, skuDetail).showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    break;
                }
                case 4:
                    // Compose failures from ComposeSkuCallback are toasted; materials and
                    // selections stay as they were.
                    toast.showToast((ComposeActivity) presenter.view, msg.obj.toString());
                    break;
            }
        }
    }
}
