package solvato;

// SKELETON (core helper, being written)
public class BusyGlassPane extends javax.swing.JComponent {
}
