package app.videocache;

import android.content.Context;

/**
 * Stand-in for the video proxy cache server (the AndroidVideoCache HttpProxyCacheServer shape;
 * not served by any registry). It caches nothing: the proxy URL is the original URL, so the
 * player streams it directly.
 */
public class VideoProxyServer {

    public VideoProxyServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
