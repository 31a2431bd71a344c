package solvato;

// SKELETON (core helper, being written)
public abstract class TableLayout implements java.awt.LayoutManager2 {
}
