/*
 * Validates the licence file and purchase ID entered in ActivationDialog when the activate button
 * fires, and writes the outcome into the dialog's shared puidValid, osValid, versionValid and
 * activated fields. A licence passes only if FeatureFlags reports it valid, its platform property
 * matches this platform and the version check succeeds. It is then copied to the edition's licence
 * key location, the purchase ID is stored and the dialog switches to its valid cards. Any failed
 * check shows the invalid cards, whose text is rebuilt from those fields.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Properties;

class ActivateListener implements ActionListener{
	final ActivationDialog dialog;

	ActivateListener(ActivationDialog dialog){
		this.dialog = dialog;
	}

	public void actionPerformed( ActionEvent e){
		// Reset first so that a failed attempt never leaves an earlier success reported by
		// isActivated.
		dialog.activated = false;
		
		// check if it's valid:
		int licenceValid = 0; // 0, 1, -x
		if(	dialog.licenceFile != null &&
			dialog.licenceFile.exists()){
			licenceValid = FeatureFlags.validateLicence(
				dialog.licenceFile.getAbsolutePath(),
				dialog.purchaseIdField.getText().trim());

			if( licenceValid == 1){
				dialog.puidValid = true;

				Properties licenceProperties = FeatureFlags.getProperties();
				// Licence property names are stored encrypted and are decrypted through
				// LicenceStore before the lookup.
				String osKey =
					LicenceStore.getInstance().decrypt( "BRwxoDWB6io=");
				String os = licenceProperties.getProperty( osKey);
				dialog.osValid = os.equals( SystemUtils.getPlatformKey());

				String licenceVersion =
					FeatureFlags.getProperties().getProperty(
						LicenceStore.getInstance().decrypt( "f3bw/EFJAp3m3BV1dDkgSA=="));
				String appVersion = SystemPreferences.getInstance().getAppVersion();
				// The licence's version goes first and the running application's version second;
				// versionValid takes the result as it is.
				dialog.versionValid = SystemUtils.isVersionOlder( licenceVersion, appVersion);

			} else if( licenceValid == -11){ // wrong puid
				// -11 is the result treated as a wrong purchase ID; any other result besides 1
				// leaves puidValid as the previous attempt set it.
				dialog.puidValid = false;
			}
		}

		if( licenceValid == 1 &&
			dialog.osValid == true &&
			dialog.puidValid == true &&
			dialog.versionValid == true){
			// copy the licence file to the licence key directory:
			File targetFile = LicenceStore.getInstance().getLicenceKeyFileForEdition();
			boolean copied = solvato.FileCopier.copyFile(
				dialog.licenceFile, targetFile);

			if( copied == true){
				SystemPreferences.getInstance().setPurchaseID(
					dialog.purchaseIdField.getText().trim());

				// The valid card is built only now, so its edition text reflects FeatureFlags
				// after validation.
				dialog.messagePanel.add( "valid", dialog.createValidPanel());

				if( FeatureFlags.isProfessional()){
					SystemPreferences.getInstance().chooseDefaultUMProfessionalSkin();
				}
				dialog.activated = true;
				dialog.showValid();

			} else{
				Translator translator = Translator.getDefaultInstance();

				String title = translator.translate(
					"errors/jdialog[@id='no_write_rights2']/title");
				// The $dir placeholder in the translated message becomes the licence key directory
				// in double quotes.
				String message = translator.translate(
					"errors/jdialog[@id='no_write_rights2']/message").
					replace( "$dir", "\"" + SystemPreferences.getInstance().getLicenceKeyDirectory() + "\"");

				MainWindowAccess.showMessage(
					ActivationDialog.instance, message, title);
			}

		} else{ // invalid:
			dialog.showInvalid();
		}
	}
}
