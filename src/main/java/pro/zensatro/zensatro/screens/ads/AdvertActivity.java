/*
 * Shows one advert picked by id. startActivity puts the id in the intent, and onCreate fetches the
 * advert through readAdvert, which also marks it read, then fills the views. A missing advert
 * closes the screen at once. The link row and the picture appear only when the advert has them,
 * and tapping the link opens it with an ACTION_VIEW intent.
 */
package pro.zensatro.zensatro.screens.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.Advert;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.gallery.list.PhotosFragment;
import pro.zensatro.zensatro.support.utils.StringUtils;

/**
 * One advert: its picture, title, text and link. Opening it marks it read.
 */
public class AdvertActivity extends BaseActivity implements Tracking {

    private static final String EXTRA_ADVERT_ID = "extra_advert_id";

    @BindView(R.id.advert_image)
    ImageView imageView;
    @BindView(R.id.advert_name)
    TextView nameView;
    @BindView(R.id.advert_desc)
    TextView descView;
    @BindView(R.id.advert_link)
    TextView linkView;

    private Advert advert;

    public static void startActivity(Context context, int advertId) {
        Intent intent = new Intent(context, AdvertActivity.class);
        intent.putExtra(EXTRA_ADVERT_ID, advertId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advert;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as id 0. readAdvert runs synchronously here, on the main thread.
        advert = RepositoryProvider.provideAdvertRepository().readAdvert(getIntent().getIntExtra(EXTRA_ADVERT_ID, 0));
        if (advert == null) {
            // Returning right after finish keeps the code below from touching a null advert.
            finish();
            return;
        }
        nameView.setText(advert.getName());
        descView.setText(advert.getDesc());
        linkView.setVisibility(StringUtils.isEmpty(advert.getLink()) ? View.GONE : View.VISIBLE);
        imageView.setVisibility(StringUtils.isEmpty(advert.getPicture()) ? View.GONE : View.VISIBLE);
        // The image url comes from PhotosFragment.fileUrl applied to the stored picture value, and
        // the image is cropped to fill the view.
        if (!StringUtils.isEmpty(advert.getPicture())) {
            Glide.with(this).load(PhotosFragment.fileUrl(advert.getPicture())).centerCrop().into(imageView);
        }
    }

    @OnClick(R.id.advert_link)
    void onLinkClick() {
        // This is reachable only while the link row is visible, so the link is non-empty here.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(advert.getLink())));
    }

    @Override
    public int getSimpleName() {
        return R.string.track_advert;
    }
}
