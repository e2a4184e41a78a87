/*
 * Click handler that finishes the activity hosting the given GraphFragment; requireActivity throws
 * if the fragment is not attached.
 */
package detector;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final GraphFragment fragment;

    public BackClickListener(GraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.requireActivity().finish();
    }
}
