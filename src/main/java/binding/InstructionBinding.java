/*
 * Holds the two views of the help layout that code reads, the root and the ad container. The
 * constructor takes the layout's other views as well but keeps none of them.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_instruction that InstructionFragment uses.
 */
public final class InstructionBinding {

    public final ConstraintLayout root;
    public final FrameLayout adContainer;

    public InstructionBinding(ConstraintLayout root, TextView detectBy, TextView detectBy2,
            FrameLayout adContainer, View lineSeparator, TextView tip1, TextView tip2,
            TextView toolbarTitle) {
        this.root = root;
        this.adContainer = adContainer;
    }
}
