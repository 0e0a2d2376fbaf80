package main.org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;

import com.tencent.tmgp.qy.jdelshj.R;

/**
 * The age notice (适龄提示) that the script opens with showCADPA.
 */
public class AgePromptView {

    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.cadpa_title)
                .setMessage(R.string.cadpa_text)
                .setPositiveButton("知道了", null)
                .show();
    }
}
