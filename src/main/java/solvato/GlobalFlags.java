package solvato;

// SKELETON (core helper, being written)
public class GlobalFlags extends org.jdesktop.swingx.JXTable {
}
