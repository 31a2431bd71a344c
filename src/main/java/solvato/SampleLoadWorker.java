package solvato;

import java.io.File;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Loads a sample bank in the background and assigns it when done.
 */
/*package*/class SampleLoadWorker extends SwingWorker {
		final SamplePlayerPanel owner;
		private File loadedBank;
		
		SampleLoadWorker(SamplePlayerPanel owner) {
			super();
			this.owner = owner;
		}

		protected Object doInBackground() {
			// use the current sample bank file
			// or the default sample directory
			File f = owner.sampleBankFile;
			// Without a current bank file, the default sample directory is used.
			if (f == null) {
				f = new File(owner.preferences.getSamplePlayerDefaultSampleDir());
			}
			// Resolved off the event thread. Owner state is touched only in done.
			loadedBank = SampleBankChooser.forFile(f).chooseFile(f, owner.frame);
			
			return true;
		}


		protected void done() {
			if (loadedBank != null) {
				// Preferences and sampleBankFile change only if assign succeeds; a null result
				// changes nothing.
				if (SampleBankManager.getInstance().assign(owner.sampleBank, loadedBank)) {
					owner.preferences.setSamplePlayerLastSampleBank(loadedBank, owner.page);
					owner.sampleBankFile = loadedBank;
				}
			}
		}
	}
