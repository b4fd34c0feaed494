/*
 * The empty context, used as a single shared instance. Folding returns the initial value without
 * calling the operation. Lookup finds nothing, and minusKey returns the same instance. Adding a
 * context returns that context, so the empty context is the identity for joining.
 */
package coroutine;

import java.io.Serializable;

import functional.BiMapper;
import support.Internals;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
  
  /**
   * combineElement tests for emptiness by reference against this instance, so other code should
   * reuse INSTANCE and not construct new empty contexts.
   */
  public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();


  @Override
  public Object fold(Object initial, BiMapper operation) {
    return initial;
  }


  @Override
  public Element get(Key key) {
    Internals.checkNotNull(key, "key");
    return null;
  }


  @Override
  public CoroutineContext minusKey(Key key) {
    Internals.checkNotNull(key, "key");
    return this;
  }


  @Override
  public CoroutineContext plus(CoroutineContext contextToAdd) {
    Internals.checkNotNull(contextToAdd, "context");
    // Null is rejected. Otherwise empty + C is C itself, with no wrapper around it.
    return contextToAdd;
  }
  
  @Override 
  public int hashCode() {
      return 0;
  }
  
  @Override
  public String toString() {
    return "EmptyCoroutineContext";
  }

}
