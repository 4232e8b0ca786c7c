/*
 * Tells Dagger which concrete presenter class to supply whenever one of the screen contracts'
 * Presenter interfaces is requested, and how to build the two presenters that are requested by
 * their own class. An abstract @Binds method only maps an interface key to an implementation key.
 * Dagger must therefore be able to construct each implementation from some other binding in the
 * graph, for example an @Inject constructor. The two static @Provides methods build
 * AutocompletePresenter and ApplicationPresenter directly from the services they receive. None of
 * these methods carries a scope annotation, so both @Provides methods run again for every
 * injection. A bound presenter is shared only if its own implementation binding is scoped.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.contracts.ActivityContract;
import com.pelbetra.base.contracts.BrowserContract;
import com.pelbetra.base.contracts.ClosedJoinContract;
import com.pelbetra.base.contracts.CommentViewContract;
import com.pelbetra.base.contracts.CreateContract;
import com.pelbetra.base.contracts.DataPolicyContract;
import com.pelbetra.base.contracts.DiscoverContract;
import com.pelbetra.base.contracts.DiscoverHostContract;
import com.pelbetra.base.contracts.EditPostContract;
import com.pelbetra.base.contracts.EditProfileContract;
import com.pelbetra.base.contracts.FeedContract;
import com.pelbetra.base.contracts.ForgotPasswordContract;
import com.pelbetra.base.contracts.FullscreenMediaContract;
import com.pelbetra.base.contracts.GroupFeedContract;
import com.pelbetra.base.contracts.GroupJoinContract;
import com.pelbetra.base.contracts.GroupMemberContract;
import com.pelbetra.base.contracts.GroupPermissionsContract;
import com.pelbetra.base.contracts.GroupSettingsContract;
import com.pelbetra.base.contracts.GroupViewContract;
import com.pelbetra.base.contracts.HashtagContract;
import com.pelbetra.base.contracts.JoinContract;
import com.pelbetra.base.contracts.LicensesContract;
import com.pelbetra.base.contracts.LikesContract;
import com.pelbetra.base.contracts.MainContract;
import com.pelbetra.base.contracts.MediaDisplayContract;
import com.pelbetra.base.contracts.MobileNotificationsContract;
import com.pelbetra.base.contracts.PostViewContract;
import com.pelbetra.base.contracts.PrivacyPolicyContract;
import com.pelbetra.base.contracts.SearchContract;
import com.pelbetra.base.contracts.SearchGroupContract;
import com.pelbetra.base.contracts.SearchTagContract;
import com.pelbetra.base.contracts.SearchUserContract;
import com.pelbetra.base.contracts.SettingsContract;
import com.pelbetra.base.contracts.SignInContract;
import com.pelbetra.base.contracts.SlideMenuContract;
import com.pelbetra.base.contracts.SplashContract;
import com.pelbetra.base.contracts.TermsContract;
import com.pelbetra.base.contracts.UserActivityContract;
import com.pelbetra.base.contracts.UserBiographyContract;
import com.pelbetra.base.contracts.UserContract;
import com.pelbetra.base.contracts.UserPostsContract;
import com.pelbetra.base.contracts.UserViewContract;
import com.pelbetra.base.contracts.WelcomeContract;
import com.pelbetra.base.presenters.ActivityPresenter;
import com.pelbetra.base.presenters.ApplicationPresenter;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.presenters.BrowserPresenter;
import com.pelbetra.base.presenters.ClosedJoinPresenter;
import com.pelbetra.base.presenters.CommentViewPresenter;
import com.pelbetra.base.presenters.CreatePresenter;
import com.pelbetra.base.presenters.DataPolicyPresenter;
import com.pelbetra.base.presenters.DiscoverHostPresenter;
import com.pelbetra.base.presenters.DiscoverPresenter;
import com.pelbetra.base.presenters.EditPostPresenter;
import com.pelbetra.base.presenters.EditProfilePresenter;
import com.pelbetra.base.presenters.FeedPresenter;
import com.pelbetra.base.presenters.ForgotPasswordPresenter;
import com.pelbetra.base.presenters.FullscreenMediaPresenter;
import com.pelbetra.base.presenters.GroupFeedPresenter;
import com.pelbetra.base.presenters.GroupJoinPresenter;
import com.pelbetra.base.presenters.GroupMemberPresenter;
import com.pelbetra.base.presenters.GroupPermissionsPresenter;
import com.pelbetra.base.presenters.GroupSettingsPresenter;
import com.pelbetra.base.presenters.GroupViewPresenter;
import com.pelbetra.base.presenters.HashtagPresenter;
import com.pelbetra.base.presenters.JoinPresenter;
import com.pelbetra.base.presenters.LicensesPresenter;
import com.pelbetra.base.presenters.LikesPresenter;
import com.pelbetra.base.presenters.MainPresenter;
import com.pelbetra.base.presenters.MediaDisplayPresenter;
import com.pelbetra.base.presenters.MobileNotificationsPresenter;
import com.pelbetra.base.presenters.PostViewPresenter;
import com.pelbetra.base.presenters.PrivacyPolicyPresenter;
import com.pelbetra.base.presenters.SearchGroupPresenter;
import com.pelbetra.base.presenters.SearchPresenter;
import com.pelbetra.base.presenters.SearchTagPresenter;
import com.pelbetra.base.presenters.SearchUserPresenter;
import com.pelbetra.base.presenters.SettingsPresenter;
import com.pelbetra.base.presenters.SignInPresenter;
import com.pelbetra.base.presenters.SlideMenuPresenter;
import com.pelbetra.base.presenters.SplashPresenter;
import com.pelbetra.base.presenters.TermsPresenter;
import com.pelbetra.base.presenters.UserActivityFeedPresenter;
import com.pelbetra.base.presenters.UserBiographyPresenter;
import com.pelbetra.base.presenters.UserPostsPresenter;
import com.pelbetra.base.presenters.UserPresenter;
import com.pelbetra.base.presenters.UserViewPresenter;
import com.pelbetra.base.presenters.WelcomePresenter;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class PresenterModule {

    // Contract Binds
    @Binds public abstract MainContract.Presenter bindMainPresenter(MainPresenter presenter);
    /**
     * Dagger keys each binding by its return type and parameter type, not by the method name, so
     * renaming one of these methods changes nothing. Binding the same Presenter interface twice in
     * one component is rejected as a duplicate binding.
     */
    @Binds public abstract SignInContract.Presenter bindSignInPresenter(SignInPresenter presenter);
    @Binds public abstract SlideMenuContract.Presenter bindSlideMenuPresenter(SlideMenuPresenter presenter);
    @Binds public abstract UserContract.Presenter bindUserPresenter(UserPresenter presenter);
    @Binds public abstract DiscoverContract.Presenter bindDiscoverPresenter(DiscoverPresenter presenter);
    @Binds public abstract JoinContract.Presenter bindJoinPresenter(JoinPresenter presenter);
    @Binds public abstract LicensesContract.Presenter bindLicensesPresenter(LicensesPresenter presenter);
    @Binds public abstract PrivacyPolicyContract.Presenter bindPrivacyPolicyPresenter(PrivacyPolicyPresenter presenter);
    @Binds public abstract TermsContract.Presenter bindTermsPresenter(TermsPresenter presenter);
    @Binds public abstract SearchTagContract.Presenter bindSearchTagPresenter(SearchTagPresenter presenter);
    @Binds public abstract HashtagContract.Presenter bindHashtagPresenter(HashtagPresenter presenter);
    /**
     * The space before "Presenter" is legal Java and names the same nested Presenter type as the
     * other lines; the same holds on the next line.
     */
    @Binds public abstract SearchUserContract. Presenter bindSearchUserPresenter(SearchUserPresenter presenter);
    @Binds public abstract UserViewContract. Presenter bindUserViewPresenter(UserViewPresenter presenter);
    @Binds public abstract SearchContract.Presenter bindSearchPresenter(SearchPresenter presenter);
    @Binds public abstract ActivityContract.Presenter bindActivityPresenter(ActivityPresenter presenter);
    @Binds public abstract CreateContract.Presenter bindCreatePresenter(CreatePresenter presenter);
    @Binds public abstract GroupJoinContract.Presenter bindGroupJoinContract(GroupJoinPresenter presenter);
    @Binds public abstract SearchGroupContract.Presenter bindSearchGroupPresenter(SearchGroupPresenter presenter);
    @Binds public abstract FeedContract.Presenter bindFeedPresenter(FeedPresenter presenter);
    /**
     * Here the contract and implementation names differ: requests for
     * UserActivityContract.Presenter are answered with UserActivityFeedPresenter. When tracing
     * that screen's presenter, search for this line rather than for a class with a matching name.
     */
    @Binds public abstract UserActivityContract.Presenter bindUserActivityPresenter(UserActivityFeedPresenter presenter);
    @Binds public abstract UserPostsContract.Presenter bindUserPostsPresenter(UserPostsPresenter presenter);
    @Binds public abstract MobileNotificationsContract.Presenter bindMobileNotificationPresenter(MobileNotificationsPresenter presenter);
    @Binds public abstract BrowserContract.Presenter bindBrowserPresenter(BrowserPresenter presenter);
    @Binds public abstract DataPolicyContract.Presenter bindDataPolicyPresenter(DataPolicyPresenter presenter);
    @Binds public abstract LikesContract.Presenter bindLikesPresenter(LikesPresenter presenter);
    @Binds public abstract CommentViewContract.Presenter bindCommentViewPresenter(CommentViewPresenter presenter);
    @Binds public abstract PostViewContract.Presenter bindPostViewPresenter(PostViewPresenter presenter);
    @Binds public abstract GroupFeedContract.Presenter bindGroupFeedPresenter(GroupFeedPresenter presenter);
    @Binds public abstract UserBiographyContract.Presenter bindUserBiographyPresenter(UserBiographyPresenter presenter);
    /**
     * Requests for ClosedJoinContract.Presenter resolve to ClosedJoinPresenter, even though the
     * method name is spelled with "Close".
     */
    @Binds public abstract ClosedJoinContract.Presenter bindCloseJoinPresenter(ClosedJoinPresenter presenter);
    @Binds public abstract GroupViewContract.Presenter bindGroupViewPresenter(GroupViewPresenter presenter);
    @Binds public abstract GroupPermissionsContract.Presenter bindGroupPermissionsPresenter(GroupPermissionsPresenter presenter);
    @Binds public abstract SettingsContract.Presenter bindSettingsPresenter(SettingsPresenter presenter);
    @Binds public abstract EditProfileContract.Presenter bindEditProfilePresenter(EditProfilePresenter presenter);
    @Binds public abstract SplashContract.Presenter bindSplashPresenter(SplashPresenter presenter);
    @Binds public abstract WelcomeContract.Presenter bindWelcomePresenter(WelcomePresenter presenter);
    @Binds public abstract FullscreenMediaContract.Presenter bindFullscreenMediaPresenter(FullscreenMediaPresenter presenter);
    @Binds public abstract GroupSettingsContract.Presenter bindGroupSettingsPresenter(GroupSettingsPresenter presenter);
    @Binds public abstract ForgotPasswordContract.Presenter bindForgotPasswordPresenter(ForgotPasswordPresenter presenter);
    @Binds public abstract MediaDisplayContract.Presenter bindMediaDisplayPresenter(MediaDisplayPresenter presenter);
    @Binds public abstract GroupMemberContract.Presenter bindGroupMemberPresenter(GroupMemberPresenter presenter);
    @Binds public abstract EditPostContract.Presenter bindEditPostPresenter(EditPostPresenter presenter);
    /**
     * A new screen's presenter needs one line in this form. Without it, any injection of that
     * contract's Presenter interface stops the component from building, because no binding exists
     * for that key.
     */
    @Binds public abstract DiscoverHostContract.Presenter bindDiscoverHostPresenter(DiscoverHostPresenter presenter);

    // Autocomplete Presenter
    @Provides public static AutocompletePresenter provideAutocompletePresenter(SearchService searchService) {
        // AutocompletePresenter is requested by its concrete class and has no interface binding.
        // Because this method is unscoped, every injection point receives a new presenter wrapping
        // whatever SearchService the graph supplies. A null return from this non-@Nullable method
        // is treated as an error.
        return new AutocompletePresenter(searchService);
    }

    // ApplicationPresenter
    @Provides public static ApplicationPresenter provideApplicationPresenter(
            CommunitiesService communitiesService,
            PushTokensService pushTokensService,
            UsersService usersService
    ) {
        // The constructor receives communities, push tokens and users in that order, with all
        // three services coming from other bindings in the component. As with the autocomplete
        // presenter, a new ApplicationPresenter is created for each request because no scope is
        // declared.
        return new ApplicationPresenter(communitiesService, pushTokensService, usersService);
    }

}
