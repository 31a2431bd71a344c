/*
 * Slider with range 0 to 200 that forwards its raw integer position to a CompressorPanel under a
 * fixed parameter index.
 */
package solvato;

import javax.swing.event.ChangeEvent;

public class CompressorParamSlider extends AbstractMixerSlider {
	private int paramIndex;
	private CompressorPanel compressor;
	
	public CompressorParamSlider(CompressorPanel compressor, int paramIndex){
		// No player is given, because this slider drives the panel rather than a player.
		super(null);
		setMinimum(0);
		setMaximum(200);
		this.compressor = compressor;
		this.paramIndex = paramIndex;
		initialize();
	}
	
	private void initialize(){
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// updateCursor returns the raw position, so position 120 reaches setParam as 120.0 with no
		// scaling.
		compressor.setParam(paramIndex, updateCursor());
	}

	@Override
	public int updateCursor() {
		return this.getValue();
	}

	@Override
	public String getValueString() {
		return "";
	}

	@Override
	public void readState() {
	}

	@Override
	public void saveState() {
	}
}
