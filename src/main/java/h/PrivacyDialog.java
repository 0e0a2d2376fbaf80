package h;

import android.app.Dialog;
import android.content.Context;

import com.tencent.tmgp.qy.jdelshj.R;

/**
 * The first privacy dialog. Its view is set here, so that its views can be looked up before
 * show(); only its buttons close it.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
