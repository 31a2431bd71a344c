package solvato;

/**
 * Advances the busy icon by one frame and marks the layer dirty
 */
class BusyFrameTask implements Runnable {
        private final BusyLayerUI owner;

        BusyFrameTask( BusyLayerUI owner ){
            this.owner = owner;
        }

        public void run() {
			owner.frame++;
                        // The frame cycles from 0 to 7; 7 advances to 0.
                        owner.frame %=8;

			owner.busyPainter.setFrame(owner.frame);

			owner.setDirty( true );

		}

}
