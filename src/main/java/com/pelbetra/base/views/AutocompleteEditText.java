/*
 * Edit text that watches the last space-separated word as the user types and, when that word looks
 * like a #hashtag or @mention, shows a suggestion list and searches for matches. Text changes flow
 * through an RxJava chain built on attach: take the last token, show or hide the list, keep only
 * matching tokens, debounce, then ask the presenter for users or hashtags and load them into the
 * adapter. The adapter calls back onAutocomplete, which swaps the last word for the chosen
 * suggestion. Presenter, adapter and list are supplied by the caller and null-checked before each
 * use; all subscriptions are disposed on detach.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.adapters.AutocompleteAdapter;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class AutocompleteEditText extends AppCompatEditText implements View.OnAttachStateChangeListener, AutocompleteAdapter
		.OnAutocompleteListener, TextWatcher {
	/**
	 * Matches at the token start: optional whitespace, any run of characters that are not letters,
	 * digits, '_' or '-', then the marker and at least one name character. "(#tag" matches,
	 * "a#tag" does not since 'a' cannot be prefix, and a bare "#" does not.
	 */
	private static final Pattern REGEX_HASHTAG = Pattern.compile("^\\s*[^a-zA-Z0-9_-]*#[a-z0-9_-]+", Pattern.CASE_INSENSITIVE);
	private static final Pattern REGEX_MENTION = Pattern.compile("^\\s*[^a-zA-Z0-9_-]*@[a-z0-9_-]+", Pattern.CASE_INSENSITIVE);
	protected AutocompletePresenter mPresenter;
	protected RecyclerView mRecycleView;
	protected AutocompleteAdapter mAdapter;
	/**
	 * mSearchSubscription is replaced on each search; the other two live from attach to detach.
	 */
	protected Disposable mSearchSubscription, mTextChangeSubscription, mFocusChangeSubscription;
	/**
	 * Runs on every token, matching or not, so the list hides once the last word stops matching.
	 */
	private Consumer<String> mShowHideRecycleViewAction = search -> {
		if (getRecycleView() != null) {
			boolean show = REGEX_HASHTAG.matcher(search).find() || REGEX_MENTION.matcher(search).find();
			getRecycleView().setVisibility(show ? View.VISIBLE : View.GONE);
		}
	};
	private Consumer<String> mSearchSubscriber = new Consumer<String>() {
		@Override
		public void accept(String search) {
			// Disposing the previous search first means a slow earlier response cannot overwrite
			// the results of a newer query.
			RxUtils.dispose(mSearchSubscription);
			if (getPresenter() == null)
				return;
			// Leading punctuation and the '#' or '@' are dropped, so "(#tag" queries "tag".
			String query = search.replaceFirst("^\\s*[^a-zA-Z0-9_-]*[#@]", "");
			// The mention check comes first, so it decides the search type when a token would
			// match both patterns.
			if (REGEX_MENTION.matcher(search).find()) {
				mSearchSubscription = getPresenter().userSearch(query)
						.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
						.subscribeWith(new BaseObserver<List<User>>() {
							@Override
							public void onNext(List<User> users) {
								if (getAdapter() != null) {
									getAdapter().setType(AutocompleteAdapter.Type.USER);
									getAdapter().setUsers(users);
									getAdapter().notifyDataSetChanged();
								}
							}
						});
			} else if (REGEX_HASHTAG.matcher(search).find()) {
				mSearchSubscription = getPresenter().tagSearch(query)
						.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
						.subscribeWith(new BaseObserver<List<Hashtag>>() {
							@Override
							public void onNext(List<Hashtag> hashtags) {
								if (getAdapter() != null) {
									getAdapter().setType(AutocompleteAdapter.Type.HASHTAG);
									getAdapter().setTags(hashtags);
									getAdapter().notifyDataSetChanged();
								}
							}
						});
			}
		}
	};

	public AutocompleteEditText(Context context) {
		super(context);
		init();
	}

	public AutocompleteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AutocompleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * The text watcher is registered only so beforeTextChanged can hook this view up as the
	 * adapter's listener.
	 */
	private void init() {
		addOnAttachStateChangeListener(this);
		addTextChangedListener(this);
	}

	public void setPresenter(AutocompletePresenter presenter) {
		this.mPresenter = presenter;
	}

	public AutocompletePresenter getPresenter() {
		return mPresenter;
	}

	public void setAdapter(AutocompleteAdapter adapter) {
		this.mAdapter = adapter;
	}

	public AutocompleteAdapter getAdapter() {
		return mAdapter;
	}

	public void setRecycleView(RecyclerView recyclerView) {
		this.mRecycleView = recyclerView;
	}

	public RecyclerView getRecycleView() {
		return mRecycleView;
	}

	/**
	 * The cursor goes after the last character so typing resumes at the end of the text.
	 */
	public void sendCursorToEnd() {
		AndroidUtils.showKeyboard(this);
		setSelection(getText().length());
		requestFocus();
	}

	/**
	 * Subscriptions are created here rather than in the constructor so that each attach starts
	 * fresh chains after a detach disposed the old ones.
	 */
	@Override
	public void onViewAttachedToWindow(View view) {
		// Show/hide runs before the filter and the debounce, so the list hides as soon as the word
		// stops matching, while a search fires only after 250 ms without typing. debounce emits on
		// RxJava's computation scheduler, so observeOn brings the search subscriber back to the
		// main thread, and observeOn also brings the results back.
		mTextChangeSubscription = RxTextView.textChanges(this)
				.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
				.flatMap(new LastTokenTransform())
				.doOnNext(mShowHideRecycleViewAction)
				.filter(new HashtagOrUserFilter())
				.debounce(250, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(mSearchSubscriber);
		// Losing focus hides the suggestion list even while a matching word is still present.
		mFocusChangeSubscription = RxView.focusChanges(this)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(hasFocus -> {
					if (!hasFocus && getRecycleView() != null)
						getRecycleView().setVisibility(GONE);
				});
	}

	/**
	 * Disposing the search as well drops any pending results, so the adapter is not updated after
	 * detach.
	 */
	@Override
	public void onViewDetachedFromWindow(View view) {
		RxUtils.dispose(mTextChangeSubscription);
		RxUtils.dispose(mSearchSubscription);
		RxUtils.dispose(mFocusChangeSubscription);
	}

	@Override
	public void onAutocomplete(String search) {
		String originText = getText().toString().replaceAll("\\n", "\n");
		// Takes the trimmed text after the last space, the same token LastTokenTransform feeds the
		// search.
		String query = originText.split(" ", -1)[originText.split(" ", -1).length - 1].trim();
		// The prefix is whatever precedes the first occurrence of the suggestion's first
		// character; with text "hi (#ta" and search "#tag", query is "(#ta", prefix is "(" and the
		// result is "hi (#tag ".
		String prefix = query.split(search.substring(0, 1))[0];
		setText(originText.substring(0, originText.length() - query.length()) + prefix + search + " ");
		// The trailing space starts a new empty token, which matches neither pattern, so typing on
		// does not reopen the list.
		setSelection(getText().length());
		if (getRecycleView() != null)
			getRecycleView().setVisibility(GONE);
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int before, int count) {
		// setAdapter does not register a listener; the hookup happens at the first edit after an
		// adapter is set, or after another listener replaced this one.
		if (getAdapter() != null && getAdapter().getOnAutocompleteListener() != this)
			getAdapter().setOnAutocompleteListener(this);
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable widgetText) {
	}

	/**
	 * split with limit -1 keeps a trailing empty string, so "hi " yields "" and the list hides
	 * right after a space.
	 */
	private static class LastTokenTransform implements Function<CharSequence, Observable<String>> {
		@Override
		public Observable<String> apply(CharSequence text) {
			String[] sentences = text.toString().split(" ", -1);
			return Observable.just(sentences[sentences.length - 1].trim());
		}
	}

	/**
	 * Uses the same patterns as the show/hide step, so a search only runs for tokens that also
	 * show the list.
	 */
	private static class HashtagOrUserFilter implements Predicate<String> {
		@Override
		public boolean test(String search) {
			return REGEX_HASHTAG.matcher(search).find() || REGEX_MENTION.matcher(search).find();
		}
	}
}
