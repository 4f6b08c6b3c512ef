/* Stand-in for the game's native library, libgame: the SDKCallbacks natives, where the C++ game
 * would take the SDK's results. It keeps nothing and never prints. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_velrora_renlong_sdk_SDKCallbacks_nativeLoginFinish(JNIEnv *env,
		jclass cls, jboolean success, jstring accountID, jstring accountName, jstring token) {
}

JNIEXPORT void JNICALL Java_com_velrora_renlong_sdk_SDKCallbacks_nativeLoginOutFinish(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_velrora_renlong_sdk_SDKCallbacks_nativePayFinish(JNIEnv *env, jclass cls) {
}
