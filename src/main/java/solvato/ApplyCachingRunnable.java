package solvato;

import com.solvato.preferences.SystemPreferences;

class ApplyCachingRunnable implements Runnable {
	final FilearchivePanel controller;

	ApplyCachingRunnable(FilearchivePanel controller) {
		this.controller = controller;
	}

	/**
	 * Copies the view caching preference onto the object the model's getTrackModel() returns.
	 */
	public void run() {
		boolean useCaching = SystemPreferences.getInstance().isUseFAViewCaching();
		controller.getFilearchiveModel().getTrackModel().setCachingEnabled(useCaching);
	}
}
