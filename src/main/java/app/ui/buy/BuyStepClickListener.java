/*
 * Click listener whose action code picks the behaviour: action 0 pops the fragment's navigation
 * back stack, and any other value starts MainActivity in a fresh task.
 */
package app.ui.buy;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import eu.zensarel.nfcniceticket.ui.main.MainActivity;

/**
 * Helper class to handle Buy clicks
 */
public final class BuyStepClickListener implements View.OnClickListener {

    /**
     * 0 means go back; every other value means relaunch MainActivity, as chosen in onClick.
     */
    public final int action;
    public final Fragment fragment;

    public BuyStepClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                FragmentKt.findNavController(
                        this.fragment
                ).popBackStack();
                break;
            }
            default: {
                Intent intent = new Intent(
                        view.getContext(),
                        MainActivity.class
                );
                // NEW_TASK together with CLEAR_TASK discards the current task's activities, so
                // MainActivity becomes the only one left.
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                );
                this.fragment.startActivity(intent);
            }
        }
    }
}
