/*
 * Audio track type that adds renameFile, which reports success, to TrackBase.
 */
package solvato;

public interface AudioTrack extends TrackBase {
    boolean renameFile();

}
