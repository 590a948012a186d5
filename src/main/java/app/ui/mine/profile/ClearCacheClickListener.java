/*
 * Empties the app's internal cache directory and, when external storage is mounted, the external
 * cache directory, then shows a confirmation toast half a second later through ClearCacheDoneTask.
 */
package app.ui.mine.profile;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import com.bradedex.ichain.ui.mine.MineFragment;

import imagepicker.util.PickerUtils;

public final class ClearCacheClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public ClearCacheClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        MineFragment mineFragment = this.fragment;

        Context context = mineFragment.hostActivity;
        PickerUtils.deleteChildFiles(context.getCacheDir());
        // "mounted" is the value of Environment.MEDIA_MOUNTED; getExternalCacheDir can return null
        // when storage is unavailable.
        if (Environment.getExternalStorageState().equals("mounted")) {
            PickerUtils.deleteChildFiles(context.getExternalCacheDir());
        }

        // The deletions above run synchronously on the click thread; this Handler uses the current
        // thread's Looper and posts the toast 500 ms later.
        new Handler().postDelayed(new ClearCacheDoneTask(mineFragment), 500L);
    }
}
