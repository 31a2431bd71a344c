/*
 * Base for listeners that record the latest mouse position from move and drag events, so a
 * subclass's actionPerformed can read it.
 */
package solvato;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public abstract class PointTrackingMouseAdapter extends MouseMotionAdapter implements ActionListener {
	/**
	 * Null until the first move or drag; coordinates are relative to the event's source component.
	 */
	protected Point lastPoint;

	public abstract void actionPerformed(ActionEvent event);

	public void mouseMoved(MouseEvent event) {
		super.mouseMoved(event);
		this.lastPoint = event.getPoint();
	}

	public void mouseDragged(MouseEvent event) {
		super.mouseDragged(event);
		this.lastPoint = event.getPoint();
	}
}
