/*
 * Static helpers that inspect and drive classes named by strings through Java reflection: they
 * list fields, methods, constructors, interfaces and enum constants, invoke methods, create
 * instances and set private fields. Many entry points pass the name through qualify, which
 * resolves a short name against the shared nameSpace set by setNameSpace, then load it with
 * Class.forName and walk the class and its superclass chain with addSuperclasses. Field queries
 * start from fields or declaredFields and are narrowed with Guava predicates. Method-name queries
 * return multisets, so overloads and overrides are counted per declaration. Most reflection
 * failures are printed and turned into null, false, zero or an empty collection, while the invoke
 * and constructor helpers that catch InvocationTargetException rethrow a RuntimeException cause
 * unwrapped.
 */
package lsi.us.es.helpers.utils;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multiset;
import com.google.common.collect.Sets;
import com.google.common.reflect.ClassPath;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Reflexion {

	/**
	 * Prefix that qualify puts before short names; the empty string means names are used as given.
	 * It is static, so a value set once affects every later call that qualifies a name.
	 */
	private static String nameSpace = "";

	public static void setNameSpace(String ns) {
		nameSpace = ns;
	}

	/**
	 * With nameSpace "a.b", "C" becomes "a.b.C"; a name that already names a type is kept as it
	 * is. Only some methods call this; the others expect a fully qualified name.
	 */
	private static String qualify(String s) {
		// existeTipo is tried first so that a name that already loads keeps its meaning; it runs
		// Class.forName, which also initialises that class.
		if(nameSpace.equals("") || existeTipo(s))
			return s;
		else 
			return nameSpace+"."+s;
	}

	/**
	 * Appends each superclass of clazz, nearest first, up to and including Object; clazz itself is
	 * not added. For an interface or for Object, getSuperclass is null at once, so nothing is
	 * added. Example: for Integer it adds Number, then Object.
	 */
	private static void addSuperclasses(Class<?> clazz, List<Class<?>> superclases) {
		Class<?> superclass;
		while ((superclass = clazz.getSuperclass()) != null) {
			superclases.add(superclass);
			clazz = superclass; 
		}
	}

	/**
	 * Returns null if the class is not found. The name is not qualified.
	 */
	public static Class<?> clase(String nombreTipo){
		Class<?> c = null;
		try {
			c = Class.forName(nombreTipo);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return c;
	}

	/**
	 * True only when nomClasePadre is a proper superclass of nomClaseHija: interfaces are not
	 * checked and a class is not its own subtype. Names are loaded as given, not qualified; an
	 * unknown name prints the trace and gives false. Example: ("java.lang.Integer",
	 * "java.lang.Number") is true, ("java.lang.Integer", "java.lang.Comparable") is false.
	 */
	public static Boolean esSubtipo(String nomClaseHija,String nomClasePadre){
		Boolean resultado = false;
		try {
			Class<?> claseHija = Class.forName(nomClaseHija);
			Class<?> clasePadre = Class.forName(nomClasePadre);
			List<Class<?>> listaSuperClases = Lists.newArrayList();
			addSuperclasses(claseHija, listaSuperClases);

			resultado = listaSuperClases.contains(clasePadre);

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return resultado;
	}

	/**
	 * Depth-first walk over the interfaces declared by clazz and by each of those interfaces in
	 * turn; the interfaces of superclasses are not visited. An interface reached along two paths
	 * is added twice.
	 */
	private static void addInterfaces(Class<?> clazz,
			List<Class<?>> interfaces) {
		Class<?>[] interfacesDeclaradas;
		if ((interfacesDeclaradas = clazz.getInterfaces()) != null) {
			for (Class<?> iface : interfacesDeclaradas) {
				interfaces.add(iface);
				addInterfaces(iface, interfaces);
			}		
		}
	}

	/**
	 * Only names are kept, so a field name declared both in a subclass and in its superclass
	 * appears once.
	 */
	public static Set<String> nombresAtributos(String nombreClase){
		return fieldNames(fields(nombreClase));
	}

	/**
	 * Counts the declared types of the private, non-final, non-static fields of the class and its
	 * superclasses; two such int fields give int a count of 2.
	 */
	public static Multiset<Class<?>> tiposAtributos(String nombreClase){
		return HashMultiset.create(tiposCampos(propiedadesBasicas(nombreClase)));
	}

	public static Multiset<Class<?>> tiposAtributosInmutables(String nombreClase){
		return HashMultiset.create(tiposCampos(propiedadesInmutables(nombreClase)));
	}
	/**
	 * Same count, but only over the fields the class itself declares.
	 */
	public static Multiset<Class<?>> tiposAtributosDeclarados(String nombreClase){
		return HashMultiset.create(tiposCampos(propiedadesBasicasDeclaradas(nombreClase)));
	}


	/**
	 * Maps each field to its declared type; the multiset keeps one count per field, so duplicates
	 * are not lost.
	 */
	public static Multiset<Class<?>> tiposCampos(Set<Field> campos) {
		return HashMultiset.create(
				Iterables.transform(campos,
						new Function<Field, Class<?>>() {
					public final Class<?> apply(Field f) {
						return f.getType();
					}
				}));
	}

	/**
	 * Every field declared by the class and by each superclass, with any modifier, static
	 * included. If the name does not load, the trace is printed and the set is empty. qualify runs
	 * here, so the helpers built on fields do not qualify again.
	 */
	public static Set<Field> fields(String nombreClase) {
		nombreClase = qualify(nombreClase);
		Set<Field> campos = Sets.newHashSet();
		try {
			List<Class<?>> listaSupers = Lists.newArrayList();
			addSuperclasses(Class.forName(nombreClase), listaSupers);
			listaSupers.add(0,Class.forName(nombreClase));

			for (Class<?> type : listaSupers) {
				for (Field f: type.getDeclaredFields()){
					campos.add(f);
				}
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return campos;
	}
	
	/**
	 * Only the fields the class itself declares; there is no superclass walk.
	 */
	public static Set<Field> declaredFields(String nombreClase) {
		nombreClase = qualify(nombreClase);
		Set<Field> campos = Sets.newHashSet();
		try {
			for (Field f: Class.forName(nombreClase).getDeclaredFields()){
				campos.add(f);
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return campos;
	}

	/**
	 * Static final fields of the class and its superclasses, with any access modifier.
	 */
	public static Set<Field> constantes(String nombreClase){
		return Sets.newHashSet(Iterables.filter(fields(nombreClase), new Predicate<Field>(){
			public final boolean apply(Field field){
				int modifiers = field.getModifiers();
				if(Modifier.isFinal(modifiers) && Modifier.isStatic(modifiers))
					return true;
				else
					return false;
			}
		}));
	}

	public static Set<String> nombresConstantes(String nombreClase){
		return fieldNames(constantes(nombreClase));
	}

	private static Set<String> fieldNames(Set<Field> campos){
		return Sets.newHashSet(Iterables.transform(campos, new FieldName()));
	}

	/**
	 * Private, non-static, non-final fields of the whole hierarchy; the final ones are what
	 * propiedadesInmutables returns instead, so the two sets share no field.
	 */
	public static Set<Field> propiedadesBasicas(String nombreClase){
		return privateInstanceFields(fields(nombreClase));
	}

	public static Set<Field> propiedadesInmutables(String nombreClase){
		return Sets.newHashSet(Iterables.filter(fields(nombreClase),new ImmutableField()));
	}

	public static Set<Field> propiedadesBasicasDeclaradas(String nombreClase){
		return privateInstanceFields(declaredFields(nombreClase));
	}

	private static Set<Field> privateInstanceFields(Set<Field> campos){
		return Sets.newHashSet(Iterables.filter(campos,new Predicate<Field>(){
			public final boolean apply(Field field){
				int modifiers = field.getModifiers();
				if(!Modifier.isFinal(modifiers) && !Modifier.isStatic(modifiers) && Modifier.isPrivate(modifiers))
					return true;
				else
					return false;
			}
		}));
	}

	/**
	 * Names of all methods declared by the class and each superclass, with any access, private
	 * ones of superclasses included. Each declaration counts once: a class that overrides toString
	 * yields toString with a count of 2, one from itself and one from Object.
	 */
	public static Multiset<String> metodos(String nombreClase){
		nombreClase = qualify(nombreClase);
		Multiset<String> firmas = HashMultiset.create();
		try {
			List<Class<?>> listaSupers = Lists.newArrayList();
			addSuperclasses(Class.forName(nombreClase), listaSupers);
			listaSupers.add(0,Class.forName(nombreClase));

			for (Class<?> type : listaSupers) {
				for (Method m: type.getDeclaredMethods()){
					firmas.add(m.getName());
				}
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return firmas;
	}

	/**
	 * Same walk, but private methods are skipped, so a private helper in a superclass is not
	 * counted.
	 */
	public static Multiset<String> metodosNoPrivados(String nombreClase){
		nombreClase = qualify(nombreClase);
		Multiset<String> firmas = HashMultiset.create();
		try {
			List<Class<?>> listaSupers = Lists.newArrayList();
			addSuperclasses(Class.forName(nombreClase), listaSupers);
			listaSupers.add(0,Class.forName(nombreClase));
			for (Class<?> type : listaSupers) {
				for (Method m: type.getDeclaredMethods()){
					if (!Modifier.isPrivate(m.getModifiers()))
						firmas.add(m.getName());
				}
			}

		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return firmas;
	}

	/**
	 * Only methods the class itself declares, counted once per overload.
	 */
	public static Multiset<String> metodosPropios(String nombreClase){
		nombreClase = qualify(nombreClase);
		Multiset<String> firmas = HashMultiset.create();
		try {
			Class<?> type = Class.forName(nombreClase);
			for (Method m: type.getDeclaredMethods()){
				firmas.add(m.getName());
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return firmas;
	}

	/**
	 * Canonical names of every interface reachable from the class: its own direct interfaces and,
	 * through addInterfaces, each superinterface of those. The class is put at index 0 so that its
	 * own getInterfaces is read; each listed interface then adds its parents. Superclasses are not
	 * visited here; interfacesSuperclases does that.
	 */
	public static Set<String> interfaces(String nombreClase) {
		nombreClase = qualify(nombreClase);
		Set<String> nombresInterfaces = Sets.newHashSet();
		try {
			List<Class<?>> listaInterfaces = Lists.newArrayList();
			addInterfaces(Class.forName(nombreClase), listaInterfaces);
			listaInterfaces.add(0,Class.forName(nombreClase));


			for (Class<?> type : listaInterfaces) {
				for (Class<?> iface : type.getInterfaces())
					nombresInterfaces.add(iface.getCanonicalName());
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return nombresInterfaces;
	}

	/**
	 * Interfaces of the class and of each of its superclasses, through interfaces.
	 */
	public static Set<String> interfacesSuperclases(String nombreClase) {
		nombreClase = qualify(nombreClase);
		Set<String> nombresInterfaces = Sets.newHashSet();
		try {
			List<Class<?>> listaSupers = Lists.newArrayList();
			addSuperclasses(Class.forName(nombreClase), listaSupers);
			listaSupers.add(0,Class.forName(nombreClase));


			for (Class<?> type : listaSupers) {
				// getName gives a fully qualified name, which qualify keeps because it already
				// loads.
				nombresInterfaces.addAll(interfaces(type.getName()));
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return nombresInterfaces;
	}



	/**
	 * Counts the constructors the class declares, with any access; 0 if it does not load. A class
	 * with no explicit constructor still reports 1, its default constructor.
	 */
	public static int numConstructores(String nombreClase) {
		nombreClase = qualify(nombreClase);
		int i = 0;
		try {
			i = Class.forName(nombreClase).getDeclaredConstructors().length;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * Parameter types must match exactly and in order; the name is not qualified, and an empty
	 * array asks for a no-argument constructor. The loop breaks at the first match because a later
	 * miss would set resultado back to false.
	 */
	public static Boolean tieneConstructor(String nombreClase, Class<?>[] parFormales){
		Boolean resultado = false;
		try {
			for (Constructor<?> c: Class.forName(nombreClase).getDeclaredConstructors()){
				resultado = Arrays.equals(c.getParameterTypes(),parFormales);
				if (resultado)
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultado;
	}


	/**
	 * Searches the whole hierarchy with any modifier, so an inherited private or static field also
	 * counts.
	 */
	public static Boolean esAtributo(String nombreClase, String nombreAtributo){
		Set<String> campos = nombresAtributos(nombreClase); 
		return campos.contains(nombreAtributo);
	}

	public static Boolean esMetodo(String nombreClase, String nombreMetodo){
		Multiset<String> firmas = metodos(nombreClase);
		return firmas.contains(nombreMetodo);
	}

	/**
	 * Number of declarations of that name across the hierarchy, 0 if there is none. Example: a
	 * class with two overloads of add, whose superclass declares one more, gives 3.
	 */
	public static Integer numMetodos(String nombreClase, String nombreMetodo){
		Multiset<String> firmas = metodos(nombreClase);
		return firmas.count(nombreMetodo);
	}

	/**
	 * metodos(Class) holds only public methods, inherited ones included, so a non-public method is
	 * not found. The break is needed because a later overload with other parameters would set
	 * encontrado back to false.
	 */
	public static boolean esMetodo(String nombreClase, String nombreMetodo,
			Class<?>[] parametrosForm) {
		nombreClase = qualify(nombreClase);
		boolean encontrado = false;
		try {
			for(Method m : metodos(Class.forName(nombreClase)))
				if (m.getName().equals(nombreMetodo)){
					encontrado = Arrays.equals(m.getParameterTypes(), parametrosForm);
					if(encontrado)
						break;
				}			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encontrado;
	}

	/**
	 * Parameters and return type must both match exactly. A null tipoRetorno throws once a method
	 * of that name is reached; the exception is printed and the result is false.
	 */
	public static boolean esMetodo(String nombreClase, String nombreMetodo,
			Class<?>[] parametrosForm, Class<?> tipoRetorno) {
		nombreClase = qualify(nombreClase);
		boolean encontrado = false;
		try {
			for(Method m : metodos(Class.forName(nombreClase)))
				if (m.getName().equals(nombreMetodo)){
					encontrado = Arrays.equals(m.getParameterTypes(), parametrosForm);
					encontrado = (encontrado && tipoRetorno.equals(m.getReturnType()));
					if(encontrado)
						break;
				}			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encontrado;
	}

	/**
	 * Method objects of any access, taken from the class first and then from each superclass,
	 * nearest first; an overridden method appears once for each class that declares it.
	 */
	public static List<Method> metodosDeclarados(Class<?> clase) {
		List<Method> lista = Lists.newArrayList();
		List<Class<?>> listaSupers = Lists.newArrayList();
		try {
			addSuperclasses(clase, listaSupers);
			listaSupers.add(0,clase);

			for (Class<?> type : listaSupers) {
				for (Method m: type.getDeclaredMethods()){
					lista.add(m);
				}
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return lista;
	}

	/**
	 * getMethods already returns the public methods of the class together with those it inherits,
	 * so walking the superclasses as well lists an inherited public method again for each class on
	 * the chain. Example: for a class directly under Object, hashCode appears twice.
	 */
	public static List<Method> metodos(Class<?> clase) {
		List<Method> lista = Lists.newArrayList();
		List<Class<?>> listaSupers = Lists.newArrayList();
		try {
			addSuperclasses(clase, listaSupers);
			listaSupers.add(0,clase);

			for (Class<?> type : listaSupers) {
				for (Method m: type.getMethods()){
					lista.add(m);
				}
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return lista;
	}

	/**
	 * Counts only the private methods the class itself declares; inherited ones are not seen.
	 */
	public static Integer numMetodosPrivados(Class<?> clase) {
		Method[] metodos = clase.getDeclaredMethods();
		Integer num = 0;
		for(Method m : metodos) {
			if(Modifier.isPrivate(m.getModifiers())) {
				num++;
			}
		}
		return num;
	}

	/**
	 * An unknown name gives 0 after clase has printed the trace.
	 */
	public static Integer numMetodosPrivados(String nombreClase) {
		Class<?> c = clase(qualify(nombreClase));
		return (c == null) ? 0 : numMetodosPrivados(c);
	}

	/**
	 * Declared methods of the class itself, of any access, except those whose name contains
	 * $SWITCH_TABLE$.
	 */
	public static List<Method> metodosPropiosTipo(Class<?> clase) {
		List<Method> lista = Lists.newArrayList();
		try {
			for(Method metodo: clase.getDeclaredMethods()){
				if (metodo.getName().contains("$SWITCH_TABLE$"))
					continue;
				lista.add(metodo);
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return lista;
	}

	/**
	 * Same filter as metodosPropiosTipo, and non-public methods are skipped as well.
	 */
	public static List<Method> metodosPropiosPublicosTipo(Class<?> clase) {
		List<Method> lista = Lists.newArrayList();
		try {
			for(Method metodo: clase.getDeclaredMethods()){
				int modifiers = metodo.getModifiers();
				if (metodo.getName().contains("$SWITCH_TABLE$") || 
						!Modifier.isPublic(modifiers))
					continue;
				lista.add(metodo);
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return lista;
	}

	/**
	 * Only methods the class itself declares, with any access, are searched; parameters and return
	 * type must both match exactly.
	 */
	public static boolean esMetodoPropio(String nombreClase,
			String nombreMetodo, Class<?>[] parametrosForm, Class<?> tipoRetorno) {
		nombreClase = qualify(nombreClase);
		boolean encontrado = false;
		try {
			Class<?> clase = Class.forName(nombreClase);
			for(Method m : declaredMethodList(clase))
				if (m.getName().equals(nombreMetodo)){
					boolean mismosParametros = Arrays.equals(m.getParameterTypes(), parametrosForm);
					boolean mismoRetorno = mismosParametros && tipoRetorno.equals(m.getReturnType());
					encontrado = (mismosParametros && mismoRetorno);

					if(encontrado)
						break;
				}			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encontrado;
	}

	
	/**
	 * True if the class itself declares a method of that name, whatever its access or parameters;
	 * once one is found, later names are no longer compared.
	 */
	public static boolean esMetodoPropio(String nombreClase, String nombreMetodo) {
		nombreClase = qualify(nombreClase);
		boolean encontrado = false;
		try {
			Class<?> clase = Class.forName(nombreClase);
			for(Method m : declaredMethodList(clase))
				if (!encontrado)
					encontrado = m.getName().equals(nombreMetodo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encontrado;
	}

	private static List<Method> declaredMethodList(Class<?> clase) {
		List<Method> lista = Lists.newArrayList();
		try {
			for(Method m : clase.getDeclaredMethods()){
				lista.add(m);
			}
		}	
		catch (Exception e2) {
			e2.printStackTrace();
		}
		return lista;
	}

	/**
	 * Calls a public no-argument method, inherited ones included, and returns its result, or null
	 * for a void method. A RuntimeException thrown inside the method is rethrown unwrapped. Any
	 * other cause from inside is dropped without a trace and gives null, and a missing method is
	 * printed and gives null.
	 */
	public static Object invocaMetodo(Object objeto, String nombreMetodo){
		Object result = null;

		try {
			Method metodo = objeto.getClass().getMethod(nombreMetodo);
			result = metodo.invoke(objeto);
		} catch (InvocationTargetException e) { 
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public static Object invocaMetodo(Object objeto, String nombreMetodo,
			Object[] parametrosReales) {
		Object result = null;
		try {
			// Formal types come from the runtime classes of the arguments, and getMethod needs an
			// exact match: passing Integer 5 finds m(Integer) but not m(int) or m(Number). A null
			// argument throws NullPointerException here, which is printed and gives null.
			Class<?>[] parametrosForm = new Class<?>[parametrosReales.length];
			for(int i = 0; i< parametrosForm.length;i++){
				parametrosForm[i] = parametrosReales[i].getClass();
			}
			Method metodo = objeto.getClass().getMethod(nombreMetodo,parametrosForm);
			result = metodo.invoke(objeto,parametrosReales);
		} catch (InvocationTargetException e) { 
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}


	/**
	 * The class name is not qualified, and null is passed as the target, which a static method
	 * ignores. Every failure, including an exception thrown by the method itself, is printed and
	 * gives null. An unknown class makes clase return null, so getMethod throws
	 * NullPointerException, which is caught the same way.
	 */
	public static Object invocaMetodoEstatico(String nombreClase,
			String nombreMetodo, Class<?>[] parametrosForm, Object[] parametrosReales) {
		Object result = null;
		try {
			Class<?> cl = clase(nombreClase);
			Method metodo = cl.getMethod(nombreMetodo,parametrosForm);
			result = metodo.invoke(null,parametrosReales);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Same call, but a RuntimeException from inside the static method is rethrown unwrapped, and
	 * any other failure also prints which method and class were involved.
	 */
	public static Object invocaMetodoEstaticoExcepcion(String nombreClase,
			String nombreMetodo, Class<?>[] parametrosForm,
			Object[] parametrosReales) {
		Object result = null;

		try {
			Class<?> cl = clase(nombreClase);
			Method metodo = cl.getMethod(nombreMetodo,parametrosForm);
			result = metodo.invoke(null,parametrosReales);
		} catch (InvocationTargetException e) { 
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
		}
		catch (Exception e) {
			System.err.println("Error invocando a " + nombreMetodo +
					" en " + nombreClase);
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Looks up the method by the formal types given, so primitive parameters such as int.class can
	 * be named, which the overload that derives types from the arguments cannot do.
	 */
	public static Object invocaMetodo(Object objeto, String nombreMetodo,
			Class<?>[] parametrosForm, Object[] parametrosReales) {
		Object result = null;
		try {
			Method metodo = objeto.getClass().getMethod(nombreMetodo,parametrosForm);
			result = metodo.invoke(objeto,parametrosReales);
		} catch (InvocationTargetException e) { 
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Same lookup and exception handling as the four-argument invocaMetodo.
	 */
	public static Object invocaMetodoExcepcion(Object objeto, String nombreMetodo,
			Class<?>[] parametrosForm, Object[] parametrosReales) {
		Object result = null;
		try {
			Method metodo = objeto.getClass().getMethod(nombreMetodo,parametrosForm);
			result = metodo.invoke(objeto,parametrosReales);
		} catch (InvocationTargetException e) { 
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Uses the no-argument constructor through Class.newInstance; a missing or inaccessible
	 * constructor, or any exception from the constructor, is printed and gives null.
	 */
	public static Object creaInstancia(String nombreClase) {
		nombreClase = qualify(nombreClase);
		Object result = null;
		try {
			result = Class.forName(nombreClase).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Needs a public constructor with exactly these formal types. A RuntimeException from the
	 * constructor is rethrown unwrapped; anything else, Errors included since Throwable is caught,
	 * is printed and gives null.
	 */
	public static Object creaInstancia(String nombreClase, Class<?>[] parametros
			,Object[] parametrosReales) {
		nombreClase = qualify(nombreClase);
		Object result = null;
		try {
			Class<?> cl = Class.forName(nombreClase);
			Constructor<?> constructor = cl.getConstructor(parametros);
			result = constructor.newInstance(parametrosReales);

		} catch (InvocationTargetException e) { 
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
		}
		catch (Throwable e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * As in the argument-based invocaMetodo, the formal types come from the arguments' runtime
	 * classes, but getDeclaredConstructor also finds non-public constructors. newInstance still
	 * fails, printed as null, when the constructor is not accessible from this class.
	 */
	public static Object creaInstancia(String nombreClase, Object[] parametrosReales) {
		nombreClase = qualify(nombreClase);
		Object result = null;
		try {
			Class<?>[] parametros = new Class<?>[parametrosReales.length];
			for(int i = 0; i< parametros.length;i++){
				parametros[i] = Class.forName(parametrosReales[i].getClass().getCanonicalName());
			}
			Class<?> cl = Class.forName(nombreClase);
			Constructor<?> constructor = cl.getDeclaredConstructor(parametros);
			result = constructor.newInstance(parametrosReales);

		} catch (InvocationTargetException e) { 
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
		}
		catch (Throwable e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * True only for a public constructor taking a single String. getConstructor throws rather than
	 * return null, so any failure, including an unknown type, ends in the catch and gives false
	 * without a trace.
	 */
	public static Boolean tieneConstructorCadena(String nombreTipo) {
		Boolean resultado = false;
		nombreTipo = qualify(nombreTipo);
		try {
			Class<?> cl = Class.forName(nombreTipo);
			Constructor<?> c = cl.getConstructor(String.class);
			resultado = (c != null);

		} catch (Exception e) {
			resultado = false;
		}
		return resultado;
	}

	/**
	 * Same check for a public no-argument constructor.
	 */
	public static Boolean tieneConstructorDefecto(String nombreTipo) {
		Boolean resultado = false;
		nombreTipo = qualify(nombreTipo);
		try {
			Class<?> cl = Class.forName(nombreTipo);
			Constructor<?> c = cl.getConstructor();
			resultado = (c != null);

		} catch (Exception e) {
			resultado = false;
		}
		return resultado;
	}

	/**
	 * Maps each method name to the types that have it. Iterating a multiset repeats an element
	 * once per count, so a type is added once for every declaration of that name in its hierarchy.
	 * Example: for {"A","B"} where both override toString, toString maps to [A, A, B, B] or [B, B,
	 * A, A], following the set's order.
	 */
	public static Map<String, List<String>> metodosEnComun(Set<String> tipos) {
		Map<String,List<String>> resultado = Maps.newHashMap();
		for(String tip : tipos){
			Multiset<String> firmas = metodos(tip);
			for(String f : firmas){
				if (resultado.containsKey(f)) 
					resultado.get(f).add(tip);
				else{
					List<String> lista = Lists.newArrayList();
					lista.add(tip);
					resultado.put(f, lista);
				}
			}
		}
		return resultado;
	}
	
	

	/**
	 * Reads the file through IterablesT.fromFile and builds one instance per line with the type's
	 * public String constructor. A type without such a constructor gives an empty list and the
	 * file is never read. A line whose construction fails adds null to the list.
	 */
	public static <T> Iterable<T> creaIterable(String nombreTipo,
			String nombreArchivo) {
		List<T> lista = Lists.newArrayList();
		Class<?>[] parametrosForm = null;
		if (tieneConstructorCadena(nombreTipo)){
			parametrosForm = new Class<?>[1];
			parametrosForm[0] = String.class; 
			// one instance per line, built with the type's String constructor
			for(String line :  IterablesT.fromFile(nombreArchivo)){
				T elem = (T) Reflexion.creaInstancia(nombreTipo, 
						parametrosForm, new Object[]{line});
				lista.add(elem);
			}
		}
		return lista;
	}

	/**
	 * True when every method name in the hierarchy, taken once per declaration, is also a method
	 * name of Object and occurs more than once in the hierarchy. Example: a class that adds a
	 * method foo gives false, since Object has no foo.
	 */
	public static Boolean objectRedefinido(String nombreTipo) {
		Multiset<String> firmas = metodos(nombreTipo);
		Multiset<String> objetoFirmas = metodos("java.lang.Object");
		return Iterables.all(firmas, Predicates.and(new InCollection(objetoFirmas),
				new RepeatedName(firmas)));
	}

	/**
	 * retainAll keeps only the names Object also has, and keeps their counts; equals then compares
	 * counts name by name. The result is true only when each such name is declared in the
	 * hierarchy exactly as often as in Object alone. Example: overriding toString leaves toString
	 * at 2 against Object's 1, so the result is false.
	 */
	public static Boolean objectRedefinido2(String nombreTipo) {
		Multiset<String> firmas = metodos(nombreTipo);
		Multiset<String> objetoFirmas = metodos("java.lang.Object");
		firmas.retainAll(objetoFirmas);
		return objetoFirmas.equals(firmas);
	}

	private static final class InCollection implements Predicate<String> {
		private InCollection(Collection<String> col){
			collection = col;
		}

		public final boolean apply(String name){
			return collection.contains(name);
		}

		private Collection<String> collection;
	}

	/**
	 * Counts in the multiset it was built with; objectRedefinido passes the same multiset it
	 * iterates.
	 */
	private static final class RepeatedName implements Predicate<String> {
		private RepeatedName(Multiset<String> s){
			names = s;
		}

		public final boolean apply(String name){
			if (names.count(name) > 1)
				return true;
			else
				return false;
		}

		private Multiset<String> names; 
	}

	/**
	 * The name is used as given. Loading also initialises the class, and an Error such as one from
	 * a static initialiser is not caught here and propagates to the caller.
	 */
	public static Boolean existeTipo(String className)
	{
		Boolean resultado = false;
		try
		{
			Class.forName(className);
			resultado = true;
		}
		catch (ClassNotFoundException e)
		{
			resultado = false;	
		}
		return resultado;
	}

	/**
	 * The toString of each constant in declaration order. A type that is not an enum or is not
	 * found gives null, while an enum with no constants gives an empty list.
	 */
	public static List<String> constantesEnum(String enumName) {
		Class<?> enumClass;
		List<String> listaConstantes = null;
		try {
			enumClass = Class.forName(enumName);
			if(enumClass.isEnum()){
				listaConstantes = Lists.newArrayList();
				for(int i=0; i< enumClass.getEnumConstants().length;i++){
					listaConstantes.add(enumClass.getEnumConstants()[i].toString());
				}

			}
			else
				listaConstantes = null;

		} catch (ClassNotFoundException e) {
			listaConstantes = null;
		}
		return listaConstantes;
	}

	/**
	 * Compares the toString of the constant at the zero-based position. A non-enum or unknown type
	 * gives null, not false, and a position outside the constants throws
	 * ArrayIndexOutOfBoundsException to the caller. Example: for an enum declared A, B, C, ("B",
	 * 1) is true.
	 */
	public static Boolean estaConstanteEnumEnPosicion(String enumName, String constante, Integer posicion) {
		Class<?> enumClass;
		Boolean esta = false;
		try {
			enumClass = Class.forName(enumName);
			if(!enumClass.isEnum()){
				esta = null;
			}
			else{
				String valor = enumClass.getEnumConstants()[posicion].toString(); 
				esta = valor.equals(constante);
			}
		} catch (ClassNotFoundException e) {
			esta = null;
		}
		return esta;
	}

	public static Boolean esConstanteEnum(String enumName, String constante) {
		List<String> lista = constantesEnum(enumName); 
		// A type that is not an enum, or is not found, gives false.
		return lista != null && lista.contains(constante);
	}

	/**
	 * Scans the system class loader's class path with Guava ClassPath for top-level classes in the
	 * package and its subpackages, returning their names. Nested classes are left out, and classes
	 * visible only to another loader are not seen.
	 */
	public static Set<String> tiposPaquete(String nombrePaquete) {
		final Set<String> nombreTipos = Sets.newHashSet();
		try {
			final ClassPath classPath = ClassPath.from(ClassLoader.getSystemClassLoader());
			for (final ClassPath.ClassInfo classInfo : classPath.getTopLevelClassesRecursive(nombrePaquete))
			{
				nombreTipos.add(classInfo.getName());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return nombreTipos;
	}

	/**
	 * The name is not qualified; an unknown type prints the trace and gives false.
	 */
	public static Boolean esClaseFinal(String tipo) {
		Boolean resultado = false;
		try {
			Class<?> clase = Class.forName(tipo);
			resultado = Modifier.isFinal(clase.getModifiers());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		return resultado ;
	}

	/**
	 * Checks every field in the hierarchy, static ones included. Iterables.all is true on empty
	 * input, so a class without fields gives true, and so does an unknown name, because fields
	 * then returns an empty set.
	 */
	public static Boolean sonTodosAtributosFinales(String tipo){
		return Iterables.all(fields(tipo), new Predicate<Field>(){
			public final boolean apply(Field campo){
				int modifiers = campo.getModifiers();
				return (Modifier.isFinal(modifiers));
			}
		});
	}

	/**
	 * Same check for private, so static constants must be private too.
	 */
	public static Boolean sonTodosAtributosPrivados(String tipo){
		return Iterables.all(fields(tipo), new Predicate<Field>(){
			public final boolean apply(Field campo){
				int modifiers = campo.getModifiers();
				return (Modifier.isPrivate(modifiers));
			}
		});
	}

	/**
	 * Iterables.find throws NoSuchElementException when no field matches instead of returning
	 * null; when several match, which one comes back depends on the set's iteration order.
	 */
	public static Field searchOfTypeCollectionOfT(Set<Field> campos, Class<?> clase, Class<?> cTipo)
	{
		return Iterables.find(campos, new CollectionOfTField(clase, cTipo));
	}

	/**
	 * Type arguments of a parameterized field type, in order: [String, Integer] for
	 * Map<String,Integer>, and empty for a raw or non-generic type. Each argument is cast to
	 * Class, so a wildcard, a type variable or a nested parameterized argument throws
	 * ClassCastException.
	 */
	public static List<Class<?>> genericFieldTypes(Field f){
		List<Class<?>> tipos = Lists.newArrayList();
		Type t = f.getGenericType();
		if(t instanceof ParameterizedType){
			ParameterizedType pt = (ParameterizedType) t;
			for(Type st : pt.getActualTypeArguments())
				tipos.add((Class<?>)st);
		}
		return tipos;
	}

	/**
	 * Throws NoSuchElementException when no field has this raw type and these type arguments.
	 */
	public static Field searchOfGenericTypeOfTs(Set<Field> fields, Class<?> collectionClass, Class<?> [] cTipos)
	{
		return Iterables.find(fields, new GenericParamsField(cTipos, collectionClass));
	}

	/**
	 * Sets the field on invoker, searching only the fields declared by invoker's own class. If no
	 * field matches, NoSuchElementException is thrown before anything changes. A value of the
	 * wrong type is printed rather than thrown, and the access check is turned back on for this
	 * Field in either case.
	 */
	public static void asignarValorAtributoPrivadoDeTipo(Object invoker, Object nuevoValor,
			Class<?> atribClass, Class<?>[] cGenericParams) {
		Set<Field> fields = declaredFields(invoker.getClass().getName());
		Field s = searchOfGenericTypeOfTs(fields, atribClass, cGenericParams);
		s.setAccessible(true);
		try {
			s.set(invoker, nuevoValor);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		s.setAccessible(false);
	}

	/**
	 * Same as asignarValorAtributoPrivadoDeTipo, but the search, through fields, also covers
	 * fields declared by superclasses.
	 */
	public static void asignarValorAtributoHeredadoPrivadoDeTipo(Object invoker, Object nuevoValor,
			Class<?> atribClass, Class<?>[] cGenericParams) {
		Set<Field> fields = fields(invoker.getClass().getName());
		Field s = searchOfGenericTypeOfTs(fields, atribClass, cGenericParams);
		s.setAccessible(true);
		try {
			s.set(invoker, nuevoValor);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		s.setAccessible(false);
	}

	private static final class FieldName implements Function<Field, String> {
		public final String apply(Field field){
			return field.getName();
		}
	}




}
