/*
 * Package-private subclass of AbstractReference that adds no members.
 */
package unnamed;

class ListenerBase extends AbstractReference {
}
