package solvato;

// SKELETON (core helper, being written)
public class ComponentLocaleSupport extends javax.swing.JTree {
}
