package solvato;

/**
 * Marker for anything a MIDI mapping entry can point at (an action constant); the receiver looks
 * the target up in its ActionMap.
 */
public interface MappingTarget {
}
