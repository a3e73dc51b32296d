/*
 * Wraps an Observable so its subscription runs on one Scheduler and its results are delivered on
 * another, letting a caller apply both thread switches in one compose call.
 */
package ca.jalvabex.lib_net.transform;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程管理,内部实现用的是RxJava的两个切换线程的方法：
 *
 * Observable.subscribeOn：指示 Observable在特定的 Scheduler 上来执行订阅操作（subscribe）
 *
 * Observable.observeOn：指定Subscriber运行的调度程序，这个方法决定了后面代码运行的线程，比如我要在主线程处理UI变化就指定为 AndroidSchedulers.mainThread()
 *
 * {@link HandleThreadTransformer#get()} 默认是在IO线程中订阅，主线程中执行回调
 * {@link HandleThreadTransformer#create(Scheduler, Scheduler)} 可以自己定制订阅和回调的线程
 *
 */

public class HandleThreadTransformer<T> implements ObservableTransformer<T, T> {

    Scheduler subscribeScheduler;//订阅线程
    Scheduler observableScheduler;//回调线程

    /**
     * Private, so instances come only from get or create.
     */
    private HandleThreadTransformer(Scheduler subscribeScheduler, Scheduler observableScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observableScheduler = observableScheduler;
    }

    public static <T> HandleThreadTransformer<T> get() {
        return create(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static <T> HandleThreadTransformer<T> create(Scheduler subscribeScheduler, Scheduler observableScheduler) {
        return new HandleThreadTransformer<T>(subscribeScheduler, observableScheduler);
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // subscribeOn decides where the upstream work is subscribed, while observeOn only moves
        // the emissions seen downstream, so everything composed after this transformer runs on
        // observableScheduler.
        return upstream.subscribeOn(subscribeScheduler).observeOn(observableScheduler);
    }


}
