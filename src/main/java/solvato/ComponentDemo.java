/*
 * Holds shared colours and static helpers for a SwingX demo. main turns on look-and-feel window
 * decorations and then queues a ComponentDemoFrame on the event dispatch thread. The helpers build
 * transparent panels that stack their children vertically. createCollapsiblePanel wires a button
 * to a collapsible pane's own toggle action, and fillContainer replaces a container's layout
 * before it adds sample widgets.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.jdesktop.swingx.JXButton;
import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.VerticalLayout;

public class ComponentDemo
{

    protected static Color headerColor = new Color(0x6382bf);
    protected static Color lightColor = new Color(0xb8cfe5);

    /**
     * Starts this test.
     * 
     * @param args not used.
     */
    public static void main(String... args)
    {
        // Must run before any JFrame is created, because it only affects frames built afterwards;
        // the frame itself is built later, on the event dispatch thread.
        JFrame.setDefaultLookAndFeelDecorated(true);

        SwingUtilities.invokeLater(new ComponentDemoFrame());
    }

    protected static JXPanel createPanel(Component... components)
    {
        JXPanel panel = new JXPanel(new VerticalLayout());
        panel.setOpaque(false);
        // The 10-pixel empty border on each side insets the stacked components without drawing a
        // line.
        panel.setBorder(new EmptyBorder(10, 10, 10, 10));
        for (Component component : components)
        {
            panel.add(component);
        }
        return (panel);
    }

    protected static JXPanel createCollapsiblePanel(JXCollapsiblePane jXCollapsiblePane)
    {
        JXPanel result = new JXPanel();
        result.setOpaque(false);

        result.add(new JXLabel("JXCollapsiblePane"));
        result.add(Box.createHorizontalBox());
        // The button takes its text and behaviour from the pane's TOGGLE_ACTION entry, so pressing
        // it collapses or expands that same pane.
        result.add(new JXButton(jXCollapsiblePane
            .getActionMap()
            .get(JXCollapsiblePane.TOGGLE_ACTION)));
        return (result);
    }

    protected static void fillContainer(Container container)
    {
        // Replaces whatever layout the container had, so the widgets added below stack top to
        // bottom; children already present are not removed.
        container.setLayout(new VerticalLayout());

        JXLabel label1 = new JXLabel("Some content");
        label1.setOpaque(false);
        container.add(label1);

        JTextField textField = new JTextField("Write something (if you want to)");
        textField.setOpaque(false);
        container.add(textField);

        JXButton button = new JXButton("Does nothing");
        button.setOpaque(false);
        container.add(button);

    }

}
