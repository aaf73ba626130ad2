package tv.galterio.data.base;

/**
 * An account error code handed to the screens (for example 900 deactivated, 901 deleted).
 */
public class ErrorResponse {
    private final int errorCode;
    private final boolean isSuccess;

    public ErrorResponse(int errorCode, boolean isSuccess) {
        this.errorCode = errorCode;
        this.isSuccess = isSuccess;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
