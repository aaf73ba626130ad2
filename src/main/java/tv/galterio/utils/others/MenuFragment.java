/*
 * Menu fragment whose layout has a profile entry that opens ProfileActivity, plus a notes-count
 * badge that the host can update. onCreateView inflates the layout and hands it to initializer,
 * which caches the hosting HomeActivity and wires the click. onAttach keeps the host as an
 * OnMenuClickListener when it implements that interface, and onDetach clears it.
 */
package tv.galterio.utils.others;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tv.galterio.R;
import tv.galterio.ui.home.activities.HomeActivity;
import tv.galterio.ui.profile.activities.ProfileActivity;

public class MenuFragment extends Fragment {
    private OnMenuClickListener mListener;
    private LinearLayout layoutProfile;
    private HomeActivity homeActivity;
    public TextView tv_notescount;
    public ProgressBar progressBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        initializer(view);
        return view;
    }



    private void initializer(View view) {
        // The host must be a HomeActivity; any other activity makes this cast throw
        // ClassCastException.
        homeActivity = (HomeActivity) getActivity();
        layoutProfile = (LinearLayout) view.findViewById(R.id.menu_home);
        layoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(homeActivity, ProfileActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null.
        if (context instanceof OnMenuClickListener) {
            mListener = (OnMenuClickListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    public interface OnMenuClickListener {
        void onMenuItemClick(int menuId, String name);
    }

    /**
     * Only the exact string "0" hides the badge; any other text, such as "12", is shown as given.
     * tv_notescount must refer to a view before this is called, and a null count throws.
     */
    public void setNoteCount(String count) {
        if (count.equalsIgnoreCase("0")) {
            tv_notescount.setVisibility(View.GONE);
        } else {
            tv_notescount.setVisibility(View.VISIBLE);
            tv_notescount.setText(count);
        }
    }

}
