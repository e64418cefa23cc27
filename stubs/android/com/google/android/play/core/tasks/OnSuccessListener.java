// Stand-in for Play Core's in-app update API (com.google.android.play:core), which needs the Play
// Store app; only the members this app calls.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
