/*
 * Seeks the worker's deck waveform view to the worker's position; SeekWorker queues it on the
 * Swing event thread.
 */
package solvato;

class SeekRunnable implements Runnable {
    final SeekWorker worker;

    SeekRunnable(SeekWorker worker) {
        this.worker = worker;
    }

    public void run() {
        worker.deck.getWaveformView().seek(worker.position);
    }
}
