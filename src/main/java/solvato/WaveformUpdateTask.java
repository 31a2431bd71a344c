/*
 * Runs forever on its own thread, calling updateWaveform, then sleeping 500 ms when idle, else
 * idleDelay ms.
 */
package solvato;

class WaveformUpdateTask implements Runnable
{
	final WaveformBarUI owner;
	
	WaveformUpdateTask(WaveformBarUI owner) {
		this.owner=owner;
	}

	public void run() {
		while(true) {
			owner.updateWaveform();
			try {
				Thread.sleep(owner.idle ? 500 : owner.idleDelay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
