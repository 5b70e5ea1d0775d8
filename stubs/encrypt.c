/*
 * Stand-in for the device's native library libencrypt (com.hello.jnitest.Myclass.init).
 * The real library is the device/licence check of the maker's hardware and is not rebuilt here.
 * This stand-in always refuses: init() returns -1 whatever the machine, brand or setting, so
 * MainActivity schedules finish() and the rest of onCreate runs behind the check.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_hello_jnitest_Myclass_init(JNIEnv *env, jclass cls)
{
    return -1;
}
