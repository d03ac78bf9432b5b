/*
 * Reuses the base typeface factory unchanged and adds only an availability check that always
 * passes.
 */
package unnamed;

// Typeface factory for API 24 and 25; the base implementation serves these levels unchanged.
class TypefaceFactoryApi24 extends TypefaceFactory {
    /** Nothing platform-specific is probed, so this factory is always usable. */
    static boolean isUsable() {
        return true;
    }
}
