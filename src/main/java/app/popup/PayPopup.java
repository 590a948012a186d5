/*
 * Bottom payment sheet for one SKU: the constructor fills name, count and total price from
 * PaySKUInfo, shows the payment rows according to two ConfigStore flags, picks a default method
 * and attaches listener classes for choosing a method, swiping down, touching and confirming. The
 * chosen method lives in the static channel field, which WechatClickListener and
 * YunPayClickListener overwrite. A CountdownTimer drives timerListener, which advances startTime
 * one second per tick and shows the gap to a two-minute endTime as mm:ss.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.CountdownTimer;
import app.ichain.config.ConfigStore;

import com.bradedex.ichain.network.bean.pay.PaySKUInfo;
import com.qiji.guanglian.R;

import java.util.Date;

public class PayPopup extends PopupWindow{

    public TextView timeText;
    public TextView priceText;

    public TextView numText;

    public TextView nameText;

    public RelativeLayout wxLayout;

    public RelativeLayout alipayLayout;

    public RelativeLayout yunPayLayout;

    public RadioButton wxSelect;

    public RadioButton alipaySelect;

    public RadioButton yunSelect;

    public Button purchaseButton;

    public RelativeLayout contentLayout;


    public long startTime;//开始时间

    public long endTime;//结束时间

    /**
     * Static, so it keeps the last method picked in any PayPopup after the popup closes; each
     * constructor sets it again.
     */
    public static String channel; //当前支付通道


    /**
     * Y of the last ACTION_DOWN on contentLayout, written and read by SwipeDismissListener; -1
     * until the first touch.
     */
    public int touchStartY = -1;

    public int touchEndY = -1;


    @SuppressLint("ClickableViewAccessibility")
    public PayPopup (Context context, PaySKUInfo skuInfo, PayListener payListener){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_paying_content, null);
        contentLayout = (RelativeLayout)view.findViewById(R.id.layout_dialog_paying_content_layout);
        nameText = (TextView)view.findViewById(R.id.layout_dialog_paying_spu_name_tv);
        numText = (TextView)view.findViewById(R.id.layout_dialog_paying_spu_num_tv);
        priceText = (TextView)view.findViewById(R.id.layout_dialog_paying_spu_price_tv);
        timeText = (TextView)view.findViewById(R.id.layout_dialog_paying_time_tv);
        wxLayout = (RelativeLayout)view.findViewById(R.id.layout_dialog_paying_wx_layout);
        alipayLayout = (RelativeLayout)view.findViewById(R.id.layout_dialog_paying_alipay_layout);
        yunPayLayout = (RelativeLayout)view.findViewById(R.id.layout_dialog_paying_yun_pay_layout);
        wxSelect = (RadioButton)view.findViewById(R.id.layout_dialog_paying_wx_select);
        alipaySelect = (RadioButton)view.findViewById(R.id.layout_dialog_paying_alipay_select);
        yunSelect = (RadioButton)view.findViewById(R.id.layout_dialog_paying_yun_select);
        purchaseButton = (Button)view.findViewById(R.id.layout_dialog_paying_purchase);
        startTime = System.currentTimeMillis();
        // endTime is 120000 ms after creation; the display counts down as startTime moves toward
        // it.
        endTime = System.currentTimeMillis() + 60 * 2 * 1000L;
        // timer is a field initializer, so it already exists here even though it is declared below
        // the constructor.
        timer.start(startTime);
        nameText.setText(skuInfo.getSpuName());
        numText.setText("x" + skuInfo.getNum());
        priceText.setText(skuInfo.getTotalPrice());
        purchaseButton.setText(purchaseButton.getText()+skuInfo.getTotalPrice());

        String wxPay = ConfigStore.ConfigStoreHolder.instance.get(6);

        String aliPay = ConfigStore.ConfigStoreHolder.instance.get(5);
        // A row is shown only when its flag equals the string "1"; null, empty or any other value
        // hides it.
        wxLayout.setVisibility(!TextUtils.isEmpty(wxPay) && wxPay.equals("1") ? View.VISIBLE : View.GONE);
        alipayLayout.setVisibility(!TextUtils.isEmpty(aliPay) && aliPay.equals("1") ? View.VISIBLE : View.GONE);
        // The wx option is the default when its row is visible; in every other case the alipay
        // option is checked.
        if (wxLayout.getVisibility() == View.VISIBLE){
            channel = "wechatpay-app";
            wxSelect.setChecked(true);
            alipaySelect.setChecked(false);
        }else {
            channel = "alipay-app";
            wxSelect.setChecked(false);
            alipaySelect.setChecked(true);
        }


        wxLayout.setOnClickListener(new WechatClickListener(this));

        alipayLayout.setOnClickListener(new AlipaySelectListener(this));

        yunPayLayout.setOnClickListener(new YunPayClickListener(this));

        contentLayout.setOnTouchListener(new SwipeDismissListener(this));
        purchaseButton.setOnClickListener(new PayConfirmListener(this, skuInfo, payListener));
        setContentView(view);
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setOnTouchListener(new PayTouchDismissListener(this));
        update();
        setAnimationStyle(R.style.popup_window_anim_style);

    }


    //    定时器
    public final CountdownTimer.TickListener timerListener = new CountdownTimer.TickListener() {

        // Each tick adds one second to startTime and renders the absolute gap between startTime
        // and endTime, so past endTime the value grows again; a tick of 0 restarts the timer
        // first. Example: after 5 ticks the gap is 115000 ms, so totalSeconds 115, totalMinutes 1,
        // days and hours 0, minutes 1, seconds 115 - 60 = 55, shown as 01:55.
        @Override // app.common.CountdownTimer.TickListener
        public void onTick(long tick) {
            if (tick == 0L) {
                CountdownTimer timer= PayPopup.this.timer;
                timer.restart();
            }
            startTime += 1000L;
            TextView mTextView = PayPopup.this.timeText;
            long mEndTime = PayPopup.this.endTime;
            Date startTime = new Date(PayPopup.this.startTime);
            Date endTime = new Date(mEndTime);
            long diff = startTime.getTime() < endTime.getTime() ? endTime.getTime() - startTime.getTime() : startTime.getTime() - endTime.getTime();

            // Days and hours are removed first so minutes and seconds are remainders within the
            // hour; in a two-minute window both stay 0.
            long millisPerHour = 1000L * 60L * (long) 60;
            long totalSeconds = diff / 1000L;
            long days = diff / ((long) 86400000);
            long totalHours = diff / millisPerHour;
            long totalMinutes = diff / (1000L * 60L);
            long hours = totalHours - (days * 24L);
            long minutes = totalMinutes - ((days * 24L) * 60L) - (hours * 60L);
            long seconds = totalSeconds - (((days * 24L) * (long) 60) * 60L) - ((hours * (long) 60) * (long) 60) - (60L * minutes);
            StringBuffer sb = new StringBuffer();
            // Single digits get a leading zero, so 5 minutes 7 seconds becomes 05:07.
            if (minutes >= 0 && minutes <= 9) {
                sb.append("0");
                sb.append(minutes);
                sb.append(":");
            } else {
                sb.append(minutes);
                sb.append(":");
            }
            if (seconds < 0 || seconds > 9) {
                sb.append(seconds);
            } else {
                sb.append("0");
                sb.append(seconds);
            }

            mTextView.setText(sb.toString());
        }
    };
    /**
     * Declared after timerListener because field initializers run in order and the listener must
     * already exist.
     */
    public final CountdownTimer timer = new CountdownTimer(timerListener);

    /**
     * Declares no methods; it is only handed to PayConfirmListener.
     */
    public interface PayListener {
    }

}
