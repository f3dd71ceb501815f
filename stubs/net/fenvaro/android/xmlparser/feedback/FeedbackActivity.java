/*
 * OK shares the typed text through the system chooser, then finishes without setting a result, so
 * the caller's onActivityResult sees RESULT_CANCELED.
 */
package net.fenvaro.android.xmlparser.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in of the maker SDK's feedback screen (outside code, not rebuilt; there is no feedback
 * server): a text field whose text "Send" hands to the system's share sheet.
 */
public class FeedbackActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 1003;

    public static void intentToFeedback(Activity activity, int type) {
        activity.startActivityForResult(new Intent(activity, FeedbackActivity.class).putExtra("type", type), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setMinLines(5);
        layout.addView(input);
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, input.getText().toString());
            startActivity(Intent.createChooser(intent, null));
            finish();
        });
        layout.addView(send);
        setContentView(layout);
    }
}
