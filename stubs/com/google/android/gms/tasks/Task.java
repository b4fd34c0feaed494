// Stand-in for Google Play services tasks (com.google.android.gms.tasks.Task).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Lacks the real Task's getResult and failure listeners.
 */
public abstract class Task<TResult> {
    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract Exception getException();
}
