// Stand-in for the QQ SDK's QQToken (the SDK is not served by any registry): the app id, access
// token and open id of a QQ login.
package com.tencent.connect.auth;

public class QQToken {
    String appId;
    String accessToken;
    String expiresIn;
    String openId;

    QQToken(String appId) {
        this.appId = appId;
    }
}
