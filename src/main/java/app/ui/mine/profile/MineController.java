/*
 * Fills the profile screen from server replies. UserInfoCallback2 posts message 1 with the user or
 * 2 on failure, and ProfileStringCallback posts 3 or 4 for the invite-friends request. All of them
 * go to a MineHandler that holds the controller weakly and casts its owner to MineFragment. A
 * loaded user is stored in UserSession, shown on screen and then triggers the invite-friends
 * request. A failure resets the shown user while logged in, 3 and 4 set or clear inviteInfoLoaded,
 * and messages arriving while the host activity is finishing are only logged.
 */
package app.ui.mine.profile;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.UserInfo;
import com.bradedex.ichain.ui.mine.MineFragment;
import com.qiji.guanglian.R;

import app.session.UserSession;
import app.util.ResourceUtils;
import imagepicker.util.PickerUtils;

import java.lang.ref.WeakReference;

/**
 * Mine fragment controller
 */
public class MineController {
    public MineActionListener owner;
    public MineHolder userRepository;
    public MineHandler handler;

    /**
     * The owner must be a MineFragment, because the handler casts it to one for every message.
     */
    public MineController(MineActionListener v) {
        owner = v;
        userRepository = new MineHolder();
        // No Looper is given, so messages run on the looper of the thread that constructs the
        // controller.
        handler = new MineHandler(this);
    }

    public static class MineHandler extends Handler {
        public WeakReference<MineController> weakRef = null;

        public MineHandler(MineController presenter) {
            weakRef = new WeakReference<MineController>(presenter);
        }

        @Override
        public void handleMessage(Message message) {
            MineController presenter = weakRef.get();
            if (presenter == null) {
                return;
            }
            // Checked before the switch, so no message touches the views of a finishing activity.
            if (!((MineFragment) presenter.owner).isActivityFinishing()) {
                switch (message.what) {
                    case 1: {
                        UserInfo user = (UserInfo) message.obj;
                        MineFragment fragment = (MineFragment) presenter.owner;
                        UserSession.SingletonHolder.instance.setUserInfo(user);
                        fragment.nameText.setText(user.getNickName());
                        fragment.productNumText.setText(String.valueOf(user.getUserGoodsNum()));
                        fragment.wishNumText.setText(String.valueOf(user.getCollectNum()));
                        // Otherwise the chain line keeps its previous text and visibility.
                        if (user.isRealName() && !TextUtils.isEmpty(user.getHxAddress())) {
                            // Both substrings need the address to have at least five characters.
                            String hxAddress = user.getHxAddress();
                            // 只显示地址首尾各 5 位
                            String shortAddress = hxAddress.substring(0, 5) + "..."
                                    + hxAddress.substring(hxAddress.length() - 5, hxAddress.length());
                            // For example, a 42-character address shows characters 0–4, "...",
                            // then 37–41.
                            fragment.chainText.setText(String.format(ResourceUtils.getString(fragment.hostActivity, "jk_profile_chain"), shortAddress));
                            fragment.chainInfoLayout.setVisibility(View.VISIBLE);
                            // The badge is gone when there are no messages. It is only updated for
                            // real-name users with an address.
                            fragment.messageBadge.setVisibility(!user.isHaveMsg() ? View.GONE : View.VISIBLE);
                        }
                        String profileUrl = user.getProfileUrl();
                        if (!TextUtils.isEmpty(profileUrl)) {
                            Activity activity = fragment.hostActivity;
                            // Glide is skipped for a missing or destroyed host activity, which
                            // Glide.with would reject.
                            if (activity != null && !activity.isDestroyed()) {
                                Glide.with(fragment.hostActivity).load(profileUrl)
                                        .placeholder(R.mipmap.icon_default_avater).into(fragment.avatarImg);
                            }
                        }
                        MineController controller = fragment.presenter;
                        MineHolder holder = controller.userRepository;
                        ProfileStringCallback callback = new ProfileStringCallback(controller);
                        // Every successful user load chains this invite-friends request, and its
                        // outcome comes back as message 3 or 4.
                        NetworkAPI.getInviteFriends(new BaseMessageCallback(holder, callback));
                        break;
                    }
                    case 2:
                        // A failure after the user has logged out does not reset the user again.
                        if (UserSession.loggedIn) {
                            ((MineFragment) presenter.owner).resetUserInfo();
                        }
                        break;
                    case 3:
                        // Message 3 comes from ProfileStringCallback.onSuccess, and message 4 from
                        // its onError.
                        MineFragment.inviteInfoLoaded = true;
                        break;
                    case 4:
                        MineFragment.inviteInfoLoaded = false;
                        break;
                }
            } else {
                PickerUtils.coreWarn("# WW: finishing is true " + message.what);
            }
        }
    }
}
