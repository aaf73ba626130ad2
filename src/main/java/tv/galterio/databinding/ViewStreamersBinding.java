/*
 * Wraps the streamers layout: a LinearLayout root with a circular streamer image and two
 * TextViewMedium labels for followers and name. inflate inflates the layout into an optional
 * parent and passes the tree to bind. bind finds all three views in a fixed order and fails on the
 * first missing one. The private constructor sets each final field once, so a binding keeps the
 * same views for its whole life.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ViewStreamersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivStreamer;

  @NonNull
  public final TextViewMedium tvFollowers;

  @NonNull
  public final TextViewMedium tvStreamerName;

  private ViewStreamersBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivStreamer,
      @NonNull TextViewMedium tvFollowers, @NonNull TextViewMedium tvStreamerName) {
    this.rootView = rootView;
    this.ivStreamer = ivStreamer;
    this.tvFollowers = tvFollowers;
    this.tvStreamerName = tvStreamerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStreamersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStreamersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent argument only informs layout params, and the
    // manual addView below does the attaching.
    View root = inflater.inflate(R.layout.view_streamers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStreamersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The order ivStreamer, tvFollowers, tvStreamerName decides the report: if tvFollowers and
    // tvStreamerName are both missing, the message names tvFollowers.
    missingId: {
      id = R.id.ivStreamer;
      CircleImageView ivStreamer = rootView.findViewById(id);
      if (ivStreamer == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      TextViewMedium tvFollowers = rootView.findViewById(id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvStreamerName;
      TextViewMedium tvStreamerName = rootView.findViewById(id);
      if (tvStreamerName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ViewStreamersBinding((LinearLayout) rootView, ivStreamer, tvFollowers,
          tvStreamerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message carries the full resource name produced by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
