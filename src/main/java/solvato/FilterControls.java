package solvato;

// SKELETON (core helper, being written)
public class FilterControls extends javax.swing.JPanel {
}
