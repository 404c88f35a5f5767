/*
 * Fills a three-kind RecyclerView grid from a list of image items and the shared
 * AndroidImagePicker singleton. Depending on picker flags, it can add a camera tile and a
 * private-photo tile before the images. Every position lookup, item count and view type shifts by
 * however many of those leading tiles are shown. Image cells read and write the picker's selection
 * through their check box. Thumbnails are loaded through the fragment's image loader, and the path
 * stored as a view tag avoids reloading the same picture.
 */
package com.renredex.imagepicker.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.bean.ImageItem;
import com.renredex.imagepicker.widget.SuperCheckBox;
import com.pelvonor.chat.modules.me.PhotoListActivity;
import com.cydatra.huanxin.R;

import java.io.IOException;
import java.util.List;

/**
 * 图片网格的 RecyclerView Adapter
 */

class ImageRecyclerAdapter extends RecyclerView.Adapter {

	/**
	 * Replaced only by refreshData, and only when the new list is non-empty.
	 */
	List<ImageItem> images;
	ImagesGridFragment fragment;
	Context mContext;
	/**
	 * Singleton that holds the selection, the select limit and the camera/private-photo flags that
	 * every position calculation depends on.
	 */
	AndroidImagePicker androidImagePicker;

	public ImageRecyclerAdapter(ImagesGridFragment fragment, List<ImageItem> images) {
		this.images = images;
		this.fragment = fragment;
		this.mContext = fragment.getContext();
		androidImagePicker = AndroidImagePicker.getInstance();
	}

	/**
	 * View types 0 and 1 are the camera and private-photo tiles; any other value, in practice 2,
	 * inflates an image cell.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder ;
		if (viewType==0) {
			View convertView = LayoutInflater.from(mContext).inflate(
					R.layout.grid_item_camera, parent, false);
			holder =new ViewHolderCamera(convertView);
		}else if(viewType == 1){
			View convertView = LayoutInflater.from(mContext).inflate(
					R.layout.grid_item_private_photo, parent, false);
			holder =new ViewHolderPhoto(convertView);
		} else{
			View convertView = LayoutInflater.from(mContext).inflate(
					R.layout.image_grid_item, null);
			holder =new ViewHolderOther(convertView);

		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		if (viewHolder instanceof ViewHolderCamera|| viewHolder instanceof ViewHolderPhoto) {
			// 相机和私密照片条目不需要其他信息,不必继续
			return ;
		}
		final ViewHolderOther viewHolderOther = (ViewHolderOther) viewHolder;

		ImageItem image;
		// Example: with both tiles shown, position 5 maps to images.get(3), and positions 0 and 1
		// never reach this line because they are tile holders.
		if (shouldShowCamera()) {// 相机、私密照片条目各占一个位置，position 需要相应减去
			if(shouldShowPrivatePhoto()){
				image = images.get(position - 2);
			}else{
				image = images.get(position - 1);
			}
		}else{
			if(shouldShowPrivatePhoto()){
				image = images.get(position - 1);
			}else{
				image = images.get(position);
			}

		}
		final ImageItem item=image;
		// Runs after the check box has already changed state: if the picker's count is above the
		// limit while the box is checked, the box is toggled back and a toast shows the limit.
		viewHolderOther.cbSelected.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View compoundButton) {

				if (androidImagePicker.getSelectImageCount() >androidImagePicker.getSelectLimit()
						&& viewHolderOther.cbSelected.isChecked()) {
					viewHolderOther.cbSelected.toggle();
					String msg = mContext.getResources().getString(R.string.you_have_a_select_limit,androidImagePicker.getSelectLimit());
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}

			}
		});

		// 避免因为 item 复用导致的图片选择错乱
		viewHolderOther.cbSelected.setOnCheckedChangeListener(null);

		// Selection state is keyed by both the adapter position and the item, and is restored on
		// every bind because holders are reused.
		if (androidImagePicker.isSelect(position, image)) {
			viewHolderOther.cbSelected.setChecked(true);
			viewHolderOther.ivPic.setSelected(true);
		} else {
			viewHolderOther.cbSelected.setChecked(false);
			viewHolderOther.ivPic.setSelected(false);
		}
		final ImageView imageItemView = viewHolderOther.ivPic;
		final int pos = position;
		imageItemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the raw adapter position, which still includes any leading camera or
				// private-photo tiles, as both position and id.
				fragment.getmOnItemClickListener().onItemClick(null, imageItemView, pos, pos);
			}
		});

		// Attached only after the initial setChecked calls, so restoring state above does not add
		// or remove selections.
		viewHolderOther.cbSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					androidImagePicker.addSelectedImageItem(position, item);
				} else {
					androidImagePicker.deleteSelectedImageItem(position, item);
				}
			}
		});

		// The path tag on the thumbnail tells whether this reused view already shows this picture;
		// if it does, the load is skipped.
		if (item.path.equals(viewHolderOther.ivPic.getTag(R.id.image_id))) {
			return;
		}

		viewHolderOther.ivPic.setTag(R.id.image_id, item.path);
		fragment.getImgLoader().onPresentImage(viewHolderOther.ivPic, item.path, 0);

	}


	/**
	 * Example: 10 images with only one tile shown gives 11; with both tiles it gives 12.
	 */
	@Override
	public int getItemCount() {
		if(!shouldShowCamera() && !shouldShowPrivatePhoto()){
			return images.size();
		}else if(shouldShowCamera() && shouldShowPrivatePhoto()){
			return images.size() + 2;
		}else{
			return  images.size() + 1;
		}
	}

	/**
	 * Mapping: with both tiles, positions 0 and 1 are types 0 and 1. With one tile, position 0 is
	 * that tile's type. Every other position is 2.
	 */
	@Override
	public int getItemViewType(int position) {
		int itemType=2;
		if(!shouldShowCamera() && !shouldShowPrivatePhoto()){
			itemType=2;
		}else if(shouldShowCamera() && shouldShowPrivatePhoto()){
			if(position==0){
				itemType=0;
			}else if(position==1){
				itemType=1;
			}else{
				itemType=2;
			}
		}else{
			if (shouldShowCamera() && !shouldShowPrivatePhoto() && position == 0) {
				itemType=0;
			}
			if(!shouldShowCamera() && shouldShowPrivatePhoto()){
				if(position == 0){
					itemType=1;
				}else{
					itemType=2;
				}
			}
		}
		return itemType;
	}

	/**
	 * 是否为多选模式
	 *
	 * @return true or false
	 */
	private boolean shouldSelectMulti() {
		return androidImagePicker.getSelectMode() == 1;
	}

	/**
	 * 是否显示摄像头图标
	 *
	 * @return true or false
	 */
	private boolean shouldShowCamera() {
		return androidImagePicker.isShouldShowCamera();
	}

	private boolean shouldShowPrivatePhoto(){
		return androidImagePicker.isShouldShowPrivatePhoto();
	}

	/**
	 * 刷新图片列表数据
	 */
	public void refreshData(List<ImageItem> imageFolders) {
		// A null or empty list keeps the current data, but the grid is still redrawn.
		if ( imageFolders != null && imageFolders.size() > 0) {
			images = imageFolders;
		}
		notifyDataSetChanged();
	}



	/**
	 * Image cell. Its check box is visible only in multi-select mode, which is read once when the
	 * holder is created, so a later mode change affects only new holders.
	 */
	class ViewHolderOther extends RecyclerView.ViewHolder {
		public ImageView ivPic;
		public SuperCheckBox cbSelected;
		public View cbPanel;


		public ViewHolderOther(View convertView) {
			super(convertView);

			ivPic = (ImageView) convertView.findViewById(R.id.iv_thumb);
			cbSelected = (SuperCheckBox) convertView
					.findViewById(R.id.iv_thumb_check);
			cbPanel = convertView.findViewById(R.id.thumb_check_panel);

			// This tag is on the cell's root view; the path tag checked during binding is set on
			// ivPic, a different view.
			convertView.setTag(R.id.image_id, this);

			if (shouldSelectMulti()) {
				cbSelected.setVisibility(View.VISIBLE);
			} else {
				cbSelected.setVisibility(View.GONE);
			}
		}
	}

	class ViewHolderPhoto extends RecyclerView.ViewHolder {
		public ImageView ivPic;
		public SuperCheckBox cbSelected;
		public View cbPanel;


		public ViewHolderPhoto(View convertView) {
			super(convertView);

			ivPic = (ImageView) convertView.findViewById(R.id.iv_thumb);
			cbSelected = (SuperCheckBox) convertView
					.findViewById(R.id.iv_thumb_check);
			cbPanel = convertView.findViewById(R.id.thumb_check_panel);

			convertView.setTag(R.id.image_id, null);
			// Tapping the private-photo tile opens PhotoListActivity with type "select" through
			// the host activity, so the result is delivered to that activity.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(mContext, PhotoListActivity.class);
					intent.putExtra("type","select");
					fragment.getActivity().startActivityForResult(intent,1698);
				}
			});

		}
	}

	class ViewHolderCamera extends RecyclerView.ViewHolder {
		public ImageView ivPic;
		public SuperCheckBox cbSelected;
		public View cbPanel;


		public ViewHolderCamera(View convertView) {
			super(convertView);

			ivPic = (ImageView) convertView.findViewById(R.id.iv_thumb);
			cbSelected = (SuperCheckBox) convertView
					.findViewById(R.id.iv_thumb_check);
			cbPanel = convertView.findViewById(R.id.thumb_check_panel);

			convertView.setTag(R.id.image_id, null);
			// Tapping the camera tile asks the picker to take a picture for the fragment with
			// request code 1431; an IOException is only printed.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						androidImagePicker.takePicture(fragment, 1431);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});

		}
	}

	/**
	 * Ids equal positions, so an item's id changes whenever the tiles or the data shift.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

}
