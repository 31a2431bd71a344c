package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Keeps loadFirstBeatCheckBox enabled only while loadFirstCuePointCheckBox is selected, and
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
        owner.loadFirstBeatCheckBox.setEnabled(owner.loadFirstCuePointCheckBox.isSelected());
    }
}
