package solvato;

// SKELETON (core helper, being written)
public class Wizard extends javax.swing.JPanel {
}
