package app.clock.rotationmap;

import app.clock.Rotation;

/**
 * Maps each {@link Rotation} ordinal to its case number in a switch over the rotation.
 */
public class RotationSwitchMap {
	public static final int[] $SwitchMap$app$clock$Rotation = new int[Rotation.values().length];

	static {
		// Each entry is guarded on its own, so a constant missing at runtime keeps its slot at 0
		// and the others still fill.
		try {
			$SwitchMap$app$clock$Rotation[Rotation.ROTATION_90.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$app$clock$Rotation[Rotation.ROTATION_180.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$app$clock$Rotation[Rotation.ROTATION_270.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$app$clock$Rotation[Rotation.NORMAL.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
	}
}
