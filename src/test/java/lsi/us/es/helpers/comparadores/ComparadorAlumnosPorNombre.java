/*
 * Orders students by name with String.compareTo, which is case-sensitive.
 */
package lsi.us.es.helpers.comparadores;

import java.util.Comparator;

import lsi.us.es.helpers.modelo.Alumno;

public class ComparadorAlumnosPorNombre implements Comparator<Alumno> {
	public int compare(Alumno a1, Alumno a2) {
		return a1.getNombre().compareTo(a2.getNombre());
	}
}
