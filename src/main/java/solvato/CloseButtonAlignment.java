package solvato;

// SKELETON (core helper, being written)
public enum CloseButtonAlignment  {
    LEFT;
}
