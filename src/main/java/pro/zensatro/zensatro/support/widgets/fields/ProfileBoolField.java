/*
 * Uses a switch, added in the constructor, in place of the base class's editor. Binding and
 * reading both go through the switch, and the value is stored as the string "1" or "0".
 */
package pro.zensatro.zensatro.support.widgets.fields;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import pro.zensatro.zensatro.models.content.users.AdditionalField;

/** A yes/no additional field: a switch titled with the field's name, its value "1" or "0". */
public class ProfileBoolField extends BaseProfileField {

    private final SwitchCompat switchView;

    public ProfileBoolField(Context context) {
        super(context);
        switchView = new SwitchCompat(context);
        // As the frame's first child, the switch is the view that the inherited setEnabled
        // toggles.
        addView(switchView);
    }

    @Override
    public void bindField(AdditionalField field) {
        // Overrides without calling super, so no editor is ever created for this field.
        switchView.setText(field.getName());
        // Only exactly "1" turns the switch on; "0", "true", null and blank all show as off.
        switchView.setChecked("1".equals(field.getValue()));
    }

    @Override
    public String getValue() {
        return switchView.isChecked() ? "1" : "0";
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Forwards to the switch, so callers can react to toggles without reaching into the view.
        switchView.setOnCheckedChangeListener(listener);
    }
}
