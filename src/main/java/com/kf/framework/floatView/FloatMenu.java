/*
 * Floating button drawn over other apps through the WindowManager; tapping it opens the channel's
 * user center. show adds it at the top-start corner and hide removes it. The shown flag makes
 * repeated calls do nothing, so the view is never added twice or removed while it is detached.
 * Instances are created through Builder.
 */
package com.kf.framework.floatView;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.kf.framework.MatrixChannel;

public class FloatMenu {
    private final WindowManager windowManager;
    private final Button button;
    private boolean shown;

    private FloatMenu(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        button = new Button(context);
        button.setText("用户中心");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a null activity, so the channel's userCenter is called without one.
                MatrixChannel.getInstance().userCenter(null);
            }
        });
    }

    public void show() {
        if (!shown) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.START | Gravity.TOP;
            windowManager.addView(button, params);
            shown = true;
        }
    }

    public void hide() {
        if (shown) {
            windowManager.removeView(button);
            shown = false;
        }
    }

    public void destroy() {
        // Only detaches the button; the same object can be shown again later.
        hide();
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public FloatMenu build() {
            return new FloatMenu(context);
        }
    }
}
