/*
 * Stored answer choice of a survey, an integer id and a name, both settable.
 */
package pro.zensatro.zensatro.models.content.surveys;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Answer extends RealmObject {
    @PrimaryKey private int id;
    private String name;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
