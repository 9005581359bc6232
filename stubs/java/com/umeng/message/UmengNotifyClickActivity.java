// Stand-in for Umeng push's UmengNotifyClickActivity (Umeng push is not served by any registry):
// the screen a tapped notification opens. It hands its intent, whose "body" extra holds the
// message as a JSON string, to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
    }
}
