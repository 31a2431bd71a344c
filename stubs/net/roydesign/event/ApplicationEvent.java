/*
 * Holds one file; the action command is always null.
 */
package net.roydesign.event;

import java.awt.event.ActionEvent;
import java.io.File;

/*
 * Stand-in for the Mac application-events library, which no package registry serves. Only what
 * the program calls.
 */
public class ApplicationEvent extends ActionEvent {

    public static final int OPEN_DOCUMENT = ActionEvent.RESERVED_ID_MAX + 1;

    private final File file;

    public ApplicationEvent(Object source, int type, File file) {
        super(source, type, null);
        this.file = file;
    }

    /**
     * The document the event is about (null for none).
     */
    public File getFile() {
        return file;
    }
}
