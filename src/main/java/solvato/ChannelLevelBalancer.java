package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;

/**
 * Turns the crossfader position and each deck's volume fader into limiter levels on the first two
 * players; the latest gains are kept in channelGains.
 */
public class ChannelLevelBalancer {
	
	private static AudioPlayer leftChannel;
	private static AudioPlayer rightChannel;
	
	
	//crossfader
	private static CrossfaderSlider balanceSlider;
	private static VolumeFader leftSlider;
	private static VolumeFader rightSlider;
	private static double[] channelGains;
	
	/**
	 * Looks the sliders up once; the mixer panels must already exist (MixerPanel2 calls this after
	 * building its layout).
	 */
	static public void init() {
		balanceSlider = MixerPanel2.getInstance().getCenterPanel().getCrossfader();
		leftSlider = MixerPanel2.getInstance().getLeftPanel().getVolumeFader();
		rightSlider = MixerPanel2.getInstance().getRightPanel().getVolumeFader();
	}
	
	
	//produces levels based on panning fade and stores them in channelGains array
	static public void applyLevels() {
		// Asynchronous fading applies only while auto DJ is active and the preference is on.
		if (AutoDjController.getInstance().isAutoDjActive() && SystemPreferences.getInstance().mixer_isUseAsynchroniousFadingOnAutoDJ()){
			applyAsyncLevels();
		} else {
			applySyncLevels();
		}
        

	}
	static public void applyAsyncLevels() {
		// get balance value
		boolean isPanningRight = balanceSlider.isAtEnd();
		double balanceValue =  balanceSlider.getScaledValue();
		
		
		if (!isPanningRight){
			// When not at the end, the position is mirrored against a tenth of the maximum.
			balanceValue = balanceSlider.getMaximum()/10 - balanceValue;
		}
		
		//get the channel gains based on slider position
		channelGains = FadingLineModel.getInstance().computeGains(100 - (balanceValue / 2));
		
		
		
		//apply to slider's levels and reapply to player
		if (leftChannel == null || rightChannel == null) {
			// Players are fetched once and cached; index 0 is left and index 1 is right, so at
			// least two players are needed.
			ArrayList channels = ModelManager.getInstance().getPlayers();
			leftChannel = (AudioPlayer) channels.get(0);
			rightChannel = (AudioPlayer) channels.get(1);
		}
		if (isPanningRight){
			// Gains are percentages: fader level 80 with gain 50 gives round(80 * 50 / 100) = 40.
			int leftChannelLevel = (int)Math.round(leftSlider.getScaledValue() * channelGains[0] / 100);
			int rightChannelLevel = (int)Math.round(rightSlider.getScaledValue() * channelGains[1] / 100);
			
			leftChannel.setMainVolume(leftChannelLevel);
			rightChannel.setMainVolume(rightChannelLevel);
		} else {
			// Here each player keeps its own fader level but takes the other side's gain.
			int leftChannelLevel = (int)Math.round(rightSlider.getScaledValue() * channelGains[0] / 100);
			int rightChannelLevel = (int)Math.round(leftSlider.getScaledValue() * channelGains[1] / 100);
			leftChannel.setMainVolume(rightChannelLevel);
			rightChannel.setMainVolume(leftChannelLevel);
		}

	}
	
	static public void applySyncLevels(){
		//get balance value
		double balanceValue =  balanceSlider.getScaledValue();
		// halve the balance value
		balanceValue = balanceValue / 2;
		
		//get the channel gains based on slider position
		channelGains = FadingLineModel.getInstance().computeGains(100 - balanceValue);
		int leftChannelLevel = (int)Math.round(leftSlider.getScaledValue() * channelGains[0] / 100);
		int rightChannelLevel = (int)Math.round(rightSlider.getScaledValue() * channelGains[1] / 100);
		
		if (leftChannel == null || rightChannel == null) {
			ArrayList channels = ModelManager.getInstance().getPlayers();
			leftChannel = (AudioPlayer) channels.get(0);
			rightChannel = (AudioPlayer) channels.get(1);
		}
		
		leftChannel.setMainVolume(leftChannelLevel);
		rightChannel.setMainVolume(rightChannelLevel);
	}
	
	/**
	 * channelGains is set only by the apply methods, so the getters need applyLevels to have run
	 * at least once.
	 */
	static public double getLeftGain() {
		return channelGains[0];
	}
	
	static public double getRightGain() {
		return channelGains[1];
	}
	
	
	/**
	 * Channel id 1 maps to the left gain; any other id maps to the right gain.
	 */
	static public double getGain(int channelId){
		return channelGains[channelId == 1 ? 0 : 1];
	}

}
