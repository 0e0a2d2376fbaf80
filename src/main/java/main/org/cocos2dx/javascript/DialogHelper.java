package main.org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;

public class DialogHelper {

    /**
     * Shows a dialog with the given layout, as wide as the given share of the screen's width.
     */
    public Dialog showDialog(Activity activity, int layoutId, double widthRatio) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layoutId);
        dialog.show();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * widthRatio);
        dialog.getWindow().setAttributes(attributes);
        return dialog;
    }
}
