/*
 * Checks the TestsUtils helpers: text normalization, resolving classpath resources to absolute
 * paths or jar URLs, and extracting one entry from a jar into a file.
 */
package lsi.us.es.helpers.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class TestsUtilsTest {

	@Test
	public void normalizar() {
		// Spaces are removed and letters are upper-cased: " Hola mundo " becomes "HOLAMUNDO".
		assertEquals("HOLAMUNDO", TestsUtils.normalizar(" Hola mundo "));
	}

	@Test
	public void rutasDesdeElClasspath() {
		String ruta = TestsUtils.getAbsolutePathFromClasspath(getClass(), "/excepciones.txt");
		assertTrue(new File(ruta).isAbsolute() && new File(ruta).isFile());
		String test = TestsUtils.getAbsolutePathFromClasspath(Test.class, "/org/junit/Test.class");
		String assertClass = TestsUtils.getAbsolutePathFromClasspath(Test.class, "/org/junit/Assert.class");
		// A resource inside a jar resolves to a "jar:" URL that ends in "!/" followed by the entry
		// path.
		assertTrue(test, test.startsWith("jar:") && test.endsWith("!/org/junit/Test.class"));
		assertTrue(assertClass, assertClass.startsWith("jar:") && assertClass.endsWith("!/org/junit/Assert.class"));
	}

	@Test
	public void unjar() throws Exception {
		// The file system path of the jar that JUnit's Test class was loaded from.
		String jar = new File(Test.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		File extraido = TestsUtils.unjar(jar, "org/junit/Test.class");
		extraido.deleteOnExit();
		// The extracted file must match the class bytes that the class loader reads, byte for
		// byte.
		assertArrayEquals(Test.class.getResourceAsStream("Test.class").readAllBytes(), Files.readAllBytes(extraido.toPath()));
		// A missing entry still yields a file, but an empty one.
		File vacio = TestsUtils.unjar(jar, "org/junit/NoExiste.class");
		vacio.deleteOnExit();
		assertEquals(0, vacio.length());
	}
}
