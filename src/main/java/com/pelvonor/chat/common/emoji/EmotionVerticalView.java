/*
 * Shows a tappable grid of emoji keys and reports each tap to a listener. The constructor inflates
 * the layout and gives the list an eight-column grid but no adapter, so the panel stays empty
 * until show() is called. show() builds the key list from EmojiManager's emoji, appends the delete
 * key last, and installs a fresh adapter that replaces any earlier adapter and its listener.
 */
package com.pelvonor.chat.common.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.databinding.EmotionVerticalViewBinding;
import com.cydatra.huanxin.databinding.ItemEmotionVerticalBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoticon panel under a chat input: a grid of the EmojiManager emoji and a delete key. A tap
 * tells the listener given to show() the emoji's text, or "/DEL" for the delete key.
 */
public class EmotionVerticalView extends FrameLayout {
    /**
     * With the 62 emoji plus the delete key there are 63 cells: seven full rows of eight (56),
     * then a last row of seven with the delete key in its seventh column.
     */
    private static final int COLUMNS = 8;
    /**
     * This is the key the listener gets for the delete cell. It cannot match an emoji key, because
     * each emoji is a single code point.
     */
    private static final String DEL = "/DEL";
    private static final String DEL_LABEL = "\u232B";

    private final EmotionVerticalViewBinding binding;

    public EmotionVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = EmotionVerticalViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.emotionRecyclerview.setLayoutManager(new GridLayoutManager(context, COLUMNS));
    }

    public void show(IEmoticonSelectedListener listener) {
        // The list is copied because getEmojis() returns an unmodifiable list, and calling add()
        // on it would throw UnsupportedOperationException.
        List<String> keys = new ArrayList<>(EmojiManager.getEmojis());
        keys.add(DEL);
        binding.emotionRecyclerview.setAdapter(new EmojiAdapter(keys, listener));
    }

    private static class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.Holder> {
        private final List<String> keys;
        private final IEmoticonSelectedListener listener;

        EmojiAdapter(List<String> keys, IEmoticonSelectedListener listener) {
            this.keys = keys;
            this.listener = listener;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemEmotionVerticalBinding item = ItemEmotionVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            item.emotion.setGravity(Gravity.CENTER);
            item.emotion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            return new Holder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            String key = keys.get(position);
            holder.item.emotion.setText(DEL.equals(key) ? DEL_LABEL : key);
            // The click listener is set again on every bind, so a recycled row reports its new
            // key. With a null listener a tap does nothing.
            holder.item.emotion.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEmojiSelected(key);
                }
            });
        }

        @Override
        public int getItemCount() {
            return keys.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ItemEmotionVerticalBinding item;

            Holder(ItemEmotionVerticalBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}
