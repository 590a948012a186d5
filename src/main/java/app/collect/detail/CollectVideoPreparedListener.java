/*
 * Prepared listener for the detail screen video. It starts playback, turns on looping, and
 * registers an info listener that hides the main SKU image once video frames begin to render.
 */
package app.collect.detail;

import android.media.MediaPlayer;
import android.view.View;

import com.bradedex.ichain.ui.collectDetail.CollectDetailActivity;

public class CollectVideoPreparedListener
    implements MediaPlayer.OnPreparedListener {
  
  public final CollectDetailActivity activity;

  public CollectVideoPreparedListener(CollectDetailActivity collectDetailActivity) {
    this.activity = collectDetailActivity;
  }

  @Override
  public void onPrepared(MediaPlayer player) {
    player.start();
    player.setLooping(true);
    // The image stays visible until the first frame renders, so there is no blank view while the
    // video buffers.
    player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
      
      @Override
      public boolean onInfo(MediaPlayer player, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
          // 视频开始播放后隐藏主图
          activity.skuImage.setVisibility(View.GONE);
          // Returning true marks the rendering-start event as handled. Every other info event
          // returns false.
          return true;
        }
        return false;
      }
    });
  }
}
