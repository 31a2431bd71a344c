package solvato;

// SKELETON (core helper, being written)
public abstract class ShadowBorderDelegate implements javax.swing.border.Border {
}
