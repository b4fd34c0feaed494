/*
 * A context entry that is identified by its key.
 */
package coroutine;

public interface Element extends CoroutineContext {
  
  Key getKey();

}
