/*
 * Stored extra profile field with a name, an int type and a text value. AdditionalFieldFactory
 * picks the view from the type, and value is the one field that can be changed.
 */
package pro.zensatro.zensatro.models.content.users;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AdditionalField extends RealmObject {
    @PrimaryKey private int id;
    private String name;
    private int type;
    private String value;

    public int getId() { return id; }
    public String getName() { return name; }
    public int getType() { return type; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
