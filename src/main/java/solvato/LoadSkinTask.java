/*
 * A Runnable that calls fadeOut on its LayerDemoPanel when run and holds no other state.
 */
package solvato;

/**
 * Runs in the layer demo once the "Loading Skin..." capture is shown: fades the capture out
 * again.
 */
class LoadSkinTask implements Runnable {
	final LayerDemoPanel owner;

	LoadSkinTask(LayerDemoPanel owner) {
		this.owner = owner;
	}

	public void run() {
		owner.fadeOut();
	}
}
