package solvato;

/**
 * Marker interface for all the possible sync actions for a FileArchive
 *
 */
public interface PlaylistAction {

}
