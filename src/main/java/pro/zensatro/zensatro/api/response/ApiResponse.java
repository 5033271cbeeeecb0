package pro.zensatro.zensatro.api.response;

import rx.Observable;

/**
 * Envelope of every server answer: code 0 and data, or a non-zero code and the refusal message.
 */
public class ApiResponse<T> {
    private int code;
    private String message;
    private T data;

    public T getData() {
        return data;
    }

    public Observable<ApiResponse<T>> handleError() {
        if (code != 0) {
            return Observable.error(new ApiException(code, message));
        }
        return Observable.just(this);
    }
}
