package app.clock;

/**
 * Screen rotations, mapped to switch cases by RotationSwitchMap.
 */
public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
