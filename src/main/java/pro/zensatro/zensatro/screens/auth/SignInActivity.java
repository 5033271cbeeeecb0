package pro.zensatro.zensatro.screens.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.events.SpeechesLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.AuthHelper;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * E-mail and password sign-in; closes once the server accepts them.
 */
public class SignInActivity extends BaseActivity {

    @BindView(R.id.sign_in_email) EditText emailView;
    @BindView(R.id.sign_in_password) EditText passwordView;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SignInActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.auth_title);
    }

    @OnClick(R.id.sign_in_button)
    void onSignInClick() {
        String email = emailView.getText().toString().trim();
        String password = passwordView.getText().toString();
        int eventId = AccessManager.getInstance().getCurrentEventId();
        compositeSubscription.add(RepositoryProvider.provideUserRepository().signIn(email, password)
                // The current event's favourites and meetings are the user's own: loaded now.
                .flatMap(user -> eventId == 0 ? Observable.<Object>just(null)
                        : Observable.zip(getUserDataObservables(eventId), args -> null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(done -> {
                    // The waiting action runs before the screen that asked resumes and reads its data.
                    AuthHelper.getInstance().onSignInClosed();
                    EventBus.getDefault().post(new SpeechesLoadedEvent());
                    finish();
                }, this::handleError));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A rotation also destroys the screen; the waiting action is settled only when it closes.
        if (isFinishing()) {
            AuthHelper.getInstance().onSignInClosed();
        }
    }
}
