/*
 * Base for continuations that carry their coroutine context and may cache an intercepted form of
 * themselves. The context comes from the completion continuation unless it is passed in, and
 * getContext throws if it is null. releaseIntercepted takes the cached intercepted continuation,
 * waits while its state is CLAIMED, and lets a cancellable state release its claim. It then stores
 * CompletedContinuation.INSTANCE in intercepted.
 */
package app.continuation;

import cancellation.CancellableContinuation;

import com.google.android.gms.internal.ads.yk;

import coroutine.Continuation;
import coroutine.CoroutineContext;
import coroutine.Element;
import coroutine.ElementDefaults;

import dispatch.InterceptedContinuation;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import runtime.NullChecks;

import support.CoroutineSupport;

public abstract class AbstractContinuationImpl extends BaseContinuation {
    public final CoroutineContext _context;
    public transient Continuation intercepted;

    public AbstractContinuationImpl(Continuation continuation) {
        // A null completion leaves the context null, which getContext then rejects.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    @Override
    public final CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        NullChecks.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    @Override
    public final void releaseIntercepted() {
        Continuation continuation = this.intercepted;
        // There is nothing to release when no intercepted form exists or interception returned
        // this same object.
        if (continuation != null && continuation != this) {
            CoroutineContext coroutineContext = this._context;
            NullChecks.checkNotNull(coroutineContext);
            int defaultCode = ElementDefaults.defaultCode;
            Element element = coroutineContext.get(yk.C);
            NullChecks.checkNotNull(element);
            ElementDefaults interceptor = (ElementDefaults) element;
            // The cached continuation is assumed to be an InterceptedContinuation; any other type
            // fails this cast.
            InterceptedContinuation dispatched = (InterceptedContinuation) continuation;
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
            // spin until the state is no longer marked as claimed
            do {
                atomicReferenceFieldUpdater = InterceptedContinuation.stateUpdater;
            } while (atomicReferenceFieldUpdater.get(dispatched) == CoroutineSupport.CLAIMED);
            // The state is read again after the wait, and only a CancellableContinuation state has
            // a claim to release.
            Object obj = atomicReferenceFieldUpdater.get(dispatched);
            CancellableContinuation cancellable = obj instanceof CancellableContinuation ? (CancellableContinuation) obj : null;
            if (cancellable != null) {
                cancellable.releaseClaimed();
            }
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public AbstractContinuationImpl(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation);
        this._context = coroutineContext;
    }
}
