/*
 * Generic callback whose only method, onComplete, receives one value of type T.
 */
package com.syralix.personal.sdk.android;

public interface OnCompleteListener<T> {
    void onComplete(T t);
}
