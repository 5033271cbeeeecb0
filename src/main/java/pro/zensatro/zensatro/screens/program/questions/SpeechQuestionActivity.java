/*
 * Shows the questions and answers for one speech, refreshes them from the repository, and lets the
 * user post a question or an answer, like a question and mark visible items read. Every network
 * load through repository.loadQuestions ends in loadFromCache, which refills the adapter, scrolls
 * once to a requested question and toggles the empty layout. While the screen is resumed, a
 * Handler repeats a silent reload every 10 seconds. Scroll events collect unread ids into
 * idsForRead, and a debounced stream sends them to the server. parentId decides whether send posts
 * a new question (0) or an answer.
 */
package pro.zensatro.zensatro.screens.program.questions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dinuscxj.ellipsize.EllipsizeTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.EmptyLayout;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpeechQuestionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
    EmptyLayout, SpeechQuestionAdapter.ItemClickListener, Tracking {

  private int speechId;
  /**
   * A non-zero value makes onCreate load from the network first, and scrollToQuestion resets it to
   * 0 after the first scroll so later reloads do not jump back.
   */
  private int questionId;
  /**
   * Id of the question being answered, sent with postQuestion; 0 means a new top-level question.
   */
  private int parentId;

  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.empty_layout)
  public View emptyLayout;
  @BindView(R.id.empty_image)
  public ImageView emptyImage;
  @BindView(R.id.empty_text)
  public TextView emptyText;
  @BindView(R.id.quest_for_answer_view)
  LinearLayout questForAnswerView;
  @BindView(R.id.quest_for_answer_field)
  EllipsizeTextView questForAnswerField;
  @BindView(R.id.send_input)
  EditText inputView;

  private SpeechRepository repository;
  SpeechQuestionAdapter adapter;
  LinearLayoutManager layoutManager;

  /**
   * -1 means no start position is captured yet; each scroll sets it to the first completely
   * visible item and then resets it.
   */
  int startReadPosition = -1;
  /**
   * Synchronized because ids are added from the scroll callback and cleared when the read
   * request is subscribed.
   */
  final List<Integer> idsForRead = Collections.synchronizedList(new ArrayList<>());

  private static final int DELAY_UPDATING = 10 * 1000; // 10 seconds
  private Handler handler = new Handler();
  /**
   * The runnable reposts itself, so reloads repeat every 10 000 ms until onPause removes the
   * handler's callbacks. They pass false, so no progress is shown and errors are not reported.
   */
  private Runnable runnable = new Runnable() {
    @Override
    public void run() {
      loadQuestions(false);
      handler.postDelayed(this, DELAY_UPDATING);
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.activity_speech_questions;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    speechId = getIntent().getIntExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 0);
    questionId = getIntent().getIntExtra(Extras.ExtrasSpeech.EXTRA_QUESTION_ID, 0);

    repository = RepositoryProvider.provideSpeechRepository();

    swipeRefreshLayout.setOnRefreshListener(this);
    setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
    emptyImage.setImageResource(getEmptyImage());
    emptyText.setText(getEmptyText());

    adapter = new SpeechQuestionAdapter();
    adapter.setItemClickListener(this);
    adapter.setHasStableIds(true);
    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    updateEmpty();

    // With a target question the screen loads from the network and then from cache; otherwise it
    // shows cached data at once.
    if (questionId != 0) {
      loadQuestions();
    } else {
      loadFromCache();
    }

    initReadMessagesObservable();
  }

  @Override
  public void onResume() {
    super.onResume();
    // post runs the runnable immediately, so each resume starts with a silent reload and then
    // continues polling.
    handler.post(runnable);
  }

  @Override
  public void onPause() {
    super.onPause();
    // A null token removes every pending post on this handler, which stops the polling loop.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public int getSimpleName() {
    return R.string.track_speech_questions;
  }

  @Override
  public void onRefresh() {
    // The pull indicator is hidden right away because loadQuestions(true) shows its own loading
    // state.
    swipeRefreshLayout.setRefreshing(false);
    loadQuestions();
  }

  private void initReadMessagesObservable() {
    // Subscribing registers the scroll listener; the emitted nulls only act as triggers for
    // readMessages.
    Observable<RecyclerView.OnScrollListener> observable = Observable.create(subscriber -> {
      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          if (startReadPosition == -1) {
            startReadPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
          }
          // Example: last completely visible position 7 with 20 items gives min(8, 19) = 8, so one
          // row past the visible ones is included; with 5 items and last visible 4 it gives min(5,
          // 4) = 4.
          int endReadPosition = Math.min(layoutManager.findLastCompletelyVisibleItemPosition() + 1, adapter.getItemCount() - 1);
          // When no item is completely visible the start is -1, and the guard below then skips
          // every index.
          for (int i = startReadPosition; i <= endReadPosition; i++) {
            // the position should be visible, the message mustn't be already read
            if (startReadPosition >= 0 && !adapter.isMessageRead(i)) {
              int id = (int) adapter.getItemId(i);
              idsForRead.add(id);
              // Marking the item read in the adapter keeps later scrolls from queueing the same id
              // again.
              adapter.setMessageRead(i);
            }
          }
          startReadPosition = -1;
          subscriber.onNext(null);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
        }
      });
      // One emission on subscription, so readMessages runs once after the debounce even without
      // scrolling.
      subscriber.onNext(null);
    });

    // Only after 300 ms without a new scroll event does readMessages run, so a long fling produces
    // a single request.
    compositeSubscription.add(observable.debounce(300, TimeUnit.MILLISECONDS).onBackpressureLatest()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onScrollListener -> readMessages(), this::handleError)
    );
  }

  private void updateUnreadCount(int unreadCount) {

  }

  private void readMessages() {
    // Snapshot of the collected ids; the list is cleared when the request is subscribed, so the
    // next batch starts empty.
    Integer[] ids = idsForRead.toArray(new Integer[idsForRead.size()]);
    compositeSubscription.add(repository.readMessages(ids, speechId)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(idsForRead::clear)
        .subscribe(this::updateUnreadCount, this::handleError)
    );
  }

  private void loadFromCache() {
    compositeSubscription.add(repository.getCachedQuestions(speechId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(questions -> {
          adapter.update(questions);
          scrollToQuestion();
          updateEmptyVisibility();
        }, this::handleError)
    );
  }

  @Override
  public int getEmptyImage() {
    return R.drawable.placeholder_speech_questions;
  }

  @Override
  public int getEmptyText() {
    return R.string.speech_questions_empty;
  }

  protected void updateEmpty() {
    emptyImage.setImageResource(getEmptyImage());
    emptyText.setText(getEmptyText());
  }

  private void updateEmptyVisibility() {
    // The placeholder is shown only when the adapter holds no items.
    emptyLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
  }

  private void scrollToQuestion() {
    if (questionId != 0) {
      // getItemPosition returns 0 for an unknown id, so a question not in the list scrolls to the
      // top.
      recyclerView.scrollToPosition(adapter.getItemPosition(questionId));
      questionId = 0;
    }
  }

  private void loadQuestions() {
    loadQuestions(true);
  }

  /**
   * With showProgress false, used by polling, there is no loading indicator and errors are not
   * shown. On success or failure the cache is still reloaded.
   */
  private void loadQuestions(boolean showProgress) {
    compositeSubscription.add(repository.loadQuestions(speechId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(() -> {
          if (showProgress) {
            showLoading();
          }
        })
        .doOnEach(notification -> {
          if (showProgress) {
            hideLoading();
          }
        })
        .subscribe(aVoid -> loadFromCache(), t -> {
          if (showProgress) {
            handleError(t);
          }
          loadFromCache();
        })
    );
  }

  @OnClick(R.id.send_action)
  public void onSendQuestionClick() {
    AuthHelper.getInstance().call(this, this::send);
  }

  private void send() {
    String question = inputView.getText().toString();
    if (StringUtils.isEmpty(question)) return;

    // The trimmed text is posted, together with parentId, which picks between a question and an
    // answer.
    compositeSubscription.add(repository.postQuestion(speechId, question.trim(), parentId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(this::showLoading)
        .subscribe(aVoid -> {
          inputView.setText("");
          // Only a sent answer closes the reply bar; a failed one stays an answer on retry.
          closeQuestForAnswerView();
          loadQuestions();
        }, t -> {
          hideLoading();
          handleError(t);
        }));
  }

  @Override
  public void onLikeClick(SpeechQuestion question) {
    AuthHelper.getInstance().call(this, () -> {
      // Toggles the like: an already liked question is sent 0, any other question is sent 1.
      int likeValue = question.isLiked() ? 0 : 1;
      compositeSubscription.add(repository.likeQuestion(question.getId(), likeValue)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe(this::showLoading)
          .doOnEach(notification -> hideLoading())
          .subscribe(aVoid -> loadQuestions(), this::handleError)
      );
    });
  }

  @Override
  public void onAnswerBtnClick(SpeechQuestion question) {
    // The next send posts an answer to this question until the reply bar is closed.
    parentId = question.getId();
    inputView.setHint(R.string.speech_questions_answer_hint);
    questForAnswerView.setVisibility(View.VISIBLE);
    questForAnswerField.setText(String.format("«%s»", question.getContent()));
    // A synthetic down/up touch at (0, 0) makes the input react as if the user had tapped it.
    inputView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
        SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
    inputView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
        SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
    // After 300 ms the list scrolls to the answered question, or to the top if its id is not
    // found.
    new Handler().postDelayed(() -> recyclerView.scrollToPosition(adapter.getItemPosition(parentId)),
        300);
  }

  @OnClick(R.id.quest_for_answer_cancel)
  public void onCancelAnswerClick() {
    closeQuestForAnswerView();
  }

  private void closeQuestForAnswerView() {
    inputView.setHint(R.string.speech_questions_your);
    questForAnswerView.setVisibility(View.GONE);
    parentId = 0;
  }

  /**
   * The question id extra is not set, so onCreate reads 0 and the screen starts from cache.
   */
  public static void startActivity(Context context, int speechId) {
    Intent intent = new Intent(context, SpeechQuestionActivity.class);
    intent.putExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, speechId);
    context.startActivity(intent);
  }

  public static void startActivity(Context context, int speechId, int questionId) {
    startActivity(context, speechId, questionId, false);
  }

  public static void startActivity(Context context, int speechId, int questionId, boolean newTask) {
    Intent intent = new Intent(context, SpeechQuestionActivity.class);
    intent.putExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, speechId);
    intent.putExtra(Extras.ExtrasSpeech.EXTRA_QUESTION_ID, questionId);
    if (newTask) {
      // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an Activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

}
