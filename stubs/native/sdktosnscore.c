/*
 * Stand-in for the native library "sdktosnscore" (not to be had here): it names the SNS core app's
 * package, its request action and the format of the middle layer's result action, the names that
 * the SNS core stand-in (stubs/java/signin/SnsCoreStandIn.java) answers on.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_tencent_sdk_snsjar_ActionResString_getSnsCorePackageNameFromJNI(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "com.tencent.android.snscore");
}

JNIEXPORT jstring JNICALL
Java_com_tencent_sdk_snsjar_ActionResString_getSnsCoreIntenFilterActionNameFromJNI(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "com.tencent.android.snscore.action.REQUEST");
}

/* %s is the app's package. */
JNIEXPORT jstring JNICALL
Java_com_tencent_sdk_snsjar_ActionResString_getMiddleLayerIntentFilterActionNameFormatFromJNI(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "%s.snssdk.action.RESULT");
}
