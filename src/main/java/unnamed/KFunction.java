package unnamed;

// The reflected form of a function reference.
public interface KFunction {
}
