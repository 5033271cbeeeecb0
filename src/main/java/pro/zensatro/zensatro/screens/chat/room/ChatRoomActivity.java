/*
 * Reads the attendee id and name from its intent, lists the messages that the chat repository
 * returns for that id, and sends the trimmed text of the input field. Every load and send
 * subscribes on the io scheduler, delivers on the main thread and is added to
 * compositeSubscription. After a send succeeds, the field is cleared and the whole list is loaded
 * again, rather than the new message being appended.
 */
package pro.zensatro.zensatro.screens.chat.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The messages between the signed-in user and one attendee, and a field to send a new one. */
public class ChatRoomActivity extends BaseActivity implements Tracking {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.chat_message)
    EditText messageView;

    /**
     * Created once with the activity; each load only swaps the list it shows.
     */
    private final ChatMessagesAdapter adapter = new ChatMessagesAdapter();
    private String attendeeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attendeeId must be read before load runs, because load passes it to the repository.
        attendeeId = getIntent().getStringExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID);
        setTitle(getIntent().getStringExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_NAME));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        load();
    }

    private void load() {
        compositeSubscription.add(RepositoryProvider.provideChatRepository().getMessages(attendeeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messages -> {
                    adapter.update(messages);
                    // The last row is count minus one; with 12 messages, the list scrolls to
                    // position 11.
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }, this::handleError));
    }

    @OnClick(R.id.chat_send)
    void onSendClick() {
        String text = messageView.getText().toString().trim();
        // The text is trimmed first, so a field holding only spaces counts as empty and shows a
        // toast instead of sending.
        if (text.isEmpty()) {
            showToast(R.string.chat_empty);
            return;
        }
        // showLoading runs on subscribe and hideLoading on terminate, so the spinner goes away
        // after success and after error alike.
        compositeSubscription.add(RepositoryProvider.provideChatRepository().sendMessage(attendeeId, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribe(result -> {
                    messageView.setText(null);
                    // This starts a fresh load, so the sent message appears only once the
                    // repository returns it in the list.
                    load();
                }, this::handleError));
    }

    /** The room is found by the attendee; chatId ("0": none yet) is not needed for that. */
    public static void startActivity(Context context, Attendee attendee, String chatId) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, attendee.getId());
        intent.putExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_NAME, attendee.getName());
        context.startActivity(intent);
    }

    @Override
    public int getSimpleName() {
        return R.string.track_chat_room;
    }
}
