/*
 * A two-argument fold step whose behavior is picked by an operation code fixed at construction.
 * Seven shared instances, one per code, are meant to be passed to CoroutineContext.fold. Code 0
 * builds a comma-separated description. Codes 1 and 2 join an element into an accumulated context
 * through combineElement. The other codes hand the accumulator back unchanged or yield null.
 */
package coroutine;

import com.google.android.gms.internal.ads.yk;

import functional.BiMapper;
import lambdas.ArityFunction;
import support.Internals;
import threading.ThreadState;

public final class ContextCombiner extends ArityFunction implements BiMapper {

    public static final ContextCombiner joinNames = new ContextCombiner(0);
    public static final ContextCombiner plusElements = new ContextCombiner(1);
    public static final ContextCombiner plusElementsAlt = new ContextCombiner(2);
    public static final ContextCombiner anyMatch = new ContextCombiner(3);
    public static final ContextCombiner firstOf = new ContextCombiner(4);
    public static final ContextCombiner clearAll = new ContextCombiner(5);
    public static final ContextCombiner identityOp = new ContextCombiner(6);

    /**
     * Chooses the branch in both combine and combineElement, so the same code gives a consistent
     * behavior across the two methods.
     */
    public final int operation;
  public ContextCombiner(int operation) {
    super(2);
      this.operation = operation;
  }

  @Override
  public Object combine(Object result, Object element)
  {
      switch (operation) {
          case 0: {
              String acc = (String) result;
              Element e = (Element) element;
              Internals.checkNotNull(acc, "acc");
              Internals.checkNotNull(e, "element");
              // The first element is added without a separator: folding A then B from "" gives
              // "A", then "A, B".
              return (acc.length() == 0) ? e.toString() : acc + ", " + e;
          }
          case 1: {
              CoroutineContext acc = (CoroutineContext) result;
              // Cases 1 and 2 both reach combineElement, but only code 1 has its own branch there,
              // and code 2 falls to acc.plus.
              return combineElement((Element) element, acc);
          }
          case 2: {
              CoroutineContext acc = (CoroutineContext) result;
              return combineElement((Element) element, acc);
          }
          case 3: {
              // Only the boolean accumulator is returned, and the element is cast but never
              // inspected.
              boolean bl = ((Boolean) result).booleanValue();
              Element ignored = (Element) element;
              return bl;
          }
          case 4: {
              Element ignored = (Element) element;
              return result;
          }
          case 5: {
              androidx.appcompat.widget.c_2.x(result);
              Element ignored = (Element) element;
              // This case yields null whatever the element is.
              return null;
          }
          default: {
              ThreadState state = (ThreadState) result;
              Element ignored = (Element) element;
              return state;
          }
      }
  }

  /**
   * For code 1, rebuilds the accumulated context with e added. Any other code delegates to
   * acc.plus(e).
   */
  public final CoroutineContext combineElement(Element e, CoroutineContext acc) {
      // Stays as e alone when nothing is left after removing e's key, so e replaces the whole of
      // acc.
      CoroutineContext combined = e;
      switch (operation) {
          case 1: {
              Internals.checkNotNull(acc, "acc");
              Internals.checkNotNull(e, "element");
              // Removing e's key first makes e replace any earlier element with the same key
              // instead of sitting next to it.
              CoroutineContext left = acc.minusKey(e.getKey());
              EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
              if (left != empty)
              {
                  yk interceptorKey = yk.C;
                  ElementDefaults interceptor = (ElementDefaults) left.get(interceptorKey);
                  if (interceptor == null) {
                      combined = new JoinedContext(e, left);
                  } else {
                      CoroutineContext right = left.minusKey(interceptorKey);
                      combined = (right == empty) ? new JoinedContext(interceptor, e) : new JoinedContext(interceptor, new JoinedContext(e, right));
                  }
              }
              return combined;
          }
          default:
              return acc.plus(e);
      }
  }

}
