/*
 * Shows a list of common phrases in a RecyclerView, using one of two layouts chosen by
 * PageFromEnum. CONTACT uses ft_view_common_words and makes the text clickable, while COMMON_WORDS
 * uses ft_item_common_words and makes the whole row clickable. Where the layout has a menu icon,
 * it is shown only for phrases the user set. Taps on the icon and on the item both go to one
 * listener with the bound position.
 */
package ca.jalvabex.android.im.business.session.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.business.model.CommonWordsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：常用语适配器<br/>
 */
public class CommonWordsAdapter extends RecyclerView.Adapter<CommonWordsAdapter.CommonWordsHolder> {
    /**
     * setData replaces this list without a notify call, so the caller has to refresh the adapter
     * after setting new data.
     */
    private List<CommonWordsModel.CommonWordsDTO> data = new ArrayList<>();
    private onItemClickListener listener;
    private PageFromEnum pageFromEnum;

    /**
     * 展示分页，常用语页面
     */
    public enum PageFromEnum {
        CONTACT, COMMON_WORDS
    }

    public CommonWordsAdapter(PageFromEnum pageFromEnum) {
        this.pageFromEnum = pageFromEnum;
    }

    public void setData(List<CommonWordsModel.CommonWordsDTO> data) {
        this.data = data;
    }

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CommonWordsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (pageFromEnum.equals(PageFromEnum.CONTACT)) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ft_view_common_words, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ft_item_common_words, parent, false);
        }
        return new CommonWordsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonWordsHolder holder, int position) {
        CommonWordsModel.CommonWordsDTO dto = data.get(position);
        holder.tvCommonWords.setText(dto.getCommonWords());
        // ivMenu is null when the inflated layout has no ivMenu view, and then the menu part is
        // skipped.
        if (holder.ivMenu != null) {
            // Visible only when useSet matches the USER id; INVISIBLE rather than GONE keeps the
            // icon's space in the row.
            holder.ivMenu.setVisibility(dto.getUseSet() == CommonWordsModel.UserSetWords.USER.getId() ? View.VISIBLE : View.INVISIBLE);
            // The position is captured at bind time, so the listener gets the index the row had
            // when it was last bound.
            holder.ivMenu.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemChildClickListener(v, position);
                }
            });
        }

        // CONTACT rows react only to taps on the text; other rows react to taps anywhere on
        // rlCommonWords.
        if (pageFromEnum.equals(PageFromEnum.CONTACT)) {
            holder.tvCommonWords.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClickListener(v, position);
                }
            });
        } else {
            holder.rlCommonWords.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClickListener(v, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class CommonWordsHolder extends RecyclerView.ViewHolder {

        public final TextView tvCommonWords;
        private final RelativeLayout rlCommonWords;
        public final ImageView ivMenu;

        public CommonWordsHolder(@NonNull View itemView) {
            super(itemView);
            tvCommonWords = itemView.findViewById(R.id.tvCommonWords);
            rlCommonWords = itemView.findViewById(R.id.rlCommonWords);
            ivMenu = itemView.findViewById(R.id.ivMenu);
        }
    }

    /**
     * onItemChildClickListener reports taps on the menu icon; onItemClickListener reports taps on
     * the phrase or its row.
     */
    public interface onItemClickListener {
        void onItemChildClickListener(View view, int position);

        void onItemClickListener(View view, int position);
    }
}
