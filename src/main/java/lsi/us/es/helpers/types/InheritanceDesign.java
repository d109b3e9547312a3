/*
 * Adds to a type design the extended class and a set of redefined methods.
 */
package lsi.us.es.helpers.types;

import java.util.Set;

public interface InheritanceDesign extends TypeDesign {
	
	public Set<String> getMetodosRedefinidos();
	public void addMetodo(String metodo);
	
	public String getClaseExtendida();
	public void setClaseExtendida(String claseExtendida);

}
