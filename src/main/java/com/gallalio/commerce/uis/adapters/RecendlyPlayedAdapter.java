/*
 * Lists albums as compact rows with a rounded cover, a level badge and a name. Rows are inflated
 * from the fragment_recommend_played layout, and each holder binds its three views through
 * ButterKnife. onBindViewHolder then fills them from the AlbumEntity at the row's position. The
 * badge's text and background both come from VipLevelUtils for the same level.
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

public class RecendlyPlayedAdapter extends BaseRecyclerAdapter<AlbumEntity> {
	
	public RecendlyPlayedAdapter(Context context) {
		super(context);
	}
	
	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder returns only this holder class.
		final ViewHolder viewHolder = (ViewHolder) holder;
		final AlbumEntity entity = getItem(position);
		// The entity's square cover goes through ImageLoader's rounded variant instead of
		// loadImage.
		ImageLoader.loadRoundImage(context, entity.getSquareCover(), true, viewHolder.imgCover, 12);
		viewHolder.tvLevel.setText(VipLevelUtils.getInstance().getLevelName(entity.getLevel()));
		viewHolder.tvLevel.setBackgroundResource(VipLevelUtils.getInstance().getLevelBackground(entity.getLevel()));
		viewHolder.tvName.setText(entity.getName());
	}
	
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View rootView = inflater.inflate(R.layout.fragment_recommend_played, parent, false);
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
		
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
