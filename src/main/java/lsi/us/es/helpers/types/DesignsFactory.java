package lsi.us.es.helpers.types;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.List;

import lsi.us.es.helpers.utils.IterablesT;

public class DesignsFactory {

	/**
	 * Devuelve todas las líneas de un archivo excepto las comentadas.
	 * El método devuelve un iterator evaluado de forma diferida y por demanda.
	 * @param filename
	 * @return Iterable
	 */
	public static Iterable<String> fromFileWithoutComments(final String filename) {
		// Lines are read lazily, so a bad line only fails when the result is iterated, not when
		// this method returns; a missing resource fails here.
		Preconditions.checkNotNull(filename);
		Iterable<String> lines = IterablesT.fromResource(filename);
		// Only lines whose very first character is '#' are dropped; an indented '#' or an empty
		// line passes through and reaches the parser.
		return Iterables.filter(lines, new Predicate<String>() {
			@Override
			public boolean apply(String line) {
				// si en una linea hay un comentario se ignora esta
				if (line.startsWith("#")) return false;
				return true;
			}			
		});	
	}
	/**
	 * Crea un objeto de tipo TypeDesign.
	 * Facade Design Pattern
	 * @return
	 */
	public static TypeDesign createTD() {
		// Each call returns a new object, so designs built from different lines never share state.
		return TypeDesignImpl.getInstance();
	}
	
	public static TypeDesign createTD(String spec) {
		String WORD_SEPARATOR = ";";
		Iterable<String> iterable = IterablesT.fromString(spec, WORD_SEPARATOR);
		// At least 10 fields separated by ';' are required; extra trailing fields are ignored. For
		// example "A;IA;2;1;0;1;3;2;true;false" gives two basic and one derived property.
		Preconditions.checkArgument(Iterables.size(iterable) >= 10);
		List<String> list = Lists.newArrayList(iterable);
		TypeDesign res = createTD();
		res.setNombreClaseImplementacion(list.get(0));
		res.setNombreInterfaz(list.get(1));
		// A non-numeric field throws NumberFormatException; a negative one is rejected by the
		// setter.
		res.setNumPropiedadesBasicas(new Integer(list.get(2)));
		res.setNumPropiedadesDerivadas(new Integer(list.get(3)));
		res.setNumConstantes(new Integer(list.get(4)));
		res.setNumConstructores(new Integer(list.get(5)));
		res.setNumGetters(new Integer(list.get(6)));
		res.setNumSetters(new Integer(list.get(7)));
		// Boolean parsing never throws: any text other than "true" (ignoring case) becomes false.
		res.setComparable(new Boolean(list.get(8)));
		res.setConstructorString(new Boolean(list.get(9)));
		
		return res;
	}
	/**
	 * Crea un objeto TypeDesign a partir de una representación en forma de cadena.
	 * Ésta cadena corresponde a una línea contenida
	 * en el fichero recibido como parámetro.
	 * @param filename
	 * @return Iterable<TypeDesign>
	 */
	public static Iterable<TypeDesign> tdFromFile(final String filename) {
		// Parsing runs per line on every iteration, so iterating twice re-reads the file and
		// builds new objects.
		return transformFile(filename, new Function<String, TypeDesign>() {
			@Override
			public TypeDesign apply(String spec) {
				return createTD(spec);
			}
		});
	}
	/**
	 * Crea un objeto de tipo InheritanceDesign.
	 * Facade Design Pattern
	 * @return
	 */
	public static InheritanceDesign createHD() {
		return InheritanceDesignImpl.getInstanceHD();
	}
	
	public static InheritanceDesign createHD(String spec) {
		String WORD_SEPARATOR = ";";
		Iterable<String> iterable = IterablesT.fromString(spec, WORD_SEPARATOR);
		// Same first 10 fields as the type line, plus the extended class at index 10 and the
		// redefined methods at index 11.
		Preconditions.checkArgument(Iterables.size(iterable) >= 12);
		List<String> list = Lists.newArrayList(iterable);
		InheritanceDesign res = createHD();
		res.setNombreClaseImplementacion(list.get(0));
		res.setNombreInterfaz(list.get(1));
		res.setNumPropiedadesBasicas(new Integer(list.get(2)));
		res.setNumPropiedadesDerivadas(new Integer(list.get(3)));
		res.setNumConstantes(new Integer(list.get(4)));
		res.setNumConstructores(new Integer(list.get(5)));
		res.setNumGetters(new Integer(list.get(6)));
		res.setNumSetters(new Integer(list.get(7)));
		res.setComparable(new Boolean(list.get(8)));
		res.setConstructorString(new Boolean(list.get(9)));
		res.setClaseExtendida(list.get(10));
		// The method list is the last field, with items separated by ','.
		addMetodos(res,list.get(11));
		return res;
	}
	
	/**
	 * A "-" entry marks "no methods" and is skipped, so "-" leaves the set empty.
	 */
	private static void addMetodos(InheritanceDesign design, String cadena) {
		String IN_SEPARATOR = ",";
		for (String s : IterablesT.fromString(cadena, IN_SEPARATOR)) {
			if (!s.equals("-")) {
				design.addMetodo(s);
			}
		}
	}
	/**
	 * Crea un objeto HeritanceDesign a partir de una representación en forma de cadena.
	 * Ésta cadena corresponde a una línea contenida
	 * en el fichero recibido como parámetro.
	 * @param filename
	 * @return Iterable<InheritanceDesign>
	 */
	public static Iterable<InheritanceDesign> hdFromFile(final String filename) {
		return transformFile(filename, new Function<String, InheritanceDesign>() {
			@Override
			public InheritanceDesign apply(String spec) {
				return createHD(spec);
			}
		});
	}
	/**
	 * Dado un fichero transforma cada una de sus líneas utilizando 
	 * el comportamiento de la función recibida por parámetro 
	 * y devuelve un iterable.
	 * @param filename
	 * @param transformer
	 * @return Iterable
	 */
	private static <T> Iterable<T> transformFile(String filename,
			Function<String,T> transformer) {
		return Iterables.transform(fromFileWithoutComments(filename), transformer);
	}	
	/**
	 * Crea un objeto de tipo ExceptionDesign.
	 * Facade Design Pattern
	 * @return
	 */
	public static ExceptionDesign createED() {
		return ExceptionDesignImpl.getInstance();
	}
	
	public static ExceptionDesign createED(String spec) {
		String WORD_SEPARATOR = ";";
		Iterable<String> iterable = IterablesT.fromString(spec, WORD_SEPARATOR);
		// Needs at least name, constructor count and extended exception, in that order.
		Preconditions.checkArgument(Iterables.size(iterable) >= 3);
		List<String> list = Lists.newArrayList(iterable);
		ExceptionDesign res = createED();
		res.setNombreExcepcion(list.get(0));
		res.setNumConstructores(new Integer(list.get(1)));
		res.setExcepcionExtendida(list.get(2));

		return res;
	}
	/**
	 * Crea un objeto ExceptionDesign a partir de una representación en forma de cadena.
	 * Ésta cadena corresponde a una línea contenida
	 * en el fichero recibido como parámetro.
	 * @param filename
	 * @return Iterable<ExceptionDesign>
	 */
	public static Iterable<ExceptionDesign> edFromFile(final String filename) {
		return transformFile(filename, new Function<String, ExceptionDesign>() {
			@Override
			public ExceptionDesign apply(String spec) {
				return createED(spec);
			}
		});
	}
	/**
	 * Crea un objeto de tipo InterfaceDesign.
	 * Facade Design Pattern
	 * @return
	 */
	public static InterfaceDesign createID() {
		return InterfaceDesignImpl.getInstance();
	}
	
	/**
	 * There is no size check here: a line with fewer than 2 fields fails with
	 * IndexOutOfBoundsException.
	 */
	public static InterfaceDesign createID(String spec) {
		String WORD_SEPARATOR = ";";
		String IN_SEPARATOR = ",";
		Iterable<String> iterable = IterablesT.fromString(spec, WORD_SEPARATOR);
		List<String> list = Lists.newArrayList(iterable);
		InterfaceDesign res = createID();
		res.setNombreInterfaz(list.get(0));
		// Supertypes are separated by ','; "-" means none and is not added.
		for (String s : IterablesT.fromString(list.get(1), IN_SEPARATOR)) {
			if (!s.equals("-")) {
				res.addSupertipo(s);
			}
		}
		return res;
	}
	/**
	 * Crea un objeto InterfaceDesign a partir de una representación en forma de cadena.
	 * Ésta cadena corresponde a una línea contenida
	 * en el fichero recibido como parámetro.
	 * @param filename
	 * @return Iterable<InterfaceDesign>
	 */
	public static Iterable<InterfaceDesign> idFromFile(final String filename) {
		return transformFile(filename, new Function<String, InterfaceDesign>() {
			@Override
			public InterfaceDesign apply(String spec) {
				return createID(spec);
			}
		});
	}
	/**
	 * Crea un objeto de tipo EnumDesign.
	 * Facade Design Pattern
	 * @return
	 */
	public static EnumDesign createEnumD() {
		return EnumDesignImpl.getInstance();
	}
	
	public static EnumDesign createEnumD(String spec) {
		String WORD_SEPARATOR = ";";
		Iterable<String> iterable = IterablesT.fromString(spec, WORD_SEPARATOR);
		// Field 0 is the student's enum name and field 1 is the original's.
		Preconditions.checkArgument(Iterables.size(iterable) >= 2);
		List<String> list = Lists.newArrayList(iterable);
		EnumDesign res = createEnumD();
		res.setNombreEnumAlumno(list.get(0));
		res.setNombreEnumOriginal(list.get(1));

		return res;
	}
	/**
	 * Crea un objeto EnumDesign a partir de una representación en forma de cadena.
	 * Ésta cadena corresponde a una línea contenida
	 * en el fichero recibido como parámetro.
	 * @param filename
	 * @return Iterable<EnumDesign>
	 */
	public static Iterable<EnumDesign> endFromFile(final String filename) {
		// Each line of the file becomes one EnumDesign; the file is re-read on each iteration.
		return transformFile(filename, new Function<String, EnumDesign>() {
			@Override
			public EnumDesign apply(String spec) {
				return createEnumD(spec);
			}
		});
	}
}
