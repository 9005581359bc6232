/*
 * Stand-in for the app's native auth library (libxgsdk.so): com.xg.sdk.XgSdk.getAuthString.
 * The real library is not available. This one returns a hex digest (two FNV-1a 64-bit passes)
 * of its two string arguments, the command and the timestamp; the backend stand-in does not check it.
 */
#include <jni.h>
#include <stdio.h>
#include <stdint.h>

static uint64_t fnv1a(uint64_t h, const char *s) {
    for (; s && *s; s++) {
        h ^= (unsigned char) *s;
        h *= 1099511628211ULL;
    }
    return h;
}

JNIEXPORT jstring JNICALL
Java_com_xg_sdk_XgSdk_getAuthString(JNIEnv *env, jclass cls, jobject ctx, jstring cmd, jstring ts) {
    const char *c = cmd ? (*env)->GetStringUTFChars(env, cmd, NULL) : NULL;
    const char *t = ts ? (*env)->GetStringUTFChars(env, ts, NULL) : NULL;
    uint64_t h1 = fnv1a(fnv1a(14695981039346656037ULL, c), "|");
    h1 = fnv1a(h1, t);
    uint64_t h2 = fnv1a(fnv1a(h1 ^ 0x9e3779b97f4a7c15ULL, t), c);
    char out[33];
    snprintf(out, sizeof out, "%016llx%016llx", (unsigned long long) h1, (unsigned long long) h2);
    if (c) (*env)->ReleaseStringUTFChars(env, cmd, c);
    if (t) (*env)->ReleaseStringUTFChars(env, ts, t);
    return (*env)->NewStringUTF(env, out);
}
