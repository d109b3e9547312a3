package lsi.us.es.helpers.types;

/**
 * Describes an exception: its name, how many constructors it declares, and the exception it
 * extends.
 */
public interface ExceptionDesign {
	
	/**
	 * Devuelve el nombre de la excepción.
	 * @return nombreExcepcion
	 */
	public String getNombreExcepcion();
	public void setNombreExcepcion(String nombreExcepcion);
	
	/**
	 * Devuelve el número de constructores que declara la clase.
	 * @return numConstructores
	 */
	public Integer getNumConstructores();
	public void setNumConstructores(Integer nConstructores);

	/**
	 * Devuelve el nombre de la excepción extendida.
	 * @return excepcionExtendida
	 */
	public String getExcepcionExtendida();
	public void setExcepcionExtendida(String excepcionExtendida);

}
