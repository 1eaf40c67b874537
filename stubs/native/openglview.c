/*
 * Stand-in for the native library "openglview" (not to be had here), the pay page's password pad:
 * it draws nothing, and a form send or a touch on the pad answers as a cancelled entry
 * (OpenGLSurfaceView.cancelPushed("1")).
 */
#include <jni.h>

static void cancel(JNIEnv *env, jobject view)
{
    jclass cls = (*env)->GetObjectClass(env, view);
    jmethodID m = (*env)->GetMethodID(env, cls, "cancelPushed", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, view, m, (*env)->NewStringUTF(env, "1"));
}

JNIEXPORT void JNICALL
Java_com_tencent_android_sdk_view_OpenGLSurfaceView_SendHttp(JNIEnv *env, jobject self, jstring host, jstring url, jstring params)
{
    cancel(env, self);
}

JNIEXPORT void JNICALL
Java_com_tencent_android_sdk_view_OpenGLSurfaceView_nativeTouch(JNIEnv *env, jobject self, jint x, jint y)
{
    cancel(env, self);
}

JNIEXPORT void JNICALL
Java_com_tencent_android_sdk_view_OpenRenderer_nativeInit(JNIEnv *env, jclass cls, jstring host, jstring path, jstring data) {}

JNIEXPORT void JNICALL
Java_com_tencent_android_sdk_view_OpenRenderer_nativeResize(JNIEnv *env, jclass cls, jint w, jint h) {}

JNIEXPORT void JNICALL
Java_com_tencent_android_sdk_view_OpenRenderer_nativeRender(JNIEnv *env, jclass cls) {}

JNIEXPORT void JNICALL
Java_com_tencent_android_sdk_view_OpenRenderer_nativeDone(JNIEnv *env, jclass cls) {}

JNIEXPORT void JNICALL
Java_com_tencent_android_sdk_view_OpenRenderer_nativeSetPicBuff(JNIEnv *env, jclass cls, jbyteArray buff, jint length, jint order) {}
