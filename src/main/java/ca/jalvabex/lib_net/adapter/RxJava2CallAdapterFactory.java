/*
 * get claims only Observable return types and hands their type argument to BodyCallAdapter, whose
 * responseType tells Retrofit what to convert the body into. adapt wraps each Call in a
 * CallObservable, which sends the request synchronously inside subscribeActual and pairs it with a
 * CallDisposable that cancels it.
 */
package ca.jalvabex.lib_net.adapter;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets a service method return {@code Observable<T>}. The call runs on the thread that subscribes
 * (callers choose it with subscribeOn); a non-2xx answer is emitted as {@link HttpException}.
 */
public final class RxJava2CallAdapterFactory extends CallAdapter.Factory {

    public static RxJava2CallAdapterFactory create() {
        return new RxJava2CallAdapterFactory();
    }

    private RxJava2CallAdapterFactory() {
    }

    @Override
    public @Nullable CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class) {
            // Returning null lets Retrofit ask the next registered factory.
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable return type must be parameterized as Observable<Foo>");
        }
        // Example: Observable<User> and Observable<? extends User> both give User as the body
        // type.
        return new BodyCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) returnType));
    }

    private static final class BodyCallAdapter<R> implements CallAdapter<R, Observable<R>> {
        private final Type responseType;

        BodyCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Observable<R> adapt(Call<R> call) {
            return new CallObservable<>(call);
        }
    }

    /**
     * Each subscription executes its own clone of the call; disposing cancels it.
     */
    private static final class CallObservable<R> extends Observable<R> {
        private final Call<R> originalCall;

        CallObservable(Call<R> originalCall) {
            this.originalCall = originalCall;
        }

        @Override
        protected void subscribeActual(Observer<? super R> observer) {
            // A Retrofit Call runs only once, so cloning lets each subscription send its own
            // request.
            Call<R> call = originalCall.clone();
            CallDisposable disposable = new CallDisposable(call);
            // The observer may dispose inside onSubscribe; the check below then skips the request
            // entirely.
            observer.onSubscribe(disposable);
            if (disposable.isDisposed()) {
                return;
            }
            try {
                Response<R> response = call.execute();
                if (disposable.isDisposed()) {
                    return;
                }
                // Any status outside 200-299 is an error, and the response is kept in the
                // exception.
                if (!response.isSuccessful()) {
                    observer.onError(new HttpException(response));
                    return;
                }
                R body = response.body();
                // RxJava 2 rejects null items, so an empty body, as in a 204 answer, ends in an
                // error.
                if (body == null) {
                    observer.onError(new NullPointerException("Response body is null"));
                    return;
                }
                observer.onNext(body);
                if (!disposable.isDisposed()) {
                    observer.onComplete();
                }
            } catch (Throwable t) {
                // Fatal JVM errors are rethrown. An exception thrown by observer.onNext also lands
                // here and reaches onError. After dispose, failures are dropped.
                Exceptions.throwIfFatal(t);
                if (!disposable.isDisposed()) {
                    observer.onError(t);
                }
            }
        }
    }

    private static final class CallDisposable implements Disposable {
        private final Call<?> call;
        private volatile boolean disposed;

        CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            // The flag is set before cancel, so the thread inside execute already sees it when the
            // cancelled call fails.
            disposed = true;
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
