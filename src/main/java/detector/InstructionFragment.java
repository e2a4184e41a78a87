/*
 * Static instruction screen: onCreateView inflates the layout, checks that its seven required
 * child views exist, wraps them in an InstructionBinding, then runs the window setup and banner
 * call and returns the root. A missing view ends in a NullPointerException that names it.
 */
package detector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.subarstudio.golddetector.R;

import ads.BannerAds;
import binding.InstructionBinding;
import util.ViewUtils;

/**
 * Holds no sensor or player state; binding is its only field and is set once onCreateView has
 * found every view.
 */
public class InstructionFragment extends Fragment {

    public InstructionBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_instruction, container, false);
        // Id of the view being looked up; named in the error if it is missing
        int id = R.id.detect_by;
        TextView detectBy = (TextView) ViewBindings.findChildViewById(view, R.id.detect_by);
        if (detectBy != null) {
            id = R.id.detect_by_2;
            TextView detectBy2 = (TextView) ViewBindings.findChildViewById(view, R.id.detect_by_2);
            if (detectBy2 != null) {
                id = R.id.layoutAdContainer;
                FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layoutAdContainer);
                if (adContainer != null) {
                    id = R.id.lineSeparator;
                    View lineSeparator = ViewBindings.findChildViewById(view, R.id.lineSeparator);
                    if (lineSeparator != null) {
                        id = R.id.tvTip1;
                        TextView tip1 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTip1);
                        if (tip1 != null) {
                            id = R.id.tvTip2;
                            TextView tip2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTip2);
                            if (tip2 != null) {
                                id = R.id.tvToolbarTitle;
                                TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(view,
                                        R.id.tvToolbarTitle);
                                if (toolbarTitle != null) {
                                    // Reached only when all seven lookups succeed; the root must
                                    // be a ConstraintLayout or the cast throws ClassCastException.
                                    binding = new InstructionBinding((ConstraintLayout) view, detectBy, detectBy2,
                                            adContainer, lineSeparator, tip1, tip2, toolbarTitle);

                                    ViewUtils.setupWindow(requireContext());
                                    // The banner call comes after the binding exists because it is
                                    // given the binding's ad container.
                                    BannerAds.showBanner(requireActivity(), binding.adContainer);
                                    return binding.root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; id holds that view's id, which getResourceName
        // turns into its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
