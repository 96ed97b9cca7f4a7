/*
 * Sizes in dp of the loading overlay that LoadingView builds, one pair for landscape and one for
 * portrait screens. The widths are those of RealNameDialog's panel (its wide and default widths),
 * so the overlay covers the panel it sits on; the heights are about that of the panel's form.
 */
package com.lanvelor.fn.common.realname.core.dialog;

final class DialogSize {
    static final int landWidth = 500;
    static final int landHeight = 300;
    static final int portWidth = 341;
    static final int portHeight = 300;

    private DialogSize() {
    }
}
