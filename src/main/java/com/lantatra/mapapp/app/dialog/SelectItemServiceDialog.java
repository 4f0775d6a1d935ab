/*
 * A PopupWindow, 350 pixels wide with wrapping height, that lists sites in a RecyclerView. The
 * adapter highlights the default site and passes taps to an optional listener. The adapter and
 * popup share the caller's list by reference, so changes to that list show once the adapter is
 * notified. A tap does not close the popup, so the listener must call dismiss if needed.
 */
package com.lantatra.mapapp.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.bean.LoginInfo;

import java.util.List;

public class SelectItemServiceDialog extends PopupWindow {
    /**
     * Public so callers can call notifyDataSetChanged after changing the shared list.
     */
    public SelectAdapter mSelectAdapter;
    //选择类型接口
    private OnItemClickListener mOnItemClickListener;
    private List<LoginInfo.SiteItemBean> mSelectList;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public SelectItemServiceDialog(Context context, List<LoginInfo.SiteItemBean> mList) {
        // 350 is a pixel width passed straight to PopupWindow, so its physical size depends on
        // screen density.
        super(350, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSelectList = mList;
        initView(context);
    }
    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent discards the root layout's XML params, so the popup's own width and height
        // apply.
        View inflate = layoutInflater.inflate(R.layout.dialog_item_site, null);
        RecyclerView rvSiteList = inflate.findViewById(R.id.rv_site_list);
        mSelectAdapter = new SelectAdapter(context,mSelectList);
        // The list's size never depends on item contents, which lets RecyclerView skip some layout
        // passes.
        rvSiteList.setHasFixedSize(true);
        rvSiteList.setLayoutManager(new LinearLayoutManager(context));
        rvSiteList.setAdapter(mSelectAdapter);

        setContentView(inflate);
    }

    public class SelectAdapter extends RecyclerView.Adapter<ItemHolder> {
        private List<LoginInfo.SiteItemBean> mSelectList;
        private Context mContext;

        public SelectAdapter(Context context, List<LoginInfo.SiteItemBean> mList) {
            mSelectList = mList;
            mContext = context;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // With no parent, the row's XML layout params are dropped and the layout manager's
            // defaults are used.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_select_single, null);
            return new ItemHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
            holder.mTvName.setText(mSelectList.get(position).getSite_name());
            //默认站点使用高亮颜色
            holder.mTvName.setTextColor(mSelectList.get(position).getIs_default().equals("1") ? mContext.getResources().getColor(R.color.app_color) : mContext.getResources().getColor(R.color.app_color_normal_title));

            // The position is captured when the row is bound, so the callback reports the item at
            // that index in the current list.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener is set.
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onClickItem(mSelectList.get(position), position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mSelectList.size();
        }
    }

    //用来回调的接口
    public interface OnItemClickListener<T> {
        void onClickItem(T t, int postion);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView mTvName;

        public ItemHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_select_name);
        }
    }
}
