package JSX;

import java.io.IOException;
import java.io.Reader;

import com.thoughtworks.xstream.XStream;

/*
 * Stand-in for the JSX object-to-XML serialization library, which no package registry serves.
 * Only what the program calls, handed on to XStream: reads an object written by ObjOut. Only the
 * program's own classes (and the basic types XStream allows) are read back.
 */
public class ObjIn {

    private final Reader reader;

    public ObjIn(Reader reader) {
        this.reader = reader;
    }

    public Object readObject() throws IOException, ClassNotFoundException {
        XStream xstream = new XStream();
        xstream.allowTypesByWildcard(new String[] { "solvato.**", "com.solvato.**" });
        try {
            return xstream.fromXML(reader);
        } catch (com.thoughtworks.xstream.mapper.CannotResolveClassException e) {
            throw new ClassNotFoundException(e.getMessage(), e);
        } catch (RuntimeException e) {
            throw new IOException("Couldn't read the object", e);
        }
    }

    public void close() {
        try {
            reader.close();
        } catch (IOException e) {
            // nothing more to do
        }
    }
}
