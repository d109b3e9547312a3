/*
 * A one-argument function whose execute may throw any checked exception.
 */
package lsi.us.es.helpers.types;

public interface ExceptionalClosure<A, R> {
	public R execute(A arg) throws Exception;
}
