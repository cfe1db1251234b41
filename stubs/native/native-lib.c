/* Stand-in for the app's native library "native-lib" (the older main screen's getStringArray()).
 * Its strings are not available here: the stand-in returns no array (NULL). Built by the pom into
 * the build folder, which surefire puts on java.library.path. */
#include <jni.h>

JNIEXPORT jobjectArray JNICALL
Java_com_pelrorex_live_cricket_tv_MainActivity_getStringArray(JNIEnv *env, jobject thiz) {
    return NULL;
}
