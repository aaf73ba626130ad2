/*
 * Wraps one inflated copy of the item_leaderboard layout, giving typed, final references to its
 * root FrameLayout and fifteen child views. The static inflate methods build the view tree from
 * the layout and pass it to bind. bind resolves every child by ID and fails fast with a
 * NullPointerException naming the first one it cannot find. Once an instance exists, every field
 * refers to a view inside that same tree, so callers read the fields instead of calling
 * findViewById again.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.blurBackground.BlurView;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

/**
 * Instances come only from bind, through the private constructor, so a binding exists only when
 * every listed child was found.
 */
public final class ItemLeaderboardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the interface's View to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView ivCompleted;

  @NonNull
  public final ImageView ivLevel;

  /**
   * Typed as CardView, so the view under R.id.ivLocked must be a CardView or a subclass; otherwise
   * the assignment in bind throws a ClassCastException rather than taking the missing-view path.
   */
  @NonNull
  public final CardView ivLocked;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final FrameLayout layContent;

  @NonNull
  public final RelativeLayout layStatus;

  @NonNull
  public final FrameLayout layTop;

  @NonNull
  public final LinearLayout llTasks;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final TextViewMedium textViewMedium6;

  @NonNull
  public final TextViewSemiBold tvLevelTitle;

  @NonNull
  public final TextViewMedium tvLoading;

  /**
   * Stores the views as given without checking them, because bind has already confirmed each one
   * is non-null.
   */
  private ItemLeaderboardBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
      @NonNull FrameLayout flBack, @NonNull ImageView ivCompleted, @NonNull ImageView ivLevel,
      @NonNull CardView ivLocked, @NonNull ImageView ivNext, @NonNull ImageView ivPrev,
      @NonNull FrameLayout layContent, @NonNull RelativeLayout layStatus,
      @NonNull FrameLayout layTop, @NonNull LinearLayout llTasks, @NonNull RecyclerView rvTasks,
      @NonNull TextViewMedium textViewMedium6, @NonNull TextViewSemiBold tvLevelTitle,
      @NonNull TextViewMedium tvLoading) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.flBack = flBack;
    this.ivCompleted = ivCompleted;
    this.ivLevel = ivLevel;
    this.ivLocked = ivLocked;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.layContent = layContent;
    this.layStatus = layStatus;
    this.layTop = layTop;
    this.llTasks = llTasks;
    this.rvTasks = rvTasks;
    this.textViewMedium6 = textViewMedium6;
    this.tvLevelTitle = tvLevelTitle;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes have no parent to build
   * LayoutParams from, and the returned root is detached.
   */
  @NonNull
  public static ItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below. Passing the parent
    // still lets the inflater build LayoutParams that suit it. The parent must be non-null when
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root whether or not it was attached, since it only searches from that
    // root downward.
    return bind(root);
  }

  @NonNull
  public static ItemLeaderboardBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // Each break leaves this block with id holding the ID just looked up, skipping the return. The
    // lookups run in field order, so when several views are absent, only the first one in this
    // list is reported.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = rootView.findViewById(id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.flBack;
      FrameLayout flBack = rootView.findViewById(id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.ivCompleted;
      ImageView ivCompleted = rootView.findViewById(id);
      if (ivCompleted == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivLocked;
      CardView ivLocked = rootView.findViewById(id);
      if (ivLocked == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrev;
      ImageView ivPrev = rootView.findViewById(id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.layContent;
      FrameLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layStatus;
      RelativeLayout layStatus = rootView.findViewById(id);
      if (layStatus == null) {
        break missingId;
      }

      id = R.id.layTop;
      FrameLayout layTop = rootView.findViewById(id);
      if (layTop == null) {
        break missingId;
      }

      id = R.id.llTasks;
      LinearLayout llTasks = rootView.findViewById(id);
      if (llTasks == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      RecyclerView rvTasks = rootView.findViewById(id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.textViewMedium6;
      TextViewMedium textViewMedium6 = rootView.findViewById(id);
      if (textViewMedium6 == null) {
        break missingId;
      }

      id = R.id.tvLevelTitle;
      TextViewSemiBold tvLevelTitle = rootView.findViewById(id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextViewMedium tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout; any other type throws a
      // ClassCastException here.
      return new ItemLeaderboardBinding((FrameLayout) rootView, blurView, flBack, ivCompleted,
          ivLevel, ivLocked, ivNext, ivPrev, layContent, layStatus, layTop, llTasks, rvTasks,
          textViewMedium6, tvLevelTitle, tvLoading);
    }
    // Reached only through a break. The name has the form package:type/entry, for example
    // "tv.galterio:id/rvTasks".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
