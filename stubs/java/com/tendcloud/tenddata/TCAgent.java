// Stand-in for TalkingData's analytics agent (TalkingData is not served by any registry). Nothing
// is sent or kept: no job reads page views.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
