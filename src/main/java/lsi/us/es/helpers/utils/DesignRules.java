package lsi.us.es.helpers.utils;

import com.google.common.base.Predicate;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Multiset;
import com.google.common.collect.Sets;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Clase que contiene un conjunto de métodos para comprobar si se dan o no 
 * una serie de reglas de diseño a la hora de 
 * definir componentes software en Java
 */
public class DesignRules {
	
	/**
	 * Clase interna que permite implementar el predicado: "Dada una clase
	 * que implementa la interfaz Comparador, y dado un nombre de tipo, 
	 * comprobar que los argumentos que recibe su método <compare> coinciden
	 * con el nombre de tipo proporcionado"
	 */
	private static final class ComparadorDeTipo 
		implements Predicate<String> {
		/**
		 * Fully qualified name of the type that compare must accept for both arguments.
		 */
		private String tipo;
		
		public ComparadorDeTipo(final String tipo){
			this.tipo = tipo;
		}
		
		@Override
		public final boolean apply(final String nombreClase) {
			// Classes that do not implement Comparator are rejected before the reflective lookup
			// of the compare method.
			Boolean resultado = false;
			if( implementaComparator(nombreClase) ){
				final Class<?> tipoArgumentos = Reflexion.clase(tipo);
				resultado = Reflexion.esMetodo(nombreClase, "compare", 
						new Class<?>[]{tipoArgumentos, tipoArgumentos});
			}
			
			return resultado;
		}
	}
	
	/**
	 * Clase interna que permite implementar el predicado: "Dada un prefijo,
	 * comprobar cuáles de los métodos de una clase tienen el prefijo anterior"
	 */
	private static final class PrefijoPredicate
		implements Predicate<String> {		
		/**
		 * Prefijo.
		 */
		private String prefijo;
	
		/**
		 * Constructor parametrizado
		 * @param p Prefijo.
		 */
		public PrefijoPredicate(final String p) {
			prefijo = p;
		}
	
		@Override
		public final boolean apply(final String input) {
			// A plain prefix match, so "getter" or "settle" also count as getters or setters, and
			// "get" alone matches too.
			return input.startsWith(prefijo);
		}
	}
	
	/**
	 * Comprueba que en una clase Java se definan una serie de constantes.
	 * @param nomClase Nombre definitivo (esto es, tipo incluido) de la clase que se desea analizar.
	 * @param numCtes Número de constantes que se espera que se hayan definido.
	 * @return {@code true} si el número de constantes definidas
	 * en la clase Java es igual o superior al indicado, o {@code false} en cualquier otro caso.
	 */
	public static Boolean checkNumConstantes(final String nomClase, 
			final Integer numCtes){

		// At least numCtes constants is enough. Extra constants still pass.
		final int numCtesReal = Reflexion.constantes(nomClase).size();
		
		if( numCtesReal >= numCtes ){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Comprueba que en una clase Java se definan una serie de atributos básicos basados
	 * en los campos de la misma.
	 * @param nomClase Nombre definitivo (esto es, tipo incluido) de la clase que se desea analizar.
	 * @param numBasicas Número de atributos básicos (i.e., representados por los campos de la clase)
	 * que se espera que se hayan definido.
	 * @return {@code true} si el número de atributos básicos definidos (i.e., campos de la clase
	 * que no son constantes) en la clase es igual al indicado, o {@code false} en cualquier otro caso.
	 */
	public static Boolean checkNumAtributos(final String nomClase, 
			final Integer numBasicas){

		final int numBasicasReal = Reflexion.propiedadesBasicas(nomClase).size();
		
		// Unlike the constants check, this one requires an exact count. One extra field fails.
		if( numBasicasReal == numBasicas ){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Comprueba que en una clase Java se definan una serie de atributos básicos basados
	 * en los campos declarados de la misma.
	 * @param nomClase Nombre definitivo (esto es, tipo incluido) de la clase que se desea analizar.
	 * @param numBasicas Número de atributos básicos (i.e., representados por los campos de la clase)
	 * que se espera que se hayan definido.
	 * @return {@code true} si el número de atributos básicos declarados en la clase es igual
	 * al indicado, o {@code false} en cualquier otro caso.
	 */
	public static Boolean checkNumAtributosDeclarados(final String nomClase, 
			final Integer numBasicas){

		final int numBasicasReal = Reflexion.propiedadesBasicasDeclaradas(nomClase).size();
		
		if( numBasicasReal == numBasicas ){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Comprueba que en una clase Java se definan una serie de atributos básicos basados
	 * en los campos declarados de la misma.
	 * @param nomClase Nombre definitivo (esto es, tipo incluido) de la clase que se desea analizar.
	 * @param numBasicas Número de atributos básicos (i.e., representados por los campos de la clase)
	 * que se espera que se hayan definido.
	 * @return {@code true} si el número de atributos básicos declarados en la clase es igual
	 * o superior al indicado, o {@code false} en cualquier otro caso.
	 */
	public static Boolean checkNumAtributosDeclaradosFuzzy(final String nomClase, 
			final Integer numBasicas){

		final int numBasicasReal = Reflexion.propiedadesBasicasDeclaradas(nomClase).size();
		
		// Fuzzy variant: at least numBasicas declared fields. For example, 5 real against 3
		// expected passes.
		if( numBasicasReal >= numBasicas ){
			return true;
		}
		
		return false;
	}
	

	/**
	 * Comprueba que una clase Java dispone de un número dado de constructores
	 * @param nomClase Nombre de la clase que se desea analizar
	 * @param numConstructores Número de constructores que se esperan 
	 * que se hayan definido
	 * @return {@code true} si el número de constructores definido
	 * en la clase Java es igual o superior al indicado, o {@code false} en cualquier otro caso
	 */
	public static Boolean checkNumConstructores(final String nomClase, 
			final Integer numConstructores){
		
		final int numConstructoresReal = Reflexion.numConstructores(nomClase);
		
		// A minimum, not an exact count. Implicit or extra constructors still pass.
		if( numConstructoresReal >= numConstructores ){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Comprueba que una clase Java implementa su número de <getters>s
	 * @param nomClase Nombre de la clase que se desea analizar
	 * @param numGetters Número de <getter>s que se esperan que se hayan implementado
	 * @return {@code true} si el número de <getter>s en la clase Java es igual o superior
	 * al indicado, o {@code false} en cualquier otro caso 
	 */
	public static Boolean checkNumGetters(final String nomClase, 
			final Integer numGetters){
		// Counts own methods whose names start with "get". Overloads count separately if
		// metodosPropios keeps them as duplicates in the multiset.
		final Multiset<String> propias = metodosConPrefijo(nomClase, "get");
		
		if( propias.size() >= numGetters ){
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * Comprueba que una clase Java implementa su número de <setters>s
	 * @param nomClase Nombre de la clase que se desea analizar
	 * @param numSetters Número de <setter>s que se esperan que se hayan implementado
	 * @return {@code true} si el número de <setter>s en la clase Java es igual o superior
	 * al indicado, o {@code false} en cualquier otro caso 
	 */
	public static Boolean checkNumSetters(final String nomClase, 
			final Integer numSetters){
		final Multiset<String> propias = metodosConPrefijo(nomClase, "set");
		
		if( propias.size() >= numSetters ){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Selecciona los métodos propios de la clase proporcionada que tienen un prefijo
	 * @param nomClase Nombre de la clase que se desea analizar
	 * @param prefijo Prefijo buscado
	 * @return Conjunto de métodos propios de la clase con ese prefijo.
	 */
	private static Multiset<String> metodosConPrefijo(final String nomClase, final String prefijo){
		final Multiset<String> propias = Reflexion.metodosPropios(nomClase);
		// Copies the matches into a new multiset, so filtering never changes the multiset returned
		// by Reflexion.
		final Multiset<String> selecMetodos = HashMultiset.create(
				Iterables.filter(propias, new PrefijoPredicate(prefijo)));
		
		return selecMetodos;		
	}
	
	/**
	 * Comprueba que una clase redefine el método {@code equals}
	 * @param nomClase Nombre de la clase que se desea analizar
	 * @return {@code true} si la clase Java redefine la función
	 * {@code equals}, o {@code false} en cualquier otro caso
	 */
	public static Boolean redefineEquals(final String nomClase){
		// The expected return type is primitive boolean. A method equals(Object) returning Boolean
		// would not match.
		return Reflexion.esMetodoPropio(nomClase, "equals", 
				new Class[]{Object.class}, boolean.class);
	}
	
	/**
	 * Comprueba que una clase redefine el método {@code hashCode}
	 * @param nomClase Nombre de la clase que se desea analizar
	 * @return {@code true} si la clase Java redefine la función
	 * {@code hashCode}, o {@code false} en cualquier otro caso
	 */
	public static Boolean redefineHashCode(final String nomClase){
		return Reflexion.esMetodoPropio(nomClase, "hashCode", 
				new Class[]{}, int.class);
	}
	
	/**
	 * Comprueba que una clase redefine el método {@code toString}
	 * @param nomClase Nombre de la clase que se desea analizar
	 * @return {@code true} si la clase Java redefine la función
	 * {@code toString}, o {@code false} en cualquier otro caso
	 */
	public static Boolean redefineToString(final String nomClase){
		return Reflexion.esMetodoPropio(nomClase, "toString", 
				new Class[]{}, String.class);
	}
	
	/**
	 * Comprueba que una clase redefine el método que se proporciona
	 * como parámetro 
	 * @param nomClase Nombre de la clase que se desea analizar
	 * @param metodo Nombre del método
	 * @return {@code true} si la clase Java redefine la función
	 * asociada al nombre del método proporcionado, o {@code false} en 
	 * cualquier otro caso
	 */
	public static Boolean redefineMetodo(final String nomClase, final String metodo){
		return Reflexion.esMetodoPropio(nomClase, metodo);
	}


	/**
	 * Comprueba que la clase proporcionada implementa la interfaz Comparable
	 * @param nomClase Nombre de la clase a comprobar
	 * @return	{@code true} si la clase proporcionada implementa la interfaz
	 * Comparable, o {@code false} en cualquier otro caso
	 */
	public static Boolean implementaComparable(final String nomClase){
		// The name must be fully qualified. Comparable only counts when written as
		// "java.lang.Comparable".
		return implementaInterfaz(nomClase, "java.lang.Comparable");
	}
	
	/**
	 * Comprueba que la clase proporcionada implementa la interfaz Comparator
	 * @param nomClase Nombre de la clase a comprobar
	 * @return	{@code true} si la clase proporcionada implementa la interfaz
	 * Comparator, o {@code false} en cualquier otro caso
	 */
	public static Boolean implementaComparator(final String nomClase){
		return implementaInterfaz(nomClase, "java.util.Comparator");
	}
	
	/**
	 * Comprueba que la clase proporcionada implementa la interfaz Predicate
	 * de la biblioteca de Google Guava
	 * @param nomClase Nombre de la clase a comprobar
	 * @return	{@code true} si la clase proporcionada implementa la interfaz
	 * Predicate, o {@code false} en cualquier otro caso
	 */
	public static Boolean implementaPredicado(final String nomClase){
		return implementaInterfaz(nomClase, "com.google.common.base.Predicate");
	}
	

	/**
	 * Comprueba que la clase proporcionada implementa la interfaz Function
	 * de la biblioteca de Google Guava
	 * 
	 * @param nomClase Nombre de la clase a comprobar
	 * @return	{@code true} si la clase proporcionada implementa la interfaz
	 * Function, o {@code false} en cualquier otro caso
	 */
	public static Boolean implementaFunction(final String nomClase){
		return implementaInterfaz(nomClase, "com.google.common.base.Function");
	}
	
	/** 
	 * Comprueba que una clase Java implementa la interfaz Java con el
	 * nombre que se proporciona como parámetro
	 * @param nomClase Nombre de la clase que se desea analizar
	 * @param interfaz Nombre de la interfaz a comprobar
	 * @return {@code true} si la clase dada implementa la interfaz dada 
	 * (bien directamente o bien a través de alguna de sus superclases),
	 * o {@code false} en cualquier otro caso
	 */
	public static Boolean implementaInterfaz(final String nomClase, final String interfaz){		
		// Looks at the class's own interfaces and also those of its superclasses. Failing only
		// when both miss means either source is enough.
		if( !Reflexion.interfaces(nomClase).contains(interfaz) &&
			!Reflexion.interfacesSuperclases(nomClase).contains(interfaz)){
			return false;
		}
		
		return true;
	}

	/**
	 * Dado el nombre de una clase Java, se trata de comprobar que se haya definido una clase
	 * que hereda de la clase Java proporcionada por un parámetro (y, por tanto, 
	 * de la clase Exception)
	 * @param nomClase Nombre de la clase Java a comprobar.
	 * @param nomClaseExcepcion Nombre de la clase Java mediante la cual se definen las excepciones.
	 * @return	{@code true} si la clase proporcionada es una excepción de la clase Java proporcionada;
	 * {@code false} en cualquier otro caso.
	 */
	public static Boolean extiendeExcepcion(final String nomClase, final String nomClaseExcepcion){
		// Both must hold: the class is an Exception and a subtype of the given class.
		if( !Reflexion.esSubtipo(nomClase, "java.lang.Exception") ||
			!Reflexion.esSubtipo(nomClase, nomClaseExcepcion)){
			return false;
		}
		
		return true;
	}
	
	

	/**
	 * Selecciona de un conjunto de tipos de los cuales se conoce el nombre, aquellos tipos que 
	 * <b>potencialmente</b> pueden ser comparadores 
	 * @param nombreTipos	Conjunto de nombres de tipos de los cuales se desea conocer qué tipos 
	 * realizan la tarea de comparadores.
	 * @return	Subconjunto de nombres de tipos correspondiente a comparadores en base al conjunto dado 
	 * de nombres de tipos de Java.
	 */
	public static Set<String> seleccionaComparadores(final Set<String> nombreTipos){
		return Sets.newHashSet(Iterables.filter(nombreTipos, new Predicate<String>() {
			
			@Override
			public final boolean apply(final String input) {
				return implementaComparator(input);
			}
		}));
	}
	
	/**
	 * Selecciona de un conjunto de tipos de los cuales se conoce el nombre, aquellos tipos que 
	 * <b>potencialmente</b> pueden ser predicados 
	 * @param nombreTipos	Conjunto de nombres de tipos de los cuales se desea conocer qué tipos 
	 * realizan la tarea de predicados.
	 * @return	Subconjunto de nombres de tipos correspondiente a predicados en base al conjunto dado 
	 * de nombres de tipos de Java.
	 */
	public static Set<String> seleccionaPredicados(final Set<String> nombreTipos){
		return Sets.newHashSet(Iterables.filter(nombreTipos, new Predicate<String>() {
			
			@Override
			public final boolean apply(final String input) {
				return implementaPredicado(input);
			}
		}));
	}

	/**
	 * Selecciona de un conjunto de tipos de los cuales se conoce el nombre, aquellos tipos que 
	 * <b>potencialmente</b> pueden ser funciones 
	 * @param nombreTipos	Conjunto de nombres de tipos de los cuales se desea conocer qué tipos 
	 * realizan la tarea de funciones.
	 * @return	Subconjunto de nombres de tipos correspondiente a funciones en base al conjunto dado 
	 * de nombres de tipos de Java.
	 */
	public static Set<String> seleccionaFunciones(final Set<String> nombreTipos){
		return Sets.newHashSet(Iterables.filter(nombreTipos, new Predicate<String>() {
			
			@Override
			public final boolean apply(final String input) {
				return implementaFunction(input);
			}
		}));
	}
	
	
	/**
	 * Selecciona de un conjunto de tipos de los cuales se conoce el nombre, aquellos tipos que 
	 * <b>potencialmente</b> pueden ser comparadores de tipos con nombre
	 * <i>tipo</i> 
	 * @param nombreTipos	Conjunto de nombres de tipos de los cuales se desea conocer qué tipos 
	 * realizan la tarea de comparadores.
	 * @param tipo	Tipos de los objetos que comparan los comparadores.
	 * @return	Subconjunto de nombres de tipos correspondiente a comparadores en base al conjunto dado 
	 * de nombres de tipos de Java.
	 */
	public static Set<String> seleccionaComparadores(final Set<String> nombreTipos, final String tipo){
		// Keeps only Comparators whose compare accepts the given type for both arguments.
		return Sets.newHashSet(Iterables.filter(nombreTipos, new ComparadorDeTipo(tipo)));
	}

	/**
	 * Crea una instancia de un comparador aplicable a datos del tipo <code>tipo</code> 
	 * para un paquete de la aplicación.
	 * @param paquete Nombre del paquete de la aplicación donde puede ubicarse la clase Java
	 * que implemente el comparador.
	 * @param tipo	Tipo de los datos sobre los que opera en comparador.
	 * @return	Instancia correspondiente al comparador, o {@code null} si no hay
	 * exactamente un comparador candidato.
	 */
	@SuppressWarnings("unchecked")
	public static <T> Comparator<T> crearComparadorTipo(final String paquete, final String tipo){
		Comparator<T> comp = null;
		
		final Set<String> tiposPaquete =
				Reflexion.tiposPaquete(paquete);
		final Set<String> sel =
				seleccionaComparadores(tiposPaquete, tipo);
		final List<String> seleccion = Lists.newArrayList(sel);
		// A comparator is created only when exactly one candidate exists. With zero or several
		// candidates the result is null, so ambiguity is never settled by choice.
		if( sel.size() == 1 ){
			// The cast is unchecked. A mismatch in T shows up only when compare is called.
			comp = (Comparator<T>) Reflexion.creaInstancia(seleccion.get(0));
		}
		
		return comp;
	}

	/**
	 * Crea una instancia del comparador proporcionado
	 * @param claseComparador Nombre de la clase que implementa el comparador.
	 * @return	Instancia que representa el comparador proporcionado.
	 */
	@SuppressWarnings("unchecked")
	public static <T> Comparator<T> crearComparador(final String claseComparador) {
			return (Comparator<T>) Reflexion.creaInstancia(claseComparador);	
	}
	
	/**
	 * Obtiene el conjunto de métodos de la superclase que se han 
	 * redefinido en la subclase proporcionada.
	 * @param clasePadre Nombre de la clase padre (cuyos métodos se van a recibir).
	 * @param clase Nombre de la clase hija (que redefine los métodos recibidos).
	 * @return	Conjunto de nombre de métodos comunes entre ambas clases.
	 */
	public static Multiset<String> metodosComunes(
			final String clasePadre,
			final String clase){
		// The parent's private methods are excluded, because they cannot be overridden.
		final Multiset<String> padre = Reflexion.metodosNoPrivados(clasePadre);
		final Multiset<String> hija = Reflexion.metodosPropios(clase);
		// retainAll changes hija in place. That is acceptable only because hija is the multiset
		// just returned by Reflexion here.
		hija.retainAll(padre);
		return hija;
	}

}
