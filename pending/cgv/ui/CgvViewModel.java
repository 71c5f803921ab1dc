package cgv.ui;

import androidx.lifecycle.M_2;
import androidx.lifecycle.i0_2;

/**
 * Holds a single state object for the screen.
 */
public final class CgvViewModel extends i0_2 {
    
    public final M_2 state = new M_2();
}
