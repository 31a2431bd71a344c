/*
 * Centered text label that starts with the text "File: xyz" and draws a 3-pixel red line border
 * while it has keyboard focus.
 */
package solvato;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.Border;

public class FileNameLabel extends TextLabel implements FocusListener {

    private Icon playIcon;
    private Icon pauseIcon;
    private Icon stopIcon;
    private String iconPath = "res/pics/com.solvato.widgets/soundPlayerPanel/";
    private int width = 225;
    private int height = 45;
    private Border focusBorder;
    

    public FileNameLabel() {
        // setSize gives 225 by 45 pixels, but a layout manager in the parent may still resize the
        // label.
        setSize(width, height);
        setHorizontalAlignment(JLabel.CENTER);
        setFileName("xyz");
        focusBorder = BorderFactory.createLineBorder(Color.red, 3);
        addFocusListener(this);   
    }



    private void setFileName(String filename) {
        String label = "File: " + filename;
        this.setText(label);

    }

    public void focusGained(FocusEvent fe) {
        setBorder(focusBorder);
    }

    public void focusLost(FocusEvent fe) {
        // Setting the border to null also removes any border that other code had set on the label.
        setBorder(null);
    }

   

}
