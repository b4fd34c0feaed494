/*
 * Declares one operation that maps a single untyped input to a result.
 */
package functional;

public interface Mapper {
    Object apply(Object input);

}
