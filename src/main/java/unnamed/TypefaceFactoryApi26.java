package unnamed;

// Typeface factory for API 26 and 27; the base implementation serves these levels unchanged.
class TypefaceFactoryApi26 extends TypefaceFactoryApi21 {
}
