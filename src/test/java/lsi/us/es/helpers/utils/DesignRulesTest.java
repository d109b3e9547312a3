/*
 * Checks the DesignRules predicates against the model classes. Each count or yes/no rule is tried
 * with the right value and with a wrong one. The rules that pick types are tried on a mixed set of
 * class names, and a comparator is built from a package. The name constants are package-visible
 * and are statically imported by the other utils tests.
 */
package lsi.us.es.helpers.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Comparator;
import java.util.Set;

import com.google.common.base.Function;
import com.google.common.base.Predicate;

import lsi.us.es.helpers.modelo.Alumno;

import org.junit.Test;

public class DesignRulesTest {
	static final String MODELO = "lsi.us.es.helpers.modelo.";
	static final String ALUMNO = MODELO + "Alumno";
	static final String PERSONA = MODELO + "Persona";
	static final String IDENTIFICABLE = MODELO + "Identificable";
	static final String COMPARADORES = "lsi.us.es.helpers.comparadores";
	static final String COMPARADOR = COMPARADORES + ".ComparadorAlumnosPorNombre";

	/**
	 * Fixture predicate, found by seleccionaPredicados from its class name.
	 */
	public static class EsAprobado implements Predicate<Alumno> {
		public boolean apply(Alumno alumno) {
			return alumno.getNota() >= 5;
		}
	}

	/**
	 * Fixture function, found by seleccionaFunciones from its class name.
	 */
	public static class NotaDe implements Function<Alumno, Double> {
		public Double apply(Alumno alumno) {
			return alumno.getNota();
		}
	}

	@Test
	public void recuentos() {
		// Alumno declares one constant, so a count of two holds only if the inherited EDAD_MINIMA
		// is counted along with NOTA_MAXIMA.
		assertTrue(DesignRules.checkNumConstantes(ALUMNO, 2));
		assertFalse(DesignRules.checkNumConstantes(ALUMNO, 3));
		assertTrue(DesignRules.checkNumConstructores(ALUMNO, 2));
		assertFalse(DesignRules.checkNumConstructores(ALUMNO, 3));
		assertTrue(DesignRules.checkNumAtributos(ALUMNO, 3));
		assertFalse(DesignRules.checkNumAtributos(ALUMNO, 2));
		assertTrue(DesignRules.checkNumAtributosDeclarados(PERSONA, 2));
		assertFalse(DesignRules.checkNumAtributosDeclarados(PERSONA, 1));
		// Persona has two non-constant fields; the fuzzy check accepts 1 but rejects 3, whereas
		// the exact check accepts only 2.
		assertTrue(DesignRules.checkNumAtributosDeclaradosFuzzy(PERSONA, 1));
		assertFalse(DesignRules.checkNumAtributosDeclaradosFuzzy(PERSONA, 3));
		// Alumno declares two getters, getNota and getAsignaturas, and one setter, setNota.
		assertTrue(DesignRules.checkNumGetters(ALUMNO, 2));
		assertFalse(DesignRules.checkNumGetters(ALUMNO, 3));
		assertTrue(DesignRules.checkNumSetters(ALUMNO, 1));
		assertFalse(DesignRules.checkNumSetters(ALUMNO, 2));
	}

	@Test
	public void redefiniciones() {
		assertTrue(DesignRules.redefineEquals("java.lang.String"));
		assertFalse(DesignRules.redefineEquals(ALUMNO));
		assertTrue(DesignRules.redefineHashCode("java.lang.String"));
		assertFalse(DesignRules.redefineHashCode(ALUMNO));
		assertTrue(DesignRules.redefineToString(ALUMNO));
		assertFalse(DesignRules.redefineToString(MODELO + "NotaException"));
		// setNota overrides nothing yet counts, while the inherited getNombre does not, so this
		// rule only asks whether the class declares the method.
		assertTrue(DesignRules.redefineMetodo(ALUMNO, "setNota"));
		assertFalse(DesignRules.redefineMetodo(ALUMNO, "getNombre"));
		// Of all methods, Persona and Alumno declare only toString in common.
		assertEquals(Set.of("toString"), DesignRules.metodosComunes(PERSONA, ALUMNO).elementSet());
	}

	@Test
	public void interfacesYExcepciones() {
		assertTrue(DesignRules.implementaInterfaz(PERSONA, IDENTIFICABLE));
		// Alumno implements Identificable only through Persona, and that still counts.
		assertTrue(DesignRules.implementaInterfaz(ALUMNO, IDENTIFICABLE));
		assertFalse(DesignRules.implementaInterfaz(ALUMNO, "java.lang.Runnable"));
		assertTrue(DesignRules.implementaComparable(ALUMNO));
		assertFalse(DesignRules.implementaComparable(PERSONA));
		assertTrue(DesignRules.extiendeExcepcion(MODELO + "NotaException", "java.lang.Exception"));
		assertFalse(DesignRules.extiendeExcepcion(MODELO + "NotaException", "java.lang.RuntimeException"));
		// Alumno is not an exception at all, so the answer is false even for Object.
		assertFalse(DesignRules.extiendeExcepcion(ALUMNO, "java.lang.Object"));
	}

	@Test
	public void seleccionDeTipos() {
		String predicado = EsAprobado.class.getName();
		String funcion = NotaDe.class.getName();
		Set<String> tipos = Set.of(predicado, funcion, COMPARADOR, ALUMNO);
		assertEquals(Set.of(COMPARADOR), DesignRules.seleccionaComparadores(tipos));
		assertEquals(Set.of(predicado), DesignRules.seleccionaPredicados(tipos));
		assertEquals(Set.of(funcion), DesignRules.seleccionaFunciones(tipos));
		// Only comparators of exactly the given type are kept: the Alumno comparator does not
		// match Persona.
		assertEquals(Set.of(COMPARADOR), DesignRules.seleccionaComparadores(tipos, ALUMNO));
		assertEquals(Set.of(), DesignRules.seleccionaComparadores(tipos, PERSONA));
	}

	@Test
	public void comparadorDeUnPaquete() {
		Comparator<Alumno> comparador = DesignRules.crearComparadorTipo(COMPARADORES, ALUMNO);
		// "Ana" sorts before "Luis" even though her grade is higher, which shows that the name
		// comparator was the one built.
		assertTrue(comparador.compare(new Alumno("Ana", 9.0), new Alumno("Luis", 1.0)) < 0);
		// The model package holds no comparator, so null is returned rather than an exception.
		assertNull(DesignRules.crearComparadorTipo("lsi.us.es.helpers.modelo", ALUMNO));
	}
}
