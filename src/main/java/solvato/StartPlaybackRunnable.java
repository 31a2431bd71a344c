package solvato;

class StartPlaybackRunnable implements Runnable {

    final PlayButton2 button;

    StartPlaybackRunnable(PlayButton2 playButton2) {
        this.button = playButton2;
    }

    public void run() {
        // For a player that is stopped or paused, marks a rewind as pending after starting it.
        if (!button.audioPlayer.isRunningAndNotPaused()) {
            button.audioPlayer.play();
            button.setRewindPending(true);
        }

    }
}
