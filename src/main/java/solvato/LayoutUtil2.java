/*
 * One static helper that centres a box in an area.
 */
package solvato;

import java.awt.Point;

/**
 * Layout arithmetic.
 */
public class LayoutUtil2 {

	/**
	 * Where a box of the given size starts when centred in the area: ((areaWidth - width) / 2,
	 * (areaHeight - height) / 2).
	 */
	public static Point centerOffset(int width, int height, int areaWidth, int areaHeight) {
		// Division truncates: width 100 in 301 gives 100. A box wider than the area goes negative:
		// 200 in 100 gives -50.
		return new Point((areaWidth - width) / 2, (areaHeight - height) / 2);
	}
}
