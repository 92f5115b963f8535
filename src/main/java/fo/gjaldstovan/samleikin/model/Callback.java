/*
 * Generic callback pair: call turns a payload into a result, and failure receives an error.
 */
package fo.gjaldstovan.samleikin.model;

public interface Callback<T, R> {
    R call(T payload);

    void failure(Throwable error);
}
