/*
 * Holds typed references to the views of the items_monetize_alldates layout: a LinearLayout root
 * with two TextViewMedium labels, tvStreamCount and tvStreamDates. The inflate overloads build the
 * tree and pass it to bind, which finds both labels by id and calls the private constructor, and
 * getRoot returns the root to place in a container.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemsMonetizeAlldatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewMedium tvStreamCount;

  @NonNull
  public final TextViewMedium tvStreamDates;

  private ItemsMonetizeAlldatesBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewMedium tvStreamCount, @NonNull TextViewMedium tvStreamDates) {
    this.rootView = rootView;
    this.tvStreamCount = tvStreamCount;
    this.tvStreamDates = tvStreamDates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsMonetizeAlldatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsMonetizeAlldatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null,
    // because parent.addView is called on it.
    View root = inflater.inflate(R.layout.items_monetize_alldates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsMonetizeAlldatesBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tvStreamCount;
      TextViewMedium tvStreamCount = rootView.findViewById(id);
      if (tvStreamCount == null) {
        break missingId;
      }

      // Reached only if tvStreamCount was found; when both labels are absent, only tvStreamCount
      // is reported, since the first null breaks out of the block.
      id = R.id.tvStreamDates;
      TextViewMedium tvStreamDates = rootView.findViewById(id);
      if (tvStreamDates == null) {
        break missingId;
      }

      return new ItemsMonetizeAlldatesBinding((LinearLayout) rootView, tvStreamCount,
          tvStreamDates);
    }
    // id names the lookup that failed, so the NullPointerException message carries that view's
    // resource name rather than leaving a null field behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
