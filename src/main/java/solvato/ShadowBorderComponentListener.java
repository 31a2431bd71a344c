package solvato;

// SKELETON (core helper, being written)
public class ShadowBorderComponentListener extends java.awt.event.ComponentAdapter {
}
