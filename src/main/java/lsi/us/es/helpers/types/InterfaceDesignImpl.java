/*
 * Holds an interface name and a set of supertype names, filled by DesignsFactory.createID, which
 * adds each comma-separated supertype except "-". The set is a HashSet, so adding a name twice
 * keeps one copy, and tieneSupertipos reports whether any were added. Equality and hash depend
 * only on the name; supertypes are ignored.
 */
package lsi.us.es.helpers.types;

import com.google.common.collect.Sets;

import java.util.Set;

public class InterfaceDesignImpl implements InterfaceDesign {

	private String nombreInterfaz;
	private Set<String> supertipos;
	
	private InterfaceDesignImpl() {
		this.nombreInterfaz = "";
		this.supertipos = Sets.newHashSet();
	}
	public static InterfaceDesign getInstance() {
		return new InterfaceDesignImpl();
	}
	
	@Override
	public String getNombreInterfaz() {
		return this.nombreInterfaz;
	}
	
	@Override
	public void setNombreInterfaz(String nombreInterfaz) {
		checkNotNull("Nombre Interfaz", nombreInterfaz);
		this.nombreInterfaz = nombreInterfaz;
	}
	
	/**
	 * Returns the stored set itself, so additions made through it skip the null check in
	 * addSupertipo.
	 */
	@Override
	public Set<String> getSupertipos(){
		return this.supertipos;
	}
	
	@Override
	public void addSupertipo(String supertipo) {
		checkNotNull("Nombre supertipo", supertipo);
		this.getSupertipos().add(supertipo);
	}

	@Override
	/**
	 * Indica si tiene supertipos
	 */
	public Boolean tieneSupertipos() {
		return !this.getSupertipos().isEmpty();
	}
	
	private static void checkNotNull(String desc, Object objeto) {
		if (objeto == null) {
			throw new IllegalArgumentException(
					InterfaceDesignImpl.class.getSimpleName() + ".checkNotNull:: " + desc + " es nula");
		}
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		// For a name with hash h, the result is 31 + h.
		int result = prime * 1 + ((nombreInterfaz == null) ? 0 : nombreInterfaz.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		InterfaceDesignImpl other = (InterfaceDesignImpl) obj;
		if (nombreInterfaz == null) {
			if (other.nombreInterfaz != null) return false;
		} else if (!nombreInterfaz.equals(other.nombreInterfaz)) return false;
		return true;
	}
	
	public String toString() {
		return this.getNombreInterfaz();
	}
}
