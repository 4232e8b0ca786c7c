/*
 * Form for joining a group, opened with the group id in its arguments. The presenter loads the
 * group and the current user: the group sets the button color, chooses between the bio-only form
 * and the bio-plus-application form, and starts live validation, while the user fills the name
 * line. Validation combines two text streams into one enabled state for the submit button, and the
 * disposable is kept so onDestroy can end it. A confirmed join request is logged to analytics,
 * returns RESULT_OK and closes the activity.
 */
package com.pelbetra.base.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.R;
import com.pelbetra.base.contracts.GroupJoinContract;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.RxUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class GroupJoinFragment extends
        InjectedFragment<GroupJoinContract.Presenter> implements
        GroupJoinContract.View {

    @BindView(R.id.fragment_group_join_back) protected ImageView backButton;
    @BindView(R.id.fragment_group_join_header) protected TextView header;
    @BindView(R.id.fragment_group_join_info) protected TextView headerInfo;

    @BindView(R.id.fragment_group_join_username) protected TextView username;

    @BindView(R.id.fragment_group_join_bio_text) protected TextView bioText;
    @BindView(R.id.fragment_group_join_character_count_remaining) protected TextView charactersRemaining;

    @BindView(R.id.fragment_group_join_application) protected LinearLayout applicationContainer;
    @BindView(R.id.fragment_group_join_application_text) protected TextView applicationText;

    @BindView(R.id.fragment_group_join_submit) protected Button submitButton;

    public static final String TAG = "GroupJoinFragment";

    private static final String EXTRA_GROUP_ID = "GroupJoinFragment.extra_group_id";

    /**
     * Maximum bio length; a bio of 1 to 90 characters counts as valid.
     */
    private static final int CHARACTER_LIMIT_BIO = 90;

    /**
     * Set in setUpInput and disposed in onDestroy, so the text watchers stop with the fragment.
     */
    private Disposable validityDisposable;

    public static GroupJoinFragment newInstance(String groupId) {
        GroupJoinFragment fragment = new GroupJoinFragment();

        Bundle args = new Bundle();
        args.putString(EXTRA_GROUP_ID, groupId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_join, container, false);

        ButterKnife.bind(this, view);

        getViewComponent().inject(this);

        // A missing id arrives as an empty string rather than null.
        presenter.onViewAttached(this, getArguments().getString(EXTRA_GROUP_ID, ""));
        presenter.loadGroup();
        presenter.loadUser();

        return view;
    }

    @Override
    public void onDestroy() {
        // The stream is disposed before super.onDestroy, while the fragment's views still exist.
        RxUtils.dispose(validityDisposable);
        super.onDestroy();
    }

    @Override
    public void onGroupLoaded(Group group) {
        setUpButtons(group);
        setUpForm(group);
        setUpInput(group);
    }

    @Override
    public void onUserLoaded(User user) {
        setUpUser(user);
    }

    @Override
    public void onGroupJoinRequested(String groupId, GroupJoinRequest requestModel) {
        amplitudeGroupJoin(groupId, requestModel);
        // RESULT_OK tells the launching activity that the request was sent before this activity
        // closes.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @OnClick(R.id.fragment_group_join_submit)
    public void onSubmit(View view) {
        // Guards the click with the state set by validation, so an invalid form is never sent.
        if (submitButton.isEnabled()) {
            String application = applicationText.getText().toString();
            String bio = bioText.getText().toString();

            presenter.requestJoinGroup(bio, application);
        }
    }

    private void setUpButtons(Group group) {
        backButton.setOnClickListener(view -> getActivity().finish());

        // mutate gives this button its own drawable, so the group color does not tint other views
        // that share the same background resource.
        submitButton.getBackground().mutate().setColorFilter(group.getColor(), PorterDuff.Mode.SRC_IN);
        submitButton.setTextColor(ColorUtils.getTextColorForBackground(group.getColor()));
    }

    private void setUpForm(Group group) {
        // Only GATED groups ask for an application text; the header, the info line and the button
        // label change with it.
        if (getApplication(group)) {
            header.setText(getString(R.string.fragment_group_join_apply));
            headerInfo.setText(getString(R.string.fragment_group_join_info, group.getName()));

            applicationContainer.setVisibility(View.VISIBLE);
            applicationText.setVisibility(View.VISIBLE);

            submitButton.setText(getString(R.string.fragment_group_join_button_apply));
        } else {
            header.setText(getString(R.string.fragment_group_join_bio));
            headerInfo.setText(getString(R.string.fragment_group_join_info_bio, group.getName()));

            applicationContainer.setVisibility(View.GONE);
            applicationText.setVisibility(View.GONE);

            submitButton.setText(getString(R.string.fragment_group_join_button_join));
        }

        // The bio field's keyboard moves on to the application field, and the application field's
        // keyboard finishes input.
        bioText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        bioText.setRawInputType(InputType.TYPE_CLASS_TEXT);

        applicationText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        applicationText.setRawInputType(InputType.TYPE_CLASS_TEXT);
    }

    private void setUpUser(User user) {
        username.setText(getString(R.string.fragment_group_join_user,
                user.getName(), user.getUsernameDisplay()));
    }

    private void setUpInput(Group group) {

        // One span object is reused; setting an already attached span again moves it rather than
        // adding another.
        final ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);

        // combineLatest emits whenever either field changes, pairing the newest bio check with the
        // newest application check.
        validityDisposable = Observable.combineLatest(
                RxTextView.textChanges(bioText)
                        .map(CharSequence::length)
                        .doOnNext(remaining -> {
                            // Here remaining holds the text length: 95 characters give left = -5,
                            // shown in red, while 80 give 10 in black.
                            int left = CHARACTER_LIMIT_BIO - remaining;
                            charactersRemaining.setText(String.valueOf(left));

                            if (left < 0) {
                                charactersRemaining.setTextColor(Color.RED);
                            } else {
                                charactersRemaining.setTextColor(Color.BLACK);
                            }
                        })
                        .doOnNext(count -> {
                            // Only the part past the limit is colored: with 95 characters the span
                            // covers positions 90 to 95.
                            int end = count - CHARACTER_LIMIT_BIO;
                            if (end > 0) {
                                bioText.getEditableText()
                                        .setSpan(fcs, CHARACTER_LIMIT_BIO, count, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                        })
                        .map(count -> count > 0 && count <= CHARACTER_LIMIT_BIO),
                RxTextView.textChanges(applicationText)
                        .map(text -> !TextUtils.isEmpty(text) || !getApplication(group)),
                (bio, application) -> bio && application
        )
                .startWith(false)
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(valid -> {
            submitButton.setEnabled(valid);
            // Besides being disabled, the button is faded to 30% opacity so the invalid state can
            // be seen.
            submitButton.setAlpha(valid ? 1.0f : 0.3f);
        }, Throwable::printStackTrace);

    }

    /**
     * GATED returns true, CLOSED and RESTRICTED throw because they must not reach this screen, and
     * every other type returns false.
     */
    private boolean getApplication(Group group) {
        switch (group.getGroupType()) {
            case GATED:
                return true;
            case CLOSED:
            case RESTRICTED:
                throw new IllegalArgumentException("Group of this type should not have access to join fragment");
            default:
                return false;
        }
    }

    private void amplitudeGroupJoin(String groupId, GroupJoinRequest requestModel) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("group_id", groupId);
        // The request's state is logged by its enum constant name under the group_join event.
        properties.put("group_join_request", requestModel.getState().name());
        AnalyticsUtils.log("group_join", properties);
    }
}
