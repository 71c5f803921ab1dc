/*
 * Inflates fragment_conseil and adds nothing beyond the default fragment behaviour. It starts no
 * background work.
 */
package eu.zensarel.nfcniceticket.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;

import eu.zensarel.nfcniceticket.R;

import static com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt.toTreat;

public class ConseilFragment extends Fragment {

    private View root;

    /**
     * Left empty, because this fragment runs no tasks, so there is nothing to cancel.
     */
    public void cancelAllTasks(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try{

            root = container;

            return inflater.inflate(R.layout.fragment_conseil, container, false);

        }
        catch (Exception e) {
            toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }

        // Reached only when inflation throws, so the fragment still returns an empty, non-null
        // view.
        return new LinearLayout(requireContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
        }
        catch (Exception e) {
            toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }
}
