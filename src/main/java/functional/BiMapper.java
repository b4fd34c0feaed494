/*
 * Declares one operation that combines two untyped values into one result.
 */
package functional;

public interface BiMapper {
    Object combine(Object arg1, Object arg2);

}
