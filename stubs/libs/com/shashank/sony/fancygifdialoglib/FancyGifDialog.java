// Stand-in for the fancygifdialoglib library, which no registry here serves: a plain Dialog with the
// image, title, message and up to two coloured buttons; build() shows it.
package com.shashank.sony.fancygifdialoglib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyGifDialog extends Dialog {

    FancyGifDialog(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private final FancyGifDialog dialog;
        private final LinearLayout layout;
        private final ImageView gif;
        private final TextView title, message;
        private final Button positive, negative;

        public Builder(Activity activity) {
            dialog = new FancyGifDialog(activity);
            layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(gif = new ImageView(activity));
            layout.addView(title = new TextView(activity));
            layout.addView(message = new TextView(activity));
            message.setId(android.R.id.message);
            layout.addView(positive = new Button(activity));
            positive.setId(android.R.id.button1);
            layout.addView(negative = new Button(activity));
            negative.setId(android.R.id.button2);
            OnPositiveClicked(null).OnNegativeClicked(null);
        }

        public Builder setTitle(String text) { title.setText(text); return this; }
        public Builder setMessage(String text) { message.setText(text); return this; }
        public Builder setPositiveBtnText(String text) { positive.setText(text); return this; }
        public Builder setNegativeBtnText(String text) { negative.setText(text); return this; }
        public Builder setPositiveBtnBackground(String color) { positive.setBackgroundColor(Color.parseColor(color)); return this; }
        public Builder setNegativeBtnBackground(String color) { negative.setBackgroundColor(Color.parseColor(color)); return this; }
        /**
         * The image resource goes into a plain ImageView, so a GIF shows as a still picture here,
         * unlike the library, whose dialog plays the GIF as an animation.
         */
        public Builder setGifResource(int gifResource) { gif.setImageResource(gifResource); return this; }
        public Builder isCancellable(boolean cancellable) { dialog.setCancelable(cancellable); return this; }
        public Builder OnPositiveClicked(FancyGifDialogListener listener) { return onClick(positive, listener); }
        public Builder OnNegativeClicked(FancyGifDialogListener listener) { return onClick(negative, listener); }

        private Builder onClick(Button button, FancyGifDialogListener listener) {
            button.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) listener.OnClick();
            });
            return this;
        }

        /** Shows the dialog; a button given no text is left out. */
        public FancyGifDialog build() {
            for (Button button : new Button[] {positive, negative}) {
                if (button.getText().length() == 0) button.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            dialog.show();
            return dialog;
        }
    }
}
