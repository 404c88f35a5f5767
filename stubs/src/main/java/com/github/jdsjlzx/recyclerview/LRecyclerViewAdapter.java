// Stand-in for LRecyclerView's com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter: wraps an adapter
// and shows header views before and footer views after its items (full width in grid layouts),
// forwarding the wrapped adapter's change notifications and item clicks / long presses.
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static int nextViewType = Integer.MIN_VALUE;

    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    /** Each header/footer view gets a view type of its own, so a recycled holder never shows another one's view. */
    private final Map<View, Integer> viewTypes = new IdentityHashMap<>();
    private OnItemClickListener onItemClickListener;
    private boolean handlesLongClick;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.inner = innerAdapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    private static synchronized int newViewType() {
        return nextViewType++;
    }

    public void addHeaderView(View view) {
        viewTypes.put(view, newViewType());
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        viewTypes.put(view, newViewType());
        footers.add(view);
        notifyDataSetChanged();
    }

    /** Used by LuRecyclerViewUtils.removeFooterView. */
    public void removeFooterViews() {
        if (!footers.isEmpty()) {
            for (View v : footers) viewTypes.remove(v);
            footers.clear();
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        try {
            // Long presses are taken only when the listener implements onItemLongClick itself.
            handlesLongClick = listener != null && listener.getClass()
                    .getMethod("onItemLongClick", View.class, int.class).getDeclaringClass() != OnItemClickListener.class;
        } catch (NoSuchMethodException e) {
            handlesLongClick = false;
        }
    }

    private boolean isInner(int position) {
        return position >= headers.size() && position < headers.size() + inner.getItemCount();
    }

    private View viewOfType(int viewType) {
        for (Map.Entry<View, Integer> e : viewTypes.entrySet()) {
            if (e.getValue() == viewType) return e.getKey();
        }
        return null;
    }


    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return viewTypes.get(headers.get(position));
        if (isInner(position)) return inner.getItemViewType(position - headers.size());
        return viewTypes.get(footers.get(position - headers.size() - inner.getItemCount()));
    }

    @Override
    public long getItemId(int position) {
        return isInner(position) ? inner.getItemId(position - headers.size()) : RecyclerView.NO_ID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = viewOfType(viewType);
        if (view == null) return inner.onCreateViewHolder(parent, viewType);
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new HeaderFooterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isInner(position)) return;
        inner.onBindViewHolder(holder, position - headers.size());
        bindClick(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!isInner(position)) return;
        inner.onBindViewHolder(holder, position - headers.size(), payloads);
        bindClick(holder);
    }

    private void bindClick(RecyclerView.ViewHolder holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (isInner(position)) onItemClickListener.onItemClick(v, position - headers.size());
            });
            if (handlesLongClick) {
                holder.itemView.setOnLongClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (isInner(position)) onItemClickListener.onItemLongClick(v, position - headers.size());
                    return true;
                });
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isInner(position) ? old.getSpanSize(position - headers.size()) : grid.getSpanCount();
                }
            });
        }
        inner.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        inner.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof HeaderFooterHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            inner.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof HeaderFooterHolder)) inner.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof HeaderFooterHolder)) inner.onViewRecycled(holder);
    }

    private static class HeaderFooterHolder extends RecyclerView.ViewHolder {
        HeaderFooterHolder(View view) {
            super(view);
        }
    }
}
