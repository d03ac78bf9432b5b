package unnamed;

// Typeface factory for API 28 and later; the base implementation serves these levels unchanged.
class TypefaceFactoryApi28 extends TypefaceFactoryApi26 {
}
