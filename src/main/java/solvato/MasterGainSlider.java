/*
 * Master gain knob with values 0 to 200 and 100 as its reset point. Each change sends value × 50
 * to FeatureFlags.setGainLevel, and the value is kept in preferences.
 */
package solvato;

import javax.swing.event.ChangeEvent;

public class MasterGainSlider extends AbstractMixerSlider {

		public MasterGainSlider()
		{
			super(null);
			setMinimum(0);
			setMaximum(200);
			setupSlider();
			primarySettingKey = "master_gain_up";
			secondarySettingKey = "master_gain_down";
		}

		private void setupSlider()
		{
			loadSkinById("master_effects,volume_gain,knob", "master_gain");
			resetValue();
		}

		@Override
		public void resetValue()
		{
			setValue(100);
		}

		@Override
		public String getToolTipText()
		{
			return getShortcutString();
		}

		/**
		 * Formats value / 100, so 100 is formatted as 1 and 200 as 2.
		 */
		@Override
		public String getValueString()
		{
			return SkinKeyProvider.formatValue(((double) this.getValue()) / 100);
		}

		@Override
		public void stateChanged(ChangeEvent e)
		{
			FeatureFlags.setGainLevel(updateCursor());
		}

		/**
		 * Level sent through FeatureFlags: 100 gives 5000, 200 gives 10000.
		 */
		@Override
		public int updateCursor()
		{
			return (getValue())*50;
		}

		@Override
		public void readState()
		{
			setValue(preferences.getMasterGain());
		}

		@Override
		public void saveState()
		{
			preferences.setMasterGain(getValue());
		}

		@Override
		public void resetCursor()
		{
			resetValue();

		}


	}
