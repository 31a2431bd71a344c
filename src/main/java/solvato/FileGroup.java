/*
 * getName gives the current name, and rename is the only change the interface allows.
 */
package solvato;

/**
 * A named group of the file archive that the user can rename (a group item of the library).
 */
public interface FileGroup {

    String getName();

    /**
     * Gives the group the new name and stores it.
     */
    void rename(String newName);
}
