package solvato;

// SKELETON (core helper, being written)
public class ScrollPartComponent extends javax.swing.JComponent {
}
