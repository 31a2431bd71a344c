package solvato;

class StartPlaybackRunnable implements Runnable {

    final PlayButton2 button;

    StartPlaybackRunnable(PlayButton2 playButton2) {
        this.button = playButton2;
    }

    public void run() {
        // For a non-seekable player, marks a rewind as pending after getBufferSize.
        if (!button.audioPlayer.isRunningAndNotPaused()) {
            button.audioPlayer.getBufferSize();
            button.setRewindPending(true);
        }

    }
}
