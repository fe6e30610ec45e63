/*
 * Wraps the fingerprint and keyguard system services looked up from one activity. Three checks
 * report fingerprint hardware, enrolled fingerprints and a secure lock screen. authenticate starts
 * a scan whose outcome goes to the given callback.
 */
package cn.bravidor.www.nggf.manager;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * 指纹识别的设备检查；系统没有对应服务时各项检查都返回false
 */
public class BiometricPromptManager {

    private final FingerprintManager fingerprintManager;
    private final KeyguardManager keyguardManager;

    private BiometricPromptManager(Activity activity) {
        fingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
    }

    public static BiometricPromptManager from(Activity activity) {
        // Each call builds a new instance with fresh service lookups.
        return new BiometricPromptManager(activity);
    }

    public boolean isHardwareDetected() {
        return fingerprintManager != null && fingerprintManager.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
    }

    public boolean isKeyguardSecure() {
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }

    /**
     * 开始识别指纹，结果交给callback
     */
    public void authenticate(FingerprintManager.AuthenticationCallback callback) {
        // Requires the fingerprint service, so call it only after isHardwareDetected returns true.
        // It passes no crypto object, flags 0 and a new CancellationSignal that is not kept.
        fingerprintManager.authenticate(null, new CancellationSignal(), 0, callback, null);
    }
}
