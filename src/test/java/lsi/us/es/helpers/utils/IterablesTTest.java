package lsi.us.es.helpers.utils;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;

import com.google.common.base.Function;
import com.google.common.collect.Lists;

import org.junit.Test;

public class IterablesTTest {
	private static final String EXCEPCIONES = "/excepciones.txt";
	private static final Function<Double, Double> IDENTIDAD = x -> x;

	@Test
	public void fromString() {
		// Both ',' and ';' split, tokens are trimmed, and empty tokens are dropped.
		assertEquals(List.of("a", "b", "c"), Lists.newArrayList(IterablesT.fromString(" a, b;;c ;", ",;")));
	}

	@Test
	public void ficherosYRecursos() throws Exception {
		List<String> lineas = Lists.newArrayList(IterablesT.fromResource(EXCEPCIONES));
		assertEquals(3, lineas.size());
		assertEquals("lsi.us.es.helpers.modelo.NotaException;2;java.lang.Exception", lineas.get(1));
		// Splitting on ';' and newline, the first line gives three tokens, so tokens 3 to 5 are
		// the second line.
		assertEquals(List.of("lsi.us.es.helpers.modelo.NotaException", "2", "java.lang.Exception"),
				Lists.newArrayList(IterablesT.fromResource(EXCEPCIONES, "[;\n]")).subList(3, 6));

		File fichero = File.createTempFile("lineas", ".txt");
		fichero.deleteOnExit();
		IterablesT.saveToFile(lineas, fichero.getAbsolutePath());
		Iterable<String> guardadas = IterablesT.fromFile(fichero.getAbsolutePath());
		assertEquals(lineas, Lists.newArrayList(guardadas));
		// Reading the file a second time must give the same lines again.
		assertEquals("segunda pasada", lineas, Lists.newArrayList(guardadas));
	}

	@Test
	public void sumaProductoYModificacion() {
		assertEquals(6.0, IterablesT.sum(List.of(1.0, 2.0, 3.0), IDENTIDAD), 0);
		assertEquals(24.0, IterablesT.multiply(List.of(2.0, 3.0, 4.0), IDENTIDAD), 0);
		// An empty input gives the neutral element: 0 for a sum, 1 for a product.
		assertEquals(0.0, IterablesT.sum(List.<Double>of(), IDENTIDAD), 0);
		assertEquals(1.0, IterablesT.multiply(List.<Double>of(), IDENTIDAD), 0);
		List<StringBuilder> palabras = List.of(new StringBuilder("a"), new StringBuilder("b"));
		// Elements are changed in place and the returned value is ignored, so an unmodifiable list
		// still works.
		IterablesT.modify(palabras, palabra -> {
			palabra.append("!");
			return null;
		});
		assertEquals("[a!, b!]", palabras.toString());
	}

	@Test
	public void fromKeyboard() {
		InputStream teclado = System.in;
		// The trailing blank line must come back as "", not end the input.
		System.setIn(new ByteArrayInputStream("uno\ndos\n\n".getBytes()));
		try {
			assertEquals(List.of("uno", "dos", ""), Lists.newArrayList(IterablesT.fromKeyboard()));
		} finally {
			// System.in is global, so it is restored even if the assertion fails.
			System.setIn(teclado);
		}
	}
}
