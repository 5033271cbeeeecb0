/*
 * Fetches an event's banners without a session, replaces that event's cached banners, and emits
 * those of the requested section.
 */
package pro.zensatro.zensatro.repository.implementations;

import java.util.List;

import io.realm.Realm;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.Banner;
import pro.zensatro.zensatro.repository.interfaces.BannerRepository;

import rx.Observable;

public class DefaultBannerRepository implements BannerRepository {

    @Override
    public Observable<List<Banner>> load(int eventId, int section) {
        // The section is never sent to the server. Every banner of the event is stored, and the
        // section filter is applied only to the local read afterwards. For section 2, banners of
        // sections 1 and 2 are both cached, but only section 2's are emitted.
        return ApiFactory.getBannerApi().getBanners(ApiMap.builder().withLang().withEventId(eventId).build())
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .map(banners -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> {
                        r.where(Banner.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        r.insertOrUpdate(banners);
                    });
                    List<Banner> result = realm.copyFromRealm(realm.where(Banner.class)
                            .equalTo("eventId", eventId).equalTo("section", section).findAll());
                    realm.close();
                    return result;
                });
    }
}
