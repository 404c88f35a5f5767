// Stand-in for the zxing-android scanner screen com.google.zxing.activity.CaptureActivity. With no
// camera here, the code's text is typed into a field; "OK" returns it as the scan result
// (extra "qr_scan_result", RESULT_OK), Back cancels.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText text = new EditText(this);
        text.setHint("QR code text");
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("qr_scan_result", text.getText().toString());
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            finish();
        });
        root.addView(text);
        root.addView(ok);
        setContentView(root);
    }
}
