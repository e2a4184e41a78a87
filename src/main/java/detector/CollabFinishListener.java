package detector;

import android.view.View;

/**
 * Back-button click handler. Every click calls finish() on the fragment's activity.
 */
public final class CollabFinishListener implements View.OnClickListener {
    public final CollabFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.requireActivity().finish();
    }

    public CollabFinishListener(CollabFragment collabFragment) {
        this.fragment = collabFragment;
    }
}
