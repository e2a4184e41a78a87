package detector;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;

/**
 * Back-button handler for GraphFragment; it finishes the whole hosting activity, not just the
 * fragment.
 */
public final class BackClickListener implements View.OnClickListener {

    public final GraphFragment fragment;

    public BackClickListener(GraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        DecimalFormat unused = GraphFragment.numberFormat;
        fragment.requireActivity().finish();
    }
}
