/*
 * Shows one event, passed in the arguments under "event", with its text, an image and a paged list
 * of comments. initViews builds the comment list and requests page 1, and onCommentsLoaded then
 * either replaces the shared comments list (page 1) or appends to it (later pages). The adapter
 * shows that list. loadComments does nothing while loading is true. Reaching the bottom of the
 * scroll view asks for the next page, and a swipe or the refresh button reloads page 1. Users can
 * post comments, and in admin builds they can delete one after a confirm dialog.
 */
package com.alretia.english.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.log.Logger;

import app.utils.ImageHelper;
import com.sytarix.base.BaseFragment;
import com.sytarix.view.XNestedScrollView;
import com.sytarix.view.refresh.CHSwipeRefreshLayout;
import com.alretia.english.api.MainApi;
import com.alretia.english.api.RetrofitClient;
import com.alretia.english.app.AppConfig;
import com.alretia.english.customview.AppToolBar;
import com.alretia.english.mode.PagerResult;
import com.alretia.english.mode.XlEvent;
import com.alretia.english.mode.XlEventComment;
import com.alretia.english.mode.request.EventComment;
import com.alretia.english.ui.ActivityWebView;
import com.alretia.english.ui.EasyFragmentActivity;
import com.alretia.english.ui.adapter.EventCommentAdapter;
import com.alretia.english.ui.dialog.MessageDialogBuilder;
import com.gallalio.commerce.R;

import java.util.ArrayList;
import java.util.List;

public class EventDetailFragment extends BaseFragment{
	@BindView(R.id.toolbar)
	protected AppToolBar mToolBar;
	@BindView(R.id.btn_event_action)
	protected View doEventActionView;
	@BindView(R.id.edit_comment)
	protected EditText mEditComment;
	@BindView(R.id.recycler_comment)
	protected RecyclerView mRecyclerView;
	@BindView(R.id.swipe_refresh_layout)
	protected CHSwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.no_content_text)
	protected View mNoContentView;
	@BindView(R.id.nested_scroll_view)
	XNestedScrollView mNestedScrollView;
	/**
	 * Built in initViews over the comments list itself, so it only needs notifyDataSetChanged
	 * after that list changes.
	 */
	EventCommentAdapter commentAdapter;
	private XlEvent event;
	/**
	 * Shared with the adapter: it is cleared and refilled but never reassigned.
	 */
	private List<XlEventComment> comments = new ArrayList<>();
	/**
	 * The last page received; it stays null until the first page arrives, and loadMoreComments
	 * reads it to choose the next page.
	 */
	private PagerResult<XlEventComment> commentPage;
	@BindView(R.id.sep_title_comment)
	protected View mCommentTitleView;
	
	@BindView(R.id.event_content)
	protected TextView mTextContent;
	@BindView(R.id.event_detail_poster)
	protected ImageView mImageContent;
	/**
	 * Set by loadComments and checked by it and by onClickRefresh to avoid overlapping comment
	 * requests.
	 */
	boolean loading=false;

	/**
	 * Counts toolbar taps inside the double-tap window used by doubleClickTitle.
	 */
	private int titleClickCount = 0;

	final void onCommentsLoaded(PagerResult<XlEventComment> page) {
		commentPage = page;
		// Page 1 means a fresh list. If the user had scrolled past the comment title, jump back to
		// it; e.g. scrollY 900 and titleY 600 scroll to 600, while scrollY 300 stays put.
		if (page.currentPage == 1) {
			int scrollY = mNestedScrollView.getScrollY();
			int titleY = (int) mCommentTitleView.getY();
			if (scrollY > titleY) {
				mNestedScrollView.scrollTo(0, titleY);
			}
			comments.clear();
		}
		comments.addAll(page.items);
		commentAdapter.notifyDataSetChanged();
		// An empty result swaps the list for the placeholder view.
		if (comments.size() == 0) {
			mNoContentView.setVisibility(View.VISIBLE);
			mRecyclerView.setVisibility(View.GONE);
		} else {
			mNoContentView.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * position indexes the adapter, and the comment id is read from that item when the request
	 * starts.
	 */
	private void deleteComment(final int position) {
		showLoadingProgress();
		RetrofitClient.getRetrofit().create(MainApi.class)
			.deleteEventComment(commentAdapter.getItem(position).id)
			.enqueue(new DeleteCommentCallback(EventDetailFragment.this, getContext(), position));
		
	}
	
	/*-   开发者用户可删除评论   -*/
	private void showDeleteCommentDialog(View view, final int position) {
		// Deletion is offered only in admin builds and only to a logged-in user.
		if (!AppConfig.adminVersion) {
			return;
		}
		if (!checkLoginStatus()) {
			return;
		}
		MessageDialogBuilder dialog = new MessageDialogBuilder(getActivity(),
															   () -> deleteComment(position), () -> {});
		dialog.setMessage(R.string.delete_comment_hint);
		dialog.show();
	}
	
	private void loadComments(int page) {
		Logger.debug("loadData()");
		// A request already in flight makes further calls return without queuing a page.
		if (loading) return;
		loading = true;
		showLoadingProgress();
		// Pages hold 20 comments each, and the callback gets this fragment to deliver the result.
		RetrofitClient.getRetrofit().create(MainApi.class)
			.getEventComments(event.id, page, 20)
			.enqueue(new EventCommentsCallback(EventDetailFragment.this, getContext()));
		
	}

	private void loadMoreComments() {
		Logger.debug("loadMore()");
		PagerResult<XlEventComment> page = commentPage;
		// Nothing to load before the first page arrives or after the last one; e.g. currentPage 2
		// with hasMore true requests page 3.
		if (page == null || !page.hasMore) {
			return;
		}
		loadComments(page.currentPage + 1);
	}

	private void refreshComments() {
		// The refresh indicator is hidden after 1000 ms whatever the request's outcome.
		mSwipeRefreshLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					mSwipeRefreshLayout.setRefresh(false);
				}
			}, 1000);
		loadComments(1);
	}

	@OnClick(R.id.btn_event_action)
	void doEventAction() {
		// Type 3 opens the upload screen with this event, type 2 opens its external URL in a web
		// view (or a toast if the URL is empty), type 1 does nothing because initViews hides the
		// button, and other types are only logged.
		switch (event.type) {
			case 3:
				Bundle args=new Bundle();
				args.putParcelable("event", event);
				EasyFragmentActivity.launchWithArgs(getContext(), UploadEventCollection.class,args );
				break;
			case 2:
				if (TextUtils.isEmpty(event.externalUrl)) {
					showToast(R.string.msg_event_url_empty);
				} else {
					ActivityWebView.start(getContext(), event.externalUrl);
				}
				break;
			case 1:
				break;
				default:
					Logger.error("Invalid event type.");
		}
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_event_detail;
	}

	/*-   标题双击滚动到顶部   -*/
	@OnClick(R.id.toolbar)
	protected void doubleClickTitle(View view) {
		titleClickCount++;
		// A second tap within 800 ms of the first stops any fling, smooth-scrolls to the top and
		// resets the count.
		if (titleClickCount >= 2) {	
			mNestedScrollView.fling(0);
			mNestedScrollView.smoothScrollTo(0, 0);
			titleClickCount = 0;
		} else {
			// After a single tap, a reset is scheduled so that a later tap counts as a new first
			// tap.
			view.postDelayed(new Runnable() {
					@Override
					public void run() {
						titleClickCount = 0;
					}
				}, 800);
		}
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		mToolBar.setAppTitle(R.string.event_detail_title);
		// The adapter must exist before the recycler gets it and before any page can arrive.
		commentAdapter = new EventCommentAdapter(getContext(), comments);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
		decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.linearlayout_divider_h));
		mRecyclerView.addItemDecoration(decoration);
		mRecyclerView.setAdapter(commentAdapter);
		commentAdapter.setOnItemClickListener((v, position) -> showDeleteCommentDialog(v, position));
		
		// The event is taken from the arguments and loading starts only when one is present.
		final Bundle args = getArguments();
		if (args != null) {
			event = args.getParcelable("event");
		}
		if (event != null) {
            Logger.debug("Load event:%s", event.toString());
			// Type 1 has no action, so its button is hidden.
			if (event.type == 1) {
				doEventActionView.setVisibility(View.GONE);
			}
			loadComments(1);
		} else {
			Logger.error("Load event null");
		}
		mTextContent.setText(event.content);
		// contentImg is preferred, and posterImg is used only when contentImg is null; an empty
		// string is still used as is.
		String imageUrl = event.contentImg;
		if (imageUrl == null) {
			imageUrl = event.posterImg;
		}
		ImageHelper.displayNoScale(imageUrl, mImageContent);

		mNestedScrollView.setScrollToButtomListener(nestedScrollView -> loadMoreComments());
		// Swipe refresh skips the loading check here, but loadComments still ignores the call
		// while a request is running.
		mSwipeRefreshLayout.setOnRefreshListener(() -> refreshComments());
	}
	
	@OnClick(R.id.refresh)
	protected void onClickRefresh() {
		// Taps during a load are ignored, so the hide timer and the reload are not scheduled
		// twice.
		if (loading) {
			return;
		}
		refreshComments();
	}
	
	@OnClick(R.id.btn_send_comment)
	void sendComment() {
		if (!checkLoginStatus()) {
			return;
		}
		// Trimmed, so text made only of whitespace is rejected as empty.
		String content = mEditComment.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			showToast(R.string.edit_comment_hint);
			return;
		}
		// The comment is tied to the shown event's id, and the result goes to SendCommentCallback.
		EventComment ec = new EventComment(event.id, content);
		showLoadingProgress();
		RetrofitClient.getRetrofit().create(MainApi.class)
			.postEventComment(ec)
			.enqueue(new SendCommentCallback(EventDetailFragment.this, getContext()));
		
	}

}
