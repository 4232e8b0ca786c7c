/*
 * Shows a user's biography with the first sentence in bold and slightly larger, and opens links,
 * hashtags and mentions tapped in it. newInstance stores the user id in the arguments.
 * onCreateView binds the views, injects the presenter, attaches itself with that id, registers
 * itself for the three link kinds and asks the presenter to load the user. The result comes back
 * through displayUser. A null or empty biography shows the no-content view instead of the text.
 */
package com.pelbetra.base.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.UserBiographyContract;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.UrlUtils;
import com.pelbetra.base.views.LinkedTextView;

public class UserBiographyFragment extends InjectedFragment<UserBiographyContract.Presenter>
    implements UserBiographyContract.View, LinkedTextView.OnInteractionListener {

  // CONST ---------------------------------------------------------------------------------------

  private static final String REGEX_PUNCTUATION = "[.!?\n]";
  private static final String EXTRA_USER_ID = "extra_user_id";


  // UI ------------------------------------------------------------------------------------------

  @BindView(R.id.fragment_user_biography_text)
  protected LinkedTextView userBiography;

  @BindView(R.id.fragment_user_biography_no_content)
  protected TextView noContent;


  // CONSTRUCTION --------------------------------------------------------------------------------

  public UserBiographyFragment() {
    // No-op
  }


  // FRAGMENT LIFECYCLE --------------------------------------------------------------------------

  public static UserBiographyFragment newInstance(String userId) {
    UserBiographyFragment fragment = new UserBiographyFragment();
    Bundle fragmentArgs = new Bundle();
    fragmentArgs.putString(EXTRA_USER_ID, userId);
    fragment.setArguments(fragmentArgs);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedState) {
    View rootView = inflater.inflate(R.layout.fragment_user_biography, container, false);
    ButterKnife.bind(this, rootView);
    getViewComponent().inject(this);

    // The presenter gets the view and user id before loadUser, so displayUser applies to this
    // user. This requires arguments set by newInstance.
    presenter.onViewAttached(this, getArguments().getString(EXTRA_USER_ID));
    userBiography.setOnUrlListener(this);
    userBiography.setOnHashtagListener(this);
    userBiography.setOnMentionListener(this);

    presenter.loadUser();

    return rootView;
  }


  // USER BIOGRAPHY CONTRACT ---------------------------------------------------------------------

  @Override
  public void displayUser(User user) {
    String biography = user.getBiography();

    // TextUtils.isEmpty is true for null as well as for "", so a missing biography also takes the
    // else branch.
    if ((!TextUtils.isEmpty(biography))) {
      SpannableStringBuilder bold = new SpannableStringBuilder(biography);

      String[] textSplitByFirstPunctuationMark = biography.split(REGEX_PUNCTUATION);

      int firstTextLength = 0;
      // The array can be empty: "..." splits into only empty strings, which split drops, leaving
      // length 0. A leading mark, as in ".abc", gives an empty element 0, so its length is 0 and
      // nothing is emphasized.
      if (textSplitByFirstPunctuationMark.length > 0) {
        firstTextLength = textSplitByFirstPunctuationMark[0].length();
      }

      // Emphasize the first sentence
      if (firstTextLength > 0) {
        StyleSpan textStyle = new StyleSpan(Typeface.BOLD);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the span from taking on
        // the style.
        bold.setSpan(textStyle, 0, firstTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 1.1f draws the first sentence at 110% of the view's text size.
        RelativeSizeSpan textSize = new RelativeSizeSpan(1.1f);
        bold.setSpan(textSize, 0, firstTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      noContent.setVisibility(View.GONE);
      userBiography.setVisibility(View.VISIBLE);
      userBiography.setText(bold);
      userBiography.link();
    } else {
      noContent.setVisibility(View.VISIBLE);
      userBiography.setVisibility(View.GONE);
    }
  }


  // LINKED TEXT VIEW INTERACTION ----------------------------------------------------------------

  @Override
  public void url(LinkedTextView.ClickableUrlSpan clickedSpan, UrlMeta url) {
    // Opens the URL held by the tapped span. The UrlMeta argument is not used.
    UrlUtils.openUrl(getContext(), clickedSpan.getUrl());
  }

  @Override
  public void hashtag(String hashtag) {
    startActivity(IntentFactory.hashtag(getContext(), hashtag, true));
  }

  @Override
  public void mention(String mention) {
    // The mention text is passed on unchanged to build the user screen intent.
    startActivity(IntentFactory.user(getContext(), mention));
  }
}
