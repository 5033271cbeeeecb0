package pro.zensatro.zensatro.api.response;

/**
 * A request the server refused; the message is the server's own text.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
