package com.bradedex.ichain.ui.mine;

import android.app.Activity;
import android.content.Intent;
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

import app.client.core.event.EventReceiver;
import app.client.core.helper.EventManager;
import app.client.core.report.AnalyticsReporter;
import app.client.core.session.UserSession;
import app.client.core.ui.mine.ClearCacheClickListener;
import app.client.core.ui.mine.CopyClickListener;
import app.client.core.ui.mine.DetailClickListener;
import app.client.core.ui.mine.InviteCodeClickListener;
import app.client.core.ui.mine.LoadMineInfoTask;
import app.client.core.ui.mine.MineModel;
import app.client.core.ui.mine.MineResponseCallback;
import app.client.core.ui.mine.MinePresenter;
import app.client.core.ui.mine.MineView;
import app.client.core.ui.mine.ProductClickListener;
import app.client.core.ui.mine.RealNameClickListener;
import app.client.core.ui.mine.ShareClickListener;
import app.client.core.ui.mine.TransactionClickListener;
import app.client.core.ui.mine.UserNameClickListener;
import app.client.core.ui.mine.VersionClickListener;
import app.client.core.ui.mine.WishClickListener;
import app.common.lib.base.core.annotation.EventAnnotation;
import app.common.lib.base.core.runtime.activity.holder.ActivityHolder;

public class MineFragment extends BaseFragment implements MineView{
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

    public MinePresenter presenter;

    public MineFragment(){
        // The receiver is built in the constructor, before any view exists. resetUserInfo writes
        // to views, so event 13 must arrive only after initView. The event 4 handler does nothing.
        new EventReceiver() {
            @EventAnnotation(event = 13)
            public void logoutSuccess(){
                resetUserInfo();
            }

            @EventAnnotation(event = 4)
            public void loginSuccess(){

            }
        };
    }

    @Override
    public void initData() {
        // The presenter is created here, and onResume reads presenter.model. initData must run
        // before the first resume.
        presenter = new MinePresenter(this);
        AnalyticsReporter.report(39);
    }

    @Override
    public void initListeners() {
        copyImg.setOnClickListener(new CopyClickListener(this));
        detailText.setOnClickListener(new DetailClickListener(this));
        nameText.setOnClickListener(new UserNameClickListener(this));
        inviteCodeLayout.setOnClickListener(new InviteCodeClickListener(this));
        realNameLayout.setOnClickListener(new RealNameClickListener(this));
        transactionLayout.setOnClickListener(new TransactionClickListener(this));
        productLayout.setOnClickListener(new ProductClickListener(this));
        wishLayout.setOnClickListener(new WishClickListener(this));
        clearLayout.setOnClickListener(new ClearCacheClickListener(this));
        versionLayout.setOnClickListener(new VersionClickListener(this));
        shareLayout.setOnClickListener(new ShareClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The current activity is registered with EventManager, not this fragment.
        EventManager.getInstance().register(ActivityHolder.current);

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

        // The wallet entry and its divider are always hidden.
        walletLayout.setVisibility(View.GONE);
        walletDivider.setVisibility(View.GONE);

        View privacyLayout = view.findViewById(R.id.jk_fragment_mine_function_privacy);
        privacyLayout.setOnClickListener(new View.OnClickListener() {  //隐私设置
            @Override
            public void onClick(View view) {
                // This starts from the activity held in ActivityHolder.current, not from
                // getActivity().
                Activity activity = ActivityHolder.current;
                Intent intent = new Intent(activity, PricacySetActivity.class);
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public void onFirstVisible() {

    }

    /**
     * 判断当前activity 是否销毁
     */
    public boolean isActivityFinishing() {
        // Returns false when the fragment has no activity.
        return getActivity() != null && getActivity().isFinishing();
    }

    public final void resetUserInfo(){
        UserSession userSession = UserSession.Holder.INSTANCE;

        // Session state is cleared first, so code that reads the session while the views update
        // already sees a logged-out user.
        userSession.setUserProfileType(1,"");
        UserSession.loggedIn = false;
        userSession.userInfo = null;

        avatarImg.setImageResource(R.mipmap.icon_default_avater);
        // The counts are reset to the literal text "0".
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
        // Every resume starts a fresh profile load. The result goes through MineResponseCallback
        // to the presenter.
        MinePresenter presenter = this.presenter;
        MineModel model = presenter.model;
        MineResponseCallback callback = new MineResponseCallback(presenter);
        NetworkAPI.execute(new LoadMineInfoTask(model, callback));
    }
}
