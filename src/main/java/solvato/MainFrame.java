package solvato;

// SKELETON (core helper, being written)
public abstract class MainFrame implements Runnable {
}
