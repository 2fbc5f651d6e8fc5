/*
 * Lists albums as rows with a cover image, a level badge, a name and a description.
 * onCreateViewHolder inflates a row and its holder binds the four views, then onBindViewHolder
 * fills them from the AlbumEntity at that position. The badge's text and its background both come
 * from the shared VipLevelUtils instance, keyed by the same level value.
 */
package com.gallalio.commerce.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallalio.commerce.R;
import com.gallalio.commerce.entities.AlbumEntity;

import common.media.image.loader.ImageLoader;
import common.app.core.ui.adapter.BaseRecyclerAdapter;
import common.app.core.util.VipLevelUtils;

public class LinearAlbumsAdapter extends BaseRecyclerAdapter<AlbumEntity> {
	
	public LinearAlbumsAdapter(Context context) {
		super(context);
	}
	
	@Override
	public void onBindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder holder, int position) {
		// The cast relies on onCreateViewHolder, which creates only this holder type.
		final ViewHolder viewHolder = (ViewHolder) holder;
		final AlbumEntity entity = getItem(position);
		ImageLoader.loadImage(context, entity.getSquareCover(), true, viewHolder.imgCover);
		viewHolder.tvLevel.setText(VipLevelUtils.getInstance().getLevelName(entity.getLevel()));
		viewHolder.tvLevel.setBackgroundResource(VipLevelUtils.getInstance().getLevelBackground(entity.getLevel()));
		viewHolder.tvName.setText(entity.getName());
		viewHolder.tvDescription.setText(entity.getDescription());
	}
	
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Passing the parent with attachToRoot false gives the row the parent's layout params but
		// leaves the attaching to RecyclerView.
		View rootView = inflater.inflate(R.layout.linear_album_adapter_item, parent, false);
		return new ViewHolder(rootView);
	}
	
	@Override
	public int getHeaderCount() {
		// No header or footer rows are declared to the base adapter.
		return 0;
	}
	
	@Override
	public int getFooterCount() {
		return 0;
	}
	
	
	public class ViewHolder extends BaseViewHolder {
		@BindView(R.id.img_cover)
		public ImageView imgCover;
		@BindView(R.id.tv_level)
		public TextView tvLevel;
		@BindView(R.id.tv_name)
		public TextView tvName;
		@BindView(R.id.tv_description)
		public TextView tvDescription;
		
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
