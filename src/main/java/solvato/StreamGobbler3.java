/*
 * Copies each line of a stream to standard output on its own thread until the stream ends. An
 * IOException stops the copy and prints its stack trace. Subclasses pass the stream through the
 * protected constructor, and callers start the thread.
 */
package solvato;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class StreamGobbler3 extends Thread
{
    protected InputStream stream;
    public static final int BUFFER_SIZE = 1024;
    protected StreamGobbler3( InputStream stream) {
        this.stream = stream;
    }

    @Override
    public void run(){

        try {
            // With no charset given, the bytes are decoded with the platform default charset.
            InputStreamReader streamReader = new InputStreamReader( stream );
            BufferedReader bufferedReader = new BufferedReader( streamReader );
            String line = null;
            while( (line = bufferedReader.readLine()) != null ) {
                System.out.println( line );
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
