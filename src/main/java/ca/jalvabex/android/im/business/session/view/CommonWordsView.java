/*
 * Shows a vertical stack of an optional settings row above a list of common words. setData copies
 * the given list into words and gives that copy to the adapter, and a tap on a row passes the word
 * at that position to the listener set by setOnWordClickListener. The settings row opens the
 * common-words settings screen and is shown or hidden by setAddCommonWords.
 */
package ca.jalvabex.android.im.business.session.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.business.model.CommonWordsModel;
import ca.jalvabex.android.im.business.session.activity.CommonWordsSettingActivity;
import ca.jalvabex.android.im.business.session.adapter.CommonWordsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The quick-reply list above the chat input: a tap hands the word on; for customers a first row
 * opens the common-words settings.
 */
public class CommonWordsView extends LinearLayout {
    /**
     * Built for the contact page; its rows report clicks through the listener set in the
     * constructor.
     */
    private final CommonWordsAdapter adapter = new CommonWordsAdapter(CommonWordsAdapter.PageFromEnum.CONTACT);
    private final TextView addView;
    /**
     * The same list the adapter shows, so a clicked position indexes into it.
     */
    private List<CommonWordsModel.CommonWordsDTO> words = new ArrayList<>();
    /**
     * May stay null, and clicks are then ignored.
     */
    private Consumer<CommonWordsModel.CommonWordsDTO> onWordClick;

    public CommonWordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView = new TextView(context);
        addView.setText(R.string.ft_edit_common_words);
        addView.setOnClickListener(v -> CommonWordsSettingActivity.startCommonWordsActivity(getContext()));
        // Added first, so the settings row sits above the list.
        addView(addView);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        adapter.setListener(new CommonWordsAdapter.onItemClickListener() {
            @Override
            public void onItemChildClickListener(android.view.View view, int position) {
            }

            @Override
            public void onItemClickListener(android.view.View view, int position) {
                // The position is checked against words, so a position beyond the current list
                // does not throw.
                if (onWordClick != null && position < words.size()) {
                    onWordClick.accept(words.get(position));
                }
            }
        });
    }

    /** Whether the row that opens the common-words settings is shown. */
    public void setAddCommonWords(boolean add) {
        addView.setVisibility(add ? VISIBLE : GONE);
    }

    public void setData(List<CommonWordsModel.CommonWordsDTO> data) {
        // Copied, so later changes to the caller's list do not reach the view until setData is
        // called again.
        words = new ArrayList<>(data);
        adapter.setData(words);
        adapter.notifyDataSetChanged();
    }

    public void setOnWordClickListener(Consumer<CommonWordsModel.CommonWordsDTO> listener) {
        onWordClick = listener;
    }
}
