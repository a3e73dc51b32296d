package ca.jalvabex.android.mvp.iml;

/**
 * MVP中View的标记接口
 */
public interface IView {
}
