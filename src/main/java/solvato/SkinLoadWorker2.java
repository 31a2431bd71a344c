/*
 * Reloads the skin list off the event thread. When that finishes, it updates the skin count,
 * selects the skin saved in preferences, makes it the owner's current skin, and re-enables the
 * list, the busy overlay and the refresh button.
 */
package solvato;

import java.io.File;

import javax.swing.SwingWorker;

@SuppressWarnings("serial")
class SkinLoadWorker2 extends SwingWorker
{

	final SkinSettingsPanel2	owner;

	SkinLoadWorker2(SkinSettingsPanel2 owner) {
		this.owner = owner;
	}

	@Override
	protected Object doInBackground() throws Exception {
		owner.skinList.reloadSkins();
		return null;
	}

	@Override
	protected void done() {
		
		owner.updateSkinCount();
	
		TrackFile skinFile = new TrackFile(new File(owner.preferences.getSkin(true).getFile()));
		// Select the current skin in the list.
		owner.skinList.selectSkin(skinFile);
		owner.currentSkinFile = skinFile.getFile();
		

		
		owner.skinList.setEnabled(true);
		owner.busyOverlay.setBusy(false);
		if (owner.refreshButton != null) owner.refreshButton.setEnabled(true);
		
	}
}
