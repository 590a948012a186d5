/*
 * Shows a popup that plays a box-opening Lottie animation and then reveals the drawn sku's name
 * and image. On each frame, the animation's update listener checks progress; the first time it
 * passes 0.2 it shows the content and starts the image scale-in. When that scale-in ends,
 * scaleInListener shows the name, title and detail button. Once the box animation finishes, the
 * Lottie view becomes clickable so a tap reaches its DialogDismissListener. Dismissing the popup
 * restores the activity window's alpha.
 */
package app.popup;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.network.bean.BoxSkuDetail;
import com.qiji.guanglian.R;
import imagepicker.util.PickerUtils;

public class BoxOpenDialog extends PopupWindow {
    /**
     * Set once the content has been revealed in the current run. The update listener checks it so
     * the reveal happens once per run, and the end listener clears it.
     */
    public boolean contentShown = false;

    /**
     * Runs when the image scale-in ends, so the name, title and detail button appear only after
     * the image has grown in.
     */
    public Animator.AnimatorListener scaleInListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            spuNameView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            detailButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public LinearLayout contentLayout;
    public TextView titleView;
    public TextView spuNameView;
    public ShapeableImageView skuImageView;
    public Button detailButton;
    public LottieAnimationView lottieView;
    /**
     * Kept so the dismiss listener can set the activity window's alpha back to 1.
     */
    public WindowManager.LayoutParams windowParams;

    public BoxOpenDialog(Activity activity, BoxSkuDetail skuDetail) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_box_open_dialog, null);
        contentLayout = view.findViewById(R.id.jk_layout_box_open_dialog_spu_content);
        titleView = view.findViewById(R.id.jk_layout_box_open_dialog_title_tv);
        spuNameView = view.findViewById(R.id.jk_layout_box_open_dialog_spu_name_tv);
        ImageView bgImageView = view.findViewById(R.id.jk_layout_box_open_dialog_bg_img);
        skuImageView = view.findViewById(R.id.jk_layout_box_open_dialog_spu_img);


        detailButton = view.findViewById(R.id.jk_layout_box_open_dialog_detail_btn);
        detailButton.setOnClickListener(new CollectDetailClickListener(this, activity, skuDetail));
        spuNameView.setText(skuDetail.getSkuName());

        // The placeholder icon shows until the sku image loads, and stays if loading fails.
        Glide.with(activity).load(skuDetail.getSkuImage()).placeholder(R.mipmap.icon_tom_black).into(skuImageView);

        contentShown = false;
        lottieView = view.findViewById(R.id.jk_layout_box_open_dialog_lottie_view);
        lottieView.setAnimation("common_box.json");
        lottieView.setImageAssetsFolder("lottie_img/common_box_img");
        // At 0.75 speed the box animation runs a third longer than its authored length.
        lottieView.setSpeed(0.75f);
        lottieView.playAnimation();
        lottieView.setVisibility(View.VISIBLE);
        // The content starts hidden; the update listener shows it once the box is opening.
        contentLayout.setVisibility(View.GONE);

        // Reveals the sku content once the box animation has passed 20% progress.
        ValueAnimator.AnimatorUpdateListener fadeListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = Float.parseFloat(animation.getAnimatedValue().toString());
                // The update fires on every frame, so without the contentShown check scaleIn would
                // restart on each frame past 0.2, at 0.21, 0.22 and so on.
                if (alpha > 0.2 && !contentShown) {
                    contentLayout.setVisibility(View.VISIBLE);
                    skuImageView.setVisibility(View.VISIBLE);
                    PickerUtils.scaleIn(skuImageView, scaleInListener);
                    contentShown = true;
                }
            }
        };
        lottieView.addAnimatorUpdateListener(fadeListener);
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only now can a tap reach the dismiss listener. Clearing contentShown lets a
                // replayed animation reveal the content again.
                lottieView.setClickable(true);
                contentShown = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Not clickable until the animation ends, so tapping it cannot dismiss the popup
        // mid-animation. Set after the listener, which makes the view clickable.
        lottieView.setOnClickListener(new DialogDismissListener(this));
        lottieView.setClickable(false);

        // Dim the activity behind the popup.
        windowParams = activity.getWindow().getAttributes();
        // An alpha of 0.15 makes the activity's own window mostly transparent while the popup is
        // up; the dismiss listener sets it back to 1.
        windowParams.alpha = 0.15f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(windowParams);

        this.setContentView(view);
        // Outside touches plus focus let a tap outside the popup dismiss it, which also runs the
        // dismiss listener below.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // Full width, with the height sized to the layout's content.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.update();

        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Stops any animation left on the image if the popup closes before the scale-in
                // ends.
                skuImageView.clearAnimation();
                windowParams.alpha = 1f;
                activity.getWindow().setAttributes(windowParams);
            }
        });
    }

}
