/*
 * Converts a window size, start position and step offsets given for a reference screen into values
 * for the actual screen. Each value is multiplied by the ratio of actual to reference size, using
 * widths for horizontal values and heights for vertical ones. Both constructors do all scaling at
 * once, the shorter one assuming a 1024 by 768 reference, and afterwards only addDeltas changes
 * state.
 */
package sybase.scf.util;

import java.awt.Component;
import java.awt.Dimension;

/**
 * This class scales window dimensions and positions from a base screen
 * size to the detected screen size.
 */

public class WindowScaler {

	static final int DEFAULT_SCREEN_WIDTH = 1024;
	static final int DEFAULT_SCREEN_HEIGHT = 768;

	protected Dimension _screenSize;
	protected int _width;
	protected int _height;
	protected int _startX;
	protected int _startY;
	protected int _deltaX;
	protected int _deltaY;

	/**
	* Scales the given base values from the default base screen size.
	*/
	public WindowScaler(
		Component component,
		int baseWidth,
		int baseHeight,
		int baseStartX,
		int baseStartY,
		int baseDeltaX,
		int baseDeltaY) {
		scaleDims(component, DEFAULT_SCREEN_WIDTH,
			DEFAULT_SCREEN_HEIGHT, baseWidth, baseHeight,
			baseStartX, baseStartY, baseDeltaX, baseDeltaY);
	}

	/**
	* The difference is you must send base screen dimensions
	*/
	public WindowScaler(
		Component component, int baseDisplayWidth, int baseDisplayHeight,
		int baseWidth, int baseHeight, int baseStartX, int baseStartY,
		int baseDeltaX, int baseDeltaY) {

		scaleDims(component, baseDisplayWidth, baseDisplayHeight, baseWidth,
			baseHeight, baseStartX, baseStartY, baseDeltaX, baseDeltaY);
	}

	protected void scaleDims(
		Component component,int baseDisplayWidth, int baseDisplayHeight,
		int baseWidth, int baseHeight, int baseStartX, int baseStartY,
		int baseDeltaX, int baseDeltaY) {

		// Without a component the screen is taken to equal the reference size, so every ratio is 1
		// and the base values come back unchanged.
		if (component != null) {
			_screenSize = component.getToolkit().getScreenSize();
		} else {
			_screenSize
				= new Dimension(baseDisplayWidth, baseDisplayHeight);
		}

		_width = getRatioValue(baseDisplayWidth, _screenSize.width, baseWidth);
		_height
			= getRatioValue(baseDisplayHeight, _screenSize.height, baseHeight);
		_startX
			= getRatioValue(baseDisplayWidth, _screenSize.width, baseStartX);
		_startY
			= getRatioValue(baseDisplayHeight, _screenSize.height, baseStartY);
		_deltaX
			= getRatioValue(baseDisplayWidth, _screenSize.width, baseDeltaX);
		_deltaY
			= getRatioValue(baseDisplayHeight, _screenSize.height, baseDeltaY
		);
	}

	public int getWidth() {
		return _width;
	}

	public int getHeight() {
		return _height;
	}

	public int getStartX() {
		return _startX;
	}

	public int getStartY() {
		return _startY;
	}

	public int getDeltaX() {
		return _deltaX;
	}

	public int getDeltaY() {
		return _deltaY;
	}

	/**
	 * Each call moves the start point one more scaled step, so repeated calls give successively
	 * offset positions.
	 */
	public void addDeltas() {
		_startX += _deltaX;
		_startY += _deltaY;
	}

	public static int getRatioValue(int baseDim, int newDim, int baseValue) {

		float fBaseDim = baseDim;
		float fNewDim = newDim;
		float fBaseValue = baseValue;

		// A zero on either side returns the base value unscaled, which also avoids dividing by
		// zero.
		if (baseDim == 0 || newDim == 0) {
			return baseValue;
		}

		// The float result is truncated toward zero; for a 1024 base, a 1280 screen and a value of
		// 300, 1.25 times 300 gives 375.
		return (int) ((fNewDim / fBaseDim) * fBaseValue);

	}

}
