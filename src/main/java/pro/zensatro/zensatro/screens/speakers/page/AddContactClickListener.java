/*
 * Click handler built on ButterKnife's debouncing listener; each click it lets through is
 * forwarded to the target activity's onAddContactClick.
 */
package pro.zensatro.zensatro.screens.speakers.page;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddContactClickListener extends DebouncingOnClickListener {
    final SpeakerActivity_ViewBinding binding;
    final SpeakerActivity target;

    AddContactClickListener(SpeakerActivity_ViewBinding binding, SpeakerActivity target)
    {
        super();
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view)
    {
        this.target.onAddContactClick();
    }
}
