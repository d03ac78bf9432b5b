/*
 * Cancellable, cloneable asynchronous call that delivers its result to an ApiCallback.
 */
package unnamed;

public interface Call<T> extends Cloneable {
    public void enqueue(ApiCallback<T> callback);

    public void cancel();

    public Call<T> clone();

    public boolean isCanceled();
}
