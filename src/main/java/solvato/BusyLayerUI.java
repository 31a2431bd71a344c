/*
 * Draws an animated busy indicator over the shaded layer while the layer is locked. Locking starts
 * a Swing timer, and each tick runs BusyFrameTask on a new thread. That task advances the shared
 * frame counter, passes it to the painter and marks the layer dirty. paintLayer draws the shaded
 * layer first and then, only while locked, the busy painter on top.
 */
package solvato;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Ellipse2D;

import javax.swing.Timer;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingx.painter.BusyPainter;

public class BusyLayerUI extends ShadedLayerUI implements ActionListener {
	BusyPainter busyPainter = new BusyPainter();
	private Timer timer;

	/**
	 * Current animation frame, kept in the range 0..7 by BusyFrameTask's modulo 8.
	 */
	int frame;

	public BusyLayerUI() {

		busyPainter.setAntialiasing(true);
		busyPainter.setPaintCentered(true);
		busyPainter.setTrailLength(3);
		busyPainter.setPointShape(new Ellipse2D.Double(0,0, 14, 14));
		// Dots 14 pixels wide move along a 50-pixel circle, with a trail of three, centered in the
		// layer.
		busyPainter.setTrajectory(new Ellipse2D.Double(0,0, 50, 50));


	    //animate the busy icon
	    timer = new Timer(67,this);

	}

	/**
	 *
	 * @return the painter of the busy icon
	 */
	public BusyPainter getBusyPainter(){
		return busyPainter;
	}

	public void actionPerformed(ActionEvent e) {

                    new Thread( new BusyFrameTask(BusyLayerUI.this)).start();

	}

    @Override
	protected void paintLayer(Graphics2D g2, JXLayer l) {


		super.paintLayer( g2, l );

		if ( isLocked()==true ){

		busyPainter.paint( g2,l,l.getWidth(),l.getHeight() );

		}
	}

    @Override
	public void setLocked(boolean isLocked) {

		super.setLocked(isLocked);


        // Ties the animation to the lock, so the frame stays frozen while unlocked and resumes
        // from the same frame when locked again.
        if ( isLocked==true ){

            timer.start();
        }else{
            timer.stop();

        }

	}

	/**
	 * Open to the package, so that BusyFrameTask can mark the layer for repainting.
	 */
	@Override
	protected void setDirty(boolean isDirty) {
		super.setDirty(isDirty);
	}
}
