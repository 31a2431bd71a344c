package JSX;

import java.io.IOException;
import java.io.Writer;

import com.thoughtworks.xstream.XStream;

/*
 * Stand-in for the JSX object-to-XML serialization library, which no package registry serves.
 * Only what the program calls, handed on to XStream: writes an object as XML.
 */
public class ObjOut {

    private final Writer writer;

    public ObjOut(Writer writer) {
        this.writer = writer;
    }

    public void writeObject(Object object) throws IOException {
        try {
            new XStream().toXML(object, writer);
            writer.flush();
        } catch (RuntimeException e) {
            throw new IOException("Couldn't write " + object, e);
        }
    }

    public void close() {
        try {
            writer.close();
        } catch (IOException e) {
            // nothing more to do
        }
    }
}
