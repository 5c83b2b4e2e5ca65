/*
 * Checks that the feedback text is not blank and hands it to an email app as the message body,
 * with the app name as the subject.
 */
package clear.huan.cun.activty;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import clear.huan.cun.R;
import clear.huan.cun.base.BaseActivity;

/**
 * 意见反馈：填写内容后交给邮件应用发送。
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        EditText editText = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_submit).setOnClickListener(view -> {
            String content = editText.getText().toString().trim();
            // Input of only spaces counts as empty because of the trim.
            if (TextUtils.isEmpty(content)) {
                showAutoDismissWarning(view, "请输入反馈内容");
                return;
            }
            // SENDTO with a mailto: URI limits the choice to email apps; the URI carries no
            // address.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, content);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showAutoDismissWarning(view, "未找到邮件应用");
                return;
            }
            // Reached only when an email app was opened, so on failure the typed text is kept.
            editText.setText("");
            showAutoDismissTip(view, "感谢您的反馈");
        });
    }
}
