package lsi.us.es.helpers.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

/**
 * Clase con varios métodos útieles para realizar pruebas
 */
public class TestsUtils {

	/**
	 * Normaliza la información de modo que se elimine espacios blancos y se
	 * conviertan a mayúsculas de todas las letras presentes en la cadena.
	 * @param cadena Cadena que se desea normalizar.
	 * @return	Resultado de normalizar la cadena.
	 */
	public static String normalizar(final String cadena){
		// Removes only the space character, not tabs or newlines, and upper-cases using the
		// default locale.
		return cadena.replaceAll(" ", "").toUpperCase();
	}

	/**
	 * Obtiene la ruta absoluta correspondiente al recurso {@code resourceName}
	 * (o su {@code URI} si el recurso está dentro de un JAR).
	 * 
	 * @param classType
	 *            Clase a partir de la cual se localiza el recurso.
	 * @param resourceName
	 *            Nombre del recurso.
	 * @return Resultado de la operación.
	 */
	public static String getAbsolutePathFromClasspath(final Class<?> classType, final String resourceName) {

		String ruta = null;
		
		try {
			// A missing resource makes getResource return null, which gives a NullPointerException
			// here that is not caught.
			final URI resource = classType.getResource(resourceName).toURI();

			System.out.println("URI...." + resource.toString());
			
			// A path inside a jar cannot be turned into a File. The jar file system is opened so
			// the URI can be resolved, and the URI text is returned instead of a path.
			if (resource.toString().startsWith("jar")) {
				final String[] trozos = resource.toString().split("!");

				System.out.println("Trozos...." + Arrays.toString(trozos));
				
				HashMap<String, String> env = new HashMap<String, String>(); 

				// A jar file system already opened by an earlier call is reused as it is.
				try {
					FileSystems.newFileSystem(URI.create(trozos[0]), env);
				} catch (final FileSystemAlreadyExistsException e) {
				}

				ruta = resource.toString();
			} else {
				ruta = Paths.get(resource).toFile().getAbsolutePath();
			}
			
			System.out.println("Path...." + ruta);
			
		} catch (final URISyntaxException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}

		return ruta;
	}

	/**
	 * Extrae un fichero dado desde un «fichero JAR» (estará dentro del «fichero JAR»).
	 * 
	 * @param jarFilePath Ruta en el sistema del «fichero JAR».
	 * @param filePath Ruta dentro del «fichero JAR» del archivo a extraer (relativa a la raíz de fichero «JAR»).
	 * @return	Fichero temporal donde se extrae el contenido (vacío si no se ha localizado el fichero
	 * en el «fichero JAR»), o {@code null} si no ha sido posible abrir el «fichero JAR», crear
	 * el fichero temporal o extraer el fichero.
	 */
	public static File unjar(final String jarFilePath, final String filePath){
		File outFile = null;
		
		try (JarInputStream jarIn = new JarInputStream(new FileInputStream(jarFilePath))) {
			JarEntry entry = jarIn.getNextJarEntry();
			// The temp file is created before the search, so a missing entry still returns an
			// empty file. filePath is used as the prefix, so it must be at least three characters
			// long.
			outFile = File.createTempFile(filePath, ".tmp", null);
			Boolean encontrado = false;

			// Stops at the first matching entry. Directory entries are skipped.
			while (entry != null && (!encontrado)) {
				if (!entry.isDirectory()) {

					final String entryPath = entry.getName();

					if (entryPath.equals(filePath)) {

						extractFile(jarIn, outFile.getAbsolutePath());
						encontrado = true;
					}
				}
				jarIn.closeEntry();
				entry = jarIn.getNextJarEntry();
			}

		} catch (final FileNotFoundException e1) {
			System.out.println("El archivo no se ha encontrado");
			e1.printStackTrace();
			outFile = null;
		} catch (final IOException e) {
			e.printStackTrace();
			outFile = null;
		}
		
		return outFile;
	}

	/**
	 * Extract a file from a JAR file to a given file in the file system
	 * 
	 * @param jarIn Flujo del JAR posicionado en la entrada a extraer.
	 * @param filePath Ruta del fichero de destino.
	 * @throws IOException
	 */
	public static void extractFile(final JarInputStream jarIn, final String filePath) throws IOException {
		try (final BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath))) {
			// Copies in 4096-byte blocks until read returns -1, which marks the end of the current
			// jar entry, not the end of the whole jar.
			final byte[] buf = new byte[4096];
			int nRead = 0;
			while ((nRead = jarIn.read(buf)) != -1) {
				bos.write(buf, 0, nRead);
			}
		}

	}
}
