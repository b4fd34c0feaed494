/*
 * The contract of a keyed, immutable context: it can be folded, looked up, and reduced or extended
 * by key, and each change returns a context.
 */
package coroutine;

import functional.BiMapper;

public interface CoroutineContext {
    
    Object fold(Object initial, BiMapper operation);
    
    Element get(Key key);
    
    CoroutineContext minusKey(Key key);
    
    CoroutineContext plus(CoroutineContext context);

}
