package solvato;

// SKELETON (core helper, being written)
public class ResizeArea extends javax.swing.JComponent {
}
