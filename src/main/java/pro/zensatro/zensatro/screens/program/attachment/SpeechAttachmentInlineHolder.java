/*
 * Shows one attachment row: its name, its size with a unit suffix, an icon chosen from the file
 * extension, a share icon, and a divider that the adapter hides under the last row. The view
 * fields are the ones SpeechAttachmentInlineHolder_ViewBinding assigns.
 */
package pro.zensatro.zensatro.screens.program.attachment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.speech.SpeechAttachment;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class SpeechAttachmentInlineHolder extends BaseViewHolder {

    @BindView(R.id.attachment_view)
    View attachmentView;

    @BindView(R.id.img_file_ext)
    ImageView imageViewFileExt;

    @BindView(R.id.attachment_name)
    TextView attachmentNameView;

    @BindView(R.id.attachment_size)
    TextView attachmentSizeView;

    @BindView(R.id.attachment_share)
    ImageView attachmentShareView;

    @BindView(R.id.divider_speech)
    View dividerSpeech;

    public SpeechAttachmentInlineHolder(View itemView) {
        super(itemView);
    }

    /**
     * isLast comes from the adapter. The attachment's file name must be non-null, since substring
     * and lastIndexOf are called on it directly.
     */
    public void bind(SpeechAttachment speechAttachment, Boolean isLast) {
        attachmentNameView.setText(speechAttachment.getName());
        attachmentSizeView.setText(speechAttachment.getSize() + " Мб");

        // Takes the text after the last dot and lowercases it: "Report.PDF" gives "pdf". A name
        // with no dot gives lastIndexOf -1, so the whole name is used and the generic icon stays.
        String fileExt = speechAttachment.getFile().substring(speechAttachment.getFile().lastIndexOf(".") + 1).toLowerCase();

        // The generic icon is set first so a reused row never keeps the previous item's icon. The
        // checks below test distinct extensions, so at most one of them replaces it.
        imageViewFileExt.setImageResource(R.drawable.ic_empty_file_format);

        if ("pdf".equals(fileExt)) {
            imageViewFileExt.setImageResource(R.drawable.ic_pdf_file_format);
        }

        if ("png".equals(fileExt)) {
            imageViewFileExt.setImageResource(R.drawable.ic_png_file_format);
        }

        if ("jpg".equals(fileExt)) {
            imageViewFileExt.setImageResource(R.drawable.ic_jpg_file_format);
        }

        if ("pptx".equals(fileExt) || "ppt".equals(fileExt)) {
            imageViewFileExt.setImageResource(R.drawable.ic_ppt_presentation_file_format);
        }

        if ("doc".equals(fileExt) || "docx".equals(fileExt)) {
            imageViewFileExt.setImageResource(R.drawable.ic_doc_file_format);
        }

        // Both branches set the visibility because holders are reused. GONE also removes the
        // divider's space under the last row.
        if (isLast) {
            dividerSpeech.setVisibility(View.GONE);
        } else {
            dividerSpeech.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates item_list_speech_attachment_inline through BaseViewHolder's generateView and wraps
     * it in a new holder.
     */
    public static SpeechAttachmentInlineHolder create(ViewGroup parent) {
        return new SpeechAttachmentInlineHolder(generateView(parent, R.layout.item_list_speech_attachment_inline));
    }

}
