/*
 * Holds typed references to the views of the fragment_dialog_go_live layout so callers can reach
 * them without repeated lookups. A binding comes from inflate, which builds the view tree and
 * passes its root to bind, or from calling bind directly on a tree that is already inflated. bind
 * looks up each required view by resource ID inside that root. It stops at the first one that is
 * absent and throws with that ID's name; otherwise it hands every view found to the private
 * constructor. After that the object only hands out the stored views, keeps no other state and
 * does no lookups of its own.
 */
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.EditTextMedium;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Implements ViewBinding so code that works with any binding can call getRoot on it. Every field
 * below is final and set once, so one instance stays tied to a single inflated tree, and inflating
 * again yields a new binding rather than refreshing this one.
 */
public final class FragmentDialogGoLiveBinding implements ViewBinding {
    /**
     * Root of the tree that bind searched. It is private and reached through getRoot, and bind
     * fills it by casting the view it was given to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up under R.id.bottom_gv. Snake-case IDs in the layout map to camel-case field names
     * here, as with end_gv, start_gv and top_gv, so search the layout by the ID rather than by the
     * field name.
     */
    @NonNull
    public final Guideline bottomGv;

    /**
     * Like every field here it is marked NonNull, and bind upholds that by refusing to build a
     * binding when this view is absent, so callers need no null check before using it.
     */
    @NonNull
    public final CustomButton btnContinue;

    @NonNull
    public final CustomButton btnContinueOne;

    @NonNull
    public final CustomButton btnDone;

    @NonNull
    public final CustomButton btnEnterDetailsNext;

    @NonNull
    public final CustomButton btnMobileContinue;

    @NonNull
    public final CustomButton btnMobileContinueOne;

    @NonNull
    public final CustomButton btnSubmit;

    @NonNull
    public final ConstraintLayout clAddStory;

    @NonNull
    public final Guideline endGv;

    /**
     * etDescription and etTitle are EditTextMedium views. The binding only stores them, so reading
     * or checking their text is left to the code that holds the binding.
     */
    @NonNull
    public final EditTextMedium etDescription;

    @NonNull
    public final EditTextMedium etTitle;

    /**
     * The six guidelineView fields come from IDs with an underscore after guidelineView, such as
     * R.id.guidelineView_bottom and R.id.guidelineView_picture_top. Each underscore part becomes a
     * capitalised word in the field name.
     */
    @NonNull
    public final Guideline guidelineViewBottom;

    @NonNull
    public final Guideline guidelineViewEnd;

    @NonNull
    public final Guideline guidelineViewPictureBottom;

    @NonNull
    public final Guideline guidelineViewPictureTop;

    @NonNull
    public final Guideline guidelineViewStart;

    @NonNull
    public final Guideline guidelineViewTop;

    @NonNull
    public final ImageView ivCancel1;

    @NonNull
    public final ImageView ivCancel2;

    @NonNull
    public final ImageView ivCancel3;

    @NonNull
    public final ImageView ivCopyKey;

    @NonNull
    public final ImageView ivCopyUrl;

    /**
     * Typed as CircleImageView from the de.hdodenhof library rather than a plain ImageView, so
     * that library's methods are available without a cast. A view of another type under this ID
     * fails in bind.
     */
    @NonNull
    public final CircleImageView ivFbUser;

    @NonNull
    public final ImageView ivFrame;

    @NonNull
    public final ImageView ivGameImage;

    @NonNull
    public final ImageView ivStreamGraphic;

    @NonNull
    public final ImageView ivStreamTwo;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final CircleImageView ivTwitchUser;

    @NonNull
    public final CircleImageView ivUserPic;

    /**
     * Looked up under R.id.join_me_iv. live_logo_iv and story_image_cl follow the same snake-case
     * to camel-case mapping.
     */
    @NonNull
    public final ImageView joinMeIv;

    @NonNull
    public final LinearLayout layDefault;

    /**
     * Unlike the other lay fields, which are LinearLayout, FrameLayout or ConstraintLayout, this
     * one is a NestedScrollView. Code that handles the lay views alike must not assume a single
     * layout class.
     */
    @NonNull
    public final NestedScrollView layEnterDetails;

    @NonNull
    public final ConstraintLayout layFacebook;

    @NonNull
    public final LinearLayout layGame;

    @NonNull
    public final LinearLayout layGoLive;

    @NonNull
    public final LinearLayout layLinkSuccess;

    @NonNull
    public final LinearLayout layOne;

    @NonNull
    public final LinearLayout layOverlays;

    @NonNull
    public final LinearLayout laySelectedFb;

    @NonNull
    public final LinearLayout laySelectedTwitch;

    @NonNull
    public final FrameLayout layStreamGraphic;

    @NonNull
    public final LinearLayout layStreamOne;

    @NonNull
    public final LinearLayout layStreamTwo;

    @NonNull
    public final FrameLayout layThumb;

    @NonNull
    public final ConstraintLayout layTwitch;

    @NonNull
    public final FrameLayout layVpFrame;

    @NonNull
    public final FrameLayout layVpPause;

    @NonNull
    public final ImageView liveLogoIv;

    @NonNull
    public final ImageView myImageV;

    @NonNull
    public final ImageView myImageView;

    @NonNull
    public final RelativeLayout rlFacebook;

    @NonNull
    public final RelativeLayout rlInstagram;

    @NonNull
    public final Guideline startGv;

    @NonNull
    public final ConstraintLayout storyImageCl;

    /**
     * The sw fields are AppCompat SwitchCompat toggles. This binding neither reads nor sets their
     * checked state and adds no listeners, so they start in whatever state the layout gives them.
     */
    @NonNull
    public final SwitchCompat swFacebook;

    @NonNull
    public final SwitchCompat swFrame;

    @NonNull
    public final SwitchCompat swGalterio;

    @NonNull
    public final SwitchCompat swPause;

    @NonNull
    public final SwitchCompat swStreamGraphic;

    @NonNull
    public final SwitchCompat swTwitch;

    @NonNull
    public final SwitchCompat swYoutube;

    @NonNull
    public final TextViewMedium textViewMedium2;

    @NonNull
    public final Guideline topGv;

    @NonNull
    public final TextViewMedium tvChange;

    @NonNull
    public final TextViewMedium tvChangeStreamGraphic;

    @NonNull
    public final TextViewMedium tvContinueStream;

    @NonNull
    public final TextViewMedium tvFbName;

    /**
     * Declared as EditTextMedium, the same type as etTitle and etDescription, not TextViewMedium
     * like the other tv fields. bind looks it up with that type too, so a change to one needs the
     * same change to the other.
     */
    @NonNull
    public final EditTextMedium tvGameName;

    @NonNull
    public final TextViewMedium tvKey;

    @NonNull
    public final TextViewMedium tvPrivacyPolicy;

    @NonNull
    public final TextViewMedium tvTerms;

    @NonNull
    public final TextViewMedium tvTips;

    @NonNull
    public final TextViewMedium tvTwitchName;

    @NonNull
    public final TextViewMedium tvUrl;

    /**
     * ViewPager2 found under R.id.vpFrame. layVpFrame is a separate FrameLayout field, and this
     * class records no parent-child link between the two.
     */
    @NonNull
    public final ViewPager2 vpFrame;

    /**
     * Second ViewPager2, found under R.id.vpPause. This class sets no adapter, page or callback on
     * either pager.
     */
    @NonNull
    public final ViewPager2 vpPause;

    /**
     * Private, so the only ways to get an instance are inflate and bind, which ensure every
     * argument was found. Parameters follow the field order, and bind's call must list them in
     * exactly that order: many share a type, so a swap would still compile but would store the
     * wrong view in a field.
     */
    private FragmentDialogGoLiveBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline bottomGv,
            @NonNull CustomButton btnContinue, @NonNull CustomButton btnContinueOne,
            @NonNull CustomButton btnDone, @NonNull CustomButton btnEnterDetailsNext,
            @NonNull CustomButton btnMobileContinue, @NonNull CustomButton btnMobileContinueOne,
            @NonNull CustomButton btnSubmit, @NonNull ConstraintLayout clAddStory,
            @NonNull Guideline endGv, @NonNull EditTextMedium etDescription,
            @NonNull EditTextMedium etTitle, @NonNull Guideline guidelineViewBottom,
            @NonNull Guideline guidelineViewEnd, @NonNull Guideline guidelineViewPictureBottom,
            @NonNull Guideline guidelineViewPictureTop, @NonNull Guideline guidelineViewStart,
            @NonNull Guideline guidelineViewTop, @NonNull ImageView ivCancel1,
            @NonNull ImageView ivCancel2, @NonNull ImageView ivCancel3,
            @NonNull ImageView ivCopyKey, @NonNull ImageView ivCopyUrl,
            @NonNull CircleImageView ivFbUser, @NonNull ImageView ivFrame,
            @NonNull ImageView ivGameImage, @NonNull ImageView ivStreamGraphic,
            @NonNull ImageView ivStreamTwo, @NonNull ImageView ivThumb,
            @NonNull CircleImageView ivTwitchUser, @NonNull CircleImageView ivUserPic,
            @NonNull ImageView joinMeIv, @NonNull LinearLayout layDefault,
            @NonNull NestedScrollView layEnterDetails, @NonNull ConstraintLayout layFacebook,
            @NonNull LinearLayout layGame, @NonNull LinearLayout layGoLive,
            @NonNull LinearLayout layLinkSuccess, @NonNull LinearLayout layOne,
            @NonNull LinearLayout layOverlays, @NonNull LinearLayout laySelectedFb,
            @NonNull LinearLayout laySelectedTwitch, @NonNull FrameLayout layStreamGraphic,
            @NonNull LinearLayout layStreamOne, @NonNull LinearLayout layStreamTwo,
            @NonNull FrameLayout layThumb, @NonNull ConstraintLayout layTwitch,
            @NonNull FrameLayout layVpFrame, @NonNull FrameLayout layVpPause,
            @NonNull ImageView liveLogoIv, @NonNull ImageView myImageV,
            @NonNull ImageView myImageView, @NonNull RelativeLayout rlFacebook,
            @NonNull RelativeLayout rlInstagram, @NonNull Guideline startGv,
            @NonNull ConstraintLayout storyImageCl, @NonNull SwitchCompat swFacebook,
            @NonNull SwitchCompat swFrame, @NonNull SwitchCompat swGalterio,
            @NonNull SwitchCompat swPause, @NonNull SwitchCompat swStreamGraphic,
            @NonNull SwitchCompat swTwitch, @NonNull SwitchCompat swYoutube,
            @NonNull TextViewMedium textViewMedium2, @NonNull Guideline topGv,
            @NonNull TextViewMedium tvChange, @NonNull TextViewMedium tvChangeStreamGraphic,
            @NonNull TextViewMedium tvContinueStream, @NonNull TextViewMedium tvFbName,
            @NonNull EditTextMedium tvGameName, @NonNull TextViewMedium tvKey,
            @NonNull TextViewMedium tvPrivacyPolicy, @NonNull TextViewMedium tvTerms,
            @NonNull TextViewMedium tvTips, @NonNull TextViewMedium tvTwitchName,
            @NonNull TextViewMedium tvUrl, @NonNull ViewPager2 vpFrame,
            @NonNull ViewPager2 vpPause) {
        this.rootView = rootView;
        this.bottomGv = bottomGv;
        this.btnContinue = btnContinue;
        this.btnContinueOne = btnContinueOne;
        this.btnDone = btnDone;
        this.btnEnterDetailsNext = btnEnterDetailsNext;
        this.btnMobileContinue = btnMobileContinue;
        this.btnMobileContinueOne = btnMobileContinueOne;
        this.btnSubmit = btnSubmit;
        this.clAddStory = clAddStory;
        this.endGv = endGv;
        this.etDescription = etDescription;
        this.etTitle = etTitle;
        this.guidelineViewBottom = guidelineViewBottom;
        this.guidelineViewEnd = guidelineViewEnd;
        this.guidelineViewPictureBottom = guidelineViewPictureBottom;
        this.guidelineViewPictureTop = guidelineViewPictureTop;
        this.guidelineViewStart = guidelineViewStart;
        this.guidelineViewTop = guidelineViewTop;
        this.ivCancel1 = ivCancel1;
        this.ivCancel2 = ivCancel2;
        this.ivCancel3 = ivCancel3;
        this.ivCopyKey = ivCopyKey;
        this.ivCopyUrl = ivCopyUrl;
        this.ivFbUser = ivFbUser;
        this.ivFrame = ivFrame;
        this.ivGameImage = ivGameImage;
        this.ivStreamGraphic = ivStreamGraphic;
        this.ivStreamTwo = ivStreamTwo;
        this.ivThumb = ivThumb;
        this.ivTwitchUser = ivTwitchUser;
        this.ivUserPic = ivUserPic;
        this.joinMeIv = joinMeIv;
        this.layDefault = layDefault;
        this.layEnterDetails = layEnterDetails;
        this.layFacebook = layFacebook;
        this.layGame = layGame;
        this.layGoLive = layGoLive;
        this.layLinkSuccess = layLinkSuccess;
        this.layOne = layOne;
        this.layOverlays = layOverlays;
        this.laySelectedFb = laySelectedFb;
        this.laySelectedTwitch = laySelectedTwitch;
        this.layStreamGraphic = layStreamGraphic;
        this.layStreamOne = layStreamOne;
        this.layStreamTwo = layStreamTwo;
        this.layThumb = layThumb;
        this.layTwitch = layTwitch;
        this.layVpFrame = layVpFrame;
        this.layVpPause = layVpPause;
        this.liveLogoIv = liveLogoIv;
        this.myImageV = myImageV;
        this.myImageView = myImageView;
        this.rlFacebook = rlFacebook;
        this.rlInstagram = rlInstagram;
        this.startGv = startGv;
        this.storyImageCl = storyImageCl;
        this.swFacebook = swFacebook;
        this.swFrame = swFrame;
        this.swGalterio = swGalterio;
        this.swPause = swPause;
        this.swStreamGraphic = swStreamGraphic;
        this.swTwitch = swTwitch;
        this.swYoutube = swYoutube;
        this.textViewMedium2 = textViewMedium2;
        this.topGv = topGv;
        this.tvChange = tvChange;
        this.tvChangeStreamGraphic = tvChangeStreamGraphic;
        this.tvContinueStream = tvContinueStream;
        this.tvFbName = tvFbName;
        this.tvGameName = tvGameName;
        this.tvKey = tvKey;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTerms = tvTerms;
        this.tvTips = tvTips;
        this.tvTwitchName = tvTwitchName;
        this.tvUrl = tvUrl;
        this.vpFrame = vpFrame;
        this.vpPause = vpPause;
    }

    /**
     * Returns the ConstraintLayout that bind received. The narrower return type than ViewBinding's
     * View lets callers use ConstraintLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching. With a null parent, LayoutInflater builds no
     * LayoutParams for the root, so layout_ attributes on the layout's top element are dropped
     * until the caller adds the root to a container that supplies its own.
     */
    @NonNull
    public static FragmentDialogGoLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the attach branch calls
     * parent.addView with no null check. When it is false, parent may be null.
     */
    @NonNull
    public static FragmentDialogGoLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the call returns the layout's own root
        // rather than parent, which is the view bind needs. A non-null parent is still used to
        // build matching LayoutParams for that root.
        View root = inflater.inflate(R.layout.fragment_dialog_go_live, parent, false);
        // Attaching is done by hand after inflation so that the same root, not the parent, goes to
        // bind in both cases. addView uses the LayoutParams that were set during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required view is missing from the freshly inflated layout, bind throws here, so
        // inflate never returns a partial binding. When attachToParent was true, the root has
        // already been added to parent by the time that happens.
        return bind(root);
    }

    /**
     * Can also be called on a root inflated elsewhere. rootView must be the ConstraintLayout at
     * the top of this layout; otherwise the cast in the final constructor call throws
     * ClassCastException, and it does so only after every lookup has passed.
     */
    @NonNull
    public static FragmentDialogGoLiveBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. It is declared outside the labeled block so the
        // code after the block can still read it and report which view was missing.
        int id;
        // Labeled block used as a forward jump. Each failed lookup breaks out to the error path
        // below, while full success returns from inside, so the lines after the block run only
        // when a view is missing.
        missingId: {
            // Lookups run in a fixed sequence and stop at the first null, so when several views
            // are missing only the first in this sequence is named. findViewById searches rootView
            // and all its descendants, so these views may sit at any depth.
            id = R.id.bottom_gv;
            // If the layout repeats an ID, the binding keeps whichever match findViewById returns
            // first and ignores the rest.
            Guideline bottomGv = rootView.findViewById(id);
            if (bottomGv == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            // findViewById returns its generic type unchecked. If the view under this ID is not a
            // CustomButton, this assignment throws ClassCastException instead of breaking to the
            // missing-ID message.
            CustomButton btnContinue = rootView.findViewById(id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btnContinueOne;
            CustomButton btnContinueOne = rootView.findViewById(id);
            if (btnContinueOne == null) {
                break missingId;
            }

            id = R.id.btnDone;
            CustomButton btnDone = rootView.findViewById(id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.btnEnterDetailsNext;
            CustomButton btnEnterDetailsNext = rootView.findViewById(id);
            if (btnEnterDetailsNext == null) {
                break missingId;
            }

            id = R.id.btnMobileContinue;
            CustomButton btnMobileContinue = rootView.findViewById(id);
            if (btnMobileContinue == null) {
                break missingId;
            }

            id = R.id.btnMobileContinueOne;
            CustomButton btnMobileContinueOne = rootView.findViewById(id);
            if (btnMobileContinueOne == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            CustomButton btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.clAddStory;
            ConstraintLayout clAddStory = rootView.findViewById(id);
            if (clAddStory == null) {
                break missingId;
            }

            id = R.id.end_gv;
            Guideline endGv = rootView.findViewById(id);
            if (endGv == null) {
                break missingId;
            }

            id = R.id.etDescription;
            EditTextMedium etDescription = rootView.findViewById(id);
            if (etDescription == null) {
                break missingId;
            }

            id = R.id.etTitle;
            EditTextMedium etTitle = rootView.findViewById(id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.guidelineView_bottom;
            Guideline guidelineViewBottom = rootView.findViewById(id);
            if (guidelineViewBottom == null) {
                break missingId;
            }

            id = R.id.guidelineView_end;
            Guideline guidelineViewEnd = rootView.findViewById(id);
            if (guidelineViewEnd == null) {
                break missingId;
            }

            id = R.id.guidelineView_picture_bottom;
            Guideline guidelineViewPictureBottom = rootView.findViewById(id);
            if (guidelineViewPictureBottom == null) {
                break missingId;
            }

            id = R.id.guidelineView_picture_top;
            Guideline guidelineViewPictureTop = rootView.findViewById(id);
            if (guidelineViewPictureTop == null) {
                break missingId;
            }

            id = R.id.guidelineView_start;
            Guideline guidelineViewStart = rootView.findViewById(id);
            if (guidelineViewStart == null) {
                break missingId;
            }

            id = R.id.guidelineView_top;
            Guideline guidelineViewTop = rootView.findViewById(id);
            if (guidelineViewTop == null) {
                break missingId;
            }

            id = R.id.ivCancel1;
            ImageView ivCancel1 = rootView.findViewById(id);
            if (ivCancel1 == null) {
                break missingId;
            }

            id = R.id.ivCancel2;
            ImageView ivCancel2 = rootView.findViewById(id);
            if (ivCancel2 == null) {
                break missingId;
            }

            id = R.id.ivCancel3;
            ImageView ivCancel3 = rootView.findViewById(id);
            if (ivCancel3 == null) {
                break missingId;
            }

            id = R.id.ivCopyKey;
            ImageView ivCopyKey = rootView.findViewById(id);
            if (ivCopyKey == null) {
                break missingId;
            }

            id = R.id.ivCopyUrl;
            ImageView ivCopyUrl = rootView.findViewById(id);
            if (ivCopyUrl == null) {
                break missingId;
            }

            id = R.id.ivFbUser;
            CircleImageView ivFbUser = rootView.findViewById(id);
            if (ivFbUser == null) {
                break missingId;
            }

            id = R.id.ivFrame;
            ImageView ivFrame = rootView.findViewById(id);
            if (ivFrame == null) {
                break missingId;
            }

            id = R.id.ivGameImage;
            ImageView ivGameImage = rootView.findViewById(id);
            if (ivGameImage == null) {
                break missingId;
            }

            id = R.id.ivStreamGraphic;
            ImageView ivStreamGraphic = rootView.findViewById(id);
            if (ivStreamGraphic == null) {
                break missingId;
            }

            id = R.id.ivStreamTwo;
            ImageView ivStreamTwo = rootView.findViewById(id);
            if (ivStreamTwo == null) {
                break missingId;
            }

            id = R.id.ivThumb;
            ImageView ivThumb = rootView.findViewById(id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.ivTwitchUser;
            CircleImageView ivTwitchUser = rootView.findViewById(id);
            if (ivTwitchUser == null) {
                break missingId;
            }

            id = R.id.ivUserPic;
            CircleImageView ivUserPic = rootView.findViewById(id);
            if (ivUserPic == null) {
                break missingId;
            }

            id = R.id.join_me_iv;
            ImageView joinMeIv = rootView.findViewById(id);
            if (joinMeIv == null) {
                break missingId;
            }

            id = R.id.layDefault;
            LinearLayout layDefault = rootView.findViewById(id);
            if (layDefault == null) {
                break missingId;
            }

            id = R.id.layEnterDetails;
            NestedScrollView layEnterDetails = rootView.findViewById(id);
            if (layEnterDetails == null) {
                break missingId;
            }

            id = R.id.layFacebook;
            ConstraintLayout layFacebook = rootView.findViewById(id);
            if (layFacebook == null) {
                break missingId;
            }

            id = R.id.layGame;
            LinearLayout layGame = rootView.findViewById(id);
            if (layGame == null) {
                break missingId;
            }

            id = R.id.layGoLive;
            LinearLayout layGoLive = rootView.findViewById(id);
            if (layGoLive == null) {
                break missingId;
            }

            id = R.id.layLinkSuccess;
            LinearLayout layLinkSuccess = rootView.findViewById(id);
            if (layLinkSuccess == null) {
                break missingId;
            }

            id = R.id.layOne;
            LinearLayout layOne = rootView.findViewById(id);
            if (layOne == null) {
                break missingId;
            }

            id = R.id.layOverlays;
            LinearLayout layOverlays = rootView.findViewById(id);
            if (layOverlays == null) {
                break missingId;
            }

            id = R.id.laySelectedFb;
            LinearLayout laySelectedFb = rootView.findViewById(id);
            if (laySelectedFb == null) {
                break missingId;
            }

            id = R.id.laySelectedTwitch;
            LinearLayout laySelectedTwitch = rootView.findViewById(id);
            if (laySelectedTwitch == null) {
                break missingId;
            }

            id = R.id.layStreamGraphic;
            FrameLayout layStreamGraphic = rootView.findViewById(id);
            if (layStreamGraphic == null) {
                break missingId;
            }

            id = R.id.layStreamOne;
            LinearLayout layStreamOne = rootView.findViewById(id);
            if (layStreamOne == null) {
                break missingId;
            }

            id = R.id.layStreamTwo;
            LinearLayout layStreamTwo = rootView.findViewById(id);
            if (layStreamTwo == null) {
                break missingId;
            }

            id = R.id.layThumb;
            FrameLayout layThumb = rootView.findViewById(id);
            if (layThumb == null) {
                break missingId;
            }

            id = R.id.layTwitch;
            ConstraintLayout layTwitch = rootView.findViewById(id);
            if (layTwitch == null) {
                break missingId;
            }

            id = R.id.layVpFrame;
            FrameLayout layVpFrame = rootView.findViewById(id);
            if (layVpFrame == null) {
                break missingId;
            }

            id = R.id.layVpPause;
            FrameLayout layVpPause = rootView.findViewById(id);
            if (layVpPause == null) {
                break missingId;
            }

            id = R.id.live_logo_iv;
            ImageView liveLogoIv = rootView.findViewById(id);
            if (liveLogoIv == null) {
                break missingId;
            }

            id = R.id.myImageV;
            ImageView myImageV = rootView.findViewById(id);
            if (myImageV == null) {
                break missingId;
            }

            id = R.id.myImageView;
            ImageView myImageView = rootView.findViewById(id);
            if (myImageView == null) {
                break missingId;
            }

            id = R.id.rlFacebook;
            RelativeLayout rlFacebook = rootView.findViewById(id);
            if (rlFacebook == null) {
                break missingId;
            }

            id = R.id.rlInstagram;
            RelativeLayout rlInstagram = rootView.findViewById(id);
            if (rlInstagram == null) {
                break missingId;
            }

            id = R.id.start_gv;
            Guideline startGv = rootView.findViewById(id);
            if (startGv == null) {
                break missingId;
            }

            id = R.id.story_image_cl;
            ConstraintLayout storyImageCl = rootView.findViewById(id);
            if (storyImageCl == null) {
                break missingId;
            }

            id = R.id.swFacebook;
            SwitchCompat swFacebook = rootView.findViewById(id);
            if (swFacebook == null) {
                break missingId;
            }

            id = R.id.swFrame;
            SwitchCompat swFrame = rootView.findViewById(id);
            if (swFrame == null) {
                break missingId;
            }

            id = R.id.swGalterio;
            SwitchCompat swGalterio = rootView.findViewById(id);
            if (swGalterio == null) {
                break missingId;
            }

            id = R.id.swPause;
            SwitchCompat swPause = rootView.findViewById(id);
            if (swPause == null) {
                break missingId;
            }

            id = R.id.swStreamGraphic;
            SwitchCompat swStreamGraphic = rootView.findViewById(id);
            if (swStreamGraphic == null) {
                break missingId;
            }

            id = R.id.swTwitch;
            SwitchCompat swTwitch = rootView.findViewById(id);
            if (swTwitch == null) {
                break missingId;
            }

            id = R.id.swYoutube;
            SwitchCompat swYoutube = rootView.findViewById(id);
            if (swYoutube == null) {
                break missingId;
            }

            id = R.id.textViewMedium2;
            TextViewMedium textViewMedium2 = rootView.findViewById(id);
            if (textViewMedium2 == null) {
                break missingId;
            }

            id = R.id.top_gv;
            Guideline topGv = rootView.findViewById(id);
            if (topGv == null) {
                break missingId;
            }

            id = R.id.tvChange;
            TextViewMedium tvChange = rootView.findViewById(id);
            if (tvChange == null) {
                break missingId;
            }

            id = R.id.tvChangeStreamGraphic;
            TextViewMedium tvChangeStreamGraphic = rootView.findViewById(id);
            if (tvChangeStreamGraphic == null) {
                break missingId;
            }

            id = R.id.tvContinueStream;
            TextViewMedium tvContinueStream = rootView.findViewById(id);
            if (tvContinueStream == null) {
                break missingId;
            }

            id = R.id.tvFbName;
            TextViewMedium tvFbName = rootView.findViewById(id);
            if (tvFbName == null) {
                break missingId;
            }

            // The local is typed EditTextMedium to match the field. A TextViewMedium under this ID
            // would throw ClassCastException here rather than report a missing view.
            id = R.id.tvGameName;
            EditTextMedium tvGameName = rootView.findViewById(id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tvKey;
            TextViewMedium tvKey = rootView.findViewById(id);
            if (tvKey == null) {
                break missingId;
            }

            id = R.id.tvPrivacyPolicy;
            TextViewMedium tvPrivacyPolicy = rootView.findViewById(id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tvTerms;
            TextViewMedium tvTerms = rootView.findViewById(id);
            if (tvTerms == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextViewMedium tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tvTwitchName;
            TextViewMedium tvTwitchName = rootView.findViewById(id);
            if (tvTwitchName == null) {
                break missingId;
            }

            id = R.id.tvUrl;
            TextViewMedium tvUrl = rootView.findViewById(id);
            if (tvUrl == null) {
                break missingId;
            }

            id = R.id.vpFrame;
            ViewPager2 vpFrame = rootView.findViewById(id);
            if (vpFrame == null) {
                break missingId;
            }

            // Last lookup. Passing it means every required view is present, and only the root's
            // type is left to be checked by the cast below.
            id = R.id.vpPause;
            ViewPager2 vpPause = rootView.findViewById(id);
            if (vpPause == null) {
                break missingId;
            }

            // Reached only when every lookup above found a view. The cast of rootView is the one
            // check the missing-ID path does not cover, and the argument list must match the
            // constructor's parameter order.
            return new FragmentDialogGoLiveBinding((ConstraintLayout) rootView, bottomGv,
                    btnContinue, btnContinueOne, btnDone, btnEnterDetailsNext, btnMobileContinue,
                    btnMobileContinueOne, btnSubmit, clAddStory, endGv, etDescription, etTitle,
                    guidelineViewBottom, guidelineViewEnd, guidelineViewPictureBottom,
                    guidelineViewPictureTop, guidelineViewStart, guidelineViewTop, ivCancel1,
                    ivCancel2, ivCancel3, ivCopyKey, ivCopyUrl, ivFbUser, ivFrame, ivGameImage,
                    ivStreamGraphic, ivStreamTwo, ivThumb, ivTwitchUser, ivUserPic, joinMeIv,
                    layDefault, layEnterDetails, layFacebook, layGame, layGoLive, layLinkSuccess,
                    layOne, layOverlays, laySelectedFb, laySelectedTwitch, layStreamGraphic,
                    layStreamOne, layStreamTwo, layThumb, layTwitch, layVpFrame, layVpPause,
                    liveLogoIv, myImageV, myImageView, rlFacebook, rlInstagram, startGv,
                    storyImageCl, swFacebook, swFrame, swGalterio, swPause, swStreamGraphic,
                    swTwitch, swYoutube, textViewMedium2, topGv, tvChange, tvChangeStreamGraphic,
                    tvContinueStream, tvFbName, tvGameName, tvKey, tvPrivacyPolicy, tvTerms,
                    tvTips, tvTwitchName, tvUrl, vpFrame, vpPause);
        }
        // Turns the numeric ID of the failed lookup into its resource name, of the form
        // package:type/entry. For example, if everything up to tvTerms is found but tvTips is not,
        // id still holds R.id.tvTips here and the name ends in id/tvTips.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException to signal that the view tree does not match the layout
        // this class expects. Callers then get no binding at all, never one with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
