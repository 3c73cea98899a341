package io.tellarel.applock;

import ui.BaseActivity;

/**
 * Adds nothing to BaseActivity; all behaviour comes from the superclass.
 */
public final class MusicLauncher extends BaseActivity {
}
