/*
 * Extends the type design with a set of redefined method names, starting empty, and an extended
 * class name, starting null. DesignsFactory.createHD fills it, adding every comma-separated method
 * except "-".
 */
package lsi.us.es.helpers.types;

import com.google.common.collect.Sets;

import java.util.Set;

public class InheritanceDesignImpl extends TypeDesignImpl implements InheritanceDesign {
	private Set<String> metodosRedefinidos;
	private String claseExtendida;

	private InheritanceDesignImpl() {
		this.metodosRedefinidos = Sets.newHashSet();
		this.claseExtendida = null;
	}

	/**
	 * Static getInstance here hides the one in TypeDesignImpl, and returning getInstanceHD gives
	 * callers through either name an inheritance design.
	 */
	public static InheritanceDesign getInstanceHD() {
		return new InheritanceDesignImpl();
	}

	@Override
	public void addMetodo(String metodo) {
		this.getMetodosRedefinidos().add(metodo);
	}
	
	/**
	 * Returns the stored set itself, so additions made through it change this design.
	 */
	@Override
	public Set<String> getMetodosRedefinidos() {
		return this.metodosRedefinidos;
	}
	
	@Override
	public String getClaseExtendida() {
		return this.claseExtendida;
	}

	@Override
	public void setClaseExtendida(String claseExtendida) {
		this.claseExtendida = claseExtendida;
		
	}
	public static TypeDesign getInstance() {
		return getInstanceHD();
	}
}
