// Stand-in for material-dialogs' DialogAction: the served 0.9 AAR needs support libraries that are
// not served.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
