/*
 * Model student for the tests: a Persona with a grade and a list of subjects, ordered by grade.
 * Every grade passes through setNota, so both constructors reject values outside 0 to NOTA_MAXIMA
 * with IllegalArgumentException; the one-argument constructor starts the grade at 0.0.
 */
package lsi.us.es.helpers.modelo;

import java.util.ArrayList;
import java.util.List;

public class Alumno extends Persona implements Comparable<Alumno> {
	public static final double NOTA_MAXIMA = 10.0;
	private Double nota;
	private final List<String> asignaturas = new ArrayList<String>();

	public Alumno(String nombre) {
		this(nombre, 0.0);
	}

	public Alumno(String nombre, Double nota) {
		super(nombre);
		setNota(nota);
	}

	public Double getNota() {
		return nota;
	}

	public void setNota(Double nota) {
		comprobar(nota);
		this.nota = nota;
	}

	public List<String> getAsignaturas() {
		return asignaturas;
	}

	private static void comprobar(Double nota) {
		// A null grade fails here on unboxing, before any range check applies.
		if (nota < 0 || nota > NOTA_MAXIMA) {
			throw new IllegalArgumentException("Nota fuera de rango: " + nota);
		}
	}

	public String toString() {
		return super.toString() + " (" + nota + ")";
	}

	public int compareTo(Alumno otro) {
		return nota.compareTo(otro.nota);
	}
}
