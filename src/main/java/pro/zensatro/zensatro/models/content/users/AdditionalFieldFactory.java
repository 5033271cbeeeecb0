package pro.zensatro.zensatro.models.content.users;

import android.content.Context;

import pro.zensatro.zensatro.support.widgets.fields.BaseProfileField;
import pro.zensatro.zensatro.support.widgets.fields.ProfileBoolField;

/** The view of an additional field by its type: 0 text, 1 yes/no; null for a type the app does not know. */
public class AdditionalFieldFactory {

    private static final int TYPE_TEXT = 0;
    private static final int TYPE_BOOL = 1;

    public static BaseProfileField createViewForField(Context context, AdditionalField field) {
        BaseProfileField view;
        if (field.getType() == TYPE_TEXT) view = new BaseProfileField(context);
        else if (field.getType() == TYPE_BOOL) view = new ProfileBoolField(context);
        else return null;
        view.bindField(field);
        return view;
    }
}
