/*
 * Grows an array stored in a reflected field. It builds a new array of the field's component type,
 * copies the old elements and the collection into it, and writes it back through the inherited
 * getValue and setValue.
 */
package oblanex;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Iterator;

import reflection.FieldAccessor;

public final class ArrayFieldAppender<T> extends FieldAccessor {
    public ArrayFieldAppender(Object obj, Field field, Class<T> cls) {
        // The array class of cls is passed as the expected field type, for example String[] for
        // String.class.
        super(obj, field, Array.newInstance(cls, 0).getClass(), 4);
    }

    public final void appendAll(Collection<T> collection) {
        Object[] objArr = (Object[]) getValue();
        // A null field value counts as an empty array, so appending [c] to null yields [c].
        int length = objArr == null ? 0 : objArr.length;
        Object[] objArr2 = (Object[]) Array.newInstance(((Field) this.field).getType().getComponentType(), collection.size() + length);
        if (objArr != null) {
            System.arraycopy(objArr, 0, objArr2, 0, objArr.length);
        }
        Iterator<T> it = collection.iterator();
        int i = length;
        while (it.hasNext()) {
            objArr2[i] = it.next();
            i++;
        }
        setValue(objArr2);
    }

    public final void prependAll(Collection<T> collection) {
        Object[] objArr = (Object[]) getValue();
        int length = objArr == null ? 0 : objArr.length;
        Object[] objArr2 = (Object[]) Array.newInstance(((Field) this.field).getType().getComponentType(), collection.size() + length);
        if (objArr != null) {
            // Existing elements shift right by the collection size, so prepending [a, b] to [x]
            // gives [a, b, x].
            System.arraycopy(objArr, 0, objArr2, collection.size(), objArr.length);
        }
        Iterator<T> it = collection.iterator();
        int i = 0;
        while (it.hasNext()) {
            objArr2[i] = it.next();
            i++;
        }
        setValue(objArr2);
    }
}
