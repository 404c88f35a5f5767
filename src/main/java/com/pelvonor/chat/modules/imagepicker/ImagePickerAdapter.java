/*
 * Backs a grid of images and videos in a picker screen and tracks which items the user has picked,
 * each with a numbered badge. The picked state lives in three stores: the ImagePicker singleton, a
 * path-to-badge map and a list of picked items. Each add or remove updates all three together.
 * Binding draws a cell, and on the first bind of the default position it also pre-selects that
 * item; the first tap anywhere undoes this. Tap handling applies a cap of nine, keeps videos and
 * images apart, checks video length and size, and tells a listener which item is current.
 */
package com.pelvonor.chat.modules.imagepicker;

import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renredex.imagepicker.bean.ImageItem;
import com.renredex.imagepicker.bean.VideoItem;
import com.renredex.imagepicker.widget.SuperCheckBox;
import com.pelvonor.chat.customview.PopInfoView;
import com.pelvonor.chat.utils.FileUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImagePickerAdapter extends RecyclerView.Adapter {
    /**
     * Caps the entries in mHashMapSelectedPic and is also the highest badge number
     * getRemainBadgeNumber can hand out.
     */
    public static final int LIMIT_PICTURE_SELECT = 9;
    private List<ImageItem> images;//当前需要显示的所有图片和视频
    private List<ImageItem> mSelectedList;
    private ImagePickerActivity mActivity;
    private ImagePicker imagePicker;
    /**
     * Built as a LinkedHashMap in the constructor so insertion order is kept, which getLastKey
     * relies on to find the most recently picked path.
     */
    private HashMap<String, Integer> mHashMapSelectedPic;//图片文件路径 -> 选中的序号
    private OnCurrentSelectListener onCurrentSelectListener;
    /**
     * Item whose cell gets the selector highlight; when null, binding falls back to the most
     * recently added path.
     */
    private ImageItem lastSelectedItem = null;
    /**
     * Position to pre-select; set to -1 once the first tap has removed the pre-selection.
     */
    private int defaultSelect = 0;
    private boolean firstAdd = true;
    /**
     * Stays true until the first tap; while true, the default cell is drawn unchecked even though
     * it is already in the stores.
     */
    private boolean mNeedDelete0 = true;

    public ImagePickerAdapter(ImagePickerActivity activity, List<ImageItem> images) {
        this.images = images;
        mActivity = activity;
        imagePicker = ImagePicker.getInstance();
        mHashMapSelectedPic = new LinkedHashMap<>();
        mSelectedList = new ArrayList<>();
        // Picks the first non-video item; if every item is a video, or the list is empty,
        // defaultSelect stays 0.
        for (int i = 0; i < images.size(); i++) {
            if (!(images.get(i) instanceof VideoItem)) {
                this.defaultSelect = i;
                break;
            }
        }
    }

    public void setOnCurrentSelectListener(OnCurrentSelectListener onCurrentSelectListener) {
        this.onCurrentSelectListener = onCurrentSelectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.image_grid_item_2, null);
        return new ViewHolderOther(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolderOther viewHolderOther = (ViewHolderOther) holder;
        final ImageItem item = images.get(position);
        if (item instanceof VideoItem) {
            viewHolderOther.cbPanel.setVisibility(View.GONE);
            viewHolderOther.videoIcon.setVisibility(View.VISIBLE);
            viewHolderOther.videoDuration.setVisibility(View.VISIBLE);
            long duration = ((VideoItem) item).getDuration();
            // Duration is in milliseconds and is shown in seconds, e.g. 65000 becomes 65 before
            // formatting; non-positive durations show "00:00".
            viewHolderOther.videoDuration.setText(duration > 0 ? OtherUtils.getTimeStr2(duration / 1000) : "00:00");
        } else {
            viewHolderOther.cbPanel.setVisibility(View.VISIBLE);
            viewHolderOther.videoIcon.setVisibility(View.GONE);
            viewHolderOther.videoDuration.setVisibility(View.GONE);
        }
        // A new listener is set on every bind and captures this bind's position and item.
        viewHolderOther.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 第一次点击时撤销默认选中项
                if (mNeedDelete0) {
                    imagePicker.deleteSelectedImageItem(defaultSelect, getItem(defaultSelect));
                    mHashMapSelectedPic.remove(getItem(defaultSelect).path);
                    mSelectedList.remove(getItem(defaultSelect));
                    lastSelectedItem = null;
                    mNeedDelete0 = false;
                    defaultSelect = -1;
                }
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Debounce shared through the activity's lastClickTime: taps closer together than
                // MIN_CLICK_DELAY_TIME do nothing further.
                if (currentTime - mActivity.lastClickTime > mActivity.MIN_CLICK_DELAY_TIME) {
                    mActivity.lastClickTime = currentTime;
                    // A picked item is unpicked only if it is the highlighted one; otherwise the
                    // tap just makes it current.
                    if (isSelectedItem(item)) {
                        if (viewHolderOther.selector.isSelected()) {
                            viewHolderOther.cbSelected.setChecked(false);
                            imagePicker.deleteSelectedImageItem(position, item);
                            mHashMapSelectedPic.remove(item.path);
                            mSelectedList.remove(item);
                            lastSelectedItem = null;
                        } else {
                            lastSelectedItem = item;
                            if (onCurrentSelectListener != null) {
                                onCurrentSelectListener.OnCurrentClick();
                            }
                        }
                    } else {
                        // The cap counts map entries, so once nine items are picked, tapping any
                        // unpicked item only shows a toast.
                        if (mHashMapSelectedPic.size() >= LIMIT_PICTURE_SELECT) {
                            String msg = mActivity.getResources().getString(R.string.you_have_a_select_limit, imagePicker.getSelectLimit());
                            ToastUtils.getInstance().showToast(mActivity, msg);
                            return;
                        }
                        // With a non-empty list, hasImage is true only when no video is picked, so
                        // a video cannot join picked images.
                        if (mSelectedList.size() != 0 && item instanceof VideoItem && hasImage()) {
                            PopInfoView.getInstance().setText(mActivity.getString(R.string.dynamic_send_photo)).show(mActivity);
                            return;
                        }
                        // Likewise an image cannot join a picked video.
                        if (mSelectedList.size() != 0 && !(item instanceof VideoItem) && hasVideo()) {
                            PopInfoView.getInstance().setText(mActivity.getString(R.string.dynamic_send_video)).show(mActivity);
                            return;
                        }
                        String path = item.path;
                        // Videos of 31 000 ms or more are refused; 30 999 ms passes.
                        if (item instanceof VideoItem && ((VideoItem) item).getDuration() >= 31 * 1000) {
                            PopInfoView.getInstance().setText(mActivity.getString(R.string.dynamic_send_duration)).show(mActivity);
                            return;
                        }
                        if (item instanceof VideoItem) {
                            MediaMetadataRetriever retr = new MediaMetadataRetriever();
                            try {
                                retr.setDataSource(path);
                                String durationStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                int durationMs = durationStr != null ? Integer.valueOf(durationStr) : 0;
                            } finally {
                                try { retr.release(); } catch (Exception e) { e.printStackTrace(); }
                            }
                            // 50 * 1024 * 1024 is 52 428 800 bytes; a larger video file is
                            // refused.
                            if (FileUtils.getFileSize(path) > (50 * 1024 * 1024)) {
                                PopInfoView.getInstance().setText(mActivity.getString(R.string.dynamic_send_length)).show(mActivity);
                                return;
                            }
                        }
                        // Given the checks above, only an earlier video can be picked here, so
                        // picking a video replaces it in every store, including the picker's image
                        // models.
                        if (item instanceof VideoItem) {
                            mHashMapSelectedPic.clear();
                            mSelectedList.clear();
                            imagePicker.getImageModels().clear();
                            imagePicker.clearSelectedImages();
                        }
                        viewHolderOther.cbSelected.setChecked(true);
                        imagePicker.addSelectedImageItem(position, item);
                        // The badge is the lowest number from 1 to 9 not already in use.
                        mHashMapSelectedPic.put(item.path, getRemainBadgeNumber());
                        mSelectedList.add(item);
                        lastSelectedItem = item;
                        if (onCurrentSelectListener != null) {
                            onCurrentSelectListener.OnCurrentClick();
                        }
                    }
                    // A full rebind is needed because adding or removing one item can change the
                    // badge and highlight of other cells.
                    notifyDataSetChanged();
                }
            }
        });
        boolean isSelected = isSelectedItem(item);
        viewHolderOther.cbSelected.setChecked(isSelected);
        if (isSelected) {
            viewHolderOther.tvSerialNumber.setText("" + mHashMapSelectedPic.get(item.path));
        } else {
            viewHolderOther.tvSerialNumber.setText("");
        }

        // Highlights either lastSelectedItem or, when that is null, the last-added path; the
        // listener is called for each matching cell bound, and with isAdd true for every cell
        // while nothing is picked.
        boolean settext = false;
        if (mHashMapSelectedPic.size() > 0) {
            if (lastSelectedItem != null) {
                if (lastSelectedItem.equals(item)) {
                    settext = true;
                    if (onCurrentSelectListener != null) {
                        onCurrentSelectListener.OnCurrentSelect(item, false);
                    }
                }
            } else if (getLastKey().equals(item.path)) {
                settext = true;
                if (onCurrentSelectListener != null) {
                    onCurrentSelectListener.OnCurrentSelect(item, false);
                }
            }
        } else {
            if (onCurrentSelectListener != null) {
                onCurrentSelectListener.OnCurrentSelect(item, true);
            }
        }
        viewHolderOther.selector.setSelected(settext);

        // The path stored in the image view's tag lets a recycled view skip reloading a thumbnail
        // it already shows.
        if (!item.path.equals(viewHolderOther.ivPic.getTag(R.id.image_id))) {
            viewHolderOther.ivPic.setTag(R.id.image_id, item.path);
            mActivity.getImgLoader().onPresentImage(viewHolderOther.ivPic, item.path, 0);
        }

        // Pre-selection happens only on the first bind of the default position, after the cell was
        // already drawn as unpicked above.
        if (position == defaultSelect) {
            if (firstAdd) {
                imagePicker.addSelectedImageItem(position, item);
                mHashMapSelectedPic.put(item.path, getRemainBadgeNumber());
                mSelectedList.add(item);
                lastSelectedItem = item;
                firstAdd = false;
                if (onCurrentSelectListener != null) {
                    onCurrentSelectListener.OnCurrentSelect(item, false);
                }
            }
        }

        // Keeps the pre-selected cell looking unpicked until the first tap clears mNeedDelete0.
        if (mNeedDelete0) {
            if (position == defaultSelect) {
                viewHolderOther.cbSelected.setChecked(false);
                viewHolderOther.selector.setSelected(false);
                viewHolderOther.tvSerialNumber.setText("");
            }
        }

    }

    //判断当前item是否被选中了
    private boolean isSelectedItem(ImageItem item) {
        return mHashMapSelectedPic.containsKey(item.path);
    }

    /**
     * Also returns true for an empty list; the tap handler checks for a non-empty list before
     * calling it.
     */
    private boolean hasImage() {
        for (ImageItem imageItem : mSelectedList) {
            if (imageItem instanceof VideoItem) return false;
        }
        return true;
    }

    private boolean hasVideo() {
        for (ImageItem imageItem : mSelectedList) {
            if (imageItem instanceof VideoItem) return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Null or empty results leave the grid unchanged; otherwise the list passed to the constructor
     * is cleared and refilled in place.
     */
    public void setData(List<ImageItem> results) {
        if (results != null && results.size() > 0) {
            images.clear();
            images.addAll(results);
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the cell's child views; the holder is stored on the item view under image_id, while
     * the thumbnail's tag under the same id holds the path.
     */
    class ViewHolderOther extends RecyclerView.ViewHolder {
        public ImageView ivPic;
        public View selector;
        public View cbPanel;
        public SuperCheckBox cbSelected;
        public TextView tvSerialNumber;
        public ImageView videoIcon;
        public TextView videoDuration;

        public ViewHolderOther(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_thumb);
            cbSelected = (SuperCheckBox) itemView.findViewById(R.id.iv_thumb_check);
            cbPanel = itemView.findViewById(R.id.thumb_check_panel);
            selector = itemView.findViewById(R.id.selector);
            tvSerialNumber = (TextView) itemView.findViewById(R.id.tv_serial_number);
            videoIcon = (ImageView) itemView.findViewById(R.id.video_icon);
            videoDuration = (TextView) itemView.findViewById(R.id.video_duration);
            itemView.setTag(R.id.image_id, this);
        }
    }

    /**
     * Returns the lowest free badge: picked badges {1, 3} give 2, an empty map gives 1, and a full
     * map gives -1.
     */
    public int getRemainBadgeNumber() {
        if (mHashMapSelectedPic.size() >= LIMIT_PICTURE_SELECT) return -1;
        if (mHashMapSelectedPic.size() == 0) return 1;
        for (int i = 1; i <= LIMIT_PICTURE_SELECT; i++) {
            if (!hasNumber(i)) {
                return i;
            }
        }
        return -1;
    }

    private boolean hasNumber(int number) {
        for (Integer value : mHashMapSelectedPic.values()) {
            // The Integer is unboxed here, so the comparison is by value.
            if(value == number) return true;
        }
        return false;
    }

    /**
     * Walks the map in insertion order, so it returns the most recently added key.
     * It returns null on an empty map.
     */
    public String getLastKey() {
        String lastKey = null;
        int count = mHashMapSelectedPic.size();
        int current = 0;
        Iterator<Map.Entry<String, Integer>> iterator = mHashMapSelectedPic.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            // A one-entry map returns its only key at once, which is the same key the counting
            // loop below would reach.
            if(count == 1){
                lastKey = entry.getKey();
                break;
            }
            current++;
            if(current == count){
                lastKey = entry.getKey();
                break;
            }
        }
        return lastKey;
    }

    /**
     * OnCurrentSelect reports the item to treat as current, with isAdd true only when nothing is
     * picked; OnCurrentClick follows a tap that picks an item or makes it current.
     */
    public interface OnCurrentSelectListener {
        void OnCurrentSelect(ImageItem item, boolean isAdd);

        void OnCurrentClick();
    }

    public int getSelectPicCount() {
        return mHashMapSelectedPic != null ? mHashMapSelectedPic.size() : 0;
    }

    public List<ImageItem> getSelectedList() {
        return mSelectedList;
    }

    /**
     * Has an effect on pre-selection only if it is called before the default cell is first bound.
     */
    public void setDefaultSelect(int defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    /**
     * Picks the item at a position without any of the tap checks (cap, mixing, length, size), and
     * requests no rebind.
     */
    public void addItemSelected(int afterSelected) {
        final ImageItem item = images.get(afterSelected);
        imagePicker.addSelectedImageItem(afterSelected, item);
        mHashMapSelectedPic.put(item.path, getRemainBadgeNumber());
        mSelectedList.add(item);
        lastSelectedItem = item;
        if (onCurrentSelectListener != null) {
            onCurrentSelectListener.OnCurrentSelect(item, false);
        }
    }

    public ImageItem getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change whenever setData replaces the list.
        return position;
    }
}
