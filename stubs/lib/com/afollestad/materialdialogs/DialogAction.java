/*
 * Stand-in for material-dialogs' DialogAction (the library is not served at the version the code
 * calls): names the three buttons of a MaterialDialog.
 */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
