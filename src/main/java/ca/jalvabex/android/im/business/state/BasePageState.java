package ca.jalvabex.android.im.business.state;

/**
 * The outcome of a request a screen waits for: success or error, with the error's message.
 */
public class BasePageState {
    public enum PageState {SUCCESS, ERROR}

    private final PageState pageState;
    private String errorMsg;

    public BasePageState(PageState pageState) {
        this.pageState = pageState;
    }

    public BasePageState(PageState pageState, String errorMsg) {
        this.pageState = pageState;
        this.errorMsg = errorMsg;
    }

    public static boolean success(BasePageState state) {
        return state != null && PageState.SUCCESS.equals(state.pageState);
    }

    public PageState getPageState() {
        return pageState;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
