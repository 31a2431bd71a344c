/*
 * Reads the mp3gain process's error stream line by line until it ends, and passes each percentage
 * found to the worker's publishProgress. An IOException ends the reading and is logged through the
 * owner's logger.
 */
package solvato;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Mp3GainProgressReader
{
	private Mp3GainWorker worker;
	private InputStream stream;

	private Pattern pattern;
	final Mp3GainWorker owner;

		public Mp3GainProgressReader (final Mp3GainWorker _owner, final Mp3GainWorker _worker, final InputStream stream)
		{
		super();

		owner = _owner;

		// Group 2 is everything between the bracketed prefix and its whitespace, up to the last
		// '%'. For "[x]  45% done", group 2 is "45".
		this.pattern = Pattern.compile( "(\\[.*\\]\\s+)(.*)(%.*)" );
		this.worker = _worker;
		this.stream	= stream;
    }

	public void readProgress()
	{
		BufferedReader reader = new BufferedReader( new InputStreamReader( this.stream ) );

		String line = null;
		try
		{
			while( (line = reader.readLine() ) != null )
			{
				Matcher m = this.pattern.matcher( line );
 		        if( m.matches() )
 		        {
					String progressString = m.group( 2 );
					// The number reaches Mp3GainWorker.process on the event thread through
					// publish.
					this.worker.publishProgress( Integer.valueOf( progressString ) );
 		        }
			}
		}
		catch( IOException exc )
		{
			owner.logger.log( Level.WARNING, "", exc );
		}
	}
}
