// Stand-in for appcompat/emoji2's EmojiTextViewHelper as compiled (obfuscated w1.h_2)
package w1;

import android.widget.TextView;

public class h_2 {
    public final TextView view;

    public h_2(TextView view) {
        this.view = view;
    }
}
