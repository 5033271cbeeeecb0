// Stands in for io.realm.Sort of Realm Java 3.x.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
