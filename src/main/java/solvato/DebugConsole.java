/*
 * A lazily created single window for debug commands: an editable input area sits above a read-only
 * output area in a vertical split. The Debug button runs the typed text. The Reverse and Forward
 * buttons run fixed SetReverse commands. Every button listener writes the command result into the
 * output area, and main shows the console by itself.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class DebugConsole extends JFrame
{

    /**
     * Created on the first getInstance call. Closing only disposes the frame and keeps this
     * reference, so later calls return the same frame, which setVisible can show again.
     */
    public static DebugConsole instance;
    TextArea inputArea = null;
    TextArea outputArea = null;
    private String resourcePath = "/res/pics/";

    /**
     * Synchronized so that two first calls from different threads cannot build two frames.
     */
    public static synchronized DebugConsole getInstance()
    {
        if (instance == null)
        {
            instance = new DebugConsole();
        }

        return instance;
    }

    private DebugConsole()
    {
        // Throws if /res/pics/icon_frame.gif is not found on the classpath.
        setIconImage(new ImageIcon(this.getClass().getResource(resourcePath + "icon_frame.gif")).getImage());
        setTitle("UM Debugging Console");
        setName("debugdialog");

        // The UI is built before pack(), so pack sizes the frame to the split pane and buttons.
        buildUi();

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        this.pack();
        WindowManager.getInstance().registerWindow((Window) this);
    }

    private void buildUi()
    {
        getContentPane().setLayout(new BorderLayout());
        inputArea = new TextArea(10, 40);
        outputArea = new TextArea(10, 40);

        outputArea.setBackground(ThemeManager.colorGray210);

        outputArea.setEditable(false);

        inputArea.setEditable(true);
        inputArea.setEnabled(true);
        inputArea.requestFocus();

        ShortcutComponent bi = new ShortcutComponent("Debug");
        // The Debug button's listener reads inputArea, so both areas must exist before any click.
        bi.addActionListener(new DebugButtonListener(this));
        
        ShortcutComponent bi2 = new ShortcutComponent("Reverse");
        // "Reverse" is wired to ReverseOnListener and "Forward" below to ReverseOffListener.
        bi2.addActionListener(new ReverseOnListener(this));
        
        ShortcutComponent bi3 = new ShortcutComponent("Forward");
        bi3.addActionListener(new ReverseOffListener(this));

        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        splitPane.setTopComponent(new JScrollPane(inputArea));
        splitPane.setBottomComponent(new JScrollPane(outputArea));

        getContentPane().add(splitPane, BorderLayout.CENTER);
        // BorderLayout puts Debug at the bottom, Reverse on the right and Forward on the left.
        getContentPane().add(bi, BorderLayout.SOUTH);
        getContentPane().add(bi2, BorderLayout.EAST);
        getContentPane().add(bi3, BorderLayout.WEST);
    }

    public static void main(String[] args)
    {
        getInstance().setVisible(true);
    }
}
