/*
 * Callback interface that reports the context it runs in and receives its result through
 * resumeWith.
 */
package coroutine;

public interface Continuation {
  
  CoroutineContext getContext();
  
  void resumeWith(Object result);

}
