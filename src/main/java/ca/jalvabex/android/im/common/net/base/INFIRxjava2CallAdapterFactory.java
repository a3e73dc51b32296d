/*
 * Built once around an error-handling function; for each service method, get either declines or
 * returns an adapter whose adapt wraps the Retrofit call in a cold Observable. Nothing is sent
 * until subscription, and each subscription performs one blocking request whose body then passes
 * through the handler and the error conversion before reaching the subscriber.
 */
package ca.jalvabex.android.im.common.net.base;

import androidx.annotation.Nullable;

import ca.jalvabex.android.im.common.net.handler.HttpErrorHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets an IM service method return {@code Observable<T>}: the call runs on the io scheduler, the
 * body goes through the app error handler (a non-zero code becomes a ServerException), failures
 * become ResponseThrowable, and the result is observed on the main thread.
 */
public final class INFIRxjava2CallAdapterFactory extends CallAdapter.Factory {
    /**
     * Applied to every successful body: whatever it returns is emitted, and whatever it throws
     * becomes an error that HttpErrorHandler converts.
     */
    private final Function<Object, Object> errorHandler;

    private INFIRxjava2CallAdapterFactory(Function<Object, Object> errorHandler) {
        this.errorHandler = errorHandler;
    }

    public static INFIRxjava2CallAdapterFactory create(Function<Object, Object> errorHandler) {
        return new INFIRxjava2CallAdapterFactory(errorHandler);
    }

    @Override
    public @Nullable CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its other adapter factories for return types that are
        // not Observable.
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        // A raw Observable gives no body type to convert to, so it is rejected outright.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable return type must be parameterized as Observable<Foo>");
        }
        // For Observable<? extends Foo> this yields Foo, the type Retrofit's converter turns the
        // body into.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Observable<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Observable<Object> adapt(Call<Object> call) {
                // map sits before onErrorResumeNext so failures thrown by errorHandler are
                // converted too, and observeOn comes last so only the subscriber's callbacks move
                // to the main thread.
                return Observable.fromCallable(() -> {
                            // clone gives every subscription a fresh Call, since one Call can
                            // execute only once; execute blocks, which is why the work is
                            // subscribed on io.
                            Response<Object> response = call.clone().execute();
                            // A status outside 200 to 299 becomes an HttpException here, before
                            // any body handling.
                            if (!response.isSuccessful()) {
                                throw new HttpException(response);
                            }
                            // A null body, as with a 204 answer, makes fromCallable signal a
                            // NullPointerException, which the error handler also converts.
                            return response.body();
                        })
                        .subscribeOn(Schedulers.io())
                        .map(errorHandler)
                        .onErrorResumeNext(new HttpErrorHandler<>())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
