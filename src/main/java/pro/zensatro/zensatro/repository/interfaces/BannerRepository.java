package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.Banner;

import rx.Observable;

public interface BannerRepository {

    /** The event's banners of one section (a screen's BannerView.getSection()), from the server. */
    Observable<List<Banner>> load(int eventId, int section);
}
