package solvato;

// SKELETON (core helper, being written)
public class ResizingPanel extends javax.swing.JPanel {
}
