/*
 * A frame holding one EditText, created on the first bind and reused on later binds. A subclass
 * may add its own view instead and override both binding and reading the value.
 */
package pro.zensatro.zensatro.support.widgets.fields;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

import pro.zensatro.zensatro.models.content.users.AdditionalField;

/** A profile's additional field shown as text: the field's name as hint, its value as text. */
public class BaseProfileField extends FrameLayout {

    private EditText editText;

    public BaseProfileField(Context context) {
        super(context);
    }

    public void bindField(AdditionalField field) {
        // The editor is created only once, so rebinding replaces the hint and text instead of
        // stacking editors.
        if (editText == null) {
            editText = new EditText(getContext());
            addView(editText);
        }
        editText.setHint(field.getName());
        editText.setText(field.getValue());
    }

    public String getValue() {
        // Valid only after bindField has run at least once, since the editor does not exist before
        // that.
        return editText.getText().toString();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Toggles the frame's first child, which is the editor here or whichever view a subclass
        // added first.
        getChildAt(0).setEnabled(enabled);
    }
}
