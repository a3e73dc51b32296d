/*
 * Holds PointTask, the Runnable that each handler in this package queues to pass an event name and
 * its field map to the buried-point callback registered in ListenerWrapper.
 */
package ca.jalvabex.android.im.api.point;

import ca.jalvabex.android.im.api.wrapper.ListenerWrapper;

import java.util.Optional;

import java.io.Serializable;
import java.util.Map;

public class BaseStrategyHandler implements Serializable {

    public static class PointTask implements Runnable {

        String cmd;
        Map<String, String> data;

        public PointTask(String cmd, Map<String, String> data) {
            this.cmd = cmd;
            this.data = data;
        }

        @Override
        public void run() {
            try {
                // A null callback means none is registered, so the event is dropped. Any exception
                // the callback throws is printed and kept inside run().
                Optional.ofNullable(ListenerWrapper.getBuriedPointCallback())
                        .ifPresent(callback -> callback.onBuriedPoint(cmd, data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
