/*
 * Declares loading one event's partners, which emits a single null once they are stored.
 */
package pro.zensatro.zensatro.repository.interfaces;

import rx.Observable;

public interface PartnerRepository {

    Observable<Void> load(int eventId);
}
