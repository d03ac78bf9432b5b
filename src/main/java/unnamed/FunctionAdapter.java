package unnamed;

// Marks an object that adapts a function reference; it compares equal to the reference's reflected form.
public interface FunctionAdapter {
}
