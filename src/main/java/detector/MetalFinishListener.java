package detector;

import android.view.View;

/**
 * Click handler holding a DigitalFragment. Every click calls finish() on its activity.
 */
public final class MetalFinishListener implements View.OnClickListener {
    public final DigitalFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.requireActivity().finish();
    }

    public MetalFinishListener(DigitalFragment digitalFragment) {
        this.fragment = digitalFragment;
    }
}
