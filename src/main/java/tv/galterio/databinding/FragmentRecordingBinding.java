/*
 * Wraps the fragment_recording layout, whose one required child is the RecyclerView rvRecording,
 * under a FrameLayout root. Both inflate overloads inflate the layout detached, add the root to
 * the given parent only on request, and hand it to bind. bind finds rvRecording or throws a
 * NullPointerException naming the missing id, then casts the root to FrameLayout.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

public final class FragmentRecordingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvRecording;

    private FragmentRecordingBinding(@NonNull FrameLayout rootView,
                                     @NonNull RecyclerView rvRecording) {
        this.rootView = rootView;
        this.rvRecording = rvRecording;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root rather than the parent;
        // attaching happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_recording, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecordingBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.rvRecording;
            RecyclerView rvRecording = rootView.findViewById(id);
            if (rvRecording == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
            return new FragmentRecordingBinding((FrameLayout) rootView, rvRecording);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
