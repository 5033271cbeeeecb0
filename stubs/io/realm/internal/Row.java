// Stands in for io.realm.internal.Row of Realm Java 3.x; the in-memory store keeps whole objects, so it has no rows.
package io.realm.internal;

public interface Row {
}
