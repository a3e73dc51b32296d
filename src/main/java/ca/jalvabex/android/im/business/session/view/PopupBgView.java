/*
 * A FrameLayout that holds the popup's body: a horizontal RecyclerView of menu items plus two
 * arrow images, one at the top and one at the bottom, with only one visible at a time.
 * MsgPopupWindow supplies the adapter through setData, picks the arrow with setTopArrow and may
 * move it with setArrowLocation. Item clicks go from the adapter to this view's listener.
 */
package ca.jalvabex.android.im.business.session.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.business.enu.PopupMenuEnum;
import ca.jalvabex.android.im.business.session.adapter.ContactMenuAdapter;
import ca.jalvabex.android.im.business.session.adapter.SpacesItemDecoration;
import ca.jalvabex.android.im.business.utils.DensityUtils;

/**
 * 长按出现的弹框内容
 */
public class PopupBgView extends FrameLayout {

    private ImageView ivButtonArrow, ivTopArrow;
    private RecyclerView rlMenuRecycleView;
    private ContactMenuAdapter contactMenuAdapter;
    private OnItemClickListener onItemClickListener;

    /**
     * Both LayoutParams objects are kept so setArrowLocation can change the margin in place. The
     * casts need each arrow's parent in the inflated layout to be a LinearLayout, or initView
     * throws ClassCastException.
     */
    private LinearLayout.LayoutParams topLayoutParams;//topArrow=true的时候ivTopArrow显示
    private LinearLayout.LayoutParams buttonLayoutParams;//topArrow=false的时候ivButtonArrow显示

    private boolean topArrow = false;//箭头是在顶部还是在底部

    /**
     * topArrow is kept as well as the visibility, because setArrowLocation uses it to choose which
     * arrow to move.
     */
    public void setTopArrow(boolean topArrow) {
        this.topArrow = topArrow;
        if(topArrow){
            ivTopArrow.setVisibility(VISIBLE);
            ivButtonArrow.setVisibility(GONE);
        }else{
            ivTopArrow.setVisibility(GONE);
            ivButtonArrow.setVisibility(VISIBLE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PopupMenuEnum popupMenuEnum);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PopupBgView(Context context) {
        super(context);
        initView(context);
    }

    public PopupBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PopupBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PopupBgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){

        View view =  View.inflate(context, R.layout.ft_message_popuwind_bg, null);

        rlMenuRecycleView = view.findViewById(R.id.rlMenuRecycleView);
        ivButtonArrow = view.findViewById(R.id.ivButtonArrow);
        buttonLayoutParams = (LinearLayout.LayoutParams) ivButtonArrow.getLayoutParams();

        ivTopArrow = view.findViewById(R.id.ivTopArrow);
        topLayoutParams = (LinearLayout.LayoutParams) ivTopArrow.getLayoutParams();

        // The inflated layout is added as the only child of this FrameLayout.
        addView(view);

        // Applies the default false, so a new view shows only the bottom arrow.
        setTopArrow(topArrow);
    }

    public void setData(Context context, ContactMenuAdapter contactMenuAdapter) {
        // The menu items are laid out in one horizontal row, 16 dp apart.
        LinearLayoutManager layoutManager=new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false);
        this.contactMenuAdapter = contactMenuAdapter;
        int space = DensityUtils.dp2px(context, 16.0F);
        rlMenuRecycleView.addItemDecoration(new SpacesItemDecoration(space));
        rlMenuRecycleView.setLayoutManager(layoutManager);
        rlMenuRecycleView.setAdapter(this.contactMenuAdapter);
        this.contactMenuAdapter.notifyDataSetChanged();
        // The lambda reads onItemClickListener when a click happens, so a listener set after
        // setData still receives clicks.
        this.contactMenuAdapter.setListener(popupMenuEnum -> {
            if(onItemClickListener != null)
                onItemClickListener.onItemClick(popupMenuEnum);
        });
    }

    public void setArrowLocation(int x){
        if(topArrow){
            topLayoutParams.leftMargin = x;
            // Gravity is cleared so that leftMargin places the arrow from the left edge instead of
            // being combined with the layout's own gravity.
            topLayoutParams.gravity = Gravity.NO_GRAVITY;
            ivTopArrow.setLayoutParams(topLayoutParams);
        }else {
            buttonLayoutParams.leftMargin = x;
            buttonLayoutParams.gravity = Gravity.NO_GRAVITY;
            ivButtonArrow.setLayoutParams(buttonLayoutParams);
        }
    }
}
