/*
 * Change listener that, on every change event, points the mixer's selectorLed at this listener's
 * index. It lights the LED when the source button is selected; a source that is not an
 * AbstractButton turns it off.
 */
package solvato;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SelectionListener implements ChangeListener{
		 final int index;
      final MixerController o;

		 SelectionListener(MixerController owner, int value){
		    this.o=owner;
			this.index = value;
		 }

		 public void stateChanged(ChangeEvent evt) {
			boolean b = false;
			Object src = evt.getSource();
			if (src instanceof AbstractButton){
				b = ((AbstractButton)src).isSelected();
			}
			o.selectorLed.setData1(index);
         o.setLedState(o.selectorLed, b);
		 }
	 }
