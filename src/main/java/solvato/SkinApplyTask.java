package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.File;
import java.net.MalformedURLException;
import java.util.logging.Level;

class SkinApplyTask implements Runnable
{
	/**
	 * The previously applied skin, used to roll back when the new one is rejected.
	 */
	final File					skinFile;
	final SkinSettingsPanel2	owner;

	SkinApplyTask(SkinSettingsPanel2 owner, File skinFile) {
		this.owner = owner;
		this.skinFile = skinFile;
	}

	public void run() {
		ColorScheme colorScheme = (ColorScheme) owner.colorSchemeCombo.getSelectedItem();
		int result = 0;
		try {
			// With no scheme selected nothing is applied and result stays 0, yet the skin is still
			// saved below.
			if (colorScheme != null) {
				result = ThemeManager.getInstance().applySkinFromUrl(owner.currentSkinFile.toURL(),
						colorScheme.getId());
			}
		} catch (MalformedURLException e) {
			owner.logger11.log(Level.WARNING, "", e);
		}
		// -5: the skin is too large for the screen, so warn and go back to the previous skin.
		if (result == -5) {
			String title = owner.resources.getText("general/dialogs/jdialog[@id='skin_is_oversize']/title");
			String message = owner.resources.getText("general/dialogs/jdialog[@id='skin_is_oversize']/message");
			MainWindowAccess.showMessageDialog(owner.getParent(), message, title);
			// With no previous skin there is nothing to roll back to.
			if (skinFile != null) {
				owner.applySkin(skinFile);
			}

		}
		// Save the skin
		SystemPreferences.getInstance().setSkin(owner.currentSkinFile);
		// Switch to fullscreen if the skin is bigger than the screen. A refused skin that is rolled
		// back is left out: the rollback runs later and checks the skin it goes back to.
		if ((result != -5 || skinFile == null) && SkinManager.getInstance() != null) {
			Toolkit tool = Toolkit.getDefaultToolkit();
			Dimension scrsize = tool.getScreenSize();
			Insets in = tool.getScreenInsets(MainWindow.getInstance().getGraphicsConfiguration());
			// Screen insets are subtracted: a 1920x1080 screen with a 40 px bottom inset leaves
			// 1920x1040. A skin that equals or exceeds the usable size in either dimension
			// switches to fullscreen.
			scrsize.width -= (in.left + in.right);
			scrsize.height -= (in.top + in.bottom);
			if (scrsize.getHeight() <= SkinManager.getInstance().getSize().getHeight()
					|| scrsize.getWidth() <= SkinManager.getInstance().getSize().getWidth()) {
				MainWindow.getInstance().setFullscreen(true);
			}
		}

		PreferencesPanel2.getInstance().getFrame().toFront();
		owner.applyButton.setEnabled(true);
		owner.skinList.setEnabled(true);
		// Brings the preferences frame forward once the main window is ready.
		FrontWindowTask frontWindowTask = new FrontWindowTask(this);
		MainWindow.getInstance().runWhenReady(frontWindowTask);

	}
}
