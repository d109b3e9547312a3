/*
 * Holds the expected design of one class: counts of constants, basic and derived properties,
 * getters, setters and constructors, plus implementation and interface names and two flags. Count
 * setters reject negatives and name setters reject null, throwing IllegalArgumentException with
 * the field's label. Identity rests only on the implementation class name, which drives equals,
 * hashCode and toString. A fresh instance comes from getInstance with every count at 0, names
 * empty and flags false.
 */
package lsi.us.es.helpers.types;

public class TypeDesignImpl implements TypeDesign {

	/*
	 * *****************************************************************************************
	 * Metodos para getters y setters, equals, hashCode ...
	 ********************************************************************************************
	 */

	private Integer numConstantes =0;

	/**
	 * Every count starts at 0, and its setter accepts zero or more. A null argument fails when
	 * checkNoNegativo unboxes it, with NullPointerException instead of IllegalArgumentException.
	 */
	private Integer numPropiedadesBasicas=0;
	private Integer numPropiedadesDerivadas=0;

	private Integer numGetters=0;
	private Integer numSetters=0;

	private Integer numConstructores=0;

	/**
	 * Starts as "" and its setter rejects null, so equals, hashCode and toString always find a
	 * non-null name.
	 */
	private String nombreClaseImplementacion = "";

	private String nombreInterfaz = "";

	private Boolean esComparable = false;
	
	private Boolean tieneConstructorString = false;
	
	protected TypeDesignImpl(){
	}


	/**
	 * The constructor is protected, so code outside the package and its subclasses gets instances
	 * here, each one new and holding the defaults.
	 */
	public static TypeDesign getInstance(){
		return new TypeDesignImpl();
	}

	@Override
	public Integer getNumConstantes() {
		return numConstantes;
	}

	@Override
	public void setNumConstantes(final Integer numConstantes) {
		checkNoNegativo("Numero Constantes", numConstantes);
		this.numConstantes = numConstantes;
	}

	/**
	 * Only values below zero fail. For example, setNumGetters(-1) throws an
	 * IllegalArgumentException whose message names "Numero Getters", while 0 is stored.
	 */
	private static void checkNoNegativo(final String nombreVariable,
			final Integer valor) {
		if( valor < 0 ) {
			throw new IllegalArgumentException(
					"TypeDesignImpl.checkNoNegativo:: " + nombreVariable 
					+ " tiene un valor negativo"
					);
		}
	}

	private static void checkNotNull(final String nombreVariable,
			final Object valor) {
		if( valor == null) {
			throw new IllegalArgumentException(
					"TypeDesignImpl.checkNotNull:: " + nombreVariable 
					+ " es nula"
					);
		}
	}

	@Override
	public Integer getNumPropiedadesBasicas() {
		return numPropiedadesBasicas;
	}

	@Override
	public void setNumPropiedadesBasicas(final Integer numPropiedadesBasicas) {
		checkNoNegativo("Numero Propiedades Basicas", numPropiedadesBasicas);
		this.numPropiedadesBasicas = numPropiedadesBasicas;
	}

	@Override
	public Integer getNumPropiedadesDerivadas() {
		return numPropiedadesDerivadas;
	}

	@Override
	public void setNumPropiedadesDerivadas(
			final Integer numPropiedadesDerivadas) {
		checkNoNegativo("Numero Propiedades Derivadas", numPropiedadesDerivadas);
		this.numPropiedadesDerivadas = numPropiedadesDerivadas;
	}

	@Override
	public Integer getNumGetters() {
		return numGetters;
	}

	@Override
	public void setNumGetters(final Integer nGetters) {
		checkNoNegativo("Numero Getters", nGetters);
		numGetters = nGetters;
	}

	@Override
	public Integer getNumSetters() {
		return numSetters;
	}

	@Override
	public void setNumSetters(final Integer nSetters) {
		checkNoNegativo("Numero Setters", nSetters);
		numSetters = nSetters;
	}

	@Override
	public Integer getNumConstructores() {
		return numConstructores;
	}

	@Override
	public void setNumConstructores(final Integer nConstructores) {
		checkNoNegativo("Numero Constructores", nConstructores);
		numConstructores = nConstructores;
	}

	@Override
	public String getNombreClaseImplementacion() {
		return nombreClaseImplementacion;
	}

	@Override
	public void setNombreClaseImplementacion(
			final String nombreClaseImplementacion) {
		checkNotNull("Nombre Clase Implementacion", nombreClaseImplementacion);
		this.nombreClaseImplementacion = nombreClaseImplementacion;
	}

	@Override
	public String getNombreInterfaz() {
		return nombreInterfaz;
	}

	@Override
	public void setNombreInterfaz(final String nombreInterfaz) {
		checkNotNull("Nombre Interfaz", nombreInterfaz);
		this.nombreInterfaz = nombreInterfaz;
	}

	@Override
	public Boolean implementaInterfaz() {
		// Both "" (the default) and "-" mean no interface. For example, "Comparable" yields true
		// and "-" yields false.
		if( getNombreInterfaz().equals("")
				|| getNombreInterfaz().equals("-") ) {
			return false;
		}
		
		return true;
	}

	@Override
	public Boolean esComparable() {
		return esComparable;
	}

	@Override
	public void setComparable(final Boolean esComparable) {
		this.esComparable = esComparable;
	}

	@Override
	public Boolean tieneConstructorString() {
		return tieneConstructorString;
	}

	@Override
	public void setConstructorString(final Boolean tieneConstructorString) {
		this.tieneConstructorString = tieneConstructorString;
	}
	
	/**
	 * Only the implementation class name is compared, so two designs named "Foo" with different
	 * counts are equal. The getClass test keeps subclass instances from equalling this class's
	 * instances.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		if (getClass() != obj.getClass()) {
			return false;
		}

		final TypeDesignImpl other = (TypeDesignImpl) obj;

		if (nombreClaseImplementacion == null) {
			if (other.nombreClaseImplementacion != null) {
				return false;
			}
		} else {
			if (!nombreClaseImplementacion.equals(other.nombreClaseImplementacion)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public int hashCode() {
		// The hash comes from the name alone, matching equals. It equals 31 + name.hashCode(), or
		// 31 for a null name.
		final int prime = 31;
		int result = 1;

		result = prime * result + ((nombreClaseImplementacion == null) ? 0 : nombreClaseImplementacion.hashCode());

		return result;
	}

	@Override
	public String toString(){
		// Returns "" for an instance whose name was never set.
		return getNombreClaseImplementacion();
	}

}
