/*
 * Checks that DesignsFactory turns one semicolon-separated line into each kind of design and that
 * it reads whole resource files of them. Type lines and inheritance lines share their first ten
 * fields, which one helper checks. An inheritance line adds the extended class and the redefined
 * methods. Malformed lines, whether they have too few fields or a negative count, must throw
 * IllegalArgumentException.
 */
package lsi.us.es.helpers.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import com.google.common.collect.Iterables;

import org.junit.Test;

public class DesignsFactoryTest {
	private static final String DISENOS = "/disenos.txt";
	/**
	 * Each design read from disenos.txt must print as its class name, Alumno first and then
	 * Persona.
	 */
	private static final String CLASES = "[lsi.us.es.helpers.modelo.Alumno, lsi.us.es.helpers.modelo.Persona]";

	/**
	 * Los diez primeros campos, comunes a las líneas de tipo y de herencia.
	 */
	private static void assertCamposDeTipo(TypeDesign diseno, boolean comparable) {
		// Each count field holds its own position number, 1 to 6, so two swapped or shifted fields
		// would show up as a mismatch.
		assertEquals("A", diseno.getNombreClaseImplementacion());
		assertEquals(Integer.valueOf(1), diseno.getNumPropiedadesBasicas());
		assertEquals(Integer.valueOf(2), diseno.getNumPropiedadesDerivadas());
		assertEquals(Integer.valueOf(3), diseno.getNumConstantes());
		assertEquals(Integer.valueOf(4), diseno.getNumConstructores());
		assertEquals(Integer.valueOf(5), diseno.getNumGetters());
		assertEquals(Integer.valueOf(6), diseno.getNumSetters());
		assertEquals(comparable, diseno.esComparable());
		// Both lines give opposite values to these two flags, so one parameter covers both.
		assertEquals(!comparable, diseno.tieneConstructorString());
	}

	@Test
	public void cadaLineaDaSuDiseno() {
		TypeDesign td = DesignsFactory.createTD("A;IA;1;2;3;4;5;6;true;false");
		assertCamposDeTipo(td, true);
		assertEquals("IA", td.getNombreInterfaz());
		assertTrue(td.implementaInterfaz());

		// "-" in the interface position makes implementaInterfaz false, and "m1,m2" becomes a set
		// of two method names.
		InheritanceDesign hd = DesignsFactory.createHD("A;-;1;2;3;4;5;6;false;true;B;m1,m2");
		assertCamposDeTipo(hd, false);
		assertFalse(hd.implementaInterfaz());
		assertEquals("B", hd.getClaseExtendida());
		assertEquals(Set.of("m1", "m2"), hd.getMetodosRedefinidos());
		// "-" in the method field gives an empty set.
		assertTrue(DesignsFactory.createHD("A;-;1;2;3;4;5;6;false;true;B;-").getMetodosRedefinidos().isEmpty());

		ExceptionDesign ed = DesignsFactory.createED("E;2;java.lang.Exception");
		assertEquals("E", ed.getNombreExcepcion());
		assertEquals(Integer.valueOf(2), ed.getNumConstructores());
		assertEquals("java.lang.Exception", ed.getExcepcionExtendida());

		InterfaceDesign id = DesignsFactory.createID("I;J,K");
		assertEquals("I", id.getNombreInterfaz());
		assertEquals(Set.of("J", "K"), id.getSupertipos());
		assertFalse(DesignsFactory.createID("I;-").tieneSupertipos());

		EnumDesign end = DesignsFactory.createEnumD("Alumno;Original");
		assertEquals("Alumno", end.getNombreEnumAlumno());
		assertEquals("Original", end.getNombreEnumOriginal());
	}

	@Test
	public void ficherosSinComentarios() {
		Iterable<TypeDesign> disenos = DesignsFactory.tdFromFile(DISENOS);
		assertEquals(CLASES, Iterables.toString(disenos));
		// Iterating the same Iterable a second time must give the same designs, so it cannot be
		// single-use.
		assertEquals("segunda pasada", CLASES, Iterables.toString(disenos));
		// A path without the leading slash is accepted too.
		assertEquals(CLASES, Iterables.toString(DesignsFactory.hdFromFile("disenos.txt")));
		assertEquals(CLASES, Iterables.toString(DesignsFactory.idFromFile(DISENOS)));
		assertEquals(CLASES, Iterables.toString(DesignsFactory.endFromFile(DISENOS)));
	}

	@Test
	public void lineasInvalidasSeRechazan() {
		// Each reader is given a line with one field too few: 9 of 10, 11 of 12, 2 of 3, and 1 of
		// 2.
		assertThrows(IllegalArgumentException.class, () -> DesignsFactory.createTD("A;IA;1;2;3;4;5;6;true"));
		assertThrows(IllegalArgumentException.class, () -> DesignsFactory.createHD("A;IA;1;2;3;4;5;6;true;false;B"));
		assertThrows(IllegalArgumentException.class, () -> DesignsFactory.createED("E;2"));
		assertThrows(IllegalArgumentException.class, () -> DesignsFactory.createEnumD("Alumno"));
		// A negative count is rejected even when the line has every field.
		assertThrows(IllegalArgumentException.class, () -> DesignsFactory.createTD("A;IA;1;2;-3;4;5;6;true;false"));
		assertThrows(IllegalArgumentException.class, () -> DesignsFactory.createED("E;-2;java.lang.Exception"));
	}
}
