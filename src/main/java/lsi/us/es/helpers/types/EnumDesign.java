package lsi.us.es.helpers.types;

/**
 * Pairs the student's enum name with the reference enum name.
 */
public interface EnumDesign {
	
	/**
	 * Devuelve el nombre Enum del alumno.
	 * @return nombreEnumAlumno
	 */
	public String getNombreEnumAlumno();
	public void setNombreEnumAlumno(String nombreEnumAlumno);

	/**
	 * Devuelve el nombre Enum del corrector.
	 * @return nombreEnumOriginal
	 */
	public String getNombreEnumOriginal();
	public void setNombreEnumOriginal(String nombreEnumOriginal);

}
