/*
 * Builds and places the long-press menu popup for a chat message. The constructors inflate the
 * popup layout and pick a ContactMenuAdapter from the message's direction and type, or from
 * direction alone in translate mode, then hand it to the embedded PopupBgView. show() measures the
 * menu, then picks a horizontal offset and whether the popup sits above or below the message. It
 * also tells PopupBgView which arrow to show and, for sent messages, where to put it. Menu clicks
 * travel from the adapter through PopupBgView to the listener given in setOnItemClickListener.
 */
package ca.jalvabex.android.im.business.session.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.business.enu.PopupDataEnum;
import ca.jalvabex.android.im.business.enu.PopupMenuEnum;
import ca.jalvabex.android.im.business.enu.StrategyEnum;
import ca.jalvabex.android.im.business.session.adapter.ContactMenuAdapter;
import ca.jalvabex.android.im.business.session.bean.MessageLocalExtension;
import ca.jalvabex.android.im.business.utils.DensityUtils;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 长按出现的弹框分类，文字、语音、图片、视频
 */
public class MsgPopupWindow extends PopupWindow {

    private LinearLayout llContainer;
    private PopupBgView pupBgView;
    private ContactMenuAdapter contactMenuAdapter;
    /**
     * The message's direction decides both the menu strategy and the placement rules in show(), so
     * it must not be null.
     */
    private IMMessage item;
    private MessageLocalExtension extBean;
    private Context mContext;
    private View view;
    private OnItemClickListener onItemClickListener;
    private PopupDataEnum popupDataEnum;

    /**
     * Same as the four-argument constructor with no local extension.
     */
    public MsgPopupWindow(Context context, IMMessage item, PopupDataEnum popupDataEnum) {
        super(context);
        initView(context, item, null, popupDataEnum);
    }

    public MsgPopupWindow(Context context, IMMessage item, MessageLocalExtension extBean, PopupDataEnum popupDataEnum) {
        super(context);
        initView(context, item, extBean, popupDataEnum);
    }

    /**
     * The listener can be set after construction, because PopupBgView's adapter callback reads its
     * own listener field only when an item is clicked.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        if (pupBgView != null) {
            pupBgView.setOnItemClickListener(popupMenuEnum -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(popupMenuEnum);
                }
            });
        }
    }

    private void initView(Context context, IMMessage item, MessageLocalExtension extBean, PopupDataEnum popupDataEnum) {
        this.item = item;
        this.extBean = extBean;
        this.mContext = context;

        this.popupDataEnum = popupDataEnum;

        // The transparent background and outside-touchable flag let a tap outside the popup
        // dismiss it. The background is also needed for that to work on older platform versions.
        view = View.inflate(context, R.layout.ft_msg_click_popwindow, null);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setContentView(view);

        llContainer = view.findViewById(R.id.llContainer);
        pupBgView = view.findViewById(R.id.pupBgView);

        // This runs last because initData needs popupDataEnum and the pupBgView found above.
        initData(item);
    }

    private void initData(IMMessage item) {
        contactMenuAdapter = getContactMenuAdapter(item, popupDataEnum);
        pupBgView.setData(mContext, contactMenuAdapter);

    }

    /**
     * Callers should check this before show(), since unsupported message types get an adapter
     * built with a null strategy; the answer comes from the adapter's isData().
     */
    public boolean ableToShow() {
        if (contactMenuAdapter == null)
            return false;
        return contactMenuAdapter.isData();
    }

    /**
     * Translate mode uses direction only. Otherwise, sent messages support text, audio, image and
     * video, received messages support only text and audio, and any other type falls through to a
     * null strategy.
     */
    private ContactMenuAdapter getContactMenuAdapter(IMMessage item, PopupDataEnum popupDataEnum) {

        if(PopupDataEnum.TRANSLATE.equals(popupDataEnum)) {
            if (item.getDirect() == MsgDirectionEnum.Out) {
                // 自己发出的消息
                return new ContactMenuAdapter(StrategyEnum.MESSAGE_TRANSLATE_OUT);
            } else {
                // 自己收到的消息
                return new ContactMenuAdapter(StrategyEnum.MESSAGE_TRANSLATE_IN);
            }
        }

        ContactMenuAdapter contactMenuAdapter;
        MsgTypeEnum typeEnum = item.getMsgType();
        if (item.getDirect() == MsgDirectionEnum.Out) {//自己发出的消息
            if (MsgTypeEnum.text.equals(typeEnum)) {//文字
                contactMenuAdapter = new ContactMenuAdapter(StrategyEnum.MESSAGE_TXT_OUT);//自己发出去的文字
            } else if (MsgTypeEnum.audio.equals(typeEnum)) {//语音
                contactMenuAdapter = new ContactMenuAdapter(StrategyEnum.MESSAGE_VOICE_OUT);
            } else if (MsgTypeEnum.image.equals(typeEnum)) {//图片
                contactMenuAdapter = new ContactMenuAdapter(StrategyEnum.MESSAGE_PIC_OUT);
            } else if (MsgTypeEnum.video.equals(typeEnum)) {//视频
                contactMenuAdapter = new ContactMenuAdapter(StrategyEnum.MESSAGE_VIDEO_OUT);
            } else {
                contactMenuAdapter = new ContactMenuAdapter(null);
            }
        } else {//自己收到的消息
            //判断消息体类型
            if (MsgTypeEnum.text.equals(typeEnum)) {//文字
                contactMenuAdapter = new ContactMenuAdapter(StrategyEnum.MESSAGE_TXT_IN);//自己收到的文字
            } else if (MsgTypeEnum.audio.equals(typeEnum)) {//语音
                contactMenuAdapter = new ContactMenuAdapter(StrategyEnum.MESSAGE_VOICE_IN);
            } else {
                contactMenuAdapter = new ContactMenuAdapter(null);
            }
        }

        return contactMenuAdapter;
    }

    public interface OnItemClickListener {
        void onItemClick(PopupMenuEnum popupMenuEnum);
    }

    /**
     * 计算自身宽高，在消息上方显示
     */
    public void show(View view) {
        int xoff = 0;
        int yoff = 0;
        // The menu is measured with no size limits, so the measured size is its natural content
        // size.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llContainer.measure(w, h);

        int anchorViewWidth = view.getWidth();//被点击view的宽度
        int height = llContainer.getMeasuredHeight();//自身高度
        int width = llContainer.getMeasuredWidth();//自身宽度

        if (item.getDirect().equals(MsgDirectionEnum.In)) {//自己收到的消息
            // Centres the popup over the message: an anchor 300 px wide and a menu 200 px wide
            // give xoff 50. A menu wider than the anchor gives a negative offset and spreads to
            // both sides.
            xoff = (anchorViewWidth - width) / 2;//居中
            //如果自己高度大于可显示高度则向下显示
            if (!isShowDown(view)) {
                // showAsDropDown anchors at the message's bottom edge, so the offset goes up by
                // the anchor height plus the menu height. A 120 px menu over an 80 px message
                // gives -200, so the menu ends at the message's top.
                yoff = -height - view.getHeight();
            } else {
                pupBgView.setTopArrow(true);
            }
        } else {//自己发出的消息
            //（自身宽度大于消息宽度时，尽量在消息中间,不改变箭头的位置）。自身宽度小于消息宽度时，尽量在消息的出头处（改变箭头的位置）。
            boolean isLeft = false;
            boolean isTop = false;
            // Only when the message is narrower than the menu is the popup pinned to the message's
            // left edge and the arrow moved by hand.
            if (anchorViewWidth > width) {//小箭头不用设置
                xoff = (anchorViewWidth - width) / 2;//居中
            } else {
                xoff = 0;
                isLeft = true;
            }
            //如果自己高度大于可显示高度则向下显示
            if (!isShowDown(view)) {
                yoff = -height - view.getHeight();
            } else {
                isTop = true;
            }

            adjustment(isLeft, isTop, view);
        }

        // START|TOP gravity makes xoff count from the anchor's left edge.
        showAsDropDown(view, xoff, yoff, Gravity.START | Gravity.TOP);
    }

    /**
     * 微调
     */
    private void adjustment(boolean isleft, boolean isTop, View view) {
        // setTopArrow must run before calculationSize, because PopupBgView.setArrowLocation
        // applies the margin to whichever arrow topArrow currently selects.
        if (isleft && isTop) {
            pupBgView.setTopArrow(true);
            calculationSize(view);
        } else if (isleft) {
            pupBgView.setTopArrow(false);
            calculationSize(view);
        } else if (isTop) {
            pupBgView.setTopArrow(true);
        } else {
            pupBgView.setTopArrow(false);
        }
    }

    /**
     * 计算箭头在自身上的位置
     */
    private void calculationSize(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        pupBgView.measure(w, h);

        int anchorViewWidth = view.getWidth();//被点击view的宽度
        int width = pupBgView.getMeasuredWidth();//自身宽度

        // The arrow is set back by 56 dp from the right edge. For a 400 px menu, a 100 px anchor
        // (x = 50) and 56 dp at 168 px, the margin is 400 - 168 - 50 = 182.
        int ivButtonArrowWidth = DensityUtils.dp2px(mContext, 56);//图片占的固定宽度
        // Half the anchor width, rounded: 101 px gives 51.
        int x = (int) (anchorViewWidth * 0.5 + 0.5);
        int margin = width - ivButtonArrowWidth - x;
        pupBgView.setArrowLocation(margin);
    }

    /**
     * 是否在底部显示
     *
     * @return true  底部显示
     */
    private boolean isShowDown(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The menu is measured again here so the check does not depend on show() having measured
        // it first.
        llContainer.measure(w, h);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        //自身高度
        int selfHeight = llContainer.getMeasuredHeight();
        int othersHeight = location[1];

        // This is the space between the status bar and the message's top edge on screen. With the
        // message at 300 px and a 72 px status bar, a menu taller than 228 px goes below. If the
        // status-bar lookup fails, -1 is subtracted.
        int difference = othersHeight - getTitleBarHeight();
        //大于差值不能在上方显示，在底部显示
        return selfHeight > difference;
    }

    /**
     * 获取状态栏高度
     */
    private int getTitleBarHeight() {
        int statusBarHeight = -1;
        try {
            // Reads the platform's internal status_bar_height resource id by reflection and turns
            // it into pixels with the content view's resources. Any failure is printed and leaves
            // -1.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = getContentView().getContext().getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
