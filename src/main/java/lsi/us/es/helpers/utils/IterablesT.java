package lsi.us.es.helpers.utils;

import com.google.common.base.CharMatcher;
import com.google.common.base.Function;
import com.google.common.base.Splitter;
import com.google.common.io.ByteSource;
import com.google.common.io.Files;
import com.google.common.io.Resources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Scanner;

/**
 * Clase con métodos auxiliares para usar colecciones, etc. a través de interfaces
 * {@link Iterable}.
 */
public class IterablesT {
	private static final class LineasTeclado implements Iterable<String> {
		/**
		 * One Scanner over System.in for every iterator, so the lines it has read ahead are not lost
		 * to a later iterator.
		 */
		private Scanner scanner = new Scanner(System.in);

		private final class LectorTeclado implements Iterator<String> {
			public LectorTeclado(){
			}

			@Override
			public final boolean hasNext() {
				return scanner.hasNextLine();
			}

			@Override
			public final String next() {
				return scanner.nextLine();
			}

			@Override
			public final void remove() {
				throw new UnsupportedOperationException();
			}
		}

		public LineasTeclado(){}

		@Override
		public final Iterator<String> iterator() {
			return new LectorTeclado();
		}
	}

	/**
	 * Clase interna que implementa una fuente de cadenas de texto, donde cada cadena
	 * es una línea que se extrae desde un flujo de entrada.
	 *
	 */
	private final static class FuenteLineas implements Iterable<String>{

		private String delimitador;
		private ByteSource entrada;

		private final class LectorLineas implements Iterator<String> {

			private Scanner scanner;
			private boolean abierto = true;

			public LectorLineas(){
				scanner = new Scanner(abrir());
			}

			@Override
			public final void remove() {
				throw new UnsupportedOperationException();
				
			}

			@Override
			public final boolean hasNext() {
				// The stream is closed once it has been read to its end.
				if (abierto && !scanner.hasNextLine()) {
					scanner.close();
					abierto = false;
				}
				return abierto;
			}

			@Override
			public final String next() {
				return scanner.nextLine();
			}

		}

		public FuenteLineas(final String fileName){
			// The file is opened by each iterator(), so a missing file is reported there, with its
			// name.
			entrada = Files.asByteSource(new File(fileName));

			delimitador = null;
		}

		/**
		 * Leaves delimitador null, so iteration is line by line.
		 */
		public FuenteLineas( final ByteSource input ){
			entrada = input;
		}

		public FuenteLineas( final ByteSource input, final String delimitador ){
			entrada = input;
			this.delimitador = delimitador;
		}

		/**
		 * Opens the source again, so every iteration reads it from the start.
		 */
		private InputStream abrir() {
			try {
				return entrada.openStream();
			} catch (final IOException e) {
				throw new UncheckedIOException(e);
			}
		}

		@Override
		public final Iterator<String> iterator() {
			// With a delimiter, the Scanner itself is the iterator, returning tokens instead of
			// lines.
			if( delimitador != null ){
				final Scanner scanner = new Scanner(abrir());
				scanner.useDelimiter(delimitador);
				return scanner;
			}
			return new LectorLineas();
		}		
	}


	/**
	 * Permite generar un {@link Iterable} para las líneas que componen el fichero proporcionado.
	 * 
	 * @param  fileName nombre absoluto del fichero de donde se extraen las líneas.
	 * @return Fuente de las líneas (en sucesivas llamadas a {@code next()} se obtienen sucesivas líneas del fichero.) 
	 */
	public static Iterable<String> fromFile(final String fileName) {
		return new FuenteLineas(fileName);
	}

	/**
	 * Permite generar un {@link Iterable} para las líneas que componen un recurso (fichero
	 * ubicado en la estructura del proyecto).
	 * 
	 * @param  resourceName nombre relativo del fichero de donde se extraen las líneas
	 * (relativo a la raiz del JAR en ejecución).
	 * @return Fuente de las líneas (en sucesivas llamadas a {@code next()} se obtienen sucesivas líneas del fichero.) 
	 * 
	 */
	public static Iterable<String> fromResource(final String resourceName) {
		return new FuenteLineas(recurso(resourceName));
	}

	/**
	 * Permite generar un {@link Iterable} para una serie de cadenas que componen un recurso
	 * (fichero arbitrario de texto ubicado en la estructura del proyecto).
	 * 
	 * @param  resourceName nombre relativo del fichero de donde se extraen las cadenas
	 * (relativo a la raiz del JAR en ejecución).
	 * @return Fuente de cadenas (en sucesivas llamadas a {@code next()} se obtienen sucesivas cadenas de texto al delimitarse las cadenas).
	 * 
	 */
	public static Iterable<String> fromResource(final String resourceName, final String delimiter) {
		return new FuenteLineas(recurso(resourceName), delimiter);
	}

	/**
	 * The name is taken from the root, with or without a leading "/". A missing resource throws
	 * IllegalArgumentException with its name.
	 */
	private static ByteSource recurso(final String resourceName) {
		return Resources.asByteSource(Resources.getResource(IterablesT.class,
				resourceName.startsWith("/") ? resourceName : "/" + resourceName));
	}

	/**
	 * Computes the sum of the specified function applied to the elements
	 * in {@code iterable}.
	 * @param iterable Iterable.
	 * @param function función que calcula la operación para un elemento {@link Double}
	 * de la colección.
	 * @return Suma total de valores obtenidos.
	 */
	public static <T> Double sum (final Iterable<T> iterable, final Function<? super T, Double> function) {
		// An empty iterable gives 0.0. A null result from the function throws on unboxing.
		Double sum = 0.0;

		for( final T elem : iterable ){
			sum += function.apply(elem);
		}

		return sum;
	}

	/**
	 * Computes the multiplicative of the specified function applied to the elements
	 * in {@code iterable}.
	 * @param iterable Iterable.
	 * @param function función que calcula la operación para un elemento {@link Double}
	 * de la colección.
	 * @return Multiplicación acumulada de valores obtenidos.
	 */
	public static <T> Double multiply (final Iterable<T> iterable, final Function<? super T, Double> function) {
		// An empty iterable gives 1.0, the multiplicative identity.
		Double result = 1.0;

		for( final T elem : iterable ){
			result *= function.apply(elem);
		}

		return result;
	}

	
	/**
	 * Permite modificar los elementos de la colección sobre la que se llama al 
	 * método.
	 *
	 * @param fromIterable Colección a modificar.
	 * @param function función que modifica cada uno de los elementos de 
	 * colección.
	 */
	public static <F>void modify (final Collection<F> fromIterable, 
			final Function<? super F, Void> function) {
		// The function's result is ignored. Any change must come from the function acting on each
		// element itself.
		for (final F from : fromIterable) {
			function.apply(from);
		}
	}

	/**
	 * Guarda los elementos del {@code Iterable} proporcionado 
	 * en el fichero indicado (si el fichero no existe se crea
	 * de forma automática, mientras que si existe se sobreescribe).
	 * 
	 * @param iterable Iterable cuyos elementos se desean guardar en el fichero.
	 * @param filename Nombre del fichero donde se desea guardar la información.
	 */

	public static <T> void saveToFile(final Iterable<T> iterable, final String filename ){
		final File outputFile = new File(filename);

		try {
			// PrintStream truncates an existing file. An exception thrown while writing skips
			// close(). A file that cannot be opened for writing throws UncheckedIOException.
			final PrintStream output = new PrintStream(outputFile);
			
			for( final T element : iterable ){
				output.println(element);
			}
			
			output.close();

		} catch (final FileNotFoundException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Obtiene un {@link Iterable} con los elementos del array.
	 * 
	 * @param array Array con la información.
	 * @return Iterable correspondiente.
	 */
	public static <T> Iterable<T> fromArray(final T[] array) {
		// The returned list is a fixed-size view backed by the array, so later writes to the array
		// show through.
		return Arrays.asList(array);
	}

	/**
	 * Obtiene un {@link Iterable} en base a una cadena, delimitada por la
	 * serie de caracteres proporcionada.
	 * 
	 * @param text Cadena.
	 * @param separatorStr Serie de caracteres considerados como delimitadores.
	 * @return	Iterable obtenido a partir de la cadena.
	 */
	public static Iterable<String> fromString( String text, final String separatorStr ){
		// Each character of separatorStr is its own delimiter. For example, ",;" splits "a, b;;c"
		// into a, b, c, with pieces trimmed and empty pieces dropped.
		return Splitter.on(CharMatcher.anyOf(separatorStr)).trimResults().omitEmptyStrings().split(text);
	}
	
	/**
	 * Obtiene un {@link Iterable} con las líneas leídas desde la entrada
	 * estándar (teclado).
	 * 
	 * @return	Iterable de las líneas introducidas por teclado.
	 */
	public static Iterable<String> fromKeyboard(){
		return new LineasTeclado();
	}

}
