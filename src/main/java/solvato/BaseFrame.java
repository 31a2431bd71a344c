/*
 * A JFrame base class. Each of the four constructors passes its arguments to the matching JFrame
 * constructor and then runs initFrame, so every frame exits the application on close and starts at
 * the screen origin, 800 by 600.
 */
package solvato;

import java.awt.GraphicsConfiguration;

import javax.swing.JFrame;

public class BaseFrame extends JFrame {
    public BaseFrame() {
        this.initFrame();
    }

    public BaseFrame(GraphicsConfiguration configuration) {
        super(configuration);
        this.initFrame();
        this.setTitle("Untitled JFrame");
    }

    public BaseFrame(String title) {
        super(title);
        this.initFrame();
    }

    public BaseFrame(String title, GraphicsConfiguration configuration) {
        super(title, configuration);
        this.initFrame();
    }

    private void initFrame() {
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.setBounds(0, 0, 800, 600);
    }
}
