/*
 * Builds popup menu entries from a StrategyEnum and shows each one as an icon and label row. The
 * constructor lets the strategy's function fill the list, then drops whichever voice playback
 * option matches the current earpiece setting. A row tap hands its PopupMenuEnum to the listener,
 * and isData tells the caller whether any entry remains.
 */
package ca.jalvabex.android.im.business.session.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.business.enu.PopupMenuEnum;
import ca.jalvabex.android.im.business.enu.StrategyEnum;
import ca.jalvabex.android.im.business.preference.UserPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ContactMenuAdapter extends RecyclerView.Adapter<ContactMenuAdapter.PopupMenuHolder> {
    private List<PopupMenuEnum> popupMenuEnums = new ArrayList<>();
    private OnItemClickListener listener;
    private StrategyEnum strategyEnum;


    public ContactMenuAdapter(StrategyEnum strategyEnum) {
        // With no strategy the list stays empty, so getItemCount is 0 and isData returns false.
        if (strategyEnum == null) {
            return;
        }
        this.strategyEnum = strategyEnum;
        // The return value of apply is ignored; only entries the function puts into the passed
        // list reach the filter.
        strategyEnum.getFunction().apply(popupMenuEnums);
        // The earpiece setting is read once here, so a later change does not affect an adapter
        // already built. With earpiece mode on, PLAY_VOICE_RECEIVER is dropped; with it off,
        // PLAY_VOICE_SPEAKER is dropped. As a result the two never appear together.
        popupMenuEnums = popupMenuEnums.stream().filter(popupMenuEnum -> {
            if (UserPreferences.isEarPhoneModeEnable() && PopupMenuEnum.PLAY_VOICE_RECEIVER.equals(popupMenuEnum)) {
                return false;
            }
            if (!UserPreferences.isEarPhoneModeEnable() && PopupMenuEnum.PLAY_VOICE_SPEAKER.equals(popupMenuEnum)) {
                return false;
            }
            return true;
        }).collect(Collectors.toList());

    }

    @NonNull
    @Override
    public PopupMenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.ft_contact_popup_menu, parent, false);
        PopupMenuHolder holder = new PopupMenuHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PopupMenuHolder holder, int position) {
        final PopupMenuEnum popupMenuEnum = popupMenuEnums.get(position);
        holder.ivMenu.setBackgroundResource(popupMenuEnum.getRes());
        holder.tvMenuName.setText(popupMenuEnum.getTxt());

        // popupMenuEnum is captured per bind, so a click reports the entry currently shown in this
        // row.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(popupMenuEnum);
            }
        });
    }

    @Override
    public int getItemCount() {
        return popupMenuEnums.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(PopupMenuEnum popupMenuEnum);
    }

    public boolean isData() {
        return popupMenuEnums.size() > 0;
    }


    public static class PopupMenuHolder extends RecyclerView.ViewHolder {
        public final ImageView ivMenu;
        public final TextView tvMenuName;

        public PopupMenuHolder(@NonNull View itemView) {
            super(itemView);
            ivMenu = itemView.findViewById(R.id.ivMenu);
            tvMenuName = itemView.findViewById(R.id.tvMenuName);
        }


    }
}
