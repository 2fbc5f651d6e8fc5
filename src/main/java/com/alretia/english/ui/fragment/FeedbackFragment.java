/*
 * Lets a logged-in user send feedback text together with images picked from the gallery. Picked
 * images sit in two parallel lists: imageUris for the upload and collections for the adapter's
 * grid. Both are added to and removed from at the same index, so they stay aligned. On submit, the
 * URIs become file paths, are wrapped as multipart parts under "files" and are sent with the text,
 * and FeedbackSubmitCallback gets the result.
 */
package com.alretia.english.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import app.log.Logger;

import app.utils.FileUtils;
import com.sytarix.base.BaseFragment;
import com.sytarix.view.SpacingItemDecoration;
import com.alretia.english.api.ServiceFactory;
import com.alretia.english.mode.EventCollection;
import com.alretia.english.mode.ImageCollection;
import com.alretia.english.ui.adapter.EventCollectionAdapter;
import com.alretia.english.ui.dialog.SingleChoiceDialogBuilder;
import com.gallalio.commerce.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class FeedbackFragment extends BaseFragment {
	@BindView(R.id.recycler_collection)
	protected RecyclerView mRecyclerView;
	@BindView(R.id.edit_content)
	protected EditText mEditContent;
	private EventCollectionAdapter imageAdapter;
	/**
	 * Items the adapter displays, index-aligned with imageUris.
	 */
	private List<EventCollection> collections = new ArrayList<>();
	/**
	 * Source URIs of the picked images, turned into file paths only at submit time.
	 */
	private List<Uri> imageUris = new ArrayList<>();

	private void openImagePicker() {
		Intent pick =  new Intent(Intent.ACTION_PICK);
		// Request code 1 is the one onActivityResult accepts.
		pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		try {
			startActivityForResult(pick, 1);
		} catch (Exception e) {
			showToast(R.string.no_match_operation);
			e.printStackTrace();
		}
	}
	
	private  void showDeleteImageDialog(final int position, EventCollection collection) {
		new SingleChoiceDialogBuilder(getActivity(),
									  new String[]{getContext().getString(R.string.delete)},
									  new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Both lists drop the same index, which keeps the grid and the upload list
					// aligned.
					imageUris.remove(position);
					collections.remove(position);
					imageAdapter.notifyDataSetChanged();
				}
			}).show();	
	}
	
	private List<String> getImagePaths() {
		if (imageUris == null) {
			return null;
		}
		List<String> paths = new ArrayList<>();
		// Paths are added in the order the images were picked.
		for(Uri uri:imageUris){
			String path = FileUtils.getPathFromUri(getContext(), uri);
			paths.add(path);
			Logger.debug("Add path:" + path);
		}
		return paths;
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_feedback;
	}

	@Override
	protected void initViews() {
		imageAdapter = new EventCollectionAdapter(getContext(), collections);
		// The adapter gets a limit of 3, and the grid below uses 5 columns with spacing values 0
		// and 18.
		imageAdapter.setLimit(3);
		mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
		mRecyclerView.addItemDecoration(new SpacingItemDecoration(0, 18));
		// The adapter's add item opens the picker, and tapping an image offers to delete it.
		imageAdapter.setAddClickListener(() -> openImagePicker());
		imageAdapter.setItemClickListener(
				(position, collection) -> showDeleteImageDialog(position, collection));
		mRecyclerView.setAdapter(imageAdapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request code 1 is used, so a cancelled pick changes
		// nothing.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			Uri image = data.getData();
			Logger.debug("Select:" + image.toString() + "; type=" + data.getType());
			// Each pick is appended to both lists together.
			imageUris.add(image);
			collections.add(new ImageCollection(image));
			imageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@OnClick(R.id.btn_submit)
	void submitFeedback() {
		if (!checkLoginStatus()) {
			return;
		}
		// Trimmed, so text made only of whitespace counts as empty.
		String content = mEditContent.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			showToast(R.string.msg_feedback_content_hint);
			return;
		}
		Map<String, RequestBody> fileParts = ServiceFactory.createFileParts("files", getImagePaths());
		// A missing or empty part map is only logged, and the feedback is still sent without
		// images.
		if (fileParts == null || fileParts.size() == 0) {
			Logger.error("submitFeedback fileParts.size() ==0");
		}
		showLoadingProgress();
		ServiceFactory.createMainApi().submitFeedback(content, fileParts)
			.enqueue(new FeedbackSubmitCallback(FeedbackFragment.this, getContext()));
	}
	
	
}
