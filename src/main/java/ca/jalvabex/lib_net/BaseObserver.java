/*
 * Turns the three-argument failure callback of DataResultObserver into a two-argument API error
 * hook, dropping the Throwable before subclasses see it.
 */
package ca.jalvabex.lib_net;

@Deprecated
public abstract class BaseObserver<T> extends DataResultObserver<T> {

    @Override
    protected void onFail(int errorCode, String errMsg, Throwable t) {
        onApiErrorWrapper(errorCode, errMsg);
    }

    /**
     * Subclasses can override this to intercept or rewrite an error before onApiError gets it.
     */
    protected void onApiErrorWrapper(int errorCode, String errMsg) {
        onApiError(errorCode, errMsg);
    }


    protected abstract void onApiError(int errorCode, String errMsg);
}
