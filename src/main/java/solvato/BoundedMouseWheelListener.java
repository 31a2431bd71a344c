/*
 * Wraps another wheel listener and passes an event on only when the event's point lies inside the
 * given MouseRegion; events outside it are dropped.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class BoundedMouseWheelListener implements MouseWheelListener{
	final MouseRegion component;
	final MouseWheelListener wheelListener;

	BoundedMouseWheelListener(MouseRegion component,
		MouseWheelListener wheelListener){
		this.component = component;
		this.wheelListener = wheelListener;
	}

	public void mouseWheelMoved( MouseWheelEvent mwe){
		if( component.contains( mwe.getPoint())){
			wheelListener.mouseWheelMoved( mwe);
		}
	}
}
