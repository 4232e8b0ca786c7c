/*
 * The post id travels in the arguments bundle from newInstance to onCreateView, where the views
 * are wired and the presenter is attached and told to load. The presenter answers through
 * onPostLoaded, onPostSaved or onError. Saving disables the button until the activity closes or an
 * error turns it back on.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.AutocompleteAdapter;
import com.pelbetra.base.contracts.EditPostContract;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.views.AutocompleteEditText;

import javax.inject.Inject;

/**
 * Edits the title and body of one post, with the same hashtag and mention autocomplete as the
 * create screen. Saving closes the host activity.
 */
public class EditPostFragment extends InjectedFragment<EditPostContract.Presenter> implements EditPostContract.View {

  /**
   * Arguments key written by newInstance and read in onCreateView.
   */
  private static final String EXTRA_POST_ID = "EditPostFragment.extra_post_id";

  @Inject AutocompletePresenter autocompletePresenter;

  protected AutocompleteEditText title;
  protected AutocompleteEditText body;
  protected RecyclerView autocompleteRecyclerView;
  protected Button saveButton;
  protected AutocompleteAdapter autocompleteAdapter;

  public static EditPostFragment newInstance(String postId) {
    EditPostFragment fragment = new EditPostFragment();
    Bundle args = new Bundle();
    args.putString(EXTRA_POST_ID, postId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_edit_post, container, false);
    title = view.findViewById(R.id.fragment_edit_post_title);
    body = view.findViewById(R.id.fragment_edit_post_body);
    autocompleteRecyclerView = view.findViewById(R.id.fragment_edit_post_recycler_view);
    saveButton = view.findViewById(R.id.fragment_edit_post_save);
    // Injection must come before the next lines, which use presenter and autocompletePresenter.
    getViewComponent().inject(this);

    // Both fields share one adapter and one recycler view, so suggestions for either field appear
    // in the same list, drawn in the cached community's accent color.
    autocompleteAdapter = new AutocompleteAdapter(getContext(), presenter.getCachedCommunity().getAccentColor());
    title.setAdapter(autocompleteAdapter);
    title.setPresenter(autocompletePresenter);
    title.setRecycleView(autocompleteRecyclerView);
    body.setAdapter(autocompleteAdapter);
    body.setPresenter(autocompletePresenter);
    body.setRecycleView(autocompleteRecyclerView);
    autocompleteRecyclerView.setAdapter(autocompleteAdapter);
    autocompleteRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    saveButton.setOnClickListener(v -> save());

    // Attaching before loadPost gives the presenter the view and the post id it needs. Without
    // arguments, getArguments() is null and this throws.
    presenter.onViewAttached(this, getArguments().getString(EXTRA_POST_ID));
    presenter.loadPost();

    return view;
  }

  @Override public void onPostLoaded(Post post) {
    title.setText(post.title);
    body.setText(post.body);
  }

  @Override public void onPostSaved() {
    getActivity().finish();
  }

  @Override public void onError(@NonNull Throwable e) {
    // Turns the button back on so the user can retry after save disabled it.
    saveButton.setEnabled(true);
    super.onError(e);
  }

  private void save() {
    saveButton.setEnabled(false);
    // Title and body are handed to the presenter before savePost, which then works with these
    // values.
    presenter.setTitle(title.getText().toString());
    presenter.setBody(body.getText().toString());
    presenter.savePost();
  }
}
