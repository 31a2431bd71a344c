/*
 * The one method a controller needs to set a mixer or master knob from a MIDI value.
 */
package solvato;

/**
 * A knob of the mixer or the master section that a controller can set from a raw MIDI value
 * (0..127), scaled onto the knob's own range. AbstractMixerSlider is one.
 */
public interface MixerSlider
{
	void setScaledValue2(int v);
}
