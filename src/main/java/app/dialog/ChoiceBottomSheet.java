/*
 * A bottom sheet offering two choices and reporting which one was tapped to its host activity. The
 * host is read as a ChoiceListener in onAttach and released in onDetach. Both click handlers go
 * through that field, so taps before attach or after detach do nothing.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.pjsip.pjsua2.app.R;

public class ChoiceBottomSheet extends BottomSheetDialogFragment {

    private ChoiceListener listener;
    private ProgressBar progressBar;

    public static ChoiceBottomSheet newInstance() {
        return new ChoiceBottomSheet();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (ChoiceListener) context;
        } catch (ClassCastException e) {
            // Host does not implement ChoiceListener; clicks are then ignored
        }
    }

    /**
     * The view with id facebook reports true and the view with id google_play reports false. The
     * listener is checked at click time, so it must be attached by then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choice_bottom_sheet, null);
        progressBar = view.findViewById(R.id.progress_bar);
        ViewGroup fbContainer = view.findViewById(R.id.facebook);
        fbContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChoiceSelected(true);
                }

            }
        });

        ViewGroup googlePlay = view.findViewById(R.id.google_play);
        googlePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChoiceSelected(false);
                }

            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener here means a click arriving after detach cannot reach the old
        // host.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * If the fragment is already added, a second show would try to add it again, so the call is
     * ignored. Repeated taps that open the sheet show it only once.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }

    public interface ChoiceListener {
        void onChoiceSelected(boolean facebook);
    }
}
