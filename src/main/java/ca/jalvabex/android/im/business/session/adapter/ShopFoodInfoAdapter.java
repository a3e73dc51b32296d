/*
 * Shows a short preview of an order's goods, where each row has the item name and, when the item
 * has options, their names joined with "/". The constructor copies the list, and at most three
 * rows are ever shown. The third row is always an ellipsis rather than a good.
 */
package ca.jalvabex.android.im.business.session.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.business.model.OrderInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：点上订单商品信息内容<br/>
 */
public class ShopFoodInfoAdapter extends RecyclerView.Adapter<ShopFoodInfoAdapter.ShopFoodHolder> {
    private List<OrderInfoModel.Goods> data = new ArrayList<>();

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter; null
     * leaves it empty.
     */
    public ShopFoodInfoAdapter(List<OrderInfoModel.Goods> goodsList) {
        if (goodsList != null) {
            data.clear();
            data.addAll(goodsList);
        }
    }

    /**
     * Unlike the constructor, this keeps the caller's list itself and does not notify, so the
     * caller must refresh the adapter.
     */
    public void setData(List<OrderInfoModel.Goods> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ShopFoodHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.ft_item_order_food_msg, parent, false);
        return new ShopFoodHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopFoodHolder holder, int position) {
        // Index 2 is the last row getItemCount allows; it shows "..." and hides the options line.
        // For example, five goods show the first two names and then "...".
        if (position == 2) {
            holder.tvOrderShopFoodName.setText("...");
            holder.shopItemDetail.setVisibility(View.GONE);
        } else {
            final OrderInfoModel.Goods goods = data.get(position);
            holder.tvOrderShopFoodName.setText(goods.getName());
            final List<OrderInfoModel.Goods.Options> goodsList = goods.getOptions();
            if (goodsList != null && goodsList.size() > 0) {
                StringBuilder sbItem = new StringBuilder();
                // The separator goes only between names: options A, B, C give "A/B/C".
                for (int i = 0; i < goodsList.size(); i++) {
                    final OrderInfoModel.Goods.Options options = goodsList.get(i);
                    sbItem.append(options.getName());
                    if (i != goodsList.size() - 1) {
                        sbItem.append("/");
                    }
                }
                holder.shopItemDetail.setText(sbItem.toString());
                holder.shopItemDetail.setVisibility(View.VISIBLE);
            } else {
                // GONE collapses the row to the name only, which also clears the options line on a
                // recycled row that showed options before.
                holder.shopItemDetail.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        final int size = data.size();
        // Caps the row count at three: 0 to 3 goods give that many rows, and any larger list gives
        // 3.
        return size > 3 ? 3 : size;
    }

    public static class ShopFoodHolder extends RecyclerView.ViewHolder {
        public final TextView tvOrderShopFoodName;
        public final TextView shopItemDetail;

        public ShopFoodHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderShopFoodName = itemView.findViewById(R.id.tvOrderShopFoodName);
            shopItemDetail = itemView.findViewById(R.id.shopItemDetail);
        }
    }
}
