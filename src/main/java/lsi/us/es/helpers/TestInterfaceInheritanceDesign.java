/*
 * Abstract base that checks that the interface named by the subclass-supplied InterfaceDesign
 * exists and extends every supertype the design lists.
 */
package lsi.us.es.helpers;

import java.util.Set;

import junit.framework.TestCase;

import lsi.us.es.helpers.types.InterfaceDesign;
import lsi.us.es.helpers.utils.Reflexion;

import org.junit.Test;

public abstract class TestInterfaceInheritanceDesign extends TestCase{

	private InterfaceDesign design;

	protected abstract InterfaceDesign create();

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		this.design=create();
	}

	@Test
	public void testSupertipos(){
		Integer id = 2;
		String nomInterfaz=design.getNombreInterfaz();
		assertTrue("Supertipos.Test "+id+" <"+nomInterfaz+">: La interfaz no existe",
				Reflexion.existeTipo(nomInterfaz));
		
		// The supertypes are checked only when the design says there are some; each expected name
		// must be in the set from Reflexion.interfaces, and extra supertypes are not rejected.
		if(design.tieneSupertipos()){
			Set<String> supertipos = Reflexion.interfaces(design.getNombreInterfaz());
			for(String supertipo:design.getSupertipos()){
				assertTrue("Supertipos."+"Test "+id+"La interfaz "+design.getNombreInterfaz()+" NO extiende a "+supertipo,
						supertipos.contains(supertipo));
			}	
		}
	}
}
