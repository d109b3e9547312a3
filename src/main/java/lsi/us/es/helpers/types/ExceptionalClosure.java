package lsi.us.es.helpers.types;

/**
 * Like a one-argument function, but it may throw any checked exception.
 */
public interface ExceptionalClosure {
	public Object execute(Object arg) throws Exception;
}
