// Stand-in for Play Core's in-app update API (com.google.android.play:core): a task that is
// already complete when it is handed out, so success listeners run at once.
package com.google.android.play.core.tasks;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        // Play Core calls it later, on the main thread.
        listener.onSuccess(result);
        return this;
    }
}
