package solvato;

import java.awt.RenderingHints;
import java.util.HashMap;
import java.util.Map;

/**
 * The rendering hints of the program's own painting: antialiased shapes and text, quality
 * rendering.
 */
public class RenderingHintsHolder {

	public static final Map RENDERING_HINTS = new HashMap();

	/** The same hints, under the name some painters use. */
	public static final Map renderingHints = RENDERING_HINTS;

	static {
		RENDERING_HINTS.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		RENDERING_HINTS.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		RENDERING_HINTS.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		RENDERING_HINTS.put(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
	}

	private RenderingHintsHolder() {
	}
}
