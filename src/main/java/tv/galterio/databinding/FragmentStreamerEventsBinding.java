/*
 * Wraps the fragment_streamer_events layout: a create-event button, plus matching sets of views
 * for previous and upcoming events. Each set has a container, a list, a heading text, a loading
 * text and an empty-state layout. A tap-to-create text completes the set. inflate builds the tree
 * and hands its root to bind. bind checks all twelve children in a fixed order and either returns
 * the binding or throws on the first one absent.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Holds direct references into one inflated tree; a new inflate or bind call yields a separate
 * instance pointing at different views.
 */
public final class FragmentStreamerEventsBinding implements ViewBinding {
  /**
   * Root of the tree, private and returned by getRoot; its FrameLayout type is also required by
   * the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton btnCreateEvent;

  /**
   * The previous and upcoming sides mirror each other field for field, so changing one side's
   * views in the layout usually means matching changes in both this class and bind.
   */
  @NonNull
  public final LinearLayout layNoPreviousEvent;

  @NonNull
  public final LinearLayout layNoUpcomingEvent;

  @NonNull
  public final FrameLayout layPrevious;

  @NonNull
  public final FrameLayout layUpcoming;

  @NonNull
  public final RecyclerView rvPreviousEvents;

  @NonNull
  public final RecyclerView rvUpcomingEvents;

  @NonNull
  public final TextViewMedium tbPrevious;

  @NonNull
  public final TextViewMedium tbUpcoming;

  @NonNull
  public final TextViewMedium tvPreviousLoading;

  @NonNull
  public final TextViewMedium tvTapToCreate;

  @NonNull
  public final TextViewMedium tvUpcomingLoading;

  /**
   * Private, so the only way in is bind, which has already confirmed every argument is non-null.
   */
  private FragmentStreamerEventsBinding(@NonNull FrameLayout rootView,
      @NonNull CustomButton btnCreateEvent, @NonNull LinearLayout layNoPreviousEvent,
      @NonNull LinearLayout layNoUpcomingEvent, @NonNull FrameLayout layPrevious,
      @NonNull FrameLayout layUpcoming, @NonNull RecyclerView rvPreviousEvents,
      @NonNull RecyclerView rvUpcomingEvents, @NonNull TextViewMedium tbPrevious,
      @NonNull TextViewMedium tbUpcoming, @NonNull TextViewMedium tvPreviousLoading,
      @NonNull TextViewMedium tvTapToCreate, @NonNull TextViewMedium tvUpcomingLoading) {
    this.rootView = rootView;
    this.btnCreateEvent = btnCreateEvent;
    this.layNoPreviousEvent = layNoPreviousEvent;
    this.layNoUpcomingEvent = layNoUpcomingEvent;
    this.layPrevious = layPrevious;
    this.layUpcoming = layUpcoming;
    this.rvPreviousEvents = rvPreviousEvents;
    this.rvUpcomingEvents = rvUpcomingEvents;
    this.tbPrevious = tbPrevious;
    this.tbUpcoming = tbUpcoming;
    this.tvPreviousLoading = tvPreviousLoading;
    this.tvTapToCreate = tvTapToCreate;
    this.tvUpcomingLoading = tvUpcomingLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamerEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamerEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed regardless of attachToParent. The inflater therefore returns the
    // layout root itself, which bind needs. The manual addView then does the attaching. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_streamer_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamerEventsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks to the code after this block, where id still holds the id that was
    // not found; passing all twelve checks reaches the return instead.
    missingId: {
      // The order of these lookups decides which view is reported when several are missing, for
      // example btnCreateEvent before any layout or list.
      id = R.id.btnCreateEvent;
      CustomButton btnCreateEvent = rootView.findViewById(id);
      if (btnCreateEvent == null) {
        break missingId;
      }

      id = R.id.layNoPreviousEvent;
      LinearLayout layNoPreviousEvent = rootView.findViewById(id);
      if (layNoPreviousEvent == null) {
        break missingId;
      }

      id = R.id.layNoUpcomingEvent;
      LinearLayout layNoUpcomingEvent = rootView.findViewById(id);
      if (layNoUpcomingEvent == null) {
        break missingId;
      }

      id = R.id.layPrevious;
      FrameLayout layPrevious = rootView.findViewById(id);
      if (layPrevious == null) {
        break missingId;
      }

      id = R.id.layUpcoming;
      FrameLayout layUpcoming = rootView.findViewById(id);
      if (layUpcoming == null) {
        break missingId;
      }

      // The two lists are checked after all four layouts, so a layout missing both a list and
      // layPrevious reports layPrevious.
      id = R.id.rvPreviousEvents;
      RecyclerView rvPreviousEvents = rootView.findViewById(id);
      if (rvPreviousEvents == null) {
        break missingId;
      }

      id = R.id.rvUpcomingEvents;
      RecyclerView rvUpcomingEvents = rootView.findViewById(id);
      if (rvUpcomingEvents == null) {
        break missingId;
      }

      id = R.id.tbPrevious;
      TextViewMedium tbPrevious = rootView.findViewById(id);
      if (tbPrevious == null) {
        break missingId;
      }

      id = R.id.tbUpcoming;
      TextViewMedium tbUpcoming = rootView.findViewById(id);
      if (tbUpcoming == null) {
        break missingId;
      }

      id = R.id.tvPreviousLoading;
      TextViewMedium tvPreviousLoading = rootView.findViewById(id);
      if (tvPreviousLoading == null) {
        break missingId;
      }

      id = R.id.tvTapToCreate;
      TextViewMedium tvTapToCreate = rootView.findViewById(id);
      if (tvTapToCreate == null) {
        break missingId;
      }

      // Last check: if only tvUpcomingLoading is missing, eleven lookups succeed first and the
      // exception names tvUpcomingLoading.
      id = R.id.tvUpcomingLoading;
      TextViewMedium tvUpcomingLoading = rootView.findViewById(id);
      if (tvUpcomingLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a FrameLayout, even when all
      // children exist.
      return new FragmentStreamerEventsBinding((FrameLayout) rootView, btnCreateEvent,
          layNoPreviousEvent, layNoUpcomingEvent, layPrevious, layUpcoming, rvPreviousEvents,
          rvUpcomingEvents, tbPrevious, tbUpcoming, tvPreviousLoading, tvTapToCreate,
          tvUpcomingLoading);
    }
    // getResourceName turns the numeric id into its package:id/entry name for the message; this
    // runs only on the break path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
