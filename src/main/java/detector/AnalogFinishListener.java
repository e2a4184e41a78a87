package detector;

import android.view.View;

/**
 * Back-button click handler. Every click calls finish() on the fragment's activity.
 */
public final class AnalogFinishListener implements View.OnClickListener {
    public final AnalogFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.requireActivity().finish();
    }

    public AnalogFinishListener(AnalogFragment analogFragment) {
        this.fragment = analogFragment;
    }
}
