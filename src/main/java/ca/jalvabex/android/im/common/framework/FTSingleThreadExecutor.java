package ca.jalvabex.android.im.common.framework;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the IM kit's reports (analytics, error tracking), run in order.
 */
public class FTSingleThreadExecutor {
    private static final FTSingleThreadExecutor INSTANCE = new FTSingleThreadExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ft-im-single");
        thread.setDaemon(true);
        return thread;
    });

    public static FTSingleThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
