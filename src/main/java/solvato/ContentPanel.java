package solvato;

// SKELETON (core helper, being written)
public class ContentPanel extends javax.swing.JPanel {
}
