/*
 * Drives slot three's frequency from its slider during a drag, using the same quadratic curve as
 * the other slots, and updates the mixer's display to match.
 */
package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SlotThreeSliderListener implements ChangeListener
{
	final MixerPanel3 mixer;
	SlotThreeSliderListener( MixerPanel3 m )
	{
		this.mixer = m;
	}
	
	public void stateChanged( ChangeEvent e ) 
	{
		JSlider source = (JSlider)e.getSource();
		// Only sends while the knob is being dragged. Programmatic setValue calls, such as from
		// the field listener, do not resend.
		if( source.getValueIsAdjusting() )
		{
			float button = source.getValue();

			// quadratic mapping of the slider position onto 20..10020 Hz
			button = (button/10000)*(button/10000)*10000;
			// Example: position 5000 gives 0.5 × 0.5 × 10000 = 2500, plus 20 = 2520 Hz.
			float frequency = button + 20;
			// Both ends follow from the curve: position 0 gives 20 Hz and position 10000 gives
			// 10020 Hz, the same range the field listener clamps to.
			this.mixer.setSlotThreeDisplay(frequency);
			// Node 1002 belongs to slot three.
			this.mixer.setNodeFreq( frequency, 1002 );
		}
	}
	
}
