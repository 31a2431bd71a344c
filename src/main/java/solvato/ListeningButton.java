/*
 * A JButton that takes one PointTrackingMouseAdapter as both its action listener and its
 * mouse-motion listener.
 */
package solvato;

import javax.swing.Icon;
import javax.swing.JButton;

public class ListeningButton extends JButton {

    public ListeningButton() {

    }

    public ListeningButton(Icon icon) {

        super(icon);
    }

    public ListeningButton(String text) {

        super(text);
    }

    public ListeningButton(String text, Icon icon) {

        super(text, icon);
    }

    public void addListeners(PointTrackingMouseAdapter adapter){

        // One object receives both the button's actions and its pointer moves.
        addActionListener(adapter);
        addMouseMotionListener(adapter);
    }
}
