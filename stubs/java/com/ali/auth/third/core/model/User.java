// Stand-in for the Alibaba login SDK's User (the SDK is not served by any registry): a plain
// holder that the app fills from the session.
package com.ali.auth.third.core.model;

public class User {
    public String nick;
    public String avatarUrl;
    public String userId;
}
