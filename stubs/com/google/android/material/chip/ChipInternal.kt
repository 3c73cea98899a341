// Stand-in for Material's obfuscated Chip.H: the chip's private onCheckedChangeListener, which its
// internal listener forwards each check change to (SwitchChangeListener kind 1).
package com.google.android.material.chip

import android.widget.CompoundButton

val Chip.H: CompoundButton.OnCheckedChangeListener?
    get() = Chip::class.java.getDeclaredField("onCheckedChangeListener").also { it.isAccessible = true }
        .get(this) as CompoundButton.OnCheckedChangeListener?
