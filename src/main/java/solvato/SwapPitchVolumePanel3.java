/*
 * A settings panel with a single ColoredCheckBox in a one-cell TableLayout, inside a 5-pixel empty
 * border. ConfigReader binds the check box to the swap_pitch_volume entry under the hercules
 * device.
 */
package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import info.clearthought.layout.TableLayout;
import javax.swing.BorderFactory;

public class SwapPitchVolumePanel3 extends SettingsPanel {
	private ConfigReader settings = ConfigReader.getInstance();
	private MidiPreferences_VestaxConsole midiPreferences;
	
	public static SwapPitchVolumePanel3 instance;
	
	private ColoredCheckBox swapLabel;
	
	public SwapPitchVolumePanel3() {
		buildLayout();
	}
	
	public static void main(String[] args) {
	}
	
	protected void buildLayout() {
		
		// -2.0 is TableLayout's PREFERRED size, so the one row and one column size themselves to
		// the check box.
		double p = -2.0;
		
		double[][] size = {
				{ p },
				{ p }
		};
		
		setLayout(new TableLayout(size));
		
		setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		swapLabel = new ColoredCheckBox();
		
		// The component must exist before binding, so the check box is created first and added to
		// cell 0,0 only after it is bound.
		settings.bindComponent(swapLabel, "setup/midi/device[@id='hercules']/jlabel[@id='swap_pitch_volume']");
		
		add(swapLabel, "0,0");
	}
	
	@Override
	public void refresh() {
	}
	
	/**
	 * activate and deactivate only delegate to the onActivate and onDeactivate hooks, which are
	 * empty here, so any behaviour has to go into overrides of those hooks.
	 */
	@Override
	public void activate() {
		onActivate();
	}
	
	@Override
	public void deactivate() {
		onDeactivate();
	}
	
	@Override
	public void onActivate() {
	}
	
	@Override
	public void onDeactivate() {
	}
}
