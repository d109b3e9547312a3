/*
 * Parameterized JUnit test that checks a custom exception class against the ExceptionDesign passed
 * to its constructor. For each design it asserts that the class exists, that it has enough
 * constructors, a String constructor and a no-argument constructor, and that it extends the
 * expected exception class. Every test asserts existence before its own check.
 */
package lsi.us.es.helpers;

import junit.framework.TestCase;

import lsi.us.es.helpers.types.ExceptionDesign;
import lsi.us.es.helpers.utils.DesignRules;
import lsi.us.es.helpers.utils.Reflexion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

/**
 * The Parameterized runner creates one instance per design and passes each design to the
 * constructor.
 */
@RunWith(Parameterized.class)
public class TestExceptionDesign extends TestCase {
	private ExceptionDesign design;

	public TestExceptionDesign(ExceptionDesign config) {
		this.design = config;
	}

	@Test
	public void testNumConstructores() {
		Integer id = 1;
		String nomExc = design.getNombreExcepcion();

		assertExisteExcepcion(nomExc, id);

		Integer numConstr = design.getNumConstructores();
		assertTrue("<" + nomExc + ">: No tiene suficientes constructores",
				DesignRules.checkNumConstructores(nomExc, numConstr));
	}

	@Test
	public void testTieneConstructorString() {
		Integer id = 2;
		String nomExc = design.getNombreExcepcion();

		assertExisteExcepcion(nomExc, id);

		assertTrue("Exception Design. Test" + id + "<" + nomExc + ">: La clase no tiene constructor a partir de String",
				Reflexion.tieneConstructorCadena(nomExc));
	}

	@Test
	public void testTieneConstructorDefecto() {
		Integer id = 3;
		String nomExc = design.getNombreExcepcion();

		assertExisteExcepcion(nomExc, id);

		assertTrue("Exception Design. Test" + id + "<" + nomExc + ">: La clase no tiene constructor por defecto",
				Reflexion.tieneConstructorDefecto(nomExc));
	}

	@Test
	public void testExtiendeExcepcion() {
		Integer id = 4;
		String nomExc = design.getNombreExcepcion();

		assertExisteExcepcion(nomExc, id);

		String nomExt = design.getExcepcionExtendida();

		// The expected parent name goes straight to DesignRules.extiendeExcepcion, with no
		// separate existence assertion.
		assertTrue("Exception Design. Test" + id + "<" + nomExc + ">: La clase no extiende a la clase de excepción correcta",
				DesignRules.extiendeExcepcion(nomExc, nomExt));
	}

	/**
	 * Static, since it uses only the static assertTrue and the reflective lookup.
	 */
	private static void assertExisteExcepcion(String nombre, Integer id) {
		assertTrue("Exception Design. Test " + id + "<" + nombre + ">: La clase no existe",
				Reflexion.existeTipo(nombre));
	}
}
