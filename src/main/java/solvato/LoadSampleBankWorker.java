package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import org.jdesktop.swingworker.SwingWorker;

class LoadSampleBankWorker extends SwingWorker
{
	private File bankFile;
	final SamplePlayerPanel owner;

	LoadSampleBankWorker( SamplePlayerPanel owner )
	{
		this.owner = owner;
	}

	@Override
	protected Object doInBackground()
	{
		// Runs the bank chooser off the event thread. It starts from the last bank of this page, or
		// from the default sample directory.
		String filename = SystemPreferences.getInstance()
				.getSamplePlayerLastSampleBank(
						owner.page );
		File file;
		if ( filename != null && filename.length() > 0 )
		{
			file = new File( filename );
		}
		else
		{
			file = new File( SystemPreferences.getInstance()
					.getSamplePlayerDefaultSampleDir() );
		}
		bankFile = SampleBankChooser.forFile( file ).chooseFile( file, owner.frame );

		return true;
	}

	@Override
	protected void done()
	{
		// Runs on the event thread. The chosen file is recorded only when a file was returned and
		// loadBankFile reports success.
		if ( bankFile != null && owner.loadBankFile( bankFile, owner.page ) )
		{
			owner.preferences.setSamplePlayerLastSampleBank( bankFile, owner.page );
			owner.sampleBankFile = bankFile;
		}
	}
}
