/*
 * Stored team, with a name, colour text and logo for display plus points, place and percent for
 * its standing. User and Attendee link to it, and it is only read here.
 */
package pro.zensatro.zensatro.models.content.teams;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Team extends RealmObject {
    @PrimaryKey private int id;
    private String name;
    private int percent;
    private String color;
    private int points;
    private int place;
    private String logo;

    public int getId() { return id; }
    public String getName() { return name; }
    public int getPercent() { return percent; }
    public String getColor() { return color; }
    public int getPoints() { return points; }
    public int getPlace() { return place; }
    public String getLogo() { return logo; }
}
