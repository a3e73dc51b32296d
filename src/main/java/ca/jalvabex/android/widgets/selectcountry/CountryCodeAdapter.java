/*
 * Backs a RecyclerView of country rows, each showing its dialling code with a leading plus and its
 * area name, and also supplies the sticky-header and group-divider hooks. The adapter keeps its
 * own list, filled by setCountryCodeList, and every other method reads it by position. Header ids,
 * header titles, divider decisions and letter lookups therefore all reflect the last list given.
 * Headers and dividers are decided from neighbouring rows, so they line up only when each group's
 * rows sit next to each other.
 */
package ca.jalvabex.android.widgets.selectcountry;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.widgets.selectcountry.model.CountryCodeBean;
import ca.jalvabex.android.widgets.selectcountry.stickyheader.StickyRecyclerHeadersAdapter;

import jalvabex.app.android.widgets.R;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>,
        GroupDividerAdapterProvider {
    private static final String SYMBOL_PLUS = "+";

    /**
     * Owned by the adapter; callers' lists are copied in and never kept.
     */
    private List<CountryCodeBean> mCountryCodeList = new ArrayList<CountryCodeBean>();

    private OnCountryCodeItemClickListener mItemClickListener;

    /**
     * The listener is read at click time, not at bind time, so a listener set or replaced after
     * rows are bound still receives clicks.
     */
    public final void setOnCountryCodeItemClickListener(OnCountryCodeItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public final OnCountryCodeItemClickListener getCountryCodeItemClickListener() {
        return mItemClickListener;
    }

    public interface OnCountryCodeItemClickListener {
        void onItemClick(View view, CountryCodeBean cityBean);
    }

    /**
     * A null list is ignored and the current rows stay shown; otherwise the rows are replaced by a
     * copy of the given elements and the whole list is redrawn.
     */
    public void setCountryCodeList(List<CountryCodeBean> countryCodeList) {
        if (countryCodeList == null) {
            return;
        }
        mCountryCodeList.clear();
        mCountryCodeList.addAll(countryCodeList);
        notifyDataSetChanged();
    }

    /**
     * Linear scan returning the index of the first row whose group equals the letter, or -1 when
     * none does; e.g. groups [A, A, B] with "B" give 2. Null rows are skipped.
     */
    public int getPositionByLetter(String letter) {
        for (int i = 0; i < mCountryCodeList.size(); i++) {
            CountryCodeBean bean = mCountryCodeList.get(i);
            if (bean != null && letter.equals(bean.getGroup())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rows share a header while their ids match; the id is the first character of the group, or -1
     * for the ALL groups, so "A" gives 65.
     */
    @Override
    public long getHeaderId(int position) {
        return mCountryCodeList.get(position).getLetterId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_select_country_title, parent, false);
        return new HeaderHolder(rootView);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The title shows the full group string of the row at that position.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).mTitleTV.setText(mCountryCodeList.get(position).getGroup());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_country_code, parent, false);
        return new ItemHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            final ItemHolder hd = (ItemHolder) holder;
            final CountryCodeBean bean = mCountryCodeList.get(position);
            hd.mCountryCodeTV.setText(formatAreaCode(bean.getAreaCode()));
            hd.mCountryNameTV.setText(bean.getAreaName());
            // The bean captured here is the one bound to this holder, so a click reports the row
            // as it was at bind time.
            hd.itemView.setOnClickListener(view -> {
                if (getCountryCodeItemClickListener() != null) {
                    getCountryCodeItemClickListener().onItemClick(((ItemHolder) holder).itemView, bean);
                }
            });
        }
    }

    /**
     * An area code of "1" becomes "+1".
     */
    private String formatAreaCode(String areaCode) {
        return SYMBOL_PLUS + areaCode;
    }

    @Override
    public boolean isGroupEndIndex(int position) {
        // The last row always ends its group, and this check also keeps position + 1 inside the
        // list below.
        if (position == getItemCount() - 1) { //last item
            return true;
        }
        // A row ends its group when the next row's group differs; with groups [A, A, B], index 0
        // gives false, 1 gives true and 2, the last, gives true. TextUtils.equals treats two null
        // groups as equal.
        return !TextUtils.equals(mCountryCodeList.get(position).getGroup(), mCountryCodeList.get(position + 1).getGroup());
    }

    @Override
    public int getItemCount() {
        return mCountryCodeList.size();
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        TextView mCountryNameTV;

        TextView mCountryCodeTV;

        public ItemHolder(View itemView) {
            super(itemView);
            mCountryNameTV = (TextView) itemView.findViewById(R.id.country_name_tv);
            mCountryCodeTV = (TextView) itemView.findViewById(R.id.country_code_tv);
        }
    }


    private static class HeaderHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTV;

        public HeaderHolder(View itemView) {
            super(itemView);
            mTitleTV = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
