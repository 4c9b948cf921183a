/*
 * Plain user-center screen: it writes each developer info entry registered with SDKPluginWrapper
 * as a "key: value" line, then the login state from the channel, into a single TextView.
 */
package com.kf.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Map;

public class KFFloatViewDetailActivity extends Activity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, KFFloatViewDetailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("用户中心");
        StringBuilder text = new StringBuilder();
        // Iterates the shared Hashtable directly, so lines follow its hash order, not insertion
        // order.
        for (Map.Entry<String, String> entry : SDKPluginWrapper.getDeveloperInfo().entrySet()) {
            text.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
        }
        // Appends 已登录 or 未登录 with no trailing newline.
        text.append(MatrixChannel.getInstance().ismLogined() ? "已登录" : "未登录");
        TextView textView = new TextView(this);
        textView.setText(text);
        setContentView(textView);
    }
}
