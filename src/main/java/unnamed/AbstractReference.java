package unnamed;

// Common base of callable references and listener objects; it carries no state of its own.
public abstract class AbstractReference {
}
