/* Stand-in for Realm's io.realm.RealmSchema (see Realm.java): the object schemas by class name. */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> schemas = new LinkedHashMap<>();

    /**
     * Accepts an empty name here; Realm's create throws IllegalArgumentException for one.
     */
    public RealmObjectSchema create(String className) {
        if (schemas.containsKey(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema schema = new RealmObjectSchema(className);
        schemas.put(className, schema);
        return schema;
    }

    public RealmObjectSchema get(String className) {
        return schemas.get(className);
    }

    @Override
    public String toString() {
        return schemas.values().toString();
    }
}
