/*
 * Two size constants, each carrying a fixed height: 24 for SMALL and 40 for LARGE.
 */
package solvato;

/**
 * Height class of header and button panels.
 */
public enum PanelSize {

	SMALL(24),
	LARGE(40);

	private final int height;

	private PanelSize(int height) {
		this.height = height;
	}

	public int getHeight() {
		return height;
	}
}
