/*
 * Gives typed, non-null references to the children of the home "previous" item card, a CardView
 * root with start and end guidelines, event and organizer images, three row containers and a set
 * of text labels. Callers either inflate the layout or pass an existing view to bind. Both paths
 * end in bind, which looks up the sixteen children by ID in declaration order. The private
 * constructor runs only once all of them have been found, so each public field is non-null on any
 * binding returned. If a lookup fails, bind throws with that view's resource name.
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

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ItemHomePreviousBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, not the result of a lookup.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Guideline fields come from the layout's guideline IDs; they are held here even though
   * guidelines only position other views inside their ConstraintLayout.
   */
  @NonNull
  public final Guideline idVerticalEndGuideline;

  @NonNull
  public final Guideline idVerticalStartGuideline;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final CircleImageView ivOrganizer;

  @NonNull
  public final LinearLayout layMap;

  @NonNull
  public final LinearLayout layMode;

  @NonNull
  public final LinearLayout layResult;

  @NonNull
  public final TextViewMedium tvDate;

  @NonNull
  public final TextViewMedium tvMap;

  @NonNull
  public final TextViewMedium tvOrganizer;

  @NonNull
  public final TextViewMedium tvPlayer;

  @NonNull
  public final TextViewMedium tvPlayerCount;

  @NonNull
  public final TextViewMedium tvTime;

  @NonNull
  public final TextViewSemiBold tvTitle;

  @NonNull
  public final TextViewSemiBold tvVideoTitle;

  /**
   * Despite its name, this field is typed and looked up as a TextViewMedium, so the layout element
   * with this ID must be that class or bind throws ClassCastException.
   */
  @NonNull
  public final TextViewMedium viewFirst;

  /**
   * Private, so instances exist only after bind has confirmed every view.
   */
  private ItemHomePreviousBinding(@NonNull CardView rootView,
      @NonNull Guideline idVerticalEndGuideline, @NonNull Guideline idVerticalStartGuideline,
      @NonNull ImageView ivEvent, @NonNull CircleImageView ivOrganizer, @NonNull LinearLayout layMap,
      @NonNull LinearLayout layMode, @NonNull LinearLayout layResult, @NonNull TextViewMedium tvDate,
      @NonNull TextViewMedium tvMap, @NonNull TextViewMedium tvOrganizer,
      @NonNull TextViewMedium tvPlayer, @NonNull TextViewMedium tvPlayerCount,
      @NonNull TextViewMedium tvTime, @NonNull TextViewSemiBold tvTitle,
      @NonNull TextViewSemiBold tvVideoTitle, @NonNull TextViewMedium viewFirst) {
    this.rootView = rootView;
    this.idVerticalEndGuideline = idVerticalEndGuideline;
    this.idVerticalStartGuideline = idVerticalStartGuideline;
    this.ivEvent = ivEvent;
    this.ivOrganizer = ivOrganizer;
    this.layMap = layMap;
    this.layMode = layMode;
    this.layResult = layResult;
    this.tvDate = tvDate;
    this.tvMap = tvMap;
    this.tvOrganizer = tvOrganizer;
    this.tvPlayer = tvPlayer;
    this.tvPlayerCount = tvPlayerCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVideoTitle = tvVideoTitle;
    this.viewFirst = viewFirst;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePreviousBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePreviousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; it happens below only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_previous, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePreviousBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every lookup writes id before searching, so on a break the code below knows which ID came
    // back null; the first failure in this order wins, so a layout missing both layMode and tvDate
    // reports layMode.
    missingId: {
      id = R.id.id_vertical_end_guideline;
      // findViewById searches the whole subtree under the root, so these guidelines can sit inside
      // a nested layout rather than directly under the CardView.
      Guideline idVerticalEndGuideline = rootView.findViewById(id);
      if (idVerticalEndGuideline == null) {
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

      id = R.id.ivOrganizer;
      CircleImageView ivOrganizer = rootView.findViewById(id);
      if (ivOrganizer == null) {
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

      id = R.id.layResult;
      LinearLayout layResult = rootView.findViewById(id);
      if (layResult == null) {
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

      id = R.id.tvVideoTitle;
      TextViewSemiBold tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.viewFirst;
      TextViewMedium viewFirst = rootView.findViewById(id);
      if (viewFirst == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a CardView,
      // though every child lookup has already succeeded.
      return new ItemHomePreviousBinding((CardView) rootView, idVerticalEndGuideline,
          idVerticalStartGuideline, ivEvent, ivOrganizer, layMap, layMode, layResult, tvDate,
          tvMap, tvOrganizer, tvPlayer, tvPlayerCount, tvTime, tvTitle, tvVideoTitle, viewFirst);
    }
    // Only reached through a break; getResourceName maps the numeric ID back to its full resource
    // name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
