/*
 * Predicate that accepts a field whose declared type equals the given class and whose first
 * generic type argument, read by Reflexion.genericFieldTypes, equals the element class;
 * Reflexion.searchOfTypeCollectionOfT uses it.
 */
package lsi.us.es.helpers.utils;

import com.google.common.base.Predicate;

import java.lang.reflect.Field;

final class  CollectionOfTField implements Predicate<Field>{
		private final Class collectionClass;
		private final Class tClass;

		CollectionOfTField(Class collectionClass, Class tClass){
			this.collectionClass = collectionClass;
			this.tClass = tClass;
		}

		public final boolean apply(Field campo){
				if(campo.getType().equals(collectionClass) 
						&& Reflexion.genericFieldTypes(campo).get(0).equals(tClass))
					return true;
				else{
					return false;
				}
		}
}
