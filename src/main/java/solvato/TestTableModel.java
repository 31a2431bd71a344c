package solvato;

// SKELETON (core helper, being written)
public abstract class TestTableModel extends javax.swing.table.AbstractTableModel {
}
