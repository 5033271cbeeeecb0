/*
 * A two-sided switch with a third, unset state: the value is true when the left side is chosen,
 * false for the right, and null before either. Clicks on a side set the value, tell the listener
 * and then update which side is shown as selected. setChecked changes the value and the selection
 * without calling the listener. The generated binding class connects the two views and the click
 * methods.
 */
package pro.zensatro.zensatro.support.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pro.zensatro.zensatro.R;

public class ThreeStateSwitch extends FrameLayout {

    @BindView(R.id.switch_left)
    TextView leftView;
    @BindView(R.id.switch_right)
    TextView rightView;

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    /**
     * null means neither side is chosen; this is the starting state.
     */
    private Boolean isChecked;

    public ThreeStateSwitch(@NonNull Context context) {
        super(context);
        init();
    }

    public ThreeStateSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        // With attachToRoot set to true, inflate returns this view, so the binding searches the
        // switch itself.
        ButterKnife.bind(this, inflate());
    }

    /**
     * Any layout returned here must contain switch_left and switch_right as TextViews, or binding
     * throws.
     */
    protected View inflate() {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.view_three_state_switch, this, true);
    }

    @OnClick(R.id.switch_left)
    void onLeftClick() {
        // A click always notifies the listener, even when the value does not change.
        isChecked = true;
        notifyValueChanged();
        updateViewState();
    }

    @OnClick(R.id.switch_right)
    void onRightClick() {
        isChecked = false;
        notifyValueChanged();
        updateViewState();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        leftView.setEnabled(enabled);
        rightView.setEnabled(enabled);
    }

    private void notifyValueChanged() {
        if (onCheckedChangeListener != null) {
            // There is no CompoundButton here, so null is passed as the button; the listener may
            // read only the boolean. isChecked is never null here because both callers set it
            // first.
            onCheckedChangeListener.onCheckedChanged(null, isChecked);
        }
    }

    private void updateViewState() {
        // A null value leaves both sides unselected.
        leftView.setSelected(isChecked != null && isChecked);
        rightView.setSelected(isChecked != null && !isChecked);
    }

    /**
     * Changes the state without calling the listener, so code can set the value without firing its
     * own listener.
     */
    public void setChecked(Boolean isChecked) {
        this.isChecked = isChecked;
        updateViewState();
    }

    public Boolean isChecked() {
        return isChecked;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }
}
