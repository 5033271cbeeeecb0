/*
 * Fetches one event's partners from the content API and replaces that event's cached partners in
 * Realm with them. The request carries the language, the session and the event id. The returned
 * Observable emits a single null once the cache is written.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.partners.Partner;
import pro.zensatro.zensatro.repository.interfaces.PartnerRepository;

import rx.Observable;

public class DefaultPartnerRepository implements PartnerRepository {

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder().withLang().withSession().withEventId(eventId).build();
        return ApiFactory.getContentApi().getPartners(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(partners -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> {
                        // The event's rows are deleted first, so partners the server no longer
                        // lists are dropped. insertOrUpdate alone would only add new rows or
                        // overwrite existing ones by key.
                        r.where(Partner.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        r.insertOrUpdate(partners);
                    });
                    realm.close();
                    return Observable.just(null);
                });
    }
}
