/*
 * Keeps typed references to the views of the item_home_upcoming layout, whose root is a CardView.
 * The two inflate methods build the view tree from that layout and pass its root to bind. bind
 * looks up twenty child views by id, stops at the first one it cannot find, and otherwise hands
 * all of them to the private constructor. An instance therefore never exists half filled: every
 * public field is assigned once and holds a view that bind actually found.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ItemHomeUpcomingBinding implements ViewBinding {

  /**
   * The card at the top of the inflated tree, kept private and returned only through getRoot as
   * the ViewBinding interface requires.
   */
  @NonNull
  private final CardView rootView;

  /**
   * bind requires each of these four guidelines, so deleting any one of them from the layout makes
   * every bind of this item throw.
   */
  @NonNull
  public final Guideline idVerticalEndGuideline;

  @NonNull
  public final Guideline idVerticalGuidelineEnd;

  @NonNull
  public final Guideline idVerticalGuidelineStart;

  @NonNull
  public final Guideline idVerticalStartGuideline;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final LinearLayout layMap;

  @NonNull
  public final LinearLayout layMode;

  @NonNull
  public final LinearLayout layOrganize;

  @NonNull
  public final TextViewMedium tvDate;

  @NonNull
  public final TextViewMedium tvMap;

  @NonNull
  public final TextViewMedium tvMode;

  @NonNull
  public final TextViewMedium tvOrganizer;

  @NonNull
  public final TextViewMedium tvPlayer;

  @NonNull
  public final TextViewMedium tvPlayerCount;

  @NonNull
  public final TextViewMedium tvPrice;

  @NonNull
  public final TextViewMedium tvStatus;

  @NonNull
  public final TextViewMedium tvTime;

  @NonNull
  public final TextViewSemiBold tvTitle;

  @NonNull
  public final TextViewMedium viewFirst;

  @NonNull
  public final TextViewMedium viewSecond;

  /**
   * Private, so bind is the only path to an instance, and bind calls it only after all twenty
   * lookups have returned a view.
   */
  private ItemHomeUpcomingBinding(@NonNull CardView rootView,
      @NonNull Guideline idVerticalEndGuideline, @NonNull Guideline idVerticalGuidelineEnd,
      @NonNull Guideline idVerticalGuidelineStart, @NonNull Guideline idVerticalStartGuideline,
      @NonNull ImageView ivEvent, @NonNull LinearLayout layMap, @NonNull LinearLayout layMode,
      @NonNull LinearLayout layOrganize, @NonNull TextViewMedium tvDate,
      @NonNull TextViewMedium tvMap, @NonNull TextViewMedium tvMode,
      @NonNull TextViewMedium tvOrganizer, @NonNull TextViewMedium tvPlayer,
      @NonNull TextViewMedium tvPlayerCount, @NonNull TextViewMedium tvPrice,
      @NonNull TextViewMedium tvStatus, @NonNull TextViewMedium tvTime,
      @NonNull TextViewSemiBold tvTitle, @NonNull TextViewMedium viewFirst,
      @NonNull TextViewMedium viewSecond) {
    this.rootView = rootView;
    this.idVerticalEndGuideline = idVerticalEndGuideline;
    this.idVerticalGuidelineEnd = idVerticalGuidelineEnd;
    this.idVerticalGuidelineStart = idVerticalGuidelineStart;
    this.idVerticalStartGuideline = idVerticalStartGuideline;
    this.ivEvent = ivEvent;
    this.layMap = layMap;
    this.layMode = layMode;
    this.layOrganize = layOrganize;
    this.tvDate = tvDate;
    this.tvMap = tvMap;
    this.tvMode = tvMode;
    this.tvOrganizer = tvOrganizer;
    this.tvPlayer = tvPlayer;
    this.tvPlayerCount = tvPlayerCount;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView that bind received, so callers can add it to a list or container
    // without casting.
    return rootView;
  }

  @NonNull
  public static ItemHomeUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to take layout params from, and false
    // keeps the new root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params that suit it; attaching is always
    // deferred to the explicit addView below.
    View root = inflater.inflate(R.layout.item_home_upcoming, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed lookup throws with the view already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ItemHomeUpcomingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block early, with id still holding the failing lookup, and control
    // goes to the throw below. Lookups run in field order, so only the first missing view is
    // reported and the ones after it are never checked.
    missingId: {
      id = R.id.id_vertical_end_guideline;
      Guideline idVerticalEndGuideline = rootView.findViewById(id);
      if (idVerticalEndGuideline == null) {
        break missingId;
      }

      id = R.id.id_vertical_guideline_end;
      Guideline idVerticalGuidelineEnd = rootView.findViewById(id);
      if (idVerticalGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.id_vertical_guideline_start;
      Guideline idVerticalGuidelineStart = rootView.findViewById(id);
      if (idVerticalGuidelineStart == null) {
        break missingId;
      }

      id = R.id.id_vertical_start_guideline;
      Guideline idVerticalStartGuideline = rootView.findViewById(id);
      if (idVerticalStartGuideline == null) {
        break missingId;
      }

      id = R.id.ivEvent;
      ImageView ivEvent = rootView.findViewById(id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.layMap;
      LinearLayout layMap = rootView.findViewById(id);
      if (layMap == null) {
        break missingId;
      }

      id = R.id.layMode;
      LinearLayout layMode = rootView.findViewById(id);
      if (layMode == null) {
        break missingId;
      }

      id = R.id.layOrganize;
      LinearLayout layOrganize = rootView.findViewById(id);
      if (layOrganize == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextViewMedium tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMap;
      TextViewMedium tvMap = rootView.findViewById(id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextViewMedium tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvOrganizer;
      TextViewMedium tvOrganizer = rootView.findViewById(id);
      if (tvOrganizer == null) {
        break missingId;
      }

      id = R.id.tvPlayer;
      TextViewMedium tvPlayer = rootView.findViewById(id);
      if (tvPlayer == null) {
        break missingId;
      }

      id = R.id.tvPlayerCount;
      TextViewMedium tvPlayerCount = rootView.findViewById(id);
      if (tvPlayerCount == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextViewMedium tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextViewMedium tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextViewMedium tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewSemiBold tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewFirst;
      TextViewMedium viewFirst = rootView.findViewById(id);
      if (viewFirst == null) {
        break missingId;
      }

      id = R.id.viewSecond;
      TextViewMedium viewSecond = rootView.findViewById(id);
      if (viewSecond == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // passed in is not a CardView, for example when bind is given a view from another layout.
      return new ItemHomeUpcomingBinding((CardView) rootView, idVerticalEndGuideline,
          idVerticalGuidelineEnd, idVerticalGuidelineStart, idVerticalStartGuideline, ivEvent,
          layMap, layMode, layOrganize, tvDate, tvMap, tvMode, tvOrganizer, tvPlayer, tvPlayerCount,
          tvPrice, tvStatus, tvTime, tvTitle, viewFirst, viewSecond);
    }
    // getResourceName turns the numeric id into a readable name. If tvDate were missing, id would
    // still equal R.id.tvDate, and the message would end with that resource's name, in the form
    // package:id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is a layout mismatch that code cannot recover from, so it fails at once
    // instead of handing out a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
