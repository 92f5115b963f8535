package fo.gjaldstovan.samleikin.managers;

/**
 * A failed TokBL call, as TSManager hands it to Callback.failure. FlowTransition.getErrorType maps
 * the status to an ErrorType.
 */
public class TSException extends Exception {

    public enum Status {
        // The server refuses this app version (HTTP 426).
        NeedsUpdate,
        // Any other non-2xx answer, or a body that is missing or can't be read.
        BadServerResponse,
        // HTTP 503.
        ServiceUnavailable,
        // The server could not be reached.
        NetworkError
    }

    private final Status status;

    public TSException(Status status, String message, Throwable cause) {
        super(message, cause);
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
