package pro.zensatro.zensatro.screens.base.interfaces;

public interface BannerView {

    // The drawer section the screen belongs to.
    int getSection();
}
