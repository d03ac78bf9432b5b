/*
 * Base class for callable references that carry a receiver object. compute caches the reflected
 * form the first time it is called. computeReflected, which subclasses may override, returns the
 * reference itself by default. The name, signature and owner have defaults that subclasses can
 * refine.
 */
package unnamed;

// A callable reference bound to a receiver; without a reflection library it is its own reflected form.
public abstract class BoundReference extends AbstractReference implements KFunction {
    private final Object boundReceiver;
    private KFunction reflected;

    protected BoundReference(Object boundReceiver) {
        this.boundReceiver = boundReceiver;
    }

    public Object getBoundReceiver() {
        return boundReceiver;
    }

    /** The referenced member's name; defaults to the reference class's name. */
    public String getName() {
        return getClass().getName();
    }

    /** The referenced member's JVM signature; empty unless a subclass knows it. */
    public String getSignature() {
        return "";
    }

    /** The class or package declaring the member; null unless a subclass knows it. */
    public Object getOwner() {
        return null;
    }

    /** The reflected form, computed once. */
    public KFunction compute() {
        KFunction result = reflected;
        if (result == null) {
            // A null result from an override is not cached, so computeReflected runs again on the
            // next call to compute.
            result = computeReflected();
            reflected = result;
        }
        return result;
    }

    protected KFunction computeReflected() {
        return this;
    }
}
