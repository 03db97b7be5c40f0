/*
 * Stand-in for the app's missing native-lib (util/keys). getSecretKey returns the value of the
 * environment setting FLEET_GOOGLE_API_KEY, or "" when it is unset: no key is written here.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_com_torlalin_thefleetmanager_util_keys_getSecretKey(JNIEnv *env, jclass cls) {
    const char *key = getenv("FLEET_GOOGLE_API_KEY");
    return (*env)->NewStringUTF(env, key ? key : "");
}
