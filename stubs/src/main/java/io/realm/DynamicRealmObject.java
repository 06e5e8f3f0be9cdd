/* Stand-in for Realm's io.realm.DynamicRealmObject (see Realm.java): an object's values by field name. */
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {

    final Map<String, Object> values = new HashMap<>();

    public int getInt(String fieldName) {
        Object value = values.get(fieldName);
        // A missing field gives 0 here, whereas Realm throws IllegalArgumentException.
        return value == null ? 0 : ((Number) value).intValue();
    }

    public void set(String fieldName, Object value) {
        values.put(fieldName, value);
    }
}
