package app.callbacks;

import Jf.I_2;
import Jf.a0_2;

import androidx.lifecycle.ViewModel;

/**
 * Each underscored field is the writable source and the public field beside it is built from it,
 * so observers see only what is written to the matching source.
 */
public final class SupportViewModel extends ViewModel {
    public final a0_2 _loadingState = Jf.b0_2.a(SupportScreenState.LOADING);
    public final I_2 loadingState = Jf.m_2.a(_loadingState);

    public final a0_2 _contentState = Jf.b0_2.a(null);
    public final I_2 contentState = Jf.m_2.a(_contentState);

    public final a0_2 _errorState = Jf.b0_2.a(null);
    public final I_2 errorState = Jf.m_2.a(_errorState);

    public final a0_2 _detailState = Jf.b0_2.a(null);
    public final I_2 detailState = Jf.m_2.a(_detailState);

    public String selectedItem;
}
