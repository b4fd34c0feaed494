/*
 * A base class for a context element that is also a context holding only itself. Folding applies
 * the operation once to this element. Lookup, removal and joining go to shared helpers, which are
 * given this element and a key.
 */
package coroutine;

import contexts.ContextJoin;
import functional.BiMapper;
import support.Internals;

public abstract class AbstractElement implements Element {
  public final Key key;

  public AbstractElement(Key key) {
    this.key = key;
  }


  @Override
  public final Object fold(Object initial, BiMapper operation) {
    // Being a one-entry context, it combines the initial value with this element exactly once, and
    // the operation's result is returned as is.
    return operation.combine(initial, this);
  }


  @Override
  public Element get(Key key) {
    return Internals.getElement(this, key);
  }


  @Override
  public final Key getKey() {
    return key;
  }


  @Override
  public CoroutineContext minusKey(Key key) {
    return Internals.minusElement(this, key);
  }


  @Override
  public final CoroutineContext plus(CoroutineContext context) {
    // A null context is rejected before the join starts.
    Internals.checkNotNull(context, "context");
    return ContextJoin.plus(this, context);
  }
}
