/*
 * Runs the external mp3gain tool on one file and shows its progress in a ProgressDialog3. The
 * constructor builds the command once. doInBackground starts the process, reads the error stream
 * to its end through Mp3GainProgressReader (whose percentages reach process through publish), and
 * then reads the output stream with Mp3GainResultReader. The dialog is closed on both the failure
 * path and the success path.
 */
package solvato;

import java.io.File;
import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

public class Mp3GainWorker
extends SwingWorker
{
	/**
	 * Package-visible so both reader classes log through it.
	 */
	Logger logger = Logger.getLogger(this.getClass().getName());
	private File file;
	private ProgressDialog3 progressDialog;

	private String[] command;
	private ProcessBuilder processBuilder;

	public Mp3GainWorker( File file )
	{
		super();

		this.file	= file;

		this.progressDialog = new ProgressDialog3( 1 );

		// With these fixed values only "-t" is added, so the command is the program, "-t" and the
		// file's absolute path.
		boolean recursive	= false;
		boolean group		= false;
		boolean check		= false;
		boolean preserve	= false;
		boolean undo		= false;
		boolean track		= true;

		Vector argumentsVector = new Vector();
		// A relative path, resolved against the process's working directory.
		argumentsVector.add( "utils/mp3gain.exe" );
			if( group )
				argumentsVector.add( "-a" );
			else if( recursive )
				argumentsVector.add( "-r" );
			if( check)
				argumentsVector.add( "-c" );
			if( preserve )
				argumentsVector.add( "-k" );
			if( track )
				argumentsVector.add( "-t" );
			argumentsVector.add( file.getAbsolutePath() );

			this.command = new String[ argumentsVector.size() ];
			argumentsVector.toArray( this.command );

		ArrayHelper.printWithHeader( "cmd", this.command );
		this.processBuilder = new ProcessBuilder( this.command );
	}

	protected Object doInBackground()
	{
		logger.info( "Calculating Replay Gain..." );
		this.progressDialog.setVisible( true );

		Process p = null;
		try
		{
			p = processBuilder.start();
		}
		catch( IOException exc )
		{
			logger.log( Level.WARNING, "", exc );
		}

		// If the process cannot be started, the error is logged, the dialog closes and "error" is
		// returned.
		if( p == null )
		{
			this.progressDialog.dispose();
			return "error";
		}

		Mp3GainProgressReader mp3GainProgressReader = new Mp3GainProgressReader( this, this, p.getErrorStream() );
		// Blocks until the error stream ends; the output stream is read only after that.
		mp3GainProgressReader.readProgress();

		Mp3GainResultReader mp3GainResultReader = new Mp3GainResultReader( this, p.getInputStream() );
		mp3GainResultReader.readDbChange();

		this.progressDialog.dispose();

		mp3GainResultReader.getDbChange();

		return "done.";
	}

	protected void process(Object... chunks)
	{
		// Uses only the first value of each call.
		int i = (Integer)chunks[0];
		this.progressDialog.setProgress( i );
	}

	/**
	 * Hands a progress value (percent) on to process, on the event thread.
	 */
	void publishProgress(Integer percent)
	{
		publish(percent);
	}

	public boolean isAborted()
	{
		return this.progressDialog.isCancelled() || isCancelled();
	}
}
