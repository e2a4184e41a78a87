package detector;

import android.view.View;

/**
 * Back-button click handler. Every click calls finish() on the fragment's b0() result.
 */
public final class CollabFinishListener implements View.OnClickListener {
    public final CollabFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.b0().finish();
    }

    public CollabFinishListener(CollabFragment collabFragment) {
        this.fragment = collabFragment;
    }
}
