// Stands in for io.realm.Case of Realm Java 3.x.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
