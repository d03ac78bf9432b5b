/*
 * Callable reference with a fixed arity. It equals another FunctionReference with the same bound
 * receiver, name, signature and owner, and compares with other FunctionAdapter objects through the
 * function returned by compute().
 */
package unnamed;

public class FunctionReference extends BoundReference implements FunctionWithArity, FunctionAdapter {
    private final int arity;

    public FunctionReference(int i, Object owner) {
        super(owner);
        this.arity = i;
    }

    protected KFunction computeReflected() {
        return ReflectionFactory.function(this);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FunctionReference) {
            FunctionReference functionReference = (FunctionReference) obj;
            // The receivers must both be null or be equal. A receiver mismatch falls through to
            // return false.
            if (getBoundReceiver() != null ? getBoundReceiver().equals(functionReference.getBoundReceiver()) : functionReference.getBoundReceiver() == null) {
                if (!getName().equals(functionReference.getName()) || !getSignature().equals(functionReference.getSignature()) || !ObjectEquality.areEqual(getOwner(), functionReference.getOwner())) {
                    return false;
                }
                return true;
            }
        } else if (obj instanceof FunctionAdapter) {
            // For any other adapter, the comparison is delegated to the function that this
            // reference computes.
            return obj.equals(compute());
        }
        return false;
    }

    public int hashCode() {
        // With a null receiver, the hash is name.hashCode() * 31 + signature.hashCode(). The owner
        // is left out, but equal references still hash alike because equals requires the same
        // receiver, name and signature.
        return (((getBoundReceiver() == null ? 0 : getBoundReceiver().hashCode() * 31) + getName().hashCode()) * 31) + getSignature().hashCode();
    }

    public String toString() {
        KFunction f = compute();
        // When compute() yields another object, its text is used. Otherwise a fixed description is
        // built from the name.
        if (f != this) {
            return f.toString();
        }
        if ("<init>".equals(getName())) {
            return "constructor (Kotlin reflection is not available)";
        }
        return "function " + getName() + " (Kotlin reflection is not available)";
    }
}
