/*
 * A named type that is also serializable; Persona implements it.
 */
package lsi.us.es.helpers.modelo;

import java.io.Serializable;

public interface Identificable extends Serializable {
	public String getNombre();
}
