package lsi.us.es.helpers.types;

/**
 * A counterpart of TypeDesign whose counts are the class's own members, not inherited ones.
 */
public interface InheritanceInterfaceDesign {

	public Integer getNumConstantes();
	public void setNumConstantes(Integer numConstantes);
	
	public Integer getNumPropiedadesBasicasPropias();
	public void setNumPropiedadesBasicasPropias(Integer numPropiedadesBasicasPropias);
	
	public Integer getNumPropiedadesDerivadasPropias();
	public void setNumPropiedadesDerivadasPropias(Integer numPropiedadesDerivadasPropias);
	
	public String getNombreClaseImplementacion();
	public void setNombreClaseImplementacion(String nombreClaseImplementacion);
	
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
	
	public Integer getNumGettersPropios();
	/**
	 * Establece el número de getters incluidos en la interfaz
	 */
	public void setNumGettersPropios(Integer numGettersPropios);

	public Integer getNumSettersPropios();
	/**
	 * Establece el número de setters incluidos en la interfaz
	 */
	public void setNumSettersPropios(Integer numSettersPropios);
	
	
	public Integer getNumConstructores();
	/**
	 * Indica el número de construcores que declara la clase
	 */
	public void setNumConstructores(Integer nConstructores);

	public Boolean tieneConstructorString();
	/**
	 * Indica si la clase tiene un constructor que acepta como
	 * argumento exclusivamente un {@code String}
	 */
	public void setConstructorString(Boolean tieneConstructorString);
}
