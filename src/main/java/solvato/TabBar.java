package solvato;

// SKELETON (core helper, being written)
public class TabBar extends javax.swing.JComponent {
}
