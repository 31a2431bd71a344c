/*
 * Swing panel that holds six compressor parameter sliders, an enable toggle and a combo box of
 * audio players. Each slider reports through setParam with its index, and the toggle reports
 * through applyEnable. Both methods send the whole parameter set to the current player through
 * setCompressor. EffectSelectionListener changes which player is current, and the new player gets
 * settings only on the next slider or toggle change.
 */
package solvato;

import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CompressorPanel extends JPanel {
	/**
	 * Index values passed to setParam and applyEnable; 4 is not among them.
	 */
	public static final int THRESHOLD_PARAM = 0;
	public static final int RATIO_PARAM = 1;
	public static final int ATTACK_PARAM = 2;
	public static final int RELEASE_PARAM = 3;
	public static final int MAKEUP_PARAM = 5;
	public static final int KNEE_PARAM = 6;
	public static final int ENABLE_PARAM = 7;
	AudioPlayer effect;
	/**
	 * Current parameter values, all sent together on every change; each stays 0.0 until setParam
	 * sets it.
	 */
	private double threshold, ratio, attack, release, makeup, knee;
	private boolean enabled = false;
	ColoredCheckBox enableButton;
	private SafeComboBox effectCombo;
	private Logger logger = Logger.getLogger(getClass().getName());
	
	public CompressorPanel() {
		buildUi();
	}

	private void buildUi() {
		setLayout(null);
		setBounds(60, 100, 305, 70);
		setBorder(new TitledEtchedBorder("SOLVATO COMPRESSOR"));
		
		effectCombo = new SafeComboBox();
		effectCombo.setSize(80, 20);
		effectCombo.setLocation(323,10);
		// Fill the combo with every player from ModelManager, in list order.
		ListIterator li = ModelManager.getInstance().getPlayers().listIterator();
		while(li.hasNext()){
			effectCombo.addItem((AudioPlayer)li.next());
		}
		add(effectCombo);
		// The default target is the first player; if the list is empty, get(0) throws, the
		// exception is logged and effect stays null, so setParam and applyEnable only store
		// values.
		try{
			effect = (AudioPlayer)ModelManager.getInstance().getPlayers().get(0);
		}catch(Exception e){
			logger.log(Level.WARNING, "", e);
		}
		// Registered after the items are added, so item events raised while filling do not reach
		// it; effect is assigned directly above instead.
		effectCombo.addItemListener(new EffectSelectionListener(this));
		
		// Each slider is built with its own parameter index, so a move updates only that field in
		// setParam.
		CompressorParamSlider threshold = new CompressorParamSlider(this, THRESHOLD_PARAM);
		threshold.setLocation(30, 50);
		add(threshold);
		threshold.setValue(0);
		
		CompressorParamSlider ratio = new CompressorParamSlider(this,RATIO_PARAM);
		ratio.setLocation(90, 50);
		add(ratio);
		ratio.setValue(0);
		
		CompressorParamSlider attack = new CompressorParamSlider(this,ATTACK_PARAM);
		attack.setLocation(150, 50);
		add(attack);
		attack.setValue(50);
		
		CompressorParamSlider release = new CompressorParamSlider(this,RELEASE_PARAM);
		release.setLocation(210, 50);
		add(release);
		release.setValue(-10);
		
		CompressorParamSlider makeup = new CompressorParamSlider(this,MAKEUP_PARAM);
		makeup.setLocation(270, 50);
		add(makeup);
		makeup.setValue(10);
		
		CompressorParamSlider knee = new CompressorParamSlider(this,KNEE_PARAM);
		knee.setLocation(330, 50);
		add(knee);
		knee.setValue(0);
		
		
		// Image toggle: the selected icon shows while compression is on.
		enableButton = new ColoredCheckBox();
		enableButton.setSize(66,15);
		enableButton.setLocation(170,120);
		ImageIcon pressed = new ImageIcon(
				getClass().getResource("/res/pics/effects/umecho/b_enable_p.gif"));
		ImageIcon notPressed = new ImageIcon(
				getClass().getResource("/res/pics/effects/umecho/b_enable_np.gif"));
		enableButton.setIcon(notPressed);
		enableButton.setSelectedIcon(pressed);
		enableButton.addActionListener(new EnableToggleListener2(this));
		add(enableButton);
	}
	
	/**
	 * The enabled flag comes from enableButton's current selection; for any param other than
	 * ENABLE_PARAM the flag is kept and the current settings are sent again.
	 */
	public void applyEnable(int param, boolean val){
		switch(param){
		case ENABLE_PARAM:
			enabled = enableButton.isSelected();
			break;
		}
		if(effect != null){
			effect.setCompressor(enabled, (float)threshold, (float)ratio,
					(float)attack,(float)release, (float)makeup, (float)knee);
		}
	}
	
	/**
	 * Stores the value under its index, then narrows all six to float for setCompressor; an
	 * unknown index changes nothing but still resends. Example: ATTACK_PARAM with 50 gives attack
	 * 50.0 and setCompressor(enabled, threshold, ratio, 50f, release, makeup, knee).
	 */
	public void setParam(int paramIndex, double val){
		switch(paramIndex){
		case THRESHOLD_PARAM:
			threshold = val;
			break;
		case RATIO_PARAM:
			ratio = val;
			break;
		case ATTACK_PARAM:
			attack = val;
			break;
		case RELEASE_PARAM:
			release = val;
			break;
		case MAKEUP_PARAM:
			makeup = val;
			break;
		case KNEE_PARAM:
			knee = val;
			break;
		}
		if(effect != null){
			effect.setCompressor(enabled, (float)threshold, (float)ratio,
					(float)attack,(float)release, (float)makeup, (float)knee);
		}
	}
}
