// Stand-in for the Alibaba login SDK's Session (the SDK is not served by any registry): the
// signed-in account as AlibcLogin reports it.
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String avatarUrl;
    public String openId;
}
