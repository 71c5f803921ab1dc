package app.ui.theme;

import k0.m_2;
import k0.p_2;

import graphics.d0_2;

public abstract class ComponentStyles {

    /**
     * A rounded background with 5f corners and an opaque white fill.
     */
    public static final p_2 primaryStyle = androidx.compose.foundation.a_2.a(
            j5.f_2.h(m_2.a, J.f_2.a(5f)),
            d0_2.d(4294967295L),
            d0_2.a
    );

    /**
     * Same shape as primaryStyle, but with larger 8f corners and a different fill.
     */
    public static final p_2 secondaryStyle = androidx.compose.foundation.a_2.a(
            j5.f_2.h(m_2.a, J.f_2.a(8f)),
            d0_2.d(4294957917L),
            d0_2.a
    );

    /**
     * Only the top corners are rounded. Padding of 2f is applied around the background.
     */
    public static final p_2 paddedStyle = androidx.compose.foundation.layout.b_2.g(
            androidx.compose.foundation.a_2.a(
                    j5.f_2.h(
                            m_2.a,
                            J.f_2.b(5f, 5f, 0f, 0f)
                    ),
                    d0_2.d(4280631137L),
                    d0_2.a
            ),
            2f
    );
}
