// Stands in for io.realm.internal.OsObjectSchemaInfo of Realm Java 3.x: here just the model's class name.
package io.realm.internal;

public class OsObjectSchemaInfo {
    private final String className;

    public OsObjectSchemaInfo(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
