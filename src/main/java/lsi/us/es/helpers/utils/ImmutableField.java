/*
 * Predicate that accepts fields that are private, final and not static;
 * Reflexion.propiedadesInmutables filters a class's fields with it.
 */
package lsi.us.es.helpers.utils;

import com.google.common.base.Predicate;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

final class ImmutableField implements Predicate<Field>{
	public final boolean apply(Field field){
		int modifiers = field.getModifiers();
		if(Modifier.isFinal(modifiers) && !Modifier.isStatic(modifiers) && Modifier.isPrivate(modifiers))
			return true;
		else
			return false;
	}
}
