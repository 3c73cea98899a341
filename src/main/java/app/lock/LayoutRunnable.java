/*
 * Refreshes a ConstraintLayout through LayoutUtils.refresh when run.
 */
package app.lock;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.LayoutUtils;

public final class LayoutRunnable implements Runnable {
    public final int kind;
    public final ConstraintLayout layout;

    public LayoutRunnable(ConstraintLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so any kind value behaves the same.
        switch (this.kind) {
          case 0:
              LayoutUtils.refresh(this.layout);
              return;
          default:
              LayoutUtils.refresh(this.layout);
              return;
        }
    }
}
