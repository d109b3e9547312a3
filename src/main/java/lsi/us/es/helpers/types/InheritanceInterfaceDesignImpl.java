/*
 * Holds the same counts, names and flags as a type design, each starting at zero, empty or false,
 * and is created only through the static getInstance, which returns it as a TypeDesign. Count
 * setters reject negatives and name setters reject null with IllegalArgumentException; the two
 * Boolean flags are stored as given. implementaInterfaz derives its answer from the interface name
 * rather than from a stored flag. Identity rests on the implementation class name alone, which
 * equals, hashCode and toString all use.
 */
package lsi.us.es.helpers.types;

public class InheritanceInterfaceDesignImpl implements TypeDesign {

	/**
	 * Counts whose setters refuse values below zero; each starts at zero.
	 */
	private Integer numConstantes;
	private Integer numPropiedadesBasicas;
	private Integer numPropiedadesDerivadas;
	private Integer numGetters;
	private Integer numSetters;
	private Integer numConstructores;
	private String nombreClaseImplementacion;
	private String nombreInterfaz;
	/**
	 * Flags start false and their setters accept any value.
	 */
	private Boolean comparable;
	private Boolean constructorString;
	
	/**
	 * Private, so getInstance is the only way in from outside; every field gets a non-null
	 * default.
	 */
	private InheritanceInterfaceDesignImpl() {
		this.numConstantes = 0;
		this.numPropiedadesBasicas = 0;
		this.numPropiedadesDerivadas = 0;
		this.numGetters = 0;
		this.numSetters = 0;
		this.numConstructores = 0;
		this.nombreClaseImplementacion = "";
		this.nombreInterfaz = "";
		this.comparable = false;
		this.constructorString = false;
	}
	
	public static TypeDesign getInstance() {
		return new InheritanceInterfaceDesignImpl();
	}

	@Override
	public Integer getNumConstantes() {
		return this.numConstantes;
	}

	@Override
	public void setNumConstantes(Integer numConstantes) {
		checkNoNegativo("Numero Constantes", numConstantes);
		this.numConstantes = numConstantes;
	}
	/**
	 * Throws only when the count is below zero; zero itself passes, so the constructor's default
	 * stays a valid value.
	 */
	private static void checkNoNegativo(String desc, Integer objeto) {
		if (objeto < 0) {
			throw new IllegalArgumentException(
					TypeDesignImpl.class.getSimpleName() + ".checkNoNegativo:: " + desc + " tiene un valor negativo");
		}
	}
	private static void checkNotNull(String desc, Object objeto) {
		if (objeto == null) {
			throw new IllegalArgumentException(
					TypeDesignImpl.class.getSimpleName() + ".checkNotNull:: " + desc + " es nula");
		}
	}

	@Override
	public Integer getNumPropiedadesBasicas() {
		return this.numPropiedadesBasicas;
	}

	@Override
	public void setNumPropiedadesBasicas(Integer numPropiedadesBasicas) {
		checkNoNegativo("Numero Propiedades Basicas", numPropiedadesBasicas);
		this.numPropiedadesBasicas = numPropiedadesBasicas;
	}

	@Override
	public Integer getNumPropiedadesDerivadas() {
		return this.numPropiedadesDerivadas;
	}

	@Override
	public void setNumPropiedadesDerivadas(Integer numPropiedadesDerivadas) {
		checkNoNegativo("Numero Propiedades Derivadas", numPropiedadesDerivadas);
		this.numPropiedadesDerivadas = numPropiedadesDerivadas;
	}

	@Override
	public Integer getNumGetters() {
		return this.numGetters;
	}

	@Override
	public void setNumGetters(Integer nGetters) {
		checkNoNegativo("Numero Getters", nGetters);
		this.numGetters = nGetters;
	}

	@Override
	public Integer getNumSetters() {
		return this.numSetters;
	}

	@Override
	public void setNumSetters(Integer nSetters) {
		checkNoNegativo("Numero Setters", nSetters);
		this.numSetters = nSetters;
	}

	@Override
	public Integer getNumConstructores() {
		return this.numConstructores;
	}

	@Override
	public void setNumConstructores(Integer nConstructores) {
		checkNoNegativo("Numero Constructores", nConstructores);
		this.numConstructores = nConstructores;
	}

	@Override
	public String getNombreClaseImplementacion() {
		return this.nombreClaseImplementacion;
	}
	@Override
	public void setNombreClaseImplementacion(String nombreClaseImplementacion) {
		checkNotNull("Nombre Clase Implementacion", nombreClaseImplementacion);
		this.nombreClaseImplementacion = nombreClaseImplementacion;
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
	 * Returns false when the interface name is the constructor's default empty string or the
	 * placeholder "-", and true for any other name, so "-" reads as no interface.
	 */
	@Override
	public Boolean implementaInterfaz() {
		if (this.getNombreInterfaz().equals("") || 
				this.getNombreInterfaz().equals("-"))
			return false;
		return true;
	}

	@Override
	public Boolean esComparable() {
		return this.comparable;
	}

	@Override
	public void setComparable(Boolean esComparable) {
		this.comparable = esComparable;
	}
	
	@Override
	public Boolean tieneConstructorString() {
		return this.constructorString;
	}
	
	@Override
	public void setConstructorString(Boolean tieneConstructorString) {
		this.constructorString = tieneConstructorString;
	}

	/**
	 * Only the implementation class name is compared, so two designs for the same class with
	 * different counts or flags are equal; this must stay in step with hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		InheritanceInterfaceDesignImpl other = (InheritanceInterfaceDesignImpl) obj;
		if (nombreClaseImplementacion == null) {
			if (other.nombreClaseImplementacion != null) return false;
		} else if (!nombreClaseImplementacion.equals(other.nombreClaseImplementacion)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Gives 31 plus the hash of the class name, matching equals by using that field alone.
		int result = prime + ((nombreClaseImplementacion == null) ? 0 : nombreClaseImplementacion.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return this.getNombreClaseImplementacion();
	}

}
