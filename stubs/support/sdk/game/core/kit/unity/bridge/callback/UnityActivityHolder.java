package support.sdk.game.core.kit.unity.bridge.callback;

import com.bradedex.ichain.base.BaseActivity;

/**
 * Stand-in for the Unity bridge's activity holder (maker SDK, not served). The screen that hosts
 * the Unity player registers itself here; the Unity side calls startUnity3dPlay() on it once a
 * model is loaded (the UnityPlayer stand-in never loads one).
 */
public class UnityActivityHolder {
    public static BaseActivity activity;
}
