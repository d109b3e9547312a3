/*
 * Predicate that accepts a field whose declared type equals the raw class and whose full list of
 * generic type arguments equals the given classes in the same order;
 * Reflexion.searchOfGenericTypeOfTs uses it to find one field.
 */
package lsi.us.es.helpers.utils;

import com.google.common.base.Predicate;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

final class  GenericParamsField implements Predicate<Field>{
		private final Class [] tClasses;
		private final Class rawClass;

		GenericParamsField(Class [] tClasses, Class rawClass){
			this.tClasses = tClasses;
			this.rawClass = rawClass;
		}

		public final boolean apply(Field campo){
				List list = Arrays.asList(tClasses);
				if(campo.getType().equals(rawClass) 
						&& Reflexion.genericFieldTypes(campo).equals(list))
					return true;
				else{
					return false;
				}
		}
}
