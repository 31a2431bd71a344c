/*
 * Skinned master gain slider with range -5000 to 5000, starting at 0. Its tooltip and value text
 * show a gain from -15 to +15 dB. The skin is applied again on every UI update once a skin manager
 * exists.
 */
package solvato;

public class GainSlider2 extends SkinnedIntSlider{
	public GainSlider2(AudioPlayer e){
		super(e);
		ValuePainterPanel.getInstance().register(this);
		this.setMinimum(-5000);
		this.setMaximum(5000);
		

		setMajorTickSpacing(1000);
		setMinorTickSpacing(100);
		
		this.setOpaque(false);
		setPaintTrack(false);
		this.setValue(0);
		this.setFocusable(false);
		
		applySkin("master_effects/equalizer/slider[@id='mastereq_gain']");

	}
	
	public void readState() {
	}

	public void saveState() {
	}

	@Override
	public void updateUI(){
		super.updateUI();
		if(skinManager != null){
			applySkin("master_effects/equalizer/slider[@id='mastereq_gain']");
		}
	}
	
	@Override
	public void commit() {
		// Resetting returns the slider to 0, shown as 0.0 dB.
		setValue(0);
	}

	@Override
	public String getToolTipText(){
		return getValueString();
	}
	
	public String getValueString() {
		// Shifts the value to 0 to 10000, then maps it as the equalizer does: -5000 gives -15.0, 0
		// gives 0.0 and 2500 gives 7.5.
		double vol = 30.0 * (getValue() + 5000) / 10000.0 - 15.0;
		vol = NumberUtil.round(vol, 2);
		return String.valueOf(vol) + " dB";
	}

}
