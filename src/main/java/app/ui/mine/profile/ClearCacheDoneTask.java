/*
 * Runnable posted after a cache clear that shows the jk_mine_clear_success string as a toast on
 * the fragment's host activity through the shared ToastUtils instance.
 */
package app.ui.mine.profile;

import app.notch.ToastUtils;

import com.bradedex.ichain.ui.mine.MineFragment;
import com.qiji.guanglian.R;

public class ClearCacheDoneTask implements Runnable {

    public final MineFragment fragment;

    public ClearCacheDoneTask(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastUtils.ToastHolder.INSTANCE.showToastById(fragment.hostActivity, R.string.jk_mine_clear_success);
    }
}
