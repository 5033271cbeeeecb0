// Stands in for io.realm.internal.SharedRealm of Realm Java 3.x (the native Realm handle), which the in-memory store needs not.
package io.realm.internal;

public class SharedRealm {
}
