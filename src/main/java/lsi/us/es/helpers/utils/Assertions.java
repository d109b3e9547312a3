package lsi.us.es.helpers.utils;

import lsi.us.es.helpers.types.ExceptionalClosure;

import org.junit.Assert;

/**
 * Clase que almacena una serie de métodos para facilitar la escritura de pruebas
 * unitarias.  
 */
public class Assertions {
	/**
	 * Retorna la información de clase correspondiente al nombre dado
	 * (la prueba falla si la clase no se encuentra).
	 */
	private static Class<?> classForName(final String className){
		Class<?> theClass = null;

		try {
			theClass = Class.forName(className);
		} catch (final ClassNotFoundException e) {
			Assert.fail("La excepción <" + className + "> no existe");
		}

		return theClass;
	}
	
	/**
	 * Comprueba que mientras se ejecuta el método, encargado del bloque de instrucciones
	 * a comprobar para la lanzamiento de una excepción, se lanza la excepción esperada.
	 * @param methodName Nombre del método que se está ejecutando
	 * @param expectedException Nombre de la excepción que de lanzarse ser ha de poder asignar al
	 * tipo de excepción indicado en este parámetro
	 * @param closure Closure que contiene el código del bloque de instrucciones donde puede
	 * lanzarse la excepción correspondiente. Se modela como un closure con el fin de poder comprobar
	 * la excepción sin que se interrumpa la ejecución del método. En caso de no definir un closure
	 * el método de comprobación de la excepción se interrumpiría, lanzado la excepción.
	 */
	public static void assertThrows(final String methodName, 
			final String expectedException, 
			final ExceptionalClosure<Object, ?> closure) {

		final Class<?> expectedResult = classForName(expectedException);
		
		// Assert.fail throws an AssertionError, which is an Error and not an Exception. It
		// therefore escapes the catch below and fails the test when nothing is thrown.
		try {
			// The closure receives null as its argument. Use the overload with an invoker when the
			// closure needs a target object.
			closure.execute(null);
			Assert.fail("El metodo " + 
					methodName +
					" no lanzó una excepción del tipo " + expectedException
					);
		} catch (final Exception e) {
			final String msg = "El método "
					+ methodName + " lanzó" + " la excepción " + "<"
					+ e.getClass().getName() + ">, se esperaba una de tipo" + " <"
					+ expectedException + ">. El mensaje es " + "<"
					+ e.getMessage() 
					+ ">";

			// Passes for the named class or any of its subclasses, because isInstance accepts
			// subtypes.
			Assert.assertTrue(msg, expectedResult.isInstance(e) );
		}
	}


	/**
	 * Comprueba que mientras se ejecuta el método, encargado del bloque de instrucciones
	 * a comprobar para la lanzamiento de una excepción, se lanza la excepción esperada.
	 * @param invoker Objeto destinario de la llamada al método.
	 * @param methodName Nombre del método que se está ejecutando.
	 * @param expectedException Nombre de la excepción que de lanzarse ser ha de poder asignar al
	 * tipo de excepción indicado en este parámetro.
	 * @param closure Closure que contiene el código del bloque de instrucciones donde puede
	 * lanzarse la excepción correspondiente. Se modela como un closure con el fin de poder comprobar
	 * la excepción sin que se interrumpa la ejecución del método. En caso de no definir un closure
	 * el método de comprobación de la excepción se interrumpiría, lanzado la excepción.
	 */
	public static void assertThrows(final String methodName, 
			final String expectedException, 
			final Object invoker, 
			final ExceptionalClosure<Object, ?> closure) {
		final Class<?> expectedResult = classForName(expectedException);

		try {
			// Same flow as the overload above, but the closure receives the invoker. This failure
			// message leaves out the exception's own message.
			closure.execute(invoker);
			Assert.fail("El metodo "
					+ methodName + " no lanzó una excepción del tipo"
					+ " " + expectedException);
		} catch (final Exception e) {
			final String msg = "El método "
					+ methodName + " lanzó" + " la excepción " + "<"
					+ e.getClass().getName() + ">, se esperaba una de tipo" + " <"
					+ expectedException + ">"; 
			
			Assert.assertTrue(msg, 
					expectedResult.isInstance(e) );
		}
	}

	/**
	 * Comprueba que el método proporcionado se ha definido correctamente en la clase
	 * Java donde se supone que se ha declarado.
	 * @param className Nombre de la clase donde debe implementarse el método.
	 * @param methodName Nombre del método.
	 * @param formalParameters Conjunto de parámetros del método.
	 * @param returnValue Tipo del valor de retorno del método.
	 */
	public static void assertExistsOwnMethod(final String className, 
			final String methodName,
			final Class<?>[] formalParameters, 
			final Class<?> returnValue) {
		// The type check runs first, so a missing class fails without the method-specific message.
		Assert.assertTrue(Reflexion.existeTipo(className));
		Assert.assertTrue("El método <" + methodName
				+ "> no se ha creado correctamente en <"
				+ className + ">",
				Reflexion.esMetodoPropio(className, methodName, formalParameters, returnValue));		
	}
	
	/**
	 * Comprueba que el método proporcionado se ha definido correctamente en la clase
	 * Java donde se supone que se ha declarado. Se aceptan métodos de la clase donde se
	 * supone que se ha declarado el método, o de cualquiera de sus superclases, o de cualquiera
	 * de sus interfaces.
	 * @param className Nombre de la clase donde debe implementarse el método.
	 * @param methodName Nombre del método.
	 * @param formalParameters Conjunto de parámetros del método.
	 * @param returnValue Tipo del valor de retorno del método.
	 */
	public static void assertExistsMethod(final String className, 
			final String methodName,
			final Class<?>[] formalParameters, 
			final Class<?> returnValue) {
		Assert.assertTrue(Reflexion.existeTipo(className));
		Assert.assertTrue("El método <" + methodName
				+ "> no se ha creado correctamente en <"
				+ className + ">",
				Reflexion.esMetodo(className, methodName, formalParameters, returnValue));		
	}
	
	/**
	 * Comprueba que la clase proporcionada dispone de un constructor con los
	 * parámetros indicados.
	 * @param className Nombre de la clase donde debe definirse el constructor.
	 * @param formalParameters Tipos de los parámetros del constructor.
	 */
	public static void assertHasConstructor(final String className, 
			final Class<?>[] formalParameters) {
		Assert.assertTrue(Reflexion.existeTipo(className));
		Assert.assertTrue("El constructor no se ha creado en la clase", 
				Reflexion.tieneConstructor(className, formalParameters));
	}
}
