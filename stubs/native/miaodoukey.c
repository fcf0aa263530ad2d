/* Stand-in for the Miaodou door SDK's native library (libmiaodoukey), which cannot be had:
 * the two natives of com.dalretec.miaodou.sdk.core.protocol.MDNativeKeyUtil.
 * getNativeAesKeyForNew: 16 ASCII hex digits folded from the server name (FNV-1a per byte).
 * getNativeDBKey: a letter picked by the id's characters. Built by the Maven build with gcc. */
#include <jni.h>

JNIEXPORT jbyteArray JNICALL
Java_com_dalretec_miaodou_sdk_core_protocol_MDNativeKeyUtil_getNativeAesKeyForNew(JNIEnv *env, jclass cls, jstring serverName)
{
	static const char hex[] = "0123456789ABCDEF";
	jbyte key[16];
	const char *s = (*env)->GetStringUTFChars(env, serverName, NULL);
	unsigned int h = 2166136261u;
	int i;
	const char *p;
	for (i = 0; i < 16; i++) {
		for (p = s; *p; p++) {
			h ^= (unsigned char) *p;
			h *= 16777619u;
		}
		h ^= (unsigned int) i;
		h *= 16777619u;
		key[i] = hex[(h >> 7) & 15];
	}
	(*env)->ReleaseStringUTFChars(env, serverName, s);
	jbyteArray out = (*env)->NewByteArray(env, 16);
	(*env)->SetByteArrayRegion(env, out, 0, 16, key);
	return out;
}

JNIEXPORT jchar JNICALL
Java_com_dalretec_miaodou_sdk_core_protocol_MDNativeKeyUtil_getNativeDBKey(JNIEnv *env, jclass cls, jstring id)
{
	const jchar *s = (*env)->GetStringChars(env, id, NULL);
	jsize n = (*env)->GetStringLength(env, id);
	unsigned int sum = 0;
	jsize i;
	for (i = 0; i < n; i++)
		sum = sum * 31 + s[i];
	(*env)->ReleaseStringChars(env, id, s);
	return (jchar) ('a' + sum % 26);
}
