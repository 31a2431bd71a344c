/*
 * Play button with fixed icons from the sound player image folder. It gets a red three-pixel
 * border while it has keyboard focus and no border otherwise.
 */
package solvato;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.Border;

public class PlayButton extends JButton implements FocusListener {
    private Icon pressedIcon;
    private Icon selectedIcon;
    private Icon icon;
    private Border focusBorder;
    /**
     * A relative path, so ImageIcon reads the files from the file system relative to the working
     * directory, not from the class path.
     */
    private String iconPath = "res/pics/com.solvato.widgets/soundPlayerPanel/";
    private int width = 41;
    private int height = 32;

    public PlayButton() {
        super();


        // The pressed, selected and normal states all use the same image.
        pressedIcon = new ImageIcon(iconPath + "b_play_nonPressed.gif");
        selectedIcon = new ImageIcon(iconPath + "b_play_nonPressed.gif");
        icon = new ImageIcon(iconPath + "b_play_nonPressed.gif");
        setIcons();

        // Sets the size to 41 by 32 pixels directly; a parent's layout manager may still resize
        // the button.
        setSize(width, height);
        focusBorder = BorderFactory.createLineBorder(Color.red, 3);
        addFocusListener(this);

    }

    public void setIcons() {
        setSelectedIcon(selectedIcon);
        setPressedIcon(pressedIcon);
        setIcon(icon);
    }

    public void focusGained(FocusEvent fe) {
        setBorder(focusBorder);
    }

    public void focusLost(FocusEvent fe) {
        // null leaves the button with no border at all.
        setBorder(null);
    }
}
