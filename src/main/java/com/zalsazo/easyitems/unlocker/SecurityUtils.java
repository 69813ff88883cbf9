/*
 * Computes the SHA-1 fingerprint of another installed package's signing certificate as
 * colon-separated uppercase hex, so callers can compare it with a known value. The package's first
 * signature is parsed as an X.509 certificate, its encoded form is hashed, and the digest bytes go
 * to the private formatting helper. The caught failures (package not found, certificate parsing,
 * digest or encoding errors) all end in a null result instead of an exception.
 */
package com.zalsazo.easyitems.unlocker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SecurityUtils {

    private SecurityUtils() {
        //do not instantiate
    }

    /**
     * Only signatures[0] is examined. The result is null when the package is not installed or any
     * caught certificate or digest step fails.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static String getCertificateSHA1Fingerprint(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo;
        
        try {
            packageInfo = packageManager.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        
        Signature[] signatures = packageInfo.signatures;
        byte[] cert = signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            return null;
        }
        X509Certificate c;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            return null;
        }
        String hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // The digest covers the whole encoded certificate, not only its public key, whatever
            // the variable name says.
            byte[] publicKey = md.digest(c.getEncoded());
            hexString = byte2HexFormatted(publicKey);
        } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
            //ignore
        }
        return hexString;
    }

    /**
     * Formats each byte as two uppercase hex digits joined by colons; {0x0A, 0xAB} gives "0A:AB".
     * Integer.toHexString sign-extends, so the byte 0xAB becomes "ffffffab" and only its last two
     * characters are kept, while a single digit such as "a" is zero-padded to "0a".
     */
    private static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) {
                h = "0" + h;
            }
            if (l > 2) {
                h = h.substring(l - 2, l);
            }
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) {
                str.append(':');
            }
        }
        return str.toString();
    }
}
