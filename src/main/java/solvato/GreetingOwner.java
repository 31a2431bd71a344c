package solvato;

// SKELETON (core helper, being written)
public class GreetingOwner  {
}
