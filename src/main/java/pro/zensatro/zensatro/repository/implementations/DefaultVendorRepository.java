/*
 * Counts the current event's cached invites in Realm, returning 0 without opening Realm when
 * nobody is signed in.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.vendors.Invite;
import pro.zensatro.zensatro.repository.interfaces.VendorRepository;

public class DefaultVendorRepository implements VendorRepository {

    // Invites are cached for the signed-in user only, as meetings are.
    @Override
    public int getInvitesCount() {
        if (!AccessManager.getInstance().isUserSignedIn()) return 0;
        Realm realm = Realm.getDefaultInstance();
        // The count filters by event only. Realm returns a long, which is narrowed to int.
        long count = realm.where(Invite.class).equalTo("eventId", AccessManager.getInstance().getCurrentEventId()).count();
        realm.close();
        return (int) count;
    }
}
