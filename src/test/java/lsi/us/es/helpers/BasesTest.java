/*
 * Runs each of the library's base test classes the way a teacher would use them: small nested
 * subclasses supply a design string or fixture objects, JUnitCore runs them, and the outer tests
 * check which test methods failed and with what message. fallos gathers the failures of one run
 * keyed by method name, so an empty map, printed as "{}", means every method passed. assertFallo
 * then checks the message of a single failure. Correct fixtures must produce no failures, and each
 * broken one must fail in exactly the methods named.
 */
package lsi.us.es.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import junit.framework.AssertionFailedError;

import lsi.us.es.helpers.modelo.Persona;
import lsi.us.es.helpers.types.DesignsFactory;
import lsi.us.es.helpers.types.ExceptionDesign;
import lsi.us.es.helpers.types.InheritanceDesign;
import lsi.us.es.helpers.types.InterfaceDesign;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runners.Parameterized.Parameters;

/**
 * Cada base se prueba como la usa un profesor: una subclase con su fixture, ejecutada con
 * JUnitCore.
 */
public class BasesTest {
	/**
	 * Package prefix that is joined to simple names to build the fully qualified class names used
	 * in design strings.
	 */
	private static final String MODELO = "lsi.us.es.helpers.modelo.";

	/**
	 * Ejecuta la clase de prueba y devuelve cada fallo por el nombre de su método.
	 */
	private static Map<String, Throwable> fallos(Class<?> clase) {
		// The run must contain at least one test, because an empty run would also give an empty
		// map and look like a full pass.
		Result resultado = JUnitCore.runClasses(clase);
		assertTrue(resultado.getRunCount() > 0);
		// A TreeMap keeps the keys sorted, so toString is stable across runs; a second failure for
		// the same name would replace the first.
		Map<String, Throwable> fallos = new TreeMap<String, Throwable>();
		for (Failure f : resultado.getFailures()) {
			// For parameterized runs the method name carries the parameter index in brackets,
			// which the exception design test relies on.
			fallos.put(f.getDescription().getMethodName(), f.getException());
		}
		return fallos;
	}

	private static void assertFallo(Map<String, Throwable> fallos, String metodo, String mensaje) {
		// If the method did not fail, get returns null and the call errors rather than failing
		// cleanly; the map text in the message shows which failures did occur.
		assertTrue(fallos.toString(), fallos.get(metodo).getMessage().contains(mensaje));
	}

	public static class DisenoAlumno extends TestClassInheritanceDesign {
		protected InheritanceDesign create() {
			// Fields in order: class, interface, basic properties 1, derived 0, constants 1,
			// constructors 2, getters 2, setters 1, comparable, String constructor, extended class
			// Persona, and the redefined methods (toString only).
			return DesignsFactory.createHD(MODELO + "Alumno;" + MODELO + "Identificable;1;0;1;2;2;1;true;true;"
					+ MODELO + "Persona;toString");
		}
	}

	public static class DisenoAlumnoSinInterfaz extends TestClassInheritanceDesign {
		protected InheritanceDesign create() {
			// A "-" in the interface field means the design expects no interface.
			return DesignsFactory.createHD(MODELO + "Alumno;-;1;0;1;2;2;1;true;true;" + MODELO + "Persona;toString");
		}
	}

	/**
	 * No tiene setter y redefine getNombre, que su diseño no lista.
	 */
	public static class Oyente extends Persona {
		public Oyente(String nombre) {
			super(nombre);
		}

		/**
		 * Redefining getNombre goes beyond the design's list, which names only toString, so
		 * testNoRedefineMetodos reports it.
		 */
		public String getNombre() {
			return "oyente " + super.getNombre();
		}

		public String toString() {
			return getNombre();
		}
	}

	public static class DisenoOyente extends TestClassInheritanceDesign {
		protected InheritanceDesign create() {
			// Expects one setter, but Oyente declares none of its own, so testNumSetters fails;
			// every other count matches.
			return DesignsFactory.createHD(Oyente.class.getName() + ";-;0;0;0;1;1;1;false;true;" + MODELO + "Persona;toString");
		}
	}

	@Test
	public void disenoDeHerencia() {
		assertEquals("{}", fallos(DisenoAlumno.class).toString());
		Map<String, Throwable> fallos = fallos(DisenoOyente.class);
		// Exactly these two methods must fail, and no others.
		assertEquals(Set.of("testNumSetters", "testNoRedefineMetodos"), fallos.keySet());
		assertFallo(fallos, "testNumSetters", "No tiene suficientes setters");
		assertFallo(fallos, "testNoRedefineMetodos", "El tipo redefine métodos innecesarios");
	}

	@Test
	public void disenoDeHerenciaSinInterfaz() {
		assertEquals("{}", fallos(DisenoAlumnoSinInterfaz.class).toString());
	}

	/**
	 * Un compareTo correcto que devuelve Integer.MIN_VALUE para "menor".
	 */
	public record Extremo(int valor) implements Comparable<Extremo> {
		public int compareTo(Extremo otro) {
			// Negating Integer.MIN_VALUE gives Integer.MIN_VALUE again, so this correct comparison
			// passes only if the base class compares signs without negating results.
			return valor < otro.valor ? Integer.MIN_VALUE : valor == otro.valor ? 0 : 1;
		}
	}

	/**
	 * Rompe la antisimetría: se declara siempre menor.
	 */
	public record Egoista(int valor) implements Comparable<Egoista> {
		public int compareTo(Egoista otro) {
			// Because it always returns -1, both a.compareTo(b) and b.compareTo(a) are negative,
			// which breaks the reversed-sign rule.
			return -1;
		}
	}

	public static class ComparableExtremo extends TestComparable<Extremo> {
		protected Extremo createLessInstance() {
			return new Extremo(1);
		}

		protected Extremo createEqualsInstance() {
			return new Extremo(2);
		}

		protected Extremo createGreaterInstance() {
			return new Extremo(3);
		}
	}

	public static class ComparableMismaInstancia extends ComparableExtremo {
		/**
		 * The same object comes back on every call, so the base class gets one instance where it
		 * needs two distinct equal ones, and testMismoSigno must end in IllegalArgumentException.
		 */
		private final Extremo igual = new Extremo(2);

		protected Extremo createEqualsInstance() {
			return igual;
		}
	}

	public static class ComparableEgoista extends TestComparable<Egoista> {
		protected Egoista createLessInstance() {
			return new Egoista(1);
		}

		protected Egoista createEqualsInstance() {
			return new Egoista(2);
		}

		protected Egoista createGreaterInstance() {
			return new Egoista(3);
		}
	}

	@Test
	public void comparable() {
		assertEquals("{}", fallos(ComparableExtremo.class).toString());
		assertFallo(fallos(ComparableEgoista.class), "testSignosInversos", "Comprobación signos");
		Throwable error = fallos(ComparableMismaInstancia.class).get("testMismoSigno");
		// The exact class is compared, so a subclass of IllegalArgumentException would not match.
		assertEquals(IllegalArgumentException.class, error.getClass());
		assertThrows(AssertionFailedError.class,
				() -> new ComparableExtremo().checkIguales(new Extremo(1), new Extremo(3)));
	}

	/**
	 * Redefine equals pero no hashCode.
	 */
	public static class SinHashCode {
		private final int valor;

		public SinHashCode(int valor) {
			this.valor = valor;
		}

		/**
		 * hashCode stays Object's identity hash, so two equal instances normally get different
		 * hashes and the consistency check fails.
		 */
		public boolean equals(Object otro) {
			return otro instanceof SinHashCode && ((SinHashCode) otro).valor == valor;
		}
	}

	public static class IgualdadExtremo extends TestEquality {
		public IgualdadExtremo(String nombre) {
			super(nombre);
		}

		/**
		 * The only hook the subclasses change: every create method goes through it, so
		 * IgualdadSinHashCode replaces crear and nothing else.
		 */
		protected Object crear(int valor) {
			return new Extremo(valor);
		}

		/**
		 * Values 1, 1 and 2 give two equal instances and one distinct instance.
		 */
		protected Object createInstance() throws Exception {
			return crear(1);
		}

		protected Object createEqualsInstance() throws Exception {
			return crear(1);
		}

		protected Object createDistinctInstance() throws Exception {
			return crear(2);
		}
	}

	public static class IgualdadSinHashCode extends IgualdadExtremo {
		public IgualdadSinHashCode(String nombre) {
			super(nombre);
		}

		protected Object crear(int valor) {
			return new SinHashCode(valor);
		}
	}

	public static class IgualdadNula extends IgualdadExtremo {
		public IgualdadNula(String nombre) {
			super(nombre);
		}

		protected Object createDistinctInstance() throws Exception {
			// Giving null as the distinct instance makes testNulidad end in
			// IllegalArgumentException.
			return null;
		}
	}

	@Test
	public void igualdad() {
		assertEquals("{}", fallos(IgualdadExtremo.class).toString());
		assertFallo(fallos(IgualdadSinHashCode.class), "testConsistenciaEqualsHashCode",
				"Equals no consistente con hashCode");
		Throwable error = fallos(IgualdadNula.class).get("testNulidad");
		assertEquals(IllegalArgumentException.class, error.getClass());
	}

	/**
	 * Has only the implicit no-argument constructor and no constructor taking a String.
	 */
	public static class SinConstructorCadena extends RuntimeException {
	}

	public static class DisenoExcepciones extends TestExceptionDesign {
		public DisenoExcepciones(ExceptionDesign diseno) {
			super(diseno);
		}

		/**
		 * The Parameterized runner calls this method and builds one DisenoExcepciones per design
		 * read from the resource file.
		 */
		@Parameters
		public static Iterable<ExceptionDesign> disenos() {
			return DesignsFactory.edFromFile("/excepciones.txt");
		}
	}

	@Test
	public void disenoDeExcepciones() {
		Map<String, Throwable> fallos = fallos(DisenoExcepciones.class);
		// Only the design at index 1, the second one, fails, and only in
		// testTieneConstructorString.
		assertEquals(Set.of("testTieneConstructorString[1]"), fallos.keySet());
		assertFallo(fallos, "testTieneConstructorString[1]", "La clase no tiene constructor a partir de String");
	}

	public static class DisenoIdentificable extends TestInterfaceInheritanceDesign {
		protected InterfaceDesign create() {
			// Interface line format: the interface name, then its supertypes separated by commas.
			return DesignsFactory.createID(MODELO + "Identificable;java.io.Serializable");
		}
	}

	public static class DisenoIdentificableComparable extends TestInterfaceInheritanceDesign {
		protected InterfaceDesign create() {
			return DesignsFactory.createID(MODELO + "Identificable;java.io.Serializable,java.lang.Comparable");
		}
	}

	@Test
	public void disenoDeInterfaz() {
		assertEquals("{}", fallos(DisenoIdentificable.class).toString());
		// Identificable extends Serializable only, so also requiring Comparable makes
		// testSupertipos fail.
		assertFallo(fallos(DisenoIdentificableComparable.class), "testSupertipos", "NO extiende a java.lang.Comparable");
	}
}
