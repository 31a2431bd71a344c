/*
 * An empty BaseComponent subclass; it declares no fields or methods of its own.
 */
package solvato;

public class SkinnedPlaceholder
        extends BaseComponent {
}
