package ca.jalvabex.android.mvp.usecase;

/**
 * UseCase请求参数的基类
 */
public class Request {
}
