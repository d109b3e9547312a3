/*
 * Abstract base that checks the equals, hashCode and toString contract using three objects from
 * subclass factories: a base instance, one meant to be equal to it and one meant to be different.
 * setUp validates this fixture before any test runs: all three must be non-null, distinct objects
 * and of the same runtime class. A fixture failure is rethrown as IllegalArgumentException. The
 * tests cover reflexivity, symmetry, comparison with null, and the agreement of hashCode and
 * toString with equals.
 */
package lsi.us.es.helpers;

import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

import org.junit.Test;

public abstract class TestEquality extends TestCase {
	private Object instancia;
	private Object instanciaIgual;
	private Object instanciaDiferente;

	/**
	 * Takes the test name that TestCase uses to pick the method to run.
	 */
	public TestEquality(String name) {
		super(name);
	}

	protected abstract Object createInstance() throws Exception;

	protected abstract Object createEqualsInstance() throws Exception;

	protected abstract Object createDistinctInstance() throws Exception;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		instancia = createInstance();
		instanciaIgual = createEqualsInstance();
		instanciaDiferente = createDistinctInstance();
		try {
			assertNotNull("Test Igualdad. creaInstancia() devuelve null", instancia);
			assertNotNull("Test Igualdad. creaInstanciaIgual() devuelve null", instanciaIgual);
			assertNotNull("Test Igualdad. creaInstanciaDistinta () devuelve null", instanciaDiferente);

			// The objects must be distinct, or identity alone would make equals true and the
			// symmetry checks would prove nothing.
			assertNotSame("Test Igualdad. creaInstancia() y creaInstanciaIgual()son el mismo objeto",
					instancia, instanciaIgual);
			assertNotSame("Test Igualdad. creaInstancia() y creaInstanciaDistinta()son el mismo objeto",
					instancia, instanciaDiferente);
			assertNotSame("Test Igualdad. creaInstanciaIgual() y creaInstanciaDistinta()son el mismo objeto",
					instanciaIgual, instanciaDiferente);

			// The same runtime class is required, so the different instance differs by state and
			// not by type.
			assertEquals(
					"Test Igualdad. Las clases de las instancias creaInstancia()  y creaInstanciaIgual() son distintas",
					instancia.getClass(), instanciaIgual.getClass());
			assertEquals(
					"Test Igualdad. Las clases de las instancias creaInstancia()  y creaInstanciaDistinta() son distintas",
					instancia.getClass(), instanciaDiferente.getClass());
			assertEquals(
					"Test Igualdad. Las clases de las instancias creaInstanciaIgual()  y creaInstanciaDistinta() son distintas",
					instanciaIgual.getClass(), instanciaDiferente.getClass());

		} catch (AssertionFailedError e) {
			// JUnit reports this as an error rather than a failure, which marks a bad fixture
			// apart from a broken equals.
			throw new IllegalArgumentException(e.getMessage());
		}

	}

	@Test
	public final void testReflexividad() {
		Integer id = 1;
		// assertEquals goes through equals, so this passes only if each object equals itself.
		assertEquals("Test Igualdad <" + id + "" +
				": Equals no cumple la propiedad reflexiva", instancia, instancia);
		assertEquals("Test Igualdad <" + id + "" +
				": Equals no cumple la propiedad reflexiva", instanciaIgual, instanciaIgual);
		assertEquals("Test Igualdad <" + id + "" +
				": Equals no cumple la propiedad reflexiva", instanciaDiferente, instanciaDiferente);
	}

	@Test
	public final void testSimetria() {
		Integer id = 2;
		assertEquals("Test Igualdad <" + id + "" +
				": Equals no cumple la propiedad simétrica", instancia, instanciaIgual);
		assertEquals("Test Igualdad <" + id + "" +
				": Equals no cumple la propiedad simétrica", instanciaIgual, instancia);

		// The different instance must be unequal in both directions, from the base and from the
		// equal instance.
		assertFalse("Test Igualdad <" + id + "" +
				": Equals no cumple la propiedad simétrica", instancia
				.equals(instanciaDiferente));
		assertFalse("Test Igualdad <" + id + "" +
				": Equals no cumple la propiedad simétrica", instanciaDiferente
				.equals(instancia));
		assertFalse("Test Igualdad <" + id + "" +
				": Equals no cumple la propiedad simétrica", instanciaIgual
				.equals(instanciaDiferente));
		assertFalse("Test Igualdad <" + id + "" +
				": Equals no cumple la propiedad simétrica", instanciaDiferente
				.equals(instanciaIgual));
	}

	@Test
	public final void testNulidad() {
		Integer id = 3;
		// equals(null) must return false; if it throws instead, the test ends in an error.
		assertFalse("Test Igualdad <" + id + "" +
				": Equals no funciona bien con nulos",
				instancia.equals(null));
		assertFalse("Test Igualdad <" + id + "" +
				": Equals no funciona bien con nulos",
				instanciaIgual.equals(null));
		assertFalse("Test Igualdad <" + id + "" +
				":  Equals no funciona bien con nulos",
				instanciaDiferente.equals(null));
	}

	@Test
	public final void testConsistenciaEqualsHashCode() {
		Integer id = 4;
		// Implication written as !a || b: unequal objects pass whatever their hash codes, and
		// equal ones must share one, for example both 42.
		assertTrue("Test Igualdad <" + id + "" +
				":  Equals no consistente con hashCode",
				!instancia.equals(instanciaIgual) ||
						instancia.hashCode() == instanciaIgual.hashCode());
	}
	
	@Test
	public final void testConsistenciaEqualstoString() {
		Integer id = 5;
		// Same implication for toString: equal objects must produce identical strings.
		assertTrue("Test Igualdad <" + id + "" +
				":  Equals no consistente con toString",
				!instancia.equals(instanciaIgual) ||
						instancia.toString().equals(instanciaIgual.toString()));
	}
}
