/*
 * Background worker that stops both sound players during shutdown. It publishes a label, starts
 * the players' shutdown thread, waits up to 20 seconds for it, stops and clears each player, then
 * disposes them. ShutdownTask starts it and later blocks on its get.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
 * This class runs a separate thread for sound player shutdown.
 */
class PlayerShutdownTask extends SwingWorker {
	final ShutdownTask owner;
	final ResourceBundleManager labels;

	PlayerShutdownTask(ShutdownTask task, ResourceBundleManager resources) {
		this.owner = task;
		labels = resources;
	} 

	@Override
	protected Object doInBackground() {

		// shutdown Sound Player
		String msg = labels.getString("main/shutdown_dialog/label[@id='shutdown_solvato']");
		publish(msg);


		try {
			// The brake-on-quit preference is passed through to decide how the players stop.
			Thread stopThread = owner.frame.contentPanel.getDualSoundPlayer().shutdownPlayers(SystemPreferences.getInstance().sp_isBrakePlayersOnQuit());
			// time out is 20 seconds at max.
			stopThread.join(20000);
			DualSoundPlayer.getInstance().getPlayer1().stopPlaybackAndClear();
			DualSoundPlayer.getInstance().getPlayer2().stopPlaybackAndClear();
			
			owner.frame.contentPanel.getDualSoundPlayer().disposePlayers();
			
		} catch (InterruptedException e) {
			// If the wait is interrupted, the stop, clear and dispose calls after the join are
			// skipped and only a warning is logged.
			owner.frame.logger.log(Level.WARNING, "", e);
		}
		
		return "Shutdown Players done.";
	}
	
}
