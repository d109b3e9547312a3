/*
 * A named person whose age has no setter and so stays 0. The no-argument constructor uses the name
 * "anonimo", and toString returns the bare name.
 */
package lsi.us.es.helpers.modelo;

public class Persona implements Identificable {
	public static final int EDAD_MINIMA = 0;
	private String nombre;
	private int edad;

	public Persona() {
		this("anonimo");
	}

	public Persona(String nombre) {
		this.nombre = nombre;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public int getEdad() {
		return edad;
	}

	public String toString() {
		return nombre;
	}
}
