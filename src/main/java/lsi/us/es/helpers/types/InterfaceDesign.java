package lsi.us.es.helpers.types;

import java.util.Set;

/**
 * The interface name plus the set of names it extends.
 */
public interface InterfaceDesign {
	
	/**
	 * Devuelve el nombre de la interfaz.
	 * @return nombreInterfaz
	 */
	public String getNombreInterfaz();
	public void setNombreInterfaz(String nombreInterfaz);

	/**
	 * Devuelve el conjunto de supertipos de la interfaz.
	 * @return supertipos
	 */
	public Set<String> getSupertipos();
	public void addSupertipo(String supertipo);
	
	/**
	 * Indica si tiene supertipos.
	 */
	public Boolean tieneSupertipos();

}
