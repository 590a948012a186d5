/*
 * Presenter for the certificate screen; it applies request results to the view. Callbacks post
 * Messages to its CertificateHandler. The handler reaches the presenter through a weak reference
 * and casts the view to CertificateActivity. what 1 fills in the SKU image, name, author, chain
 * number and trade records, and renders a QR code with a logo in its centre. what 2 shows the
 * error text as a toast.
 */
package app.certificate;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.notch.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bradedex.ichain.network.bean.CollectSku;
import com.bradedex.ichain.ui.certificate.CertificateActivity;
import com.qiji.guanglian.R;

import imagepicker.util.PickerUtils;

import java.lang.ref.WeakReference;

public class CertificatePresenter {
  public CertificateView view;

  public CertificateHandler handler;

  public CertificateHolder holder;

  public CertificatePresenter(final CertificateView view) {
    this.view = view;

    this.holder = new CertificateHolder();

    // The handler is created last and given this presenter, so callbacks can post to
    // presenter.handler as soon as construction finishes.
    this.handler = new CertificateHandler(this);

  }

  // Handle回调
  public static class CertificateHandler extends Handler {
    /**
     * A weak reference lets the presenter be collected while messages are still queued; in that
     * case they are dropped silently.
     */
    public WeakReference<CertificatePresenter> presenterRef = null;

    public CertificateHandler(CertificatePresenter presenter) {
      presenterRef = new WeakReference<CertificatePresenter>(presenter);
    }

    @Override
    public void handleMessage(Message msg) {
      CertificatePresenter presenter = presenterRef.get();
      CertificateView view;
      if (presenter != null) {
        view = presenter.view;

        if (msg.what == 1) { // 成功
          CollectSku info = (CollectSku) msg.obj;

          // The view must be a CertificateActivity, because its public widget fields are written
          // directly.
          CertificateActivity activity = (CertificateActivity) view;
          if (info != null) {
            // 主图
            if (!TextUtils.isEmpty(info.getSkuImage())) {
              RequestBuilder builderSku = (RequestBuilder) Glide.with(activity).load(info.getSkuImage())
                  .placeholder(R.mipmap.icon_tom_black);
              builderSku.into(activity.skuImage);
            }

            // sku名称
            activity.skuNameText.setText(info.getSkuName());
            // sku作者名称
            activity.skuAuthorText.setText(info.getAuthorName());
            activity.chainNumText.setText(info.getChainNo());

            // 记录
            if (!info.getTradeRecords().isEmpty()) {
              // Records are appended to the activity's existing list, and the adapter is then told
              // to redraw everything.
              activity.records.addAll(info.getTradeRecords());
              activity.recordAdapter.notifyDataSetChanged();
            }

            // 二维码
            if (!TextUtils.isEmpty(info.getCheckUrl())) {
              // The QR code is generated at 800 by 800 from the check URL. If either it or the
              // logo resource is null, the plain code (possibly null) is shown without a logo.
              Bitmap qrcode = PickerUtils.createQrCode(info.getCheckUrl(), 800, 800);
              Bitmap logoCode = BitmapFactory.decodeResource(
                activity.getResources(),
                R.mipmap.icon_ant_chain
              );
              if (logoCode != null && qrcode != null) {
                int widthBig = qrcode.getWidth(); // 大
                int heightBig = qrcode.getHeight(); // 大
                int widthSmall = logoCode.getWidth(); // 小
                int heightSmall = logoCode.getHeight(); // 小
                // 缩放图
                Bitmap mixedBitmap = Bitmap.createBitmap(widthBig, heightBig, Bitmap.Config.ARGB_8888);
                Canvas scaleCanvas = new Canvas(mixedBitmap);

                scaleCanvas.drawBitmap(qrcode, 0, 0, null);

                int startX = widthBig / 2;
                int startY = heightBig / 2;

                // Each axis is scaled separately, so the logo fills 30% of the code's width and of
                // its height whatever its own aspect ratio. For example, an 800 by 800 code with a
                // 100 by 50 logo gives scaleW 2.4 and scaleH 4.8.
                float scaleW = ((float) widthBig * 0.3f) / widthSmall;
                float scaleH = ((float) heightBig * 0.3f) / heightSmall;

                // Scaling about the centre (400, 400) keeps the centre fixed. A point at x is then
                // drawn at 400 + scaleW × (x − 400).
                scaleCanvas.scale(scaleW, scaleH,startX, startY);
                // 在缩放后的画布中心绘制标志
                startX -= widthSmall / 2;
                // Offsetting by half the logo's unscaled size centres it. With the example above,
                // x runs from 350 to 450, which is drawn from 280 to 520, and y runs from 375 to
                // 425, which is also drawn from 280 to 520.
                startY -= heightSmall / 2;
                scaleCanvas.drawBitmap(logoCode, startX, startY,null);

                qrcode = mixedBitmap;
              }
              activity.chainUrlImage.setImageBitmap(qrcode);
              activity.chainUrlImage.setVisibility(View.VISIBLE);
            } else {
              // An empty check URL hides the QR image entirely.
              activity.chainUrlImage.setVisibility(View.GONE);
            }
          }

        } else if (msg.what == 2) { // 失败
          // msg.obj is the error text set by CertificateMessageCallback.onError.
          String message = msg.obj.toString();
          CertificateActivity activity = (CertificateActivity) view;
          ToastUtils toastUtils = ToastUtils.ToastHolder.INSTANCE;
          toastUtils.showToast(activity, message);
        }
      }
    }
  }
}
