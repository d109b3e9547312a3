/*
 * Holds a pair of enum names, both starting empty, which DesignsFactory.createEnumD fills from the
 * first two fields of a semicolon-separated spec. Instances come only from getInstance, since the
 * constructor is private. Each setter refuses null with an IllegalArgumentException, so the names
 * are never null once built. Equality and hash use both names, while toString shows only the
 * first.
 */
package lsi.us.es.helpers.types;

public class EnumDesignImpl implements EnumDesign {
	private String nombreEnumAlumno;
	private String nombreEnumOriginal;

	private EnumDesignImpl() {
		this.nombreEnumAlumno = "";
		this.nombreEnumOriginal = "";
	}
	public static EnumDesign getInstance() {
		return new EnumDesignImpl();
	}

	@Override
	public String getNombreEnumOriginal() {
		return this.nombreEnumOriginal;
	}
	
	@Override
	public void setNombreEnumOriginal(String tipoEnum) {
		checkNotNull("Nombre Enum Original", tipoEnum);
		this.nombreEnumOriginal = tipoEnum;

	}

	@Override
	public String getNombreEnumAlumno() {
		return this.nombreEnumAlumno;
	}
	
	@Override
	public void setNombreEnumAlumno(String tipoEnum) {
		checkNotNull("Nombre Enum Alumno", tipoEnum);
		this.nombreEnumAlumno = tipoEnum;

	}
	private static void checkNotNull(String desc, Object objeto) {
		if (objeto == null) {
			throw new IllegalArgumentException(
					ExceptionDesignImpl.class.getSimpleName() + ".checkNotNull:: " + desc + " es nula");
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// For names whose hashes are a and b, the result is 31 * (31 + a) + b, and int overflow
		// wraps silently.
		int result = prime + ((nombreEnumAlumno == null) ? 0 : nombreEnumAlumno.hashCode());
		result = prime * result + ((nombreEnumOriginal == null) ? 0 : nombreEnumOriginal.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		EnumDesignImpl other = (EnumDesignImpl) obj;
		if (nombreEnumAlumno == null) {
			if (other.nombreEnumAlumno != null) return false;
		} else if (!nombreEnumAlumno.equals(other.nombreEnumAlumno)) return false;
		if (nombreEnumOriginal == null) {
			if (other.nombreEnumOriginal != null) return false;
		} else if (!nombreEnumOriginal.equals(other.nombreEnumOriginal)) return false;
		return true;
	}
	/**
	 * Two designs with the same first name but different second names print alike, though they are
	 * not equal.
	 */
	public String toString() {
		return this.getNombreEnumAlumno();
	}
}
