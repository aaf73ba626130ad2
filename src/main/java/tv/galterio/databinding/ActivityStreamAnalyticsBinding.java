/*
 * Binds the activity_stream_analytics layout: twenty-four required child views under a
 * ConstraintLayout root. They are nine ImageViews, two FrameLayouts, a CardView, a Toolbar and
 * eleven TextViewMedium fields. inflate builds the tree and passes it to bind, which looks up each
 * child once in declaration order and passes them to the private constructor in that same order.
 * The first missing child stops the search and causes a NullPointerException naming its resource,
 * so a binding either holds every view or does not exist.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Fields are final and assigned only in the constructor, so a binding never changes which views it
 * points to; setting text or images goes through these references.
 */
public final class ActivityStreamAnalyticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nine ImageView fields from here through ivVideo hold references only; the binding sets no
   * drawable on any of them.
   */
  @NonNull
  public final ImageView ivClipsCreated;

  @NonNull
  public final ImageView ivCoinReceived;

  @NonNull
  public final ImageView ivPeakViewers;

  @NonNull
  public final ImageView ivStickerReceived;

  @NonNull
  public final ImageView ivStreamDuration;

  @NonNull
  public final ImageView ivTotalViews;

  @NonNull
  public final ImageView ivUniqueChatters;

  @NonNull
  public final ImageView ivUniqueViews;

  @NonNull
  public final ImageView ivVideo;

  /**
   * layLoading and layPopupBack are both FrameLayouts, and bind checks only id and type, so
   * swapping their ids in the layout would still bind without error.
   */
  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final FrameLayout layPopupBack;

  /**
   * Must be a CardView or a subclass in the layout; see the lookup in bind for how a type mismatch
   * fails.
   */
  @NonNull
  public final CardView layVideo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The eleven TextViewMedium fields run from tvClipsCreated to tvVideoTitle in alphabetical
   * order, matching both the constructor parameters and the lookup order in bind.
   */
  @NonNull
  public final TextViewMedium tvClipsCreated;

  @NonNull
  public final TextViewMedium tvCoinReceived;

  @NonNull
  public final TextViewMedium tvDate;

  @NonNull
  public final TextViewMedium tvPeakViewers;

  @NonNull
  public final TextViewMedium tvStickerReceived;

  @NonNull
  public final TextViewMedium tvStreamDuration;

  @NonNull
  public final TextViewMedium tvTime;

  @NonNull
  public final TextViewMedium tvTotalViews;

  @NonNull
  public final TextViewMedium tvUniqueChatters;

  @NonNull
  public final TextViewMedium tvUniqueViews;

  @NonNull
  public final TextViewMedium tvVideoTitle;

  /**
   * Parameter order must match the argument list at the end of bind. Many neighbouring parameters
   * share a type, so a reordering still compiles but binds views to the wrong fields.
   */
  private ActivityStreamAnalyticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClipsCreated, @NonNull ImageView ivCoinReceived,
      @NonNull ImageView ivPeakViewers, @NonNull ImageView ivStickerReceived,
      @NonNull ImageView ivStreamDuration, @NonNull ImageView ivTotalViews,
      @NonNull ImageView ivUniqueChatters, @NonNull ImageView ivUniqueViews,
      @NonNull ImageView ivVideo, @NonNull FrameLayout layLoading,
      @NonNull FrameLayout layPopupBack, @NonNull CardView layVideo, @NonNull Toolbar toolbar,
      @NonNull TextViewMedium tvClipsCreated, @NonNull TextViewMedium tvCoinReceived,
      @NonNull TextViewMedium tvDate, @NonNull TextViewMedium tvPeakViewers,
      @NonNull TextViewMedium tvStickerReceived, @NonNull TextViewMedium tvStreamDuration,
      @NonNull TextViewMedium tvTime, @NonNull TextViewMedium tvTotalViews,
      @NonNull TextViewMedium tvUniqueChatters, @NonNull TextViewMedium tvUniqueViews,
      @NonNull TextViewMedium tvVideoTitle) {
    this.rootView = rootView;
    this.ivClipsCreated = ivClipsCreated;
    this.ivCoinReceived = ivCoinReceived;
    this.ivPeakViewers = ivPeakViewers;
    this.ivStickerReceived = ivStickerReceived;
    this.ivStreamDuration = ivStreamDuration;
    this.ivTotalViews = ivTotalViews;
    this.ivUniqueChatters = ivUniqueChatters;
    this.ivUniqueViews = ivUniqueViews;
    this.ivVideo = ivVideo;
    this.layLoading = layLoading;
    this.layPopupBack = layPopupBack;
    this.layVideo = layVideo;
    this.toolbar = toolbar;
    this.tvClipsCreated = tvClipsCreated;
    this.tvCoinReceived = tvCoinReceived;
    this.tvDate = tvDate;
    this.tvPeakViewers = tvPeakViewers;
    this.tvStickerReceived = tvStickerReceived;
    this.tvStreamDuration = tvStreamDuration;
    this.tvTime = tvTime;
    this.tvTotalViews = tvTotalViews;
    this.tvUniqueChatters = tvUniqueChatters;
    this.tvUniqueViews = tvUniqueViews;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent and no attachment.
   */
  @NonNull
  public static ActivityStreamAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root is the layout's own ConstraintLayout; a non-null
    // parent contributes layout params only.
    View root = inflater.inflate(R.layout.activity_stream_analytics, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamAnalyticsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With twenty-four lookups, only the first absent view is reported. If both tvDate and tvTime
    // are missing, the break happens at R.id.tvDate and the message names tvDate; restoring tvDate
    // would then surface tvTime on the next call.
    missingId: {
      id = R.id.ivClipsCreated;
      // Each findViewById call walks rootView's subtree, so one bind call makes twenty-four
      // searches; storing the results in fields means callers never repeat them.
      ImageView ivClipsCreated = rootView.findViewById(id);
      if (ivClipsCreated == null) {
        break missingId;
      }

      id = R.id.ivCoinReceived;
      ImageView ivCoinReceived = rootView.findViewById(id);
      if (ivCoinReceived == null) {
        break missingId;
      }

      id = R.id.ivPeakViewers;
      ImageView ivPeakViewers = rootView.findViewById(id);
      if (ivPeakViewers == null) {
        break missingId;
      }

      id = R.id.ivStickerReceived;
      ImageView ivStickerReceived = rootView.findViewById(id);
      if (ivStickerReceived == null) {
        break missingId;
      }

      id = R.id.ivStreamDuration;
      ImageView ivStreamDuration = rootView.findViewById(id);
      if (ivStreamDuration == null) {
        break missingId;
      }

      id = R.id.ivTotalViews;
      ImageView ivTotalViews = rootView.findViewById(id);
      if (ivTotalViews == null) {
        break missingId;
      }

      id = R.id.ivUniqueChatters;
      ImageView ivUniqueChatters = rootView.findViewById(id);
      if (ivUniqueChatters == null) {
        break missingId;
      }

      id = R.id.ivUniqueViews;
      ImageView ivUniqueViews = rootView.findViewById(id);
      if (ivUniqueViews == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.layLoading;
      FrameLayout layLoading = rootView.findViewById(id);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.layPopupBack;
      FrameLayout layPopupBack = rootView.findViewById(id);
      if (layPopupBack == null) {
        break missingId;
      }

      id = R.id.layVideo;
      // The generic findViewById result is cast to CardView at this assignment, so a view with id
      // layVideo of another type throws ClassCastException here rather than producing the
      // missing-view message.
      CardView layVideo = rootView.findViewById(id);
      if (layVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is found like any other child; bind does not install it as an action bar.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvClipsCreated;
      TextViewMedium tvClipsCreated = rootView.findViewById(id);
      if (tvClipsCreated == null) {
        break missingId;
      }

      id = R.id.tvCoinReceived;
      TextViewMedium tvCoinReceived = rootView.findViewById(id);
      if (tvCoinReceived == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextViewMedium tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPeakViewers;
      TextViewMedium tvPeakViewers = rootView.findViewById(id);
      if (tvPeakViewers == null) {
        break missingId;
      }

      id = R.id.tvStickerReceived;
      TextViewMedium tvStickerReceived = rootView.findViewById(id);
      if (tvStickerReceived == null) {
        break missingId;
      }

      id = R.id.tvStreamDuration;
      TextViewMedium tvStreamDuration = rootView.findViewById(id);
      if (tvStreamDuration == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextViewMedium tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTotalViews;
      TextViewMedium tvTotalViews = rootView.findViewById(id);
      if (tvTotalViews == null) {
        break missingId;
      }

      id = R.id.tvUniqueChatters;
      TextViewMedium tvUniqueChatters = rootView.findViewById(id);
      if (tvUniqueChatters == null) {
        break missingId;
      }

      id = R.id.tvUniqueViews;
      TextViewMedium tvUniqueViews = rootView.findViewById(id);
      if (tvUniqueViews == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextViewMedium tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-four views were found; the root cast can still throw
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivityStreamAnalyticsBinding((ConstraintLayout) rootView, ivClipsCreated,
          ivCoinReceived, ivPeakViewers, ivStickerReceived, ivStreamDuration, ivTotalViews,
          ivUniqueChatters, ivUniqueViews, ivVideo, layLoading, layPopupBack, layVideo, toolbar,
          tvClipsCreated, tvCoinReceived, tvDate, tvPeakViewers, tvStickerReceived,
          tvStreamDuration, tvTime, tvTotalViews, tvUniqueChatters, tvUniqueViews, tvVideoTitle);
    }
    // id still holds the id of the lookup that failed; getResourceName expands it to the full name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
