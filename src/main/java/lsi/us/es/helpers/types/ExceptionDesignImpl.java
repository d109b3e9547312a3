/*
 * Holds an exception's name, its constructor count and the name of the exception it extends,
 * starting from empty names and zero constructors. DesignsFactory.createED builds one through
 * getInstance and the setters, parsing the count from the second spec field. Every setter rejects
 * null with an IllegalArgumentException, and the count must also be zero or more, so a rejected
 * value leaves the previous one in place.
 */
package lsi.us.es.helpers.types;

public class ExceptionDesignImpl implements ExceptionDesign {

	private String nombreExcepcion;
	private Integer numConstructores;
	private String excepcionExtendida;
	
	private  ExceptionDesignImpl() {
		this.nombreExcepcion = "";
		this.numConstructores = 0;
		this.excepcionExtendida = "";
	}
	
	@Override
	public String getNombreExcepcion() {
		return this.nombreExcepcion;
	}
	@Override
	public void setNombreExcepcion(String nombreExcepcion) {
		checkNotNull("Nombre Excepcion", nombreExcepcion);
		this.nombreExcepcion = nombreExcepcion;
		
	}
	public static ExceptionDesign getInstance() {
		return new ExceptionDesignImpl();
	}
	
	@Override
	public Integer getNumConstructores() {
		return this.numConstructores;
	}
	@Override
	public void setNumConstructores(Integer nConstructores) {
		// The null check must run first: checkNoNegativo unboxes its argument, so a null would
		// throw NullPointerException there instead of the described IllegalArgumentException.
		checkNotNull("Numero Constructores", nConstructores);
		checkNoNegativo("Numero Constructores", nConstructores);
		this.numConstructores = nConstructores;
	}
	
	@Override
	public String getExcepcionExtendida() {
		return this.excepcionExtendida;
	}
	
	@Override
	public void setExcepcionExtendida(String excepcionExtendida) {
		checkNotNull("Nombre Excepcion Extendida", excepcionExtendida);
		this.excepcionExtendida = excepcionExtendida;
	}
	private static void checkNotNull(String desc, Object objeto) {
		if (objeto == null) {
			throw new IllegalArgumentException(
					ExceptionDesignImpl.class.getSimpleName() + ".checkNotNull:: " + desc + " es nula");
		}
	}
	private static void checkNoNegativo(String desc, Integer objeto) {
		if (objeto < 0) {
			throw new IllegalArgumentException(
					ExceptionDesignImpl.class.getSimpleName() + ".checkNoNegativo:: " + desc + " tiene un valor negativo");
		}
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		// Combines the fields in the order extended name, name, count: for field hashes e, n and c
		// the result is 31 * (31 * (31 + e) + n) + c.
		int result = prime + ((excepcionExtendida == null) ? 0 : excepcionExtendida.hashCode());
		result = prime * result + ((nombreExcepcion == null) ? 0 : nombreExcepcion.hashCode());
		result = prime * result + ((numConstructores == null) ? 0 : numConstructores.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		// All three fields take part, so two designs with the same name but different constructor
		// counts are not equal.
		ExceptionDesignImpl other = (ExceptionDesignImpl) obj;
		if (excepcionExtendida == null) {
			if (other.excepcionExtendida != null) return false;
		} else if (!excepcionExtendida.equals(other.excepcionExtendida)) return false;
		if (nombreExcepcion == null) {
			if (other.nombreExcepcion != null) return false;
		} else if (!nombreExcepcion.equals(other.nombreExcepcion)) return false;
		if (numConstructores == null) {
			if (other.numConstructores != null) return false;
		} else if (!numConstructores.equals(other.numConstructores)) return false;
		return true;
	}
	public String toString() {
		return this.getNombreExcepcion();
	}
}
