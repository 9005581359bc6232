/*
 * Adds one value of any type T to the fields it inherits from BaseHolder.
 */
package f;

public class TypedHolder<T> extends BaseHolder {
    public T value;
}
