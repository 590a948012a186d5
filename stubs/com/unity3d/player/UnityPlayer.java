// Stand-in for Unity's player (a host engine; no registry serves it): a plain FrameLayout in
// place of the 3D view. It renders nothing; it keeps its lifecycle state and records the
// messages the app sends to the Unity side (UnitySendMessage), readable with getSentMessages().
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    private static final List<String[]> sentMessages = new ArrayList<>();

    private boolean paused = true;
    private boolean destroyed;

    public UnityPlayer(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** Records a message for the object's method on the Unity side. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        synchronized (sentMessages) {
            sentMessages.add(new String[]{gameObject, method, message});
        }
    }

    /** The messages sent so far, each {gameObject, method, message}, oldest first. */
    public static List<String[]> getSentMessages() {
        synchronized (sentMessages) {
            return new ArrayList<>(sentMessages);
        }
    }

    public void resume() {
        if (!destroyed) {
            paused = false;
        }
    }

    public void pause() {
        paused = true;
    }

    public void destroy() {
        paused = true;
        destroyed = true;
        removeAllViews();
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void newIntent(Intent intent) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /** Input is taken (not passed on) while the player runs. */
    public boolean injectEvent(InputEvent event) {
        return !paused && !destroyed;
    }
}
