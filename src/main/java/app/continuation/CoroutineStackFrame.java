/*
 * Exposes the calling frame so suspended coroutine frames form a chain.
 */
package app.continuation;

public interface CoroutineStackFrame {
	CoroutineStackFrame getCallerFrame();
}
