package io.tellarel.applock;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Adds nothing to AppCompatActivity; all behaviour comes from the superclass.
 */
public final class ClockLauncher extends AppCompatActivity {
}
