/*
 * Abstract base that checks whether the compareTo of T keeps the Comparable contract, using three
 * ordered samples from subclass factories: a smaller one, an equal one created twice, and a
 * greater one. setUp builds them in that order, asserts that none is null, and checks that the two
 * equal instances are distinct objects that are still equal. Fixture failures are rethrown as
 * IllegalArgumentException. The tests then check sign antisymmetry, that both equal instances rank
 * alike, the expected signs, and agreement with equals.
 */
package lsi.us.es.helpers;

import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

import org.junit.Before;
import org.junit.Test;

public abstract class TestComparable<T extends Comparable<T>> extends TestCase {

	private T instanciaMenor;
	private T instanciaMayor;
	/**
	 * Two separately created instances that must compare as equal, so that equality is never
	 * judged on one object against itself.
	 */
	private T instanciaIgual;
	private T instanciaIgual2;

	protected abstract T createLessInstance() throws Exception;

	protected abstract T createEqualsInstance() throws Exception;

	protected abstract T createGreaterInstance() throws Exception;

	@Before
	@Override
	public void setUp() throws Exception {
		instanciaMenor = createLessInstance();
		instanciaIgual = createEqualsInstance();
		// Each call must return a new object, or checkIguales rejects the fixture through
		// assertNotSame.
		instanciaIgual2 = createEqualsInstance();
		instanciaMayor = createGreaterInstance();
		try {
			assertNotNull("Test Comparable.crearInstanciaMenor() devuelve null", instanciaMenor);
			assertNotNull("Test Comparable.crearInstanciaIgual() devuelve null", instanciaIgual);
			assertNotNull("Test Comparable.La segunda llamada a crearInstanciaIgual() devuelve null", instanciaIgual2);
			assertNotNull("Test Comparable.crearInstanciaMayor() devuelve null", instanciaMayor);
			checkIguales(instanciaIgual, instanciaIgual2);
		} catch (AssertionFailedError e) {
			// JUnit reports this exception as an error rather than a failure, which marks a bad
			// fixture apart from a bad compareTo.
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/**
	 * Protected so subclasses can relax or extend it; it requires different identity but equal
	 * value.
	 */
	protected void checkIguales(T instance1, T instance2) {
		assertNotSame("La primera instancia es la misma que la segunda", instance1, instance2);
		assertEquals("La primera instancia no es igual a la segunda", instance1, instance2);
	}

	@Test
	public final void testSignosInversos() {
		Integer id = 1;
		assertEquals("Test Comparable " + id + ". Comprobación signos menor e igual 1",
				signum(instanciaMenor.compareTo(instanciaIgual)), -signum(instanciaIgual.compareTo(instanciaMenor)));
		assertEquals("Test Comparable " + id + ". Comprobación signos menor e igual 2",
				signum(instanciaMenor.compareTo(instanciaIgual2)), -signum(instanciaIgual2.compareTo(instanciaMenor)));
		assertEquals("Test Comparable " + id + ". Comprobación signos menor y mayor",
				signum(instanciaMenor.compareTo(instanciaMayor)), -signum(instanciaMayor.compareTo(instanciaMenor)));
		// For the two equal instances both sides must be 0, because -0 is 0.
		assertEquals("Test Comparable " + id + ". Comprobación signos igual1 e igual 2",
				signum(instanciaIgual.compareTo(instanciaIgual2)), -signum(instanciaIgual2.compareTo(instanciaIgual)));
		assertEquals("Test Comparable " + id + ". Comprobación signos igual1 y mayor",
				signum(instanciaIgual.compareTo(instanciaMayor)), -signum(instanciaMayor.compareTo(instanciaIgual)));
		assertEquals("Test Comparable " + id + ". Comprobación signos igual2 y mayor",
				signum(instanciaIgual2.compareTo(instanciaMayor)), -signum(instanciaMayor.compareTo(instanciaIgual2)));
	}

	/**
	 * Reduces any compareTo result to -1, 0 or 1 by its sign; for example, -7 gives -1.
	 */
	private static int signum(int i) {
		if (i == 0) {
			return 0;
		} else {
			return (i < 0) ? -1 : 1;
		}
	}

	@Test
	public final void testMismoSigno() {
		Integer id = 2;
		assertEquals("Test Comparable " + id + ". Comprobación signos igual1, igual 2 vs. menor",
				signum(instanciaIgual.compareTo(instanciaMenor)), signum(instanciaIgual2.compareTo(instanciaMenor)));
		assertEquals("Test Comparable " + id + ". Comprobación signos igual1, igual 2 vs. mayor",
				signum(instanciaIgual.compareTo(instanciaMayor)), signum(instanciaIgual2.compareTo(instanciaMayor)));
	}

	@Test
	public final void testValoresRetorno() {
		Integer id = 3;
		// Unlike the sign tests, these assertions fix the expected direction: equal above smaller,
		// both below greater, and 0 between the equal pair.
		assertTrue("Test Comparable " + id + ". Comprobación signos igual1 mayor que menor",
				instanciaIgual.compareTo(instanciaMenor) > 0);
		assertTrue("Test Comparable " + id + ". Comprobación signos igual2 mayor que menor",
				instanciaIgual2.compareTo(instanciaMenor) > 0);
		assertTrue("Test Comparable " + id + ". Comprobación signos mayor mayor que menor",
				instanciaMenor.compareTo(instanciaMayor) < 0);
		assertTrue("Test Comparable " + id + ". Comprobación signos igual1 igual que igual2",
				instanciaIgual.compareTo(instanciaIgual2) == 0);
		assertTrue("Test Comparable " + id + ". Comprobación signos igual1 menor que mayor",
				instanciaIgual.compareTo(instanciaMayor) < 0);
		assertTrue("Test Comparable " + id + ". Comprobación signos igual2 menor que mayor",
				instanciaIgual2.compareTo(instanciaMayor) < 0);
	}

	@Test
	public final void testConsistenciaEquals() {
		Integer id = 4;
		// It passes only when equals is true and compareTo gives 0 in both directions.
		assertTrue(
				"Test Comparable " + id + ". Equals no es consistente con compareTo",
				instanciaIgual.equals(instanciaIgual2) && instanciaIgual.compareTo(instanciaIgual2) == 0
						&& instanciaIgual2.compareTo(instanciaIgual) == 0);
	}
}
