/*
 * Returns a function reference unchanged as its KFunction form, so reflection needs no extra
 * library here.
 */
package unnamed;

// Turns references into their reflected form; with no reflection library a reference reflects itself.
public final class ReflectionFactory {
    private ReflectionFactory() {
    }

    public static KFunction function(FunctionReference reference) {
        return reference;
    }
}
