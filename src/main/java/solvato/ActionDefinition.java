package solvato;

/**
 * Marker for action constants a controller binds into its ActionMap; every one of them can also
 * stand as the target of a MIDI mapping.
 */
public interface ActionDefinition extends MappingTarget {
}
