/*
 * Exercises Reflexion, the name-based reflection helpers, on the model classes and on a local
 * record and enum. Queries on Alumno include what it inherits from Persona unless the method's
 * name says own or declared. Unknown class names give empty collections, zero, false or null
 * instead of exceptions. The name-space test sets a shared static prefix so short names resolve,
 * and it resets the prefix in finally because the other tests pass full names.
 */
package lsi.us.es.helpers.utils;

import static lsi.us.es.helpers.utils.DesignRulesTest.ALUMNO;
import static lsi.us.es.helpers.utils.DesignRulesTest.COMPARADOR;
import static lsi.us.es.helpers.utils.DesignRulesTest.COMPARADORES;
import static lsi.us.es.helpers.utils.DesignRulesTest.IDENTIFICABLE;
import static lsi.us.es.helpers.utils.DesignRulesTest.MODELO;
import static lsi.us.es.helpers.utils.DesignRulesTest.PERSONA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.google.common.collect.Iterables;

import lsi.us.es.helpers.modelo.Alumno;
import lsi.us.es.helpers.modelo.Persona;

import org.junit.Test;

public class ReflexionTest {
	private static final String NO_EXISTE = MODELO + "NoExiste";

	/**
	 * A record has private final fields and a final class, so it satisfies the all-final,
	 * all-private and final-class checks.
	 */
	public record Punto(int x, int y) {
	}

	public enum Color {
		ROJO, VERDE
	}

	/**
	 * A sorted set of field names, so it can be compared with Set.of regardless of order.
	 */
	private static Set<String> nombres(Set<Field> campos) {
		Set<String> nombres = new TreeSet<String>();
		for (Field campo : campos) {
			nombres.add(campo.getName());
		}
		return nombres;
	}

	@Test
	public void campos() {
		// Static and instance fields from both Alumno and Persona are included.
		assertEquals(Set.of("NOTA_MAXIMA", "nota", "asignaturas", "EDAD_MINIMA", "nombre", "edad"),
				nombres(Reflexion.fields(ALUMNO)));
		assertEquals(Set.of("NOTA_MAXIMA", "EDAD_MINIMA"), nombres(Reflexion.constantes(ALUMNO)));
		// Basic properties leave out the constants and the final list asignaturas, which is
		// reported as an immutable property instead.
		assertEquals(Set.of("nota", "nombre", "edad"), nombres(Reflexion.propiedadesBasicas(ALUMNO)));
		assertEquals(Set.of("nota"), nombres(Reflexion.propiedadesBasicasDeclaradas(ALUMNO)));
		assertEquals(Set.of("asignaturas"), nombres(Reflexion.propiedadesInmutables(ALUMNO)));
		assertTrue(Reflexion.sonTodosAtributosFinales(Punto.class.getName()));
		assertFalse(Reflexion.sonTodosAtributosFinales(ALUMNO));
		assertTrue(Reflexion.sonTodosAtributosPrivados(Punto.class.getName()));
		// Persona's public constant EDAD_MINIMA is enough to make this false.
		assertFalse(Reflexion.sonTodosAtributosPrivados(PERSONA));
	}

	@Test
	public void metodosEInterfaces() {
		// A multiset count of three matches the toString declarations in Alumno, Persona and
		// Object.
		assertEquals(3, Reflexion.metodos(ALUMNO).count("toString"));
		assertTrue(Reflexion.metodos(ALUMNO).contains("getNombre"));
		// Own methods include the private comprobar but not inherited methods; non-private methods
		// are the reverse.
		assertTrue(Reflexion.metodosPropios(ALUMNO).contains("comprobar"));
		assertFalse(Reflexion.metodosPropios(ALUMNO).contains("getNombre"));
		assertFalse(Reflexion.metodosNoPrivados(ALUMNO).contains("comprobar"));
		assertTrue(Reflexion.metodosNoPrivados(ALUMNO).contains("getNombre"));
		// Persona reports Serializable through Identificable, but Alumno reports only Comparable,
		// so interfaces reached through the superclass are not listed.
		assertEquals(Set.of(IDENTIFICABLE, "java.io.Serializable"), Reflexion.interfaces(PERSONA));
		assertEquals(Set.of("java.lang.Comparable"), Reflexion.interfaces(ALUMNO));
		assertTrue(Reflexion.esSubtipo(ALUMNO, PERSONA));
		assertFalse(Reflexion.esSubtipo(PERSONA, ALUMNO));
		// Persona implements Identificable, yet this is false, so esSubtipo follows the class
		// chain only.
		assertFalse(Reflexion.esSubtipo(PERSONA, IDENTIFICABLE));
		assertTrue(Reflexion.esClaseFinal(Punto.class.getName()));
		assertFalse(Reflexion.esClaseFinal(ALUMNO));
	}

	@Test
	public void constructores() {
		assertEquals(2, Reflexion.numConstructores(ALUMNO));
		assertTrue(Reflexion.tieneConstructor(ALUMNO, new Class<?>[] { String.class, Double.class }));
		// Parameter types must match the full list exactly; a single Double does not match
		// (String, Double).
		assertFalse(Reflexion.tieneConstructor(ALUMNO, new Class<?>[] { Double.class }));
		assertTrue(Reflexion.tieneConstructorCadena(ALUMNO));
		// An interface has no constructors.
		assertFalse(Reflexion.tieneConstructorCadena(MODELO + "Identificable"));
		assertTrue(Reflexion.tieneConstructorDefecto(PERSONA));
		// Persona has a no-argument constructor; Alumno does not.
		assertFalse(Reflexion.tieneConstructorDefecto(ALUMNO));
	}

	@Test
	public void enumeradosYPaquetes() {
		String color = Color.class.getName();
		// Constants come back in declaration order; a class that is not an enum gives null.
		assertEquals(List.of("ROJO", "VERDE"), Reflexion.constantesEnum(color));
		assertNull(Reflexion.constantesEnum(ALUMNO));
		assertTrue(Reflexion.esConstanteEnum(color, "VERDE"));
		assertFalse(Reflexion.esConstanteEnum(color, "AZUL"));
		assertTrue(Reflexion.estaConstanteEnumEnPosicion(color, "VERDE", 1));
		assertFalse(Reflexion.estaConstanteEnumEnPosicion(color, "VERDE", 0));
		// The position check returns a Boolean that is null for a class that is not an enum.
		assertNull(Reflexion.estaConstanteEnumEnPosicion(ALUMNO, "VERDE", 0));
		// Lists every type in the package by fully qualified name, interfaces included.
		assertEquals(Set.of(ALUMNO, PERSONA, IDENTIFICABLE, MODELO + "NotaException"),
				Reflexion.tiposPaquete("lsi.us.es.helpers.modelo"));
	}

	@Test
	public void claseDesconocida() {
		assertTrue(Reflexion.fields(NO_EXISTE).isEmpty());
		assertTrue(Reflexion.metodos(NO_EXISTE).isEmpty());
		assertTrue(Reflexion.interfaces(NO_EXISTE).isEmpty());
		assertEquals(0, Reflexion.numConstructores(NO_EXISTE));
		assertFalse(Reflexion.existeTipo(NO_EXISTE));
		assertFalse(Reflexion.esSubtipo(NO_EXISTE, PERSONA));
		assertFalse(Reflexion.tieneConstructorCadena(NO_EXISTE));
		assertNull(Reflexion.constantesEnum(NO_EXISTE));
	}

	@Test
	public void nombresCortosConEspacioDeNombres() {
		// The prefix is static and shared, so it must be cleared in finally or later tests would
		// resolve names against it.
		Reflexion.setNameSpace("lsi.us.es.helpers.modelo");
		try {
			// "Alumno" resolves to the model class: six fields, counting those inherited from
			// Persona.
			assertEquals(6, Reflexion.fields("Alumno").size());
			assertEquals(2, Reflexion.numConstructores("Alumno"));
			assertTrue(Reflexion.tieneConstructorCadena("Alumno"));
			// Fully qualified names still resolve while a prefix is set.
			assertTrue(Reflexion.metodosPropios("java.lang.Object").contains("hashCode"));
			assertTrue(DesignRules.implementaInterfaz("Alumno", IDENTIFICABLE));
			assertTrue(DesignRules.implementaComparable("Alumno"));
			assertEquals(Set.of(COMPARADOR),
					DesignRules.seleccionaComparadores(Reflexion.tiposPaquete(COMPARADORES), ALUMNO));
			assertNotNull(DesignRules.crearComparadorTipo(COMPARADORES, ALUMNO));
			Alumno alumno = new Alumno("Ana");
			List<String> asignaturas = List.of("FP");
			// The private field is chosen by its declared type, List, with generic argument
			// String, so the final asignaturas field is replaced.
			Reflexion.asignarValorAtributoPrivadoDeTipo(alumno, asignaturas, List.class, new Class<?>[] { String.class });
			assertEquals(asignaturas, alumno.getAsignaturas());
		} finally {
			Reflexion.setNameSpace("");
		}
	}

	@Test
	public void llamadas() throws Exception {
		Alumno alumno = new Alumno("Ana", 7.0);
		// The method is looked up by name alone when there are no arguments.
		assertEquals(7.0, Reflexion.invocaMetodo(alumno, "getNota"));
		assertThrows(IllegalArgumentException.class,
				() -> Reflexion.invocaMetodo(alumno, "setNota", new Object[] { -1.0 }));
		// The int result comes back boxed as Integer 42.
		assertEquals(42, Reflexion.invocaMetodoEstatico("java.lang.Integer", "parseInt",
				new Class<?>[] { String.class }, new Object[] { "42" }));
		// With no arguments, Persona's default constructor runs and gives the name "anonimo".
		assertEquals("anonimo", ((Persona) Reflexion.creaInstancia(PERSONA)).getNombre());
		Alumno creado = (Alumno) Reflexion.creaInstancia(ALUMNO, new Class<?>[] { String.class, Double.class },
				new Object[] { "Luis", 5.0 });
		assertEquals("Luis (5.0)", creado.toString());
		// Without explicit types, the constructor is chosen from the argument classes, here the
		// String one.
		assertEquals("Eva", ((Alumno) Reflexion.creaInstancia(ALUMNO, new Object[] { "Eva" })).getNombre());

		File fichero = File.createTempFile("alumnos", ".txt");
		fichero.deleteOnExit();
		Files.write(fichero.toPath(), List.of("Ana", "Luis"));
		// Builds one Alumno per line of the file through the String constructor, so each grade is
		// 0.0.
		assertEquals("[Ana (0.0), Luis (0.0)]",
				Iterables.toString(Reflexion.creaIterable(ALUMNO, fichero.getAbsolutePath())));

		// Sets the inherited private String field in Persona; the empty array means the type has
		// no generic arguments.
		Reflexion.asignarValorAtributoHeredadoPrivadoDeTipo(alumno, "Eva", String.class, new Class<?>[] {});
		assertEquals("Eva", alumno.getNombre());
	}
}
