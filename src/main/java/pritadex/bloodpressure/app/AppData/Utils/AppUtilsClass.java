/*
 * Holds two static helpers: a network check that defers to BloodAppClass, and an MD5 hex digest of
 * a string for use as a header value.
 */
package pritadex.bloodpressure.app.AppData.Utils;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pritadex.bloodpressure.app.AppData.BloodAppClass;

public class AppUtilsClass {

    public static boolean isNetworkAvailable(Context context) {
        return BloodAppClass.isNetworkConnected(context);
    }

    /** The "auth" header value for a request: the MD5 hex of its argument. */
    public static String findheader(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the 16 digest bytes as non-negative, and %032x pads with leading
            // zeros, so a digest that starts with 0x00 still gives 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected. Wrapping it as
            // unchecked means callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
