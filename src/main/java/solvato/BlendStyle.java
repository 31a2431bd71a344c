/*
 * The four blend styles, each with a numeric index and the display label that toString returns.
 */
package solvato;

public enum BlendStyle {
	STYLE_SPLITTED(0, "Splitted"),
	STYLE_INVERTED(1, "Inverted"),
	STYLE_LAYERED(2, "Layered"),
	STYLE_LAYERED_POSITIVE(3, "Layered positive");
	
	public int index;
	public String label;
	
	public static BlendStyle[] getValues() {
		// The returned array is a separate copy, so callers may modify it without affecting the
		// enum.
		return BlendStyle.values().clone();
	}
	
	public static BlendStyle fromName(String name) {
		// Matches the constant name such as STYLE_LAYERED, not the label; an unknown name throws
		// IllegalArgumentException.
		return Enum.valueOf(BlendStyle.class, name);
	}

	private BlendStyle(int index, String label) {
		this.index = index;
		this.label = label;
	}
	
	@Override
	public String toString() {
		return label;
	}
}
