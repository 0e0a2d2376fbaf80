package main.org.cocos2dx.javascript.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.tmgp.qy.jdelshj.R;

/**
 * Shows the terms of use in a scrolling view; PrivacyPolicyActivity shows its own text the same way.
 */
public class TermsActivity extends Activity {

    protected int textId() {
        return R.string.terms_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        ((TextView) findViewById(R.id.policy_text)).setText(textId());
    }
}
