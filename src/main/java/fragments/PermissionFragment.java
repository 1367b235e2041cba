package fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.free.base.helper.util.AppUtils;

import org.pjsip.pjsua2.app.R;

/**
 * The storage step of the start on Android Q and later: the user says whether this is a new
 * account (a folder is picked to keep its id) or an account used before (the folder that keeps
 * its id is picked again). The host activity gets the choice.
 */
public class PermissionFragment extends DialogFragment {

    public interface Listener {
        /**
         * true: a new account, so a folder is picked to keep its id; false: an account used
         * before.
         */
        void onPermissionChoice(boolean isInitUuidPermission);
    }

    private Listener listener;

    public static PermissionFragment newInstance() {
        return new PermissionFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement Listener; any other host fails here with a
        // ClassCastException.
        listener = (Listener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside taps do not close it; only the two buttons do.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission, container, false);
        ((TextView) view.findViewById(R.id.tv_permission_message))
                .setText(getString(R.string.permission_storage_message, AppUtils.getAppName()));
        view.findViewById(R.id.btn_new_account).setOnClickListener(v -> choose(true));
        view.findViewById(R.id.btn_old_account).setOnClickListener(v -> choose(false));
        return view;
    }

    private void choose(boolean isInitUuidPermission) {
        // Closes the dialog before the host hears the choice.
        dismiss();
        if (listener != null) {
            listener.onPermissionChoice(isInitUuidPermission);
        }
    }
}
