/*
 * Reuses TermsActivity's screen and changes only the string resource shown in its text view.
 */
package main.org.cocos2dx.javascript.privacy;

import com.tencent.tmgp.qy.jdelshj.R;

public class PrivacyPolicyActivity extends TermsActivity {

    @Override
    protected int textId() {
        return R.string.privacy_text;
    }
}
