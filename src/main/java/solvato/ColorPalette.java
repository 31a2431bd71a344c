/*
 * Holds one waveform view's base colors and answers the many role names the drawing code asks for,
 * several of which share one stored color. Faded shades are new Color objects made from a base
 * color with another alpha. Only the wave and beat colors can change after construction.
 */
package solvato;

import java.awt.Color;

/**
 * The colors of one waveform view and how its two lanes are blended (WaveformPreset): wave, peak,
 * beat, loop, cursor, background and hatch colors. Shades with a given alpha are derived from
 * them.
 */
public class ColorPalette {

	private BlendStyle style;
	private Color waveColor;
	private Color peakColor;
	private Color beatColor;
	private Color loopColor;
	private Color cursorColor;
	private Color backgroundColor;
	private Color hatchColor;

	public ColorPalette(BlendStyle style, Color waveColor, Color peakColor, Color beatColor,
			Color loopColor, Color cursorColor, Color backgroundColor, Color hatchColor) {
		this.style = style;
		this.waveColor = waveColor;
		this.peakColor = peakColor;
		this.beatColor = beatColor;
		this.loopColor = loopColor;
		this.cursorColor = cursorColor;
		this.backgroundColor = backgroundColor;
		this.hatchColor = hatchColor;
	}

	/** The color with its alpha replaced. */
	private static Color withAlpha(Color c, int alpha) {
		// Alpha is clamped to 0 to 255, so values such as 300 or −20 give 255 or 0 instead of the
		// exception Color would throw.
		return new Color(c.getRed(), c.getGreen(), c.getBlue(), Math.max(0, Math.min(255, alpha)));
	}

	public BlendStyle getStyle() {
		return style;
	}

	public Color getWaveColor() {
		return waveColor;
	}

	/**
	 * Same color as getWaveColor; setWaveformColor changes both.
	 */
	public Color getWaveformColor() {
		return waveColor;
	}

	public void setWaveformColor(Color waveColor) {
		this.waveColor = waveColor;
	}

	/** The wave color of the louder lane. */
	public Color getPrimaryColor() {
		return waveColor;
	}

	/** The wave color of the quieter lane: the wave color at half opacity. */
	public Color getSecondaryColor() {
		// Example: an opaque wave color, alpha 255, gives alpha 127 by integer halving; a color
		// already translucent gets fainter still.
		return withAlpha(waveColor, waveColor.getAlpha() / 2);
	}

	/** Outlines and debug marks. */
	public Color getAccentColor() {
		return cursorColor;
	}

	public Color getPeakColor() {
		return peakColor;
	}

	public Color getBeatColor() {
		return beatColor;
	}

	public void setBeatColor(Color beatColor) {
		this.beatColor = beatColor;
	}

	public Color getBeatMarkerColor() {
		return beatColor;
	}

	public Color getOffBeatColor(int alpha) {
		return withAlpha(beatColor, alpha);
	}

	public Color getLoopEdgeColor() {
		// The loop edge is the loop color forced fully opaque, whatever alpha it was given.
		return withAlpha(loopColor, 255);
	}

	public Color getLoopFillColor(int alpha) {
		return withAlpha(loopColor, alpha);
	}

	/** Markers on the seek bar (stored cues and loops); the cue point colour. */
	public Color getMarkerColor() {
		// Cue points, markers and peaks all share the stored peak color.
		return getCuePointColor();
	}

	public Color getLoopColor() {
		return getLoopEdgeColor();
	}

	public Color getCuePointColor() {
		return peakColor;
	}

	/**
	 * Playhead, cursor and accent all return the cursor color.
	 */
	public Color getPlayheadColor() {
		return cursorColor;
	}

	public Color getCursorColor() {
		return cursorColor;
	}

	public Color getCursorGradientColor(int alpha) {
		return withAlpha(cursorColor, alpha);
	}

	/** The part of the track already played is covered with the loop color. */
	public Color getPlayedColor() {
		// Returns the loop color with its own alpha, unlike getLoopColor, which is forced opaque.
		return loopColor;
	}

	public Color getHatchColor() {
		return hatchColor;
	}

	/** The hatch color with the given alpha, for the fade bands. */
	public Color getTint(int alpha) {
		return withAlpha(hatchColor, alpha);
	}

	public Color getBackgroundColor() {
		return backgroundColor;
	}

	public Color getBackground() {
		return backgroundColor;
	}

}
