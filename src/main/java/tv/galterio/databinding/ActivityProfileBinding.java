package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.SwitchMenu;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * View binding for the profile layout.
 */
public final class ActivityProfileBinding implements ViewBinding {
    /**
     * The root of the whole tree. bind obtains it by casting the view it receives, so it must be a
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView facebookLinkIv;
    @NonNull
    public final TextViewMedium fullNameTv;
    @NonNull
    public final ImageView googleLinkIv;
    @NonNull
    public final ImageView ivLogout;
    @NonNull
    public final ImageView ivUserBack;
    @NonNull
    public final LinearLayout layAbout;
    @NonNull
    public final RelativeLayout layHeader;
    /**
     * A FrameLayout separate from the root. It is found under R.id.lay_loading inside the tree,
     * and the binding holds no state about its visibility.
     */
    @NonNull
    public final FrameLayout layLoading;
    @NonNull
    public final ImageView profileBackIv;
    @NonNull
    public final ImageView profileUpdateIv;
    /**
     * This class sets nothing on the list. It only stores the reference that bind found.
     */
    @NonNull
    public final RecyclerView rvUploads;
    /**
     * Typed as the project's SwitchMenu class. The view with R.id.switch_menu must be of that
     * class, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SwitchMenu switchMenu;
    @NonNull
    public final TextViewMedium tvSocialLabel;
    @NonNull
    public final ImageView twitchLinkIv;
    @NonNull
    public final ImageView twitterLinkIv;
    @NonNull
    public final TextViewMedium userAboutTv;
    @NonNull
    public final TextViewMedium userBirthDateTv;
    @NonNull
    public final TextViewMedium userGenderTv;
    @NonNull
    public final TextViewMedium userNameTv;
    @NonNull
    public final CircleImageView userProfileIv;

    /**
     * Private and reachable only from bind, after every lookup has returned non-null. The argument
     * order must match the order in which the fields are listed in bind's return.
     */
    private ActivityProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageView facebookLinkIv,
                                  @NonNull TextViewMedium fullNameTv, @NonNull ImageView googleLinkIv,
                                  @NonNull ImageView ivLogout, @NonNull ImageView ivUserBack,
                                  @NonNull LinearLayout layAbout, @NonNull RelativeLayout layHeader,
                                  @NonNull FrameLayout layLoading, @NonNull ImageView profileBackIv,
                                  @NonNull ImageView profileUpdateIv, @NonNull RecyclerView rvUploads,
                                  @NonNull SwitchMenu switchMenu, @NonNull TextViewMedium tvSocialLabel,
                                  @NonNull ImageView twitchLinkIv, @NonNull ImageView twitterLinkIv,
                                  @NonNull TextViewMedium userAboutTv, @NonNull TextViewMedium userBirthDateTv,
                                  @NonNull TextViewMedium userGenderTv, @NonNull TextViewMedium userNameTv,
                                  @NonNull CircleImageView userProfileIv) {
        this.rootView = rootView;
        this.facebookLinkIv = facebookLinkIv;
        this.fullNameTv = fullNameTv;
        this.googleLinkIv = googleLinkIv;
        this.ivLogout = ivLogout;
        this.ivUserBack = ivUserBack;
        this.layAbout = layAbout;
        this.layHeader = layHeader;
        this.layLoading = layLoading;
        this.profileBackIv = profileBackIv;
        this.profileUpdateIv = profileUpdateIv;
        this.rvUploads = rvUploads;
        this.switchMenu = switchMenu;
        this.tvSocialLabel = tvSocialLabel;
        this.twitchLinkIv = twitchLinkIv;
        this.twitterLinkIv = twitterLinkIv;
        this.userAboutTv = userAboutTv;
        this.userBirthDateTv = userBirthDateTv;
        this.userGenderTv = userGenderTv;
        this.userNameTv = userNameTv;
        this.userProfileIv = userProfileIv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attach. The returned root has not been added
        // to any hierarchy yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passes parent but always with attach false. The inflater then returns the layout root
        // itself, which bind needs, while still using parent to build that root's layout params.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        // Manual attach: parent is required to be non-null whenever attachToParent is true, since
        // addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it identifies the view that was
        // missing.
        int id;
        // Every null lookup breaks out to the code after this block. The return at its end runs
        // only when all 20 lookups succeed.
        missingId: {
        // Field names are camelCase while many IDs are snake case. For example, facebookLinkIv
        // comes from R.id.facebook_link_iv. Renaming an ID in the layout means the constant used
        // here must change with it.
        id = R.id.facebook_link_iv;
        ImageView facebookLinkIv = rootView.findViewById(id);
        if (facebookLinkIv == null) {
            break missingId;
        }

        id = R.id.full_name_tv;
        TextViewMedium fullNameTv = rootView.findViewById(id);
        if (fullNameTv == null) {
            break missingId;
        }

        id = R.id.google_link_iv;
        ImageView googleLinkIv = rootView.findViewById(id);
        if (googleLinkIv == null) {
            break missingId;
        }

        id = R.id.ivLogout;
        ImageView ivLogout = rootView.findViewById(id);
        if (ivLogout == null) {
            break missingId;
        }

        id = R.id.ivUserBack;
        ImageView ivUserBack = rootView.findViewById(id);
        if (ivUserBack == null) {
            break missingId;
        }

        id = R.id.layAbout;
        LinearLayout layAbout = rootView.findViewById(id);
        if (layAbout == null) {
            break missingId;
        }

        // Declared as a RelativeLayout. The view carrying this ID must be a RelativeLayout or
        // subclass, or the assignment throws ClassCastException.
        id = R.id.lay_header;
        RelativeLayout layHeader = rootView.findViewById(id);
        if (layHeader == null) {
            break missingId;
        }

        id = R.id.lay_loading;
        FrameLayout layLoading = rootView.findViewById(id);
        if (layLoading == null) {
            break missingId;
        }

        id = R.id.profileBackIv;
        ImageView profileBackIv = rootView.findViewById(id);
        if (profileBackIv == null) {
            break missingId;
        }

        id = R.id.profileUpdateIv;
        ImageView profileUpdateIv = rootView.findViewById(id);
        if (profileUpdateIv == null) {
            break missingId;
        }

        id = R.id.rvUploads;
        RecyclerView rvUploads = rootView.findViewById(id);
        if (rvUploads == null) {
            break missingId;
        }

        id = R.id.switch_menu;
        SwitchMenu switchMenu = rootView.findViewById(id);
        if (switchMenu == null) {
            break missingId;
        }

        id = R.id.tv_social_label;
        TextViewMedium tvSocialLabel = rootView.findViewById(id);
        if (tvSocialLabel == null) {
            break missingId;
        }

        id = R.id.twitch_link_iv;
        ImageView twitchLinkIv = rootView.findViewById(id);
        if (twitchLinkIv == null) {
            break missingId;
        }

        id = R.id.twitter_link_iv;
        ImageView twitterLinkIv = rootView.findViewById(id);
        if (twitterLinkIv == null) {
            break missingId;
        }

        id = R.id.userAboutTv;
        TextViewMedium userAboutTv = rootView.findViewById(id);
        if (userAboutTv == null) {
            break missingId;
        }

        id = R.id.userBirthDateTv;
        TextViewMedium userBirthDateTv = rootView.findViewById(id);
        if (userBirthDateTv == null) {
            break missingId;
        }

        id = R.id.userGenderTv;
        TextViewMedium userGenderTv = rootView.findViewById(id);
        if (userGenderTv == null) {
            break missingId;
        }

        id = R.id.userNameTv;
        TextViewMedium userNameTv = rootView.findViewById(id);
        if (userNameTv == null) {
            break missingId;
        }

        id = R.id.userProfileIv;
        CircleImageView userProfileIv = rootView.findViewById(id);
        if (userProfileIv == null) {
            break missingId;
        }

        // The cast requires the passed view to be a FrameLayout. Any other root class throws
        // ClassCastException at this point.
        return new ActivityProfileBinding((FrameLayout) rootView, facebookLinkIv, fullNameTv, googleLinkIv,
                ivLogout, ivUserBack, layAbout, layHeader, layLoading, profileBackIv, profileUpdateIv,
                rvUploads, switchMenu, tvSocialLabel, twitchLinkIv, twitterLinkIv, userAboutTv,
                userBirthDateTv, userGenderTv, userNameTv, userProfileIv);
        }
        // Only the first missing ID is reported, because the lookups after it never ran.
        // getResourceName gives the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
