/*
 * Turns vertical mouse drags into a target position for the deck chosen on press. The position is
 * the playback time at press plus the pixels moved since then. The elapsed-time argument is the
 * time since the previous drag event.
 */
package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import model.PlayerNative;

/**
 * Sets the virtual velocity while the mouse is dragged on the virtual vinyl
 */
class VinylDragAdapter extends MouseMotionAdapter{

    final UserPanel owner;

	VinylDragAdapter( UserPanel o ){
		owner = o;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.MouseMotionAdapter#mouseDragged(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseDragged(MouseEvent e) {

        
			
		if (owner.dragging){
			
                        double now = System.nanoTime();

                        int v = e.getY();

                        double d2 = now-owner.dragProgress;
                        // Nanoseconds divided by one million; e.g. 5,000,000 ns between events
                        // gives 5.0.
                        double seconds = d2/1000.0/1000.0;
                 

                        if (seconds>0 && seconds < 60){
                            
                             double fac = 1.0;
							// Example: press time 1000 at y=100 and a drag to y=130 give a target
							// of 1030. dragIndex is -1 after release, which skips the call.
							if (owner.lastTime>0 && owner.dragIndex>=0)
			                PlayerNative.setVirtualVelocity(owner.lastIndex,owner.lastTime+(long) ((v-owner.dragIndex)*fac),
									( seconds ));
                        }
                       
                        // Updated on every event, even skipped ones, so the next interval is
                        // measured from this event.
                        owner.dragProgress = now;
			
		}
		
	}

}
