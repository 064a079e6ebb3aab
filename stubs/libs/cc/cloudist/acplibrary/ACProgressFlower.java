// Stand-in for the acplibrary progress dialog, which no registry here serves: a Dialog holding a
// spinner drawn in the theme colour on the fade colour.
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

public class ACProgressFlower extends Dialog {

    private final ProgressBar spinner;

    ACProgressFlower(Context context) {
        super(context);
        setContentView(spinner = new ProgressBar(context));
    }

    public static class Builder {
        private final ACProgressFlower dialog;

        public Builder(Context context) {
            dialog = new ACProgressFlower(context);
        }

        /** The spinner turns one way only; the direction is taken and not used. */
        public Builder direction(int direction) { return this; }
        public Builder themeColor(int color) { dialog.spinner.setIndeterminateTintList(ColorStateList.valueOf(color)); return this; }
        public Builder fadeColor(int color) { dialog.spinner.setBackgroundColor(color); return this; }

        public ACProgressFlower build() {
            return dialog;
        }
    }
}
