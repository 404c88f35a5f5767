/*
 * Binds a row of gift send counts as checkable buttons and reports the chosen count. The selected
 * index is not kept in the adapter: getSelected and setSelected forward to whichever of
 * GiftFragment, BagFragment, GiftFireFragment or GiftWishFragment hosts the row. Any other
 * fragment reads as index 0 and ignores taps. Each tap writes the index to the host and rebinds
 * the whole row so that one button stays checked.
 */
package com.pelvonor.chat.modules.session.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.modules.session.gift.bag.BagFragment;
import com.pelvonor.chat.modules.session.gift.fire.GiftFireFragment;
import com.pelvonor.chat.modules.session.gift.wish.GiftWishFragment;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.databinding.RoomGiftNumberItemBinding;

import java.util.List;

/**
 * The row of send counts under a gift grid. The checked entry is an index kept by the hosting
 * fragment (getSelectednumber/setSelectednumber), so the fragment can reset it; a tap sets it.
 */
public class GiftNumberAdapter extends RecyclerView.Adapter<GiftNumberAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Passed in by the caller; setData and clear change this list in place.
     */
    private final List<Integer> mNumberList;
    private final Fragment mFragment;

    public GiftNumberAdapter(Context context, List<Integer> numberList, Fragment fragment) {
        mContext = context;
        mNumberList = numberList;
        mFragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(RoomGiftNumberItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String text = String.valueOf(mNumberList.get(position));
        holder.binding.gitNumberText.setText(text);
        int selected = getSelected();
        // An index at or past the end, as after a shorter list is loaded, checks the first button,
        // matching the count getGiftNumber then returns.
        holder.binding.gitNumberText.setChecked(position == selected || (position == 0 && selected >= mNumberList.size()));
        // Wider labels get a wider button: "1" 34dp, "10" 36dp, "100" 42dp, "1314" 44dp.
        ViewGroup.LayoutParams lp = holder.binding.gitNumberText.getLayoutParams();
        int[] widths = {34, 34, 36, 42, 44};
        // Looked up by label length, so lengths 0 and 1 both get 34dp, and five or more characters
        // fall back to 34dp.
        lp.width = OtherUtils.dpToPx(text.length() < widths.length ? widths[text.length()] : 34);
        holder.binding.gitNumberText.setLayoutParams(lp);
        holder.binding.gitNumberText.setOnClickListener(v -> {
            setSelected(position);
            // A full rebind is what unchecks the previous button, whose index the adapter does not
            // track.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mNumberList.size();
    }

    public void setData(List<Integer> list) {
        // Passing the adapter's own list is skipped, since clearing it first would empty the
        // source. No notify is sent, so the buttons change only after a later refresh.
        if (list != mNumberList) {
            mNumberList.clear();
            mNumberList.addAll(list);
        }
    }

    public void clear() {
        mNumberList.clear();
        notifyDataSetChanged();
    }

    /** The count to send: the checked entry, the first one if the index is stale, 1 with no row. */
    public int getGiftNumber() {
        if (mNumberList.isEmpty()) {
            return 1;
        }
        int selected = getSelected();
        // A negative or stale index falls back to the first entry: index 5 on a three-entry list
        // returns the count at index 0.
        return mNumberList.get(selected >= 0 && selected < mNumberList.size() ? selected : 0);
    }

    private int getSelected() {
        if (mFragment instanceof GiftFragment) {
            return ((GiftFragment) mFragment).getSelectednumber();
        } else if (mFragment instanceof BagFragment) {
            return ((BagFragment) mFragment).getSelectednumber();
        } else if (mFragment instanceof GiftFireFragment) {
            return ((GiftFireFragment) mFragment).getSelectednumber();
        } else if (mFragment instanceof GiftWishFragment) {
            return ((GiftWishFragment) mFragment).getSelectednumber();
        }
        return 0;
    }

    private void setSelected(int position) {
        if (mFragment instanceof GiftFragment) {
            ((GiftFragment) mFragment).setSelectednumber(position);
        } else if (mFragment instanceof BagFragment) {
            ((BagFragment) mFragment).setSelectednumber(position);
        } else if (mFragment instanceof GiftFireFragment) {
            ((GiftFireFragment) mFragment).setSelectednumber(position);
        } else if (mFragment instanceof GiftWishFragment) {
            ((GiftWishFragment) mFragment).setSelectednumber(position);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RoomGiftNumberItemBinding binding;

        ViewHolder(RoomGiftNumberItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
