/*
 * Drives the profile tab. initView binds the views and hides the wallet row, initData creates the
 * MineController presenter and reports event 39, and initListener gives each clickable part its
 * own listener built on this fragment, so the views must be bound before the listeners are set.
 * Each onResume requests the user detail again and passes it through UserInfoCallback into the
 * presenter's userRepository and UserInfoCallback2. A logout event (13) on eventReceiver clears
 * the UserSession singleton and returns the header and the counts to their logged-out defaults.
 */
package com.bradedex.ichain.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.base.BaseFragment;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.ui.privacy.PricacySetActivity;
import com.qiji.guanglian.R;

import app.common.ActivityHolder;
import app.common.WeChatShare;
import app.eventbus.EventBus;
import app.eventbus.Subscribe;
import app.pay.order.EventReporter;
import app.session.UserSession;
import app.ui.mine.profile.ActivityListClickListener;
import app.ui.mine.profile.ClearCacheClickListener;
import app.ui.mine.profile.CopyAddressClickListener;
import app.ui.mine.profile.InviteCodeClickListener;
import app.ui.mine.profile.InviteFriendsClickListener;
import app.ui.mine.profile.LoginRequiredClickListener;
import app.ui.mine.profile.LoginTabClickListener;
import app.ui.mine.profile.MessageClickListener;
import app.ui.mine.profile.MineActionListener;
import app.ui.mine.profile.MineController;
import app.ui.mine.profile.MineHolder;
import app.ui.mine.profile.PresentClickListener;
import app.ui.mine.profile.ProfileClickListener;
import app.ui.mine.profile.RalroVanClickListener;
import app.ui.mine.profile.TradeClickListener;
import app.ui.mine.profile.UserInfoCallback;
import app.ui.mine.profile.UserInfoCallback2;
import app.ui.mine.profile.VersionClickListener;
import app.ui.mine.profile.WishClickListener;

public class MineFragment extends BaseFragment implements MineActionListener{
    public static final int INITIAL_VALUE = 0;

    public ShapeableImageView avatarImg;

    public TextView nameText;

    public TextView chainText;

    public TextView detailText;

    public ImageView copyImg;

    public RelativeLayout inviteCodeLayout;

    public RelativeLayout realNameLayout;

    public RelativeLayout productLayout;

    public LinearLayout transactionLayout;

    public RelativeLayout wishLayout;

    public LinearLayout walletLayout;

    public View walletDivider;

    public RelativeLayout clearLayout;

    public RelativeLayout versionLayout;

    public LinearLayout shareLayout;

    public TextView productNumText;

    public TextView wishNumText;

    public MineController presenter;

    public View chainInfoLayout;

    public View messageBadge;

    public View messageImg;

    public View activityLayout;

    public View presentLayout;

    public static boolean inviteInfoLoaded;

    /**
     * A single permission name, in the String[] form that Android permission requests use.
     */
    public static final String[] storagePermissions = { "android.permission.WRITE_EXTERNAL_STORAGE" };

    public Bitmap shareBitmap;

    public EventBus eventReceiver;

    public MineFragment(){
        // The receiver is built in the constructor, before any view exists. resetUserInfo writes
        // to views, so event 13 must arrive only after initView. The event 4 handler does nothing.
        // The bus holds subscribers weakly, so the fragment keeps the receiver.
        eventReceiver = new EventBus() {
            // The annotation's event number selects which bus event calls the method; event 13
            // resets the page.
            @Subscribe(event = 13)
            public void logoutSuccess(){
                resetUserInfo();
            }

            @Subscribe(event = 4)
            public void loginSuccess(){

            }
        };
    }

    @Override
    public void initData() {
        // The presenter is created here, and onResume reads presenter.userRepository. initData must run
        // before the first resume.
        presenter = new MineController(this);
        EventReporter.reportEventId(39);
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initListener() {
        // These calls run only after the views exist; a field that is still null here, such as one
        // whose id is missing from the layout, throws on setOnClickListener.
        copyImg.setOnClickListener(new CopyAddressClickListener(this));
        detailText.setOnClickListener(new ProfileClickListener(this));
        nameText.setOnClickListener(new LoginRequiredClickListener(this));
        inviteCodeLayout.setOnClickListener(new InviteCodeClickListener(this));
        realNameLayout.setOnClickListener(new LoginTabClickListener(this));
        transactionLayout.setOnClickListener(new TradeClickListener(this));
        productLayout.setOnClickListener(new RalroVanClickListener(this));
        wishLayout.setOnClickListener(new WishClickListener(this));
        clearLayout.setOnClickListener(new ClearCacheClickListener(this));
        versionLayout.setOnClickListener(new VersionClickListener(this));
        shareLayout.setOnClickListener(new InviteFriendsClickListener(this));
        messageImg.setOnClickListener(new MessageClickListener(this));
        activityLayout.setOnClickListener(new ActivityListClickListener(this));
        presentLayout.setOnClickListener(new PresentClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The current activity is registered with WeChatShare, not this fragment.
        WeChatShare.getInstance().register(ActivityHolder.SingletonHolder.instance.getActivity());

        // Every field bound here must exist in fragment_mine, since initListener and resetUserInfo
        // use them without null checks.
        avatarImg = (ShapeableImageView) view.findViewById(R.id.jk_profile_user_img);
        nameText = view.findViewById(R.id.jk_fragment_mine_profile_username_txt);
        chainText = view.findViewById(R.id.jk_fragment_mine_profile_chain_txt);
        detailText = view.findViewById(R.id.jk_fragment_mine_profile_detail_txt);
        copyImg = view.findViewById(R.id.jk_fragment_mine_profile_detail_copy_img);
        productNumText = view.findViewById(R.id.jk_fragment_mine_product_num_txt);
        wishNumText = view.findViewById(R.id.jk_fragment_mine_wish_num_txt);

        inviteCodeLayout = view.findViewById(R.id.jk_fragment_mine_function_invite_code);
        realNameLayout = view.findViewById(R.id.jk_fragment_mine_function_real_name);
        productLayout = view.findViewById(R.id.jk_fragment_mine_product_layout);
        transactionLayout = view.findViewById(R.id.jk_fragment_mine_content_transaction);
        wishLayout = view.findViewById(R.id.jk_fragment_mine_wish_layout);
        walletLayout = view.findViewById(R.id.jk_fragment_mine_content_wallet);
        walletDivider = view.findViewById(R.id.jk_fragment_mine_wallet_dive);
        clearLayout = view.findViewById(R.id.jk_fragment_mine_function_clear);
        versionLayout = view.findViewById(R.id.jk_fragment_mine_function_version);
        shareLayout = view.findViewById(R.id.jk_fragment_mine_content_share);
        chainInfoLayout = view.findViewById(R.id.jk_fragment_mine_profile_detail_layout);
        messageBadge = view.findViewById(R.id.jk_fragment_mine_message_notify_img);
        messageImg = view.findViewById(R.id.jk_fragment_mine_message_img);
        activityLayout = view.findViewById(R.id.jk_fragment_mine_content_activity_layout);
        presentLayout = view.findViewById(R.id.jk_fragment_mine_content_present_layout);

        // The wallet row and its divider are hidden on every view creation, and nothing in this
        // class shows them again.
        walletLayout.setVisibility(View.GONE);
        walletDivider.setVisibility(View.GONE);

        // The privacy row is kept only as a local, and its click handler is written inline instead
        // of as a profile listener class.
        View privacyLayout = view.findViewById(R.id.jk_fragment_mine_function_privacy);
        privacyLayout.setOnClickListener(new View.OnClickListener() {  //隐私设置
            @Override
            public void onClick(View view) {
                // This starts from the activity held in ActivityHolder, not from
                // getActivity().
                Activity activity = ActivityHolder.SingletonHolder.instance.getActivity();
                // The click relies on ActivityHolder holding an activity at the moment of the tap,
                // since both the Intent and startActivity use it.
                Intent intent = new Intent(activity, PricacySetActivity.class);
                activity.startActivity(intent);
            }
        });

    }

    public void onFirstVisible() {

    }

    /**
     * 判断当前activity 是否销毁
     */
    public boolean isActivityFinishing() {
        // A detached fragment has no activity, so this returns false then; it is true only while
        // an attached activity is finishing.
        return getActivity() != null && getActivity().isFinishing();
    }

    /**
     * Runs on the logout event. Session state is cleared first: key 1 is set to an empty string,
     * loggedIn is dropped and userInfo is nulled, so pages that read userInfo, such as the
     * real-name form, then find no user.
     */
    public final void resetUserInfo(){
        UserSession userSession = UserSession.SingletonHolder.instance;

        userSession.putValue(1,"");
        // loggedIn is a static field on UserSession, so the change holds for the whole process and
        // not just for this instance.
        UserSession.loggedIn = false;
        userSession.userInfo = null;

        // Then every header view goes back to its logged-out default: the default avatar and zero
        // product and wish counts.
        avatarImg.setImageResource(R.mipmap.icon_default_avater);
        productNumText.setText("0");
        wishNumText.setText("0");
        //界面更新
        nameText.setText(R.string.jk_profile_detail_login);
        chainText.setText(R.string.jk_profile_chain_unlogin);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a fresh profile load. The result goes through UserInfoCallback2
        // to the presenter.
        MineController presenter = this.presenter;
        MineHolder model = presenter.userRepository;
        UserInfoCallback2 callback = new UserInfoCallback2(presenter);
        // The request goes out on each resume, which covers the first display after creation and
        // every return from another screen or app.
        NetworkAPI.getUserDetailInfo(new UserInfoCallback(model, callback));
    }
}
