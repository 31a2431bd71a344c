/*
 * Adds nothing of its own. All behaviour comes from LoadPlaylistAction, which is given the Denon
 * controller.
 */
package solvato;

/**
 * The Denon controller's binding for loading the selected playlist file: the LoadPlaylistAction.
 */
class LoadPlaylistFileHandler extends LoadPlaylistAction {

    LoadPlaylistFileHandler(DenonMixerController controller) {
        super(controller);
    }
}
