/*
 * Shows one cell of the photo grid: create inflates the item layout into a new holder, and bind
 * loads the photo's preview into its image view through Glide.
 */
package pro.zensatro.zensatro.screens.gallery.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.photo.Photo;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class PhotoHolder extends BaseViewHolder {

    @BindView(R.id.photo_image)
    ImageView imageView;

    public PhotoHolder(View view) {
        super(view);
    }

    public static PhotoHolder create(ViewGroup parent) {
        return new PhotoHolder(generateView(parent, R.layout.item_list_photo));
    }

    /**
     * The preview path goes through PhotosFragment.fileUrl, so a relative server path gets the
     * base address. The placeholder shows until the image arrives, and the image is cropped to
     * fill the cell.
     */
    public void bind(Photo photo) {
        Glide.with(getContext())
                .load(PhotosFragment.fileUrl(photo.getPreview()))
                .placeholder(R.drawable.placeholder_gallery)
                .centerCrop()
                .into(imageView);
    }
}
