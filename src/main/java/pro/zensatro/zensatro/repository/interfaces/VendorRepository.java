package pro.zensatro.zensatro.repository.interfaces;

public interface VendorRepository {

    /** The signed-in user's cached invites of the current event. */
    int getInvitesCount();
}
