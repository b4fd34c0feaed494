/*
 * Element subtype whose constant defaultCode is set once, when the interface is initialized, from
 * a static method that returns 0.
 */
package coroutine;

public interface ElementDefaults extends Element {
  
  int defaultCode = computeDefaultCode();

  static int computeDefaultCode() {
    return 0;
  }
  
}
