/*
 * Stand-in for the native USB library (libUSBHandler) that com.renmelor.usb.USBHandler loads: a
 * device, so this is a plain stand-in for a machine with no USB controller connected. The device
 * list is empty, no MIDI port has a USB vendor/product id, and the hot-plug watch has no device
 * to report, so it returns at once. The build compiles it into target/native.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_renmelor_usb_USBHandler_initHandler(JNIEnv *env, jobject handler,
        jlong first, jlong second)
{
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_renmelor_usb_USBHandler_getUSBVendorIDProductID(JNIEnv *env,
        jobject handler, jstring name)
{
    return NULL;
}

JNIEXPORT jobjectArray JNICALL Java_com_renmelor_usb_USBHandler_getAllUSBDevices(JNIEnv *env,
        jobject handler)
{
    return (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/String"), NULL);
}
