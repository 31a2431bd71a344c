package solvato;

import javax.swing.JPanel;

/**
 * The greeting demo panel: a button that says hello to a target message.
 */
public class GreetingOwner extends JPanel {

}
