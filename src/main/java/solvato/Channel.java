package solvato;

// SKELETON (core helper, being written)
public interface Channel  {
}
