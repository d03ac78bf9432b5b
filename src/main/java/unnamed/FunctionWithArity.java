package unnamed;

// Marks a function object that takes a fixed number of arguments.
public interface FunctionWithArity {
}
