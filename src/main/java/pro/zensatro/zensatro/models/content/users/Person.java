package pro.zensatro.zensatro.models.content.users;

/** What the person sorters read; Realm models cannot extend a plain class, so this is an interface. */
public interface Person {
    String getName();
    String getCompany();
    String getJobTitle();
}
