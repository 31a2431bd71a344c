/*
 * Scans the process's output stream for the line with the recommended track dB change and keeps
 * the text after it. Only the first matching line is kept; reading stops there, and an IOException
 * is logged.
 */
package solvato;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Mp3GainResultReader
{
	private InputStream stream;

	private Pattern pattern;
	private String dbChange;
	final Mp3GainWorker owner;

	public Mp3GainResultReader ( final Mp3GainWorker _owner, final InputStream stream ) {
		super();
		owner = _owner;

		this.pattern = Pattern.compile( "(Recommended \"Track\" dB change: )(.*)" );
		this.stream	= stream;
    }

	public void readDbChange()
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
					// Group 2 is the rest of the line, for example "-3.5".
					this.dbChange = m.group( 2 );
					return;
 		        }
			}
		}
		catch( IOException exc )
		{
			owner.logger.log( Level.WARNING, "", exc );
		}
	}

	/**
	 * Parses the stored text as a float, so "-3.5" gives −3.5. Text that cannot be parsed is
	 * logged and gives 0.
	 */
	public float getDbChange() {
		try{
			return Float.valueOf(dbChange).floatValue();
		}catch(NumberFormatException exc){
			owner.logger.log(Level.WARNING,"",exc);
			return 0;
		}
	}
}
