/*
 * Declares asynchronous execution of a value provider, whose typed result goes to a completion
 * listener.
 */
package app.tables;

import com.syralix.personal.sdk.android.OnCompleteListener;

public interface AsyncRequester {
    <T> void executeAsync(final ValueProvider<T> valueProvider, final OnCompleteListener<T> onCompleteListener);
}
