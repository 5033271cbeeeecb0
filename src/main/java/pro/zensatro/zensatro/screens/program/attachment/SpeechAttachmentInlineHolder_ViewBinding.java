/*
 * Connects the fields of SpeechAttachmentInlineHolder to the views in its row and disconnects them
 * again. The constructor looks up each id in source and stores the view in the holder; unbind
 * clears the same six fields and may run only once.
 */
package pro.zensatro.zensatro.screens.program.attachment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class SpeechAttachmentInlineHolder_ViewBinding implements Unbinder {
  private SpeechAttachmentInlineHolder target;

  /**
   * Every lookup is required: a missing id throws with a message naming the field. The AsType
   * variant also checks the view's class, so a wrong widget type in the layout fails here rather
   * than in bind.
   */
  public SpeechAttachmentInlineHolder_ViewBinding(SpeechAttachmentInlineHolder target,
      View source) {
    this.target = target;

    target.attachmentView = Utils.findRequiredView(source, R.id.attachment_view, "field 'attachmentView'");
    target.imageViewFileExt = Utils.findRequiredViewAsType(source, R.id.img_file_ext, "field 'imageViewFileExt'", ImageView.class);
    target.attachmentNameView = Utils.findRequiredViewAsType(source, R.id.attachment_name, "field 'attachmentNameView'", TextView.class);
    target.attachmentSizeView = Utils.findRequiredViewAsType(source, R.id.attachment_size, "field 'attachmentSizeView'", TextView.class);
    target.attachmentShareView = Utils.findRequiredViewAsType(source, R.id.attachment_share, "field 'attachmentShareView'", ImageView.class);
    target.dividerSpeech = Utils.findRequiredView(source, R.id.divider_speech, "field 'dividerSpeech'");
  }

  /**
   * The target reference is cleared before the fields. A second call therefore finds null and
   * throws IllegalStateException instead of touching the holder again.
   */
  @Override
  public void unbind() {
    SpeechAttachmentInlineHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attachmentView = null;
    target.imageViewFileExt = null;
    target.attachmentNameView = null;
    target.attachmentSizeView = null;
    target.attachmentShareView = null;
    target.dividerSpeech = null;
  }
}
