/*
 * Builds a fixed-size panel with absolute positioning, loads a background image, then places a
 * file-name label and play and stop buttons at fixed coordinates. A click reaching the panel gives
 * keyboard focus to the component under the pointer, and painting draws the texture at the origin.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel containing all sound player control elements, drawn on a texture background.
 */

public class SoundPlayerPanel 
    extends JPanel 
    implements MouseListener 
{

    private Image texture;
    private String resourcePath = "res/pics/com.solvato.widgets/soundPlayerPanel/";
    private PlayButton rightControl;
    private StopButton2 middleControl;
    private FileNameLabel playControl;


    public SoundPlayerPanel() {
	// Absolute positioning: children keep the locations set in addControls.
	this.setLayout(null);
        this.texture = Toolkit.getDefaultToolkit().getImage(resourcePath+"soundplayer_texture3.gif");
        MediaTracker tracker= new MediaTracker(this);
        try{tracker.addImage(texture,0);
            // Blocking until the image is loaded lets the first paint show it; any exception from
            // the wait is swallowed.
            tracker.waitForAll(); }
        catch(Exception e){}
        addControls();
      this.setSize(387, 287);
      addMouseListener(this);
    }

    private void addControls() {
	playControl = new FileNameLabel();
	playControl.setLocation(75,181);	
	this.add(playControl);

        //Play-Button
        rightControl = new PlayButton();
	rightControl.setLocation(272, 96);
        this.add(rightControl);

	middleControl = new StopButton2();
	middleControl.setLocation(224, 96);
        this.add(middleControl);
    }


    // ---------------------- Listener-Methods for Mouse ---------------------
    public void mouseClicked(MouseEvent e) {
	((JComponent)((JComponent)(e.getComponent())).findComponentAt(e.getPoint())).grabFocus();
    }
    public void mousePressed(MouseEvent e)  {}
    public void mouseReleased(MouseEvent e) {}
    public void mouseEntered(MouseEvent e)  {}
    public void mouseExited(MouseEvent e)   {}

    public void paintComponent(java.awt.Graphics g){
        super.paintComponent(g);
        // Drawn after the default painting so the texture covers the plain background; Swing
        // paints the child controls afterwards, on top.
        if(this.texture != null) g.drawImage(this.texture, 0, 0, null);
    }

}
