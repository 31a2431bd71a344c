package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Keeps audioToggleDependentControl enabled only while audioToggleCheckBox is selected, and
 * re-checks the state on every item event.
 */
class AudioToggleEnableListener
implements ItemListener
{
    final MixingSettingsPanel owner;
    
	AudioToggleEnableListener(MixingSettingsPanel owner)
	{
        this.owner = owner;
	}
	
    public void itemStateChanged(ItemEvent event)
    {
        owner.audioToggleDependentControl.setEnabled(owner.audioToggleCheckBox.isSelected());
    }
}
