/*
 * Binds the streamer event menu layout, a ConstraintLayout root with a bottom bar and four
 * LinearLayout rows with the ids layCancelEvent, layDeleteEvent, layEditEvent and
 * laySendRoomDetails. inflate loads R.layout.fragment_dialog_streamer_event_menu and calls bind,
 * which looks up all five views in declaration order and throws, naming the first one that is
 * absent. The binding sets no listeners or visibility itself; it only holds the references.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

public final class FragmentDialogStreamerEventMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final LinearLayout layCancelEvent;

  @NonNull
  public final LinearLayout layDeleteEvent;

  @NonNull
  public final LinearLayout layEditEvent;

  @NonNull
  public final LinearLayout laySendRoomDetails;

  /**
   * Argument order must match the field order because every parameter has the same LinearLayout
   * type, so a swap would still compile.
   */
  private FragmentDialogStreamerEventMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layBottom, @NonNull LinearLayout layCancelEvent,
      @NonNull LinearLayout layDeleteEvent, @NonNull LinearLayout layEditEvent,
      @NonNull LinearLayout laySendRoomDetails) {
    this.rootView = rootView;
    this.layBottom = layBottom;
    this.layCancelEvent = layCancelEvent;
    this.layDeleteEvent = layDeleteEvent;
    this.layEditEvent = layEditEvent;
    this.laySendRoomDetails = laySendRoomDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogStreamerEventMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogStreamerEventMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_streamer_event_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogStreamerEventMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layBottom is looked up first. Other layouts in this package use the same id, but each
      // lookup is scoped to this root.
      id = R.id.layBottom;
      LinearLayout layBottom = rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.layCancelEvent;
      LinearLayout layCancelEvent = rootView.findViewById(id);
      if (layCancelEvent == null) {
        break missingId;
      }

      id = R.id.layDeleteEvent;
      LinearLayout layDeleteEvent = rootView.findViewById(id);
      if (layDeleteEvent == null) {
        break missingId;
      }

      id = R.id.layEditEvent;
      LinearLayout layEditEvent = rootView.findViewById(id);
      if (layEditEvent == null) {
        break missingId;
      }

      id = R.id.laySendRoomDetails;
      LinearLayout laySendRoomDetails = rootView.findViewById(id);
      if (laySendRoomDetails == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout as the layout's root element, otherwise it throws
      // ClassCastException.
      return new FragmentDialogStreamerEventMenuBinding((ConstraintLayout) rootView, layBottom,
          layCancelEvent, layDeleteEvent, layEditEvent, laySendRoomDetails);
    }
    // id still holds the first of the five lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
