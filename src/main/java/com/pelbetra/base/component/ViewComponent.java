/*
 * Subcomponent that injects the app's activities, fragments and application object, using the
 * parent AppComponent's bindings plus those of PresenterModule. Callers get a builder from
 * AppComponent.viewComponent(), call build(), then pass themselves to the matching inject
 * overload, which fills their injectable members. Bindings scoped with AppScope are shared only
 * within one built ViewComponent, so two separately built instances hold separate copies.
 */
package com.pelbetra.base.component;

import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.ClosedJoinActivity;
import com.pelbetra.base.activities.CreateActivity;
import com.pelbetra.base.activities.DataPolicyActivity;
import com.pelbetra.base.activities.EditProfileActivity;
import com.pelbetra.base.activities.FullscreenMediaActivity;
import com.pelbetra.base.activities.GroupPermissionsActivity;
import com.pelbetra.base.activities.GroupSettingsActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.HashtagActivity;
import com.pelbetra.base.activities.JoinActivity;
import com.pelbetra.base.activities.LicensesActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.MobileNotificationsActivity;
import com.pelbetra.base.activities.PrivacyPolicyActivity;
import com.pelbetra.base.activities.SearchActivity;
import com.pelbetra.base.activities.SplashActivity;
import com.pelbetra.base.activities.TermsActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.activities.WelcomeActivity;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.fragments.ActivityFragment;
import com.pelbetra.base.fragments.CommentViewFragment;
import com.pelbetra.base.fragments.DiscoverContentFragment;
import com.pelbetra.base.fragments.DiscoverHostFragment;
import com.pelbetra.base.fragments.DisplayImageFragment;
import com.pelbetra.base.fragments.EditPostFragment;
import com.pelbetra.base.fragments.FeedFragment;
import com.pelbetra.base.fragments.ForgotPasswordFragment;
import com.pelbetra.base.fragments.GroupFeedFragment;
import com.pelbetra.base.fragments.GroupJoinFragment;
import com.pelbetra.base.fragments.GroupMemberFragment;
import com.pelbetra.base.fragments.LikesFragment;
import com.pelbetra.base.fragments.PostViewFragment;
import com.pelbetra.base.fragments.SearchGroupFragment;
import com.pelbetra.base.fragments.SearchTagFragment;
import com.pelbetra.base.fragments.SearchUserFragment;
import com.pelbetra.base.fragments.SettingsFragment;
import com.pelbetra.base.fragments.SignInFragment;
import com.pelbetra.base.fragments.SlideMenuFragment;
import com.pelbetra.base.fragments.UserActivityFragment;
import com.pelbetra.base.fragments.UserBiographyFragment;
import com.pelbetra.base.fragments.UserFragment;
import com.pelbetra.base.fragments.UserPostsFragment;
import com.pelbetra.base.fragments.VideoFullscreenFragment;
import com.pelbetra.base.module.PresenterModule;
import com.pelbetra.base.utils.dagger.AppScope;

import dagger.Subcomponent;

/**
 * This scope must match the one on any scoped binding in PresenterModule, or Dagger rejects the
 * graph at compile time.
 */
@AppScope
@Subcomponent(
        modules = PresenterModule.class
)
public interface ViewComponent {

    // Activities
    void inject(BrowserActivity activity);
    /**
     * Dagger matches inject methods by the declared parameter type, so each class that needs its
     * fields filled must have its own overload here. Passing a subclass to a supertype's overload
     * injects only the supertype's members.
     */
    void inject(ClosedJoinActivity activity);
    void inject(CreateActivity activity);
    void inject(DataPolicyActivity activity);
    void inject(EditProfileActivity activity);
    void inject(FullscreenMediaActivity activity);
    void inject(GroupPermissionsActivity activity);
    void inject(GroupSettingsActivity activity);
    void inject(GroupViewActivity activity);
    void inject(HashtagActivity activity);
    void inject(JoinActivity activity);
    void inject(LicensesActivity activity);
    void inject(MainActivity activity);
    void inject(MobileNotificationsActivity activity);
    void inject(PrivacyPolicyActivity activity);
    void inject(SearchActivity activity);
    void inject(SplashActivity activity);
    void inject(TermsActivity activity);
    void inject(UserActivity userActivity);
    void inject(WelcomeActivity activity);

    // Application
    void inject(PotatoApplication app);

    // Fragments
    void inject(ActivityFragment fragment);
    /**
     * Fragments are injected the same way. A new fragment with injected fields needs its own
     * overload, or those fields stay null.
     */
    void inject(CommentViewFragment fragment);
    void inject(DiscoverContentFragment fragment);
    void inject(DiscoverHostFragment fragment);
    void inject(DisplayImageFragment fragment);
    void inject(EditPostFragment fragment);
    void inject(FeedFragment fragment);
    void inject(ForgotPasswordFragment fragment);
    void inject(GroupFeedFragment fragment);
    void inject(GroupJoinFragment fragment);
    void inject(GroupMemberFragment fragment);
    void inject(LikesFragment fragment);
    void inject(PostViewFragment fragment);
    void inject(SearchGroupFragment fragment);
    void inject(SearchTagFragment fragment);
    void inject(SearchUserFragment fragment);
    void inject(SettingsFragment fragment);
    void inject(SignInFragment fragment);
    void inject(SlideMenuFragment fragment);
    void inject(UserActivityFragment fragment);
    void inject(UserBiographyFragment fragment);
    void inject(UserFragment fragment);
    void inject(UserPostsFragment fragment);
    void inject(VideoFullscreenFragment fragment);

    /**
     * The builder has no setters, so Dagger must create PresenterModule itself, which works only
     * while the module needs no constructor arguments.
     */
    @Subcomponent.Builder
    interface Builder {
        /**
         * Returns a fresh instance on every call, each with its own AppScope cache.
         */
        ViewComponent build();
    }
}
