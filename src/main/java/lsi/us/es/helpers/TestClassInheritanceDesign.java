/*
 * Abstract JUnit base that checks one class against an expected inheritance design, which a
 * subclass supplies through create(). setUp builds a new design before each test. Each test reads
 * the implementation class name from the design and first asserts that the type exists. It then
 * compares one aspect with the expected values through the Reflexion and DesignRules helpers:
 * constants, constructors, getters, setters, attributes, superclass, Comparable, redefined methods
 * or interface. Failure messages combine the test id and the class name, so a report points at the
 * aspect that failed.
 */
package lsi.us.es.helpers;

import com.google.common.collect.Multiset;

import junit.framework.TestCase;

import lsi.us.es.helpers.types.InheritanceDesign;
import lsi.us.es.helpers.utils.DesignRules;
import lsi.us.es.helpers.utils.Reflexion;

import org.junit.Test;

public abstract class TestClassInheritanceDesign extends TestCase{

	/**
	 * Expected design for the class under test; setUp replaces it before every test, and the tests
	 * only read it.
	 */
	private InheritanceDesign design;
	/**
	 * Subclasses return the expected design here; setUp calls it once per test, so each test gets
	 * its own design object.
	 */
	protected abstract InheritanceDesign create();

	@Override
	protected void setUp() throws Exception {
		// TestCase's own setup runs before the design is built.
		super.setUp();
		this.design=create();
	}

	@Test
	public void testNumConstantes(){
		Integer id = 1;
		String nomCImpl = design.getNombreClaseImplementacion();
		// Existence is asserted first, so a missing class is reported with its own message before
		// any count is compared.
		assertExisteTipo(nomCImpl,id);

		Integer numConst = design.getNumConstantes();
		// This is a minimum, not an exact count: with numConst 2, a class with 3 constants passes
		// and one with 1 fails.
		assertTrue("Inheritance Design. Test " + id + "<"+nomCImpl+">: No ha definido el número adecuado de constantes",	
				Reflexion.constantes(nomCImpl).size()>= numConst);
	}

	@Test
	public void testNumConstructores(){
		Integer id = 2;
		String nomCImpl = design.getNombreClaseImplementacion();
		assertExisteTipo(nomCImpl,id);

		Integer numConst = design.getNumConstructores();
		assertTrue("Inheritance Design. Test " + id + "<"+nomCImpl+">: No tiene suficientes constructores",	
				DesignRules.checkNumConstructores(nomCImpl, numConst));
	}

	@Test
	public void testTieneConstructorString(){
		Integer id = 3;
		String nomCImpl = design.getNombreClaseImplementacion();
		assertExisteTipo(nomCImpl,id);

		String txt = ">: La clase ";
		// The message names the failing case: when the design expects a String constructor, a
		// failure means the class lacks one, so "no " is inserted.
		if(design.tieneConstructorString()){
			txt += "no ";
		}
		txt += "tiene constructor a partir de String";

		// The design's flag must match the reflective result in both directions, so a String
		// constructor the design does not expect also fails.
		assertEquals("Inheritance Design. Test " + id + "<"+nomCImpl+txt,
				Reflexion.tieneConstructorCadena(nomCImpl),
				design.tieneConstructorString());
	}



	@Test
	public void testExtiendeClase(){
		Integer id = 4;
		String nomCImpl = design.getNombreClaseImplementacion();
		assertExisteTipo(nomCImpl,id);

		String nomCExt = design.getClaseExtendida();
		// The superclass named by the design must also exist, and it is reported under the same
		// test id.
		assertExisteTipo(nomCExt,id);

		assertTrue("Inheritance Design. Test " + id + "<"+nomCImpl+">: La clase no extiende a <"+nomCExt+">",
				Reflexion.esSubtipo(nomCImpl, nomCExt));
	}

	@Test
	public void testNumAtributos(){
		Integer id = 8;
		String nomCImpl = design.getNombreClaseImplementacion();
		assertExisteTipo(nomCImpl,id);

		Integer numAtr = design.getNumPropiedadesBasicas();
		assertTrue("Design. Test " + id + "<"+nomCImpl+">: No tiene el número correcto de atributos",
				DesignRules.checkNumAtributosDeclarados(nomCImpl, numAtr));
	}

	@Test
	public void testNumGetters(){
		Integer id = 3;
		String nomCImpl = design.getNombreClaseImplementacion();
		assertExisteTipo(nomCImpl,id);

		Integer numGetters = design.getNumGetters();
		assertTrue("Inheritance Design. Test " + id + "<"+nomCImpl+">: No tiene suficientes getters",	
				DesignRules.checkNumGetters(nomCImpl, numGetters));
	}

	@Test
	public void testNumSetters(){
		Integer id = 9;
		String nomCImpl = design.getNombreClaseImplementacion();
		assertExisteTipo(nomCImpl,id);

		Integer numSetters = design.getNumSetters();
		assertTrue("Inheritance Design. Test " + id + "<"+nomCImpl+">: No tiene suficientes setters",	
				DesignRules.checkNumSetters(nomCImpl, numSetters));
	}


	@Test
	public void testTipoComparable(){
		Integer id = 8;
		String nomCImpl = design.getNombreClaseImplementacion();
		assertExisteTipo(nomCImpl,id);
		// When the design does not mark the type as Comparable, nothing is asserted and the test
		// passes.
		if(design.esComparable()){
			assertTrue("Inheritance Design. Test " + id + "<"+nomCImpl+">: El tipo no es Comparable",	
					DesignRules.implementaComparable(nomCImpl));
		}
	}
	
	@Test
	public void testRedefineMetodos(){
		Integer id = 9;
		String nomCImpl = design.getNombreClaseImplementacion();
		assertExisteTipo(nomCImpl,id);

		// Each expected method must be redefined; an empty list makes the test pass without any
		// assertion.
		for(String m : design.getMetodosRedefinidos()){
			assertTrue("Inheritance Design. Test " + id + "<"+nomCImpl+">: El tipo no redefine el método "+m,	
					DesignRules.redefineMetodo(nomCImpl, m));
		}
	}

	@Test
	public void testNoRedefineMetodos(){
		Integer id = 9;
		String nomCImpl = design.getNombreClaseImplementacion();
		String superTipo = design.getClaseExtendida();
		// The methods the class shares with its supertype are collected as a Multiset, and
		// elementSet later collapses repeated names, so a name that appears twice counts once.
		Multiset<String> redefinidos= DesignRules.metodosComunes(superTipo, nomCImpl);
		assertExisteTipo(nomCImpl,id);
		// Equality is checked both ways, so a common method the design does not list fails, and so
		// does a listed method the class does not share.
		assertEquals("Inheritance Design. Test " + id + "<"+nomCImpl+">: El tipo redefine métodos innecesarios ",	
				design.getMetodosRedefinidos(), redefinidos.elementSet());
	}


	@Test
	public void testClaseImplementaInterfaz(){
		Integer id = 12;
		String clase = design.getNombreClaseImplementacion();
		assertExisteTipo(clase,id);

		String interfaz = design.getNombreInterfaz();
	
		// The interface is checked only when the design says the class implements one, and its
		// existence is asserted before the implementation check.
		if(design.implementaInterfaz()){
			assertExisteTipo(interfaz, id);
			assertTrue("Inheritance Design. Test " + id + "<"+clase+">: La clase no implementa la interfaz",
					DesignRules.implementaInterfaz(clase, interfaz));
		}
	}


	/**
	 * Shared existence guard, protected so that subclasses can reuse it with their own test ids.
	 */
	protected void assertExisteTipo(String nomTipo, Integer testID){
		assertTrue("Inheritance Design. Test " + testID + "<"+nomTipo+">: La clase no existe",
				Reflexion.existeTipo(nomTipo));
	}

}
