/*
 * Holds typed references to the views of the item_streamer_events layout, whose root is a CardView
 * holding ImageViews, a CircleImageView, LinearLayout and ConstraintLayout containers, a plain
 * View named mview and eight TextViewMedium labels. The inflate overloads build the tree and pass
 * it to bind, which casts the root, looks up eighteen children by id and passes everything to the
 * private constructor. The root is exposed twice, through getRoot and through cvMain, and both are
 * the same object. Callers fill in the item through the public final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemStreamerEventsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * bind takes this from the root itself rather than from an id lookup, so it is the same CardView
   * that getRoot returns and changes through either reference affect one view.
   */
  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivJoined;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final CircleImageView ivOrganizer;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout layEntryCoins;

  @NonNull
  public final LinearLayout layOrganizer;

  @NonNull
  public final LinearLayout layTopRight;

  @NonNull
  public final ConstraintLayout layUserContent;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Typed only as View, so bind accepts any view class under the mview id; a caller needing a more
   * specific type has to cast it.
   */
  @NonNull
  public final View mview;

  @NonNull
  public final TextViewMedium tvDate;

  @NonNull
  public final TextViewMedium tvEntryCoins;

  @NonNull
  public final TextViewMedium tvGameName;

  @NonNull
  public final TextViewMedium tvOrganizer;

  @NonNull
  public final TextViewMedium tvTag;

  @NonNull
  public final TextViewMedium tvTime;

  @NonNull
  public final TextViewMedium tvTitle;

  @NonNull
  public final TextViewMedium tvToGo;

  private ItemStreamerEventsBinding(@NonNull CardView rootView, @NonNull CardView cvMain,
      @NonNull ImageView ivJoined, @NonNull ImageView ivMenu,
      @NonNull CircleImageView ivOrganizer, @NonNull ImageView ivThumb,
      @NonNull LinearLayout layEntryCoins, @NonNull LinearLayout layOrganizer,
      @NonNull LinearLayout layTopRight, @NonNull ConstraintLayout layUserContent,
      @NonNull LinearLayout llTime, @NonNull View mview, @NonNull TextViewMedium tvDate,
      @NonNull TextViewMedium tvEntryCoins, @NonNull TextViewMedium tvGameName,
      @NonNull TextViewMedium tvOrganizer, @NonNull TextViewMedium tvTag,
      @NonNull TextViewMedium tvTime, @NonNull TextViewMedium tvTitle,
      @NonNull TextViewMedium tvToGo) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.ivJoined = ivJoined;
    this.ivMenu = ivMenu;
    this.ivOrganizer = ivOrganizer;
    this.ivThumb = ivThumb;
    this.layEntryCoins = layEntryCoins;
    this.layOrganizer = layOrganizer;
    this.layTopRight = layTopRight;
    this.layUserContent = layUserContent;
    this.llTime = llTime;
    this.mview = mview;
    this.tvDate = tvDate;
    this.tvEntryCoins = tvEntryCoins;
    this.tvGameName = tvGameName;
    this.tvOrganizer = tvOrganizer;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvToGo = tvToGo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStreamerEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStreamerEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root; with attachToParent true
    // it must be non-null, since parent.addView is then called on it.
    View root = inflater.inflate(R.layout.item_streamer_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStreamerEventsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root is cast to CardView before any lookup, so a root of another type raises
      // ClassCastException here, ahead of any missing-child report.
      CardView cvMain_ = (CardView) rootView;

      id = R.id.ivJoined;
      ImageView ivJoined = rootView.findViewById(id);
      if (ivJoined == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivOrganizer;
      CircleImageView ivOrganizer = rootView.findViewById(id);
      if (ivOrganizer == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.layEntryCoins;
      LinearLayout layEntryCoins = rootView.findViewById(id);
      if (layEntryCoins == null) {
        break missingId;
      }

      id = R.id.layOrganizer;
      LinearLayout layOrganizer = rootView.findViewById(id);
      if (layOrganizer == null) {
        break missingId;
      }

      // Layout ids and field names differ here and at ll_time: lay_top_right is stored as
      // layTopRight and ll_time as llTime, so searching the layout for the field name alone will
      // not find the view.
      id = R.id.lay_top_right;
      LinearLayout layTopRight = rootView.findViewById(id);
      if (layTopRight == null) {
        break missingId;
      }

      id = R.id.layUserContent;
      ConstraintLayout layUserContent = rootView.findViewById(id);
      if (layUserContent == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.mview;
      View mview = rootView.findViewById(id);
      if (mview == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextViewMedium tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEntryCoins;
      TextViewMedium tvEntryCoins = rootView.findViewById(id);
      if (tvEntryCoins == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextViewMedium tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvOrganizer;
      TextViewMedium tvOrganizer = rootView.findViewById(id);
      if (tvOrganizer == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextViewMedium tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextViewMedium tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMedium tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToGo;
      TextViewMedium tvToGo = rootView.findViewById(id);
      if (tvToGo == null) {
        break missingId;
      }

      // The root appears twice in this argument list, as rootView and as cvMain_, giving twenty
      // arguments for nineteen distinct views.
      return new ItemStreamerEventsBinding((CardView) rootView, cvMain_, ivJoined, ivMenu,
          ivOrganizer, ivThumb, layEntryCoins, layOrganizer, layTopRight, layUserContent, llTime,
          mview, tvDate, tvEntryCoins, tvGameName, tvOrganizer, tvTag, tvTime, tvTitle, tvToGo);
    }
    // id holds the last value assigned before the break; if ivJoined is found but ivMenu is
    // absent, id was just set to R.id.ivMenu and the message names ivMenu, and no later child is
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
