/*
 * Completion listener that restarts the detail screen's video. On completion it sets the same
 * original path on the VideoView again and starts it.
 */
package app.collect.detail;

import android.media.MediaPlayer;

import com.bradedex.ichain.ui.collectDetail.CollectDetailActivity;

public class CollectVideoCompletionListener
    implements MediaPlayer.OnCompletionListener {
  
  public final CollectDetailActivity activity;

  public final String videoPath;

  public CollectVideoCompletionListener(CollectDetailActivity collectDetailActivity, String str) {
    this.activity = collectDetailActivity;
    this.videoPath = str;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // The stored path is the unproxied URL, so a restart plays it directly rather than through the
    // proxy.
    activity.videoView.setVideoPath(videoPath);
    activity.videoView.start();
  }
}
