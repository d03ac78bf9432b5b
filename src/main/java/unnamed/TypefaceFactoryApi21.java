package unnamed;

// Typeface factory for API 21 to 23; the base implementation serves these levels unchanged.
class TypefaceFactoryApi21 extends TypefaceFactory {
}
