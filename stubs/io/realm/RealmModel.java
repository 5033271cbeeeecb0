// Stands in for io.realm.RealmModel of Realm Java 3.x: the marker every model implements.
package io.realm;

public interface RealmModel {
}
