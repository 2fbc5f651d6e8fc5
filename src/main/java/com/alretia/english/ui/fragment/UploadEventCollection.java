/*
 * Lets the user pick media files for an event, review them in a grid, remove any by tapping, and
 * upload them with a comment. The event arrives as a fragment argument and sets the allowed media
 * type and the adapter's count limit. Each picked URI is stored at the same index in two lists, as
 * a URI for upload and as an ImageCollection for display. Every add or delete changes both lists
 * together. Uploading turns the URIs into file paths, builds multipart bodies and sends them with
 * the event id and comment.
 */
package com.alretia.english.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.log.Logger;
import app.utils.FileUtils;

import com.sytarix.base.BaseFragment;
import com.sytarix.view.SpacingItemDecoration;
import com.alretia.english.api.ServiceFactory;
import com.alretia.english.customview.AppToolBar;
import com.alretia.english.mode.EventCollection;
import com.alretia.english.mode.ImageCollection;
import com.alretia.english.mode.XlEvent;
import com.alretia.english.ui.adapter.EventCollectionAdapter;
import com.alretia.english.ui.dialog.SingleChoiceDialogBuilder;
import com.gallalio.commerce.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class UploadEventCollection extends BaseFragment {
    /**
     * Read from the "event" argument in initViews.
     */
    private XlEvent event;
    @BindView(R.id.toolbar)
    protected AppToolBar mToolBar;
    @BindView(R.id.recycler_collection)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.edit_collection_comment)
    protected EditText mEditContent;
    @BindView(R.id.text_collection_type_hint)
    protected TextView mTextTypeHint;
    private EventCollectionAdapter collectionAdapter;
    private List<EventCollection> collections = new ArrayList<>();
    /**
     * Keeps the same order and length as collections, so index i in one matches index i in the
     * other.
     */
    private List<Uri> selectedUris = new ArrayList<>();


    /**
     * Maps the event's collection type to a localized label. Any other value is shown as it is; a
     * null type is labelled as images or videos, which pickMedia then offers.
     */
    private String mimeTypeLabel(String mime) {
        int id = 0;
        switch (mime == null ? "image,video" : mime) {
            case "video":
                id = R.string.mime_video;
                break;
            case "image":
                id = R.string.mime_image;
                break;
            case "image,video":
                id = R.string.mime_image_video;
                break;
            default:
                return mime;
        }
        return getString(id);
    }

    private void pickMedia() {
        Intent intent = null;
        // Order matters: a type containing "image" wins, so "image,video" opens the image picker
        // only. A type with only "video" opens the video picker, and null or any other type opens
        // a document chooser for both.
        if (event.collectionType != null && event.collectionType.contains("image")) {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        } else if (event.collectionType != null && event.collectionType.contains("video")) {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*");
            ArrayList<String> mimeTypes =new ArrayList<>();
            mimeTypes.add("image/*");
            mimeTypes.add("video/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
            // Only return URIs that can be opened with ContentResolver
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        try {
            // Request code 1 is what onActivityResult matches; when no app can handle the intent,
            // the call throws and a toast is shown instead.
            startActivityForResult(intent, 1);
        } catch (Exception ex) {
            showToast(R.string.no_match_operation);
            ex.printStackTrace();
        }
    }

    private void confirmDelete(int position, EventCollection collection) {
        new SingleChoiceDialogBuilder(getActivity(),
                new String[]{getContext().getString(R.string.delete)}, (dialog, which) -> {
            dialog.dismiss();
            // Both lists drop the same position so they stay aligned.
            this.selectedUris.remove(position);
            this.collections.remove(position);
            collectionAdapter.notifyDataSetChanged();
        }).show();
    }

    private List<String> collectPaths() {
        // Each URI becomes a path in selection order, so the uploaded files follow the grid's
        // order.
        if (this.selectedUris == null) return null;
        List<String> files = new ArrayList<>();
        for (Uri uri : this.selectedUris) {
            String path = FileUtils.getPathFromUri(getContext(), uri);
            files.add(path);
            Logger.debug("Add path:" + path);
        }
        return files;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_event_collection;
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.mToolBar.setAppTitle(R.string.event_action_title);
        this.collectionAdapter = new EventCollectionAdapter(getContext(), collections);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(0, 18));
        this.collectionAdapter.setAddClickListener(this::pickMedia);
        this.collectionAdapter.setItemClickListener(this::confirmDelete);
        mRecyclerView.setAdapter(collectionAdapter);

        Bundle args = getArguments();
        if (args != null) this.event = args.getParcelable("event");


        if (this.event != null) {
            // The hint template receives the media label and the allowed count, for example the
            // image label and 3.
            String hint = String.format(getString(R.string.collection_type_count_hint), mimeTypeLabel(this.event.collectionType), this.event.collectionCount);
            this.mTextTypeHint.setText(hint);
            // The event's collection count bounds how many items the adapter allows; with no event
            // the limit is 1 and the hint is blank.
            this.collectionAdapter.setLimit(this.event.collectionCount);
            Logger.debug("Load event:%s", event.toString());
        } else {
            this.collectionAdapter.setLimit(1);
            this.mTextTypeHint.setText("");
            Logger.error("Load event null");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is used, and each pick adds one entry to
        // both lists.
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == 1) {
            Uri uri = data.getData();
            Logger.debug("Select:" + uri.toString() + "; type=" + data.getType());
            selectedUris.add(uri);
            collections.add(new ImageCollection(uri));
            collectionAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_upload_collections)
    void uploadCollections() {
        // Nothing is sent unless the login check passes.
        if (!checkLoginStatus()) return;

        // The comment is trimmed, so text made only of whitespace counts as empty.
        String content = mEditContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.event_collection_content_hint);
            return;
        }
        if (this.selectedUris.size() == 0) {
            showToast(R.string.event_collection_file_hint);
            return;
        }

        Map<String, RequestBody> map= ServiceFactory.createFileParts("files", collectPaths());
        // An empty part map is only logged, and the request is still sent.
        if (map == null || map.size() == 0) {
            Logger.error("fileParts.size() ==0");
        }
        showLoadingProgress();

        // The part map travels with the event id and the comment, and CollectionUploadCallback
        // handles the response.
        ServiceFactory.createMainApi().createEventCollection(event.id, content, map).enqueue(new CollectionUploadCallback(this, getContext()));

    }
}
