package lsi.us.es.helpers.types;

/**
 * The expected shape of a class: its names, member counts and flags.
 */
public interface TypeDesign {

	/**
	 * Devuelve el numero de constantes que se deben aplicar a la clase.
	 * @return numConstantes
	 */
	public Integer getNumConstantes();
	public void setNumConstantes(Integer numConstantes);
	
	/**
	 * Devuelve el numero de propiedades basicas que se deben aplicar a la clase.
	 * @return numPropiedadesBasicas
	 */
	public Integer getNumPropiedadesBasicas();
	public void setNumPropiedadesBasicas(Integer numPropiedadesBasicas);
	
	/**
	 * Devuelve el numero de propiedades derivadas que se deben aplicar a la clase.
	 * @return numPropiedadesDerivadas
	 */
	public Integer getNumPropiedadesDerivadas();
	public void setNumPropiedadesDerivadas(Integer numPropiedadesDerivadas);
	
	/**
	 * Devuelve el nombre de la clase de implementacion.
	 * @return nombreClaseImplementacion
	 */
	public String getNombreClaseImplementacion();
	public void setNombreClaseImplementacion(String nombreClaseImplementacion);
	
	/**
	 * Devuelve el nombre de la interfaz.
	 * @return nombreInterfaz
	 */
	public String getNombreInterfaz();
	public void setNombreInterfaz(String nombreInterfaz);
	
	/**
	 * Indica si la clase implementa una interfaz,
	 * aparte de la interfaz {@code Comparable}
	 * @return
	 */
	public Boolean implementaInterfaz();
	
	/**
	 * Indica si la clase es comparable
	 * @return
	 */
	public Boolean esComparable();
	public void setComparable(Boolean esComparable);
	
	/**
	 * Devuelve el numero de "getters" que se deben aplicar a la clase.
	 * @return numGetters
	 */
	public Integer getNumGetters();
	/**
	 * Establece el numero de "getters" que se deben aplicar a la clase.
	 */
	public void setNumGetters(Integer numGetters);

	/**
	 * Devuelve el numero de "setters" que se deben aplicar a la clase.
	 * @return numSetters
	 */
	public Integer getNumSetters();
	public void setNumSetters(Integer numSetters);
	
	/**
	 * Devuelve el numero de "constructores" que se deben aplicar a la clase.
	 * @return numConstructores
	 */
	public Integer getNumConstructores();
	/**
	 * The implementations reject negative values.
	 */
	public void setNumConstructores(Integer numConstructores);
	/**
	 * Indica si la clase tiene un constructor que acepta como
	 * argumento exclusivamente un {@code String}
	 */
	public Boolean tieneConstructorString();
	/**
	 * Passing a file field through Boolean maps any text other than "true" to false.
	 */
	public void setConstructorString(Boolean tieneConstructorString);
}
