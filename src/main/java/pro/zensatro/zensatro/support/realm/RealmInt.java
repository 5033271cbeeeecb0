/*
 * Wraps a single int in a Realm object, read through getValue.
 */
package pro.zensatro.zensatro.support.realm;

import io.realm.RealmObject;

public class RealmInt extends RealmObject {
    private int value;

    public int getValue() { return value; }
}
