package unnamed;

/**
 * Retrofit's callback under the name this app uses.
 */
public interface ApiCallback<T> extends retrofit2.Callback<T> {
}
