// Stand-in for Google Play services tasks (com.google.android.gms.tasks.Tasks): already-completed tasks only.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class Tasks {
    private Tasks() {
    }

    /** A task that has already succeeded with the given result. */
    public static <TResult> Task<TResult> forResult(final TResult result) {
        return new Task<TResult>() {
            @Override
            public Task<TResult> addOnSuccessListener(Executor executor, final OnSuccessListener<? super TResult> listener) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
                return this;
            }

            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public boolean isCanceled() {
                return false;
            }

            @Override
            public Exception getException() {
                return null;
            }
        };
    }

    /** A task that has already failed with the given exception: success listeners never run. */
    public static <TResult> Task<TResult> forException(final Exception exception) {
        return new Task<TResult>() {
            @Override
            public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
                return this;
            }

            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public boolean isCanceled() {
                return false;
            }

            @Override
            public Exception getException() {
                return exception;
            }
        };
    }
}
