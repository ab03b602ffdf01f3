/* Stand-in for the Salesforce chat SDK's async result: a value handed to onResult handlers. */
package com.salesforce.android.chat.core;

public class Async<T> {
    private final T result;

    public Async(T result) {
        this.result = result;
    }

    public Async<T> onResult(ResultHandler<? super T> handler) {
        handler.handleResult(this, result);
        return this;
    }

    public interface ResultHandler<T> {
        void handleResult(Async<?> operation, T result);
    }
}
