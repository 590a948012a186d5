/*
 * HostnameVerifier that accepts any hostname for any session, exposed as one shared instance.
 */
package app.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnames implements HostnameVerifier {

    public static final AllowAllHostnames instance = new AllowAllHostnames();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Neither argument is inspected.
        return true;
    }

}
