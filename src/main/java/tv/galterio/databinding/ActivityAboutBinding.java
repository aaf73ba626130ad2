/*
 * View binding for the activity_about layout, whose root must be a LinearLayout. A caller gets an
 * instance from inflate, which builds the view tree and hands it to bind, or calls bind directly
 * on a tree that is already inflated. bind resolves every child the class exposes by id and
 * constructs the object only when all of them exist, so each public field is non-null for the
 * binding's lifetime. A missing child stops construction with a NullPointerException that names
 * its id. getRoot returns the same root that bind received.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Holds one final reference per required child, plus the root. Instances come only from bind,
 * because the constructor is private.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDiscord;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivInsta;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final ImageView ivYoutube;

  @NonNull
  public final LinearLayout layAccountSettings;

  @NonNull
  public final LinearLayout layFaqs;

  @NonNull
  public final LinearLayout layMail;

  @NonNull
  public final LinearLayout layPrivacy;

  @NonNull
  public final LinearLayout layRateUs;

  @NonNull
  public final LinearLayout layRefer;

  @NonNull
  public final LinearLayout layShare;

  @NonNull
  public final LinearLayout layTerms;

  @NonNull
  public final LinearLayout layTop;

  @NonNull
  public final LinearLayout layUpdate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewMedium tvCurrentVersion;

  @NonNull
  public final TextViewMedium tvUpdate;

  /**
   * Stores views that bind has already checked for null. The argument order must match the call in
   * bind, because many parameters share a type and a swap would still compile.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDiscord,
      @NonNull ImageView ivFacebook, @NonNull ImageView ivInsta, @NonNull ImageView ivTwitter,
      @NonNull ImageView ivYoutube, @NonNull LinearLayout layAccountSettings,
      @NonNull LinearLayout layFaqs, @NonNull LinearLayout layMail, @NonNull LinearLayout layPrivacy,
      @NonNull LinearLayout layRateUs, @NonNull LinearLayout layRefer, @NonNull LinearLayout layShare,
      @NonNull LinearLayout layTerms, @NonNull LinearLayout layTop, @NonNull LinearLayout layUpdate,
      @NonNull Toolbar toolbar, @NonNull TextViewMedium tvCurrentVersion,
      @NonNull TextViewMedium tvUpdate) {
    this.rootView = rootView;
    this.ivDiscord = ivDiscord;
    this.ivFacebook = ivFacebook;
    this.ivInsta = ivInsta;
    this.ivTwitter = ivTwitter;
    this.ivYoutube = ivYoutube;
    this.layAccountSettings = layAccountSettings;
    this.layFaqs = layFaqs;
    this.layMail = layMail;
    this.layPrivacy = layPrivacy;
    this.layRateUs = layRateUs;
    this.layRefer = layRefer;
    this.layShare = layShare;
    this.layTerms = layTerms;
    this.layTop = layTop;
    this.layUpdate = layUpdate;
    this.toolbar = toolbar;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which is
    // what bind needs; parent is still used to build layout params. When attachToParent is true,
    // the view is added afterwards by hand, so parent must then be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each child anywhere under rootView, since findViewById searches descendants, and returns
   * a new binding. rootView must itself be a LinearLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A break out of this labelled block skips the return and lands on the throw, with id still
    // holding the resource id whose lookup just failed. For example, if ivInsta is absent, id
    // equals R.id.ivInsta and the later ids are never queried.
    missingId: {
      id = R.id.ivDiscord;
      ImageView ivDiscord = rootView.findViewById(R.id.ivDiscord);
      if (ivDiscord == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      ImageView ivFacebook = rootView.findViewById(R.id.ivFacebook);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivInsta;
      ImageView ivInsta = rootView.findViewById(R.id.ivInsta);
      if (ivInsta == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      ImageView ivTwitter = rootView.findViewById(R.id.ivTwitter);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.ivYoutube;
      ImageView ivYoutube = rootView.findViewById(R.id.ivYoutube);
      if (ivYoutube == null) {
        break missingId;
      }

      id = R.id.layAccountSettings;
      LinearLayout layAccountSettings = rootView.findViewById(R.id.layAccountSettings);
      if (layAccountSettings == null) {
        break missingId;
      }

      id = R.id.layFaqs;
      LinearLayout layFaqs = rootView.findViewById(R.id.layFaqs);
      if (layFaqs == null) {
        break missingId;
      }

      id = R.id.layMail;
      LinearLayout layMail = rootView.findViewById(R.id.layMail);
      if (layMail == null) {
        break missingId;
      }

      id = R.id.layPrivacy;
      LinearLayout layPrivacy = rootView.findViewById(R.id.layPrivacy);
      if (layPrivacy == null) {
        break missingId;
      }

      id = R.id.layRateUs;
      LinearLayout layRateUs = rootView.findViewById(R.id.layRateUs);
      if (layRateUs == null) {
        break missingId;
      }

      id = R.id.layRefer;
      LinearLayout layRefer = rootView.findViewById(R.id.layRefer);
      if (layRefer == null) {
        break missingId;
      }

      id = R.id.layShare;
      LinearLayout layShare = rootView.findViewById(R.id.layShare);
      if (layShare == null) {
        break missingId;
      }

      id = R.id.layTerms;
      LinearLayout layTerms = rootView.findViewById(R.id.layTerms);
      if (layTerms == null) {
        break missingId;
      }

      id = R.id.layTop;
      LinearLayout layTop = rootView.findViewById(R.id.layTop);
      if (layTop == null) {
        break missingId;
      }

      id = R.id.layUpdate;
      LinearLayout layUpdate = rootView.findViewById(R.id.layUpdate);
      if (layUpdate == null) {
        break missingId;
      }

      // findViewById returns the first view with this id in a depth-first search, so a nested
      // layout that reuses the toolbar id could be matched instead.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersion;
      TextViewMedium tvCurrentVersion = rootView.findViewById(R.id.tvCurrentVersion);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextViewMedium tvUpdate = rootView.findViewById(R.id.tvUpdate);
      if (tvUpdate == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded. The root cast happens here, after the lookups,
      // so a missing child is reported before a wrong root type would be.
      return new ActivityAboutBinding((LinearLayout) rootView, ivDiscord, ivFacebook, ivInsta,
          ivTwitter, ivYoutube, layAccountSettings, layFaqs, layMail, layPrivacy, layRateUs,
          layRefer, layShare, layTerms, layTop, layUpdate, toolbar, tvCurrentVersion, tvUpdate);
    }
    // getResourceName gives the "package:type/entry" form, e.g. "tv.galterio:id/layMail" when
    // layMail is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and therefore from both inflate overloads; a partial binding is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
