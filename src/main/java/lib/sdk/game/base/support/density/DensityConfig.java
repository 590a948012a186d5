package lib.sdk.game.base.support.density;

/**
 * The system display density, captured once per process before BaseActivity rescales the metrics.
 */
public class DensityConfig {
    public static float originalDensity;
    public static float originalScaledDensity;
}
