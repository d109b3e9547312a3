/*
 * A checked exception with a no-argument constructor and a message constructor.
 */
package lsi.us.es.helpers.modelo;

public class NotaException extends Exception {
	public NotaException() {
	}

	public NotaException(String mensaje) {
		super(mensaje);
	}
}
