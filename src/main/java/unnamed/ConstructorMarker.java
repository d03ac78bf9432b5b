/*
 * The private constructor prevents creating instances from outside the class.
 */
package unnamed;

// Marks a synthetic constructor overload; never instantiated, only ever passed as null.
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
