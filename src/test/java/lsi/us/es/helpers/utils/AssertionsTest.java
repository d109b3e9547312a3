/*
 * Checks the Assertions helpers: assertThrows with and without a target object, and the checks
 * that a method or constructor exists, run against Alumno.
 */
package lsi.us.es.helpers.utils;

import static lsi.us.es.helpers.utils.DesignRulesTest.ALUMNO;
import static org.junit.Assert.assertThrows;

import lsi.us.es.helpers.modelo.Alumno;

import org.junit.Test;

public class AssertionsTest {
	private static final String ILEGAL = "java.lang.IllegalArgumentException";

	@Test
	public void assertThrowsSinInvocador() {
		// parseInt("x") throws NumberFormatException, a subclass of IllegalArgumentException, and
		// still passes, so the expected name also accepts subclasses.
		Assertions.assertThrows("parseInt", ILEGAL, arg -> Integer.parseInt("x"));
		// When nothing is thrown, the helper must fail with AssertionError.
		assertThrows(AssertionError.class, () -> Assertions.assertThrows("parseInt", ILEGAL, arg -> Integer.parseInt("1")));
		// charAt on an empty string throws StringIndexOutOfBoundsException, so an exception of the
		// wrong type also fails.
		assertThrows(AssertionError.class, () -> Assertions.assertThrows("get", ILEGAL, arg -> "".charAt(1)));
	}

	@Test
	public void assertThrowsConInvocador() {
		Alumno alumno = new Alumno("Ana");
		Assertions.assertThrows("setNota", ILEGAL, alumno, arg -> {
			((Alumno) arg).setNota(-1.0);
			return null;
		});
		assertThrows(AssertionError.class, () -> Assertions.assertThrows("getNota", ILEGAL, alumno,
				arg -> ((Alumno) arg).getNota()));
		// compareTo(null) throws NullPointerException when it reads the other grade, which is not
		// the expected type.
		assertThrows(AssertionError.class, () -> Assertions.assertThrows("compareTo", ILEGAL, alumno,
				arg -> ((Alumno) arg).compareTo(null)));
	}

	@Test
	public void metodosYConstructores() {
		Class<?>[] ninguno = new Class<?>[] {};
		Assertions.assertExistsMethod(ALUMNO, "getNombre", ninguno, String.class);
		// getNombre is inherited from Persona, so the own-method check rejects it while the plain
		// existence check accepts it.
		assertThrows(AssertionError.class, () -> Assertions.assertExistsOwnMethod(ALUMNO, "getNombre", ninguno, String.class));
		Assertions.assertExistsOwnMethod(ALUMNO, "getNota", ninguno, Double.class);
		Assertions.assertHasConstructor(ALUMNO, new Class<?>[] { String.class });
		// Alumno declares no constructor without arguments.
		assertThrows(AssertionError.class, () -> Assertions.assertHasConstructor(ALUMNO, ninguno));
	}
}
