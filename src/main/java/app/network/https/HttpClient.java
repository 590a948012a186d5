/*
 * Holds the HTTPS helpers used by HttpPostTask: a single-thread executor created per instance, a
 * hostname verifier that defers to the platform default, and a stream-to-text reader. HttpPostTask
 * sets this verifier on each connection and reads response and error bodies through readStream.
 */
package app.network.https;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpClient {
    public ExecutorService executor;
    public static HttpClient instance;
    public static HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };
    public HttpClient() {
        executor = Executors.newFixedThreadPool(1);
    }


    /**
     * Reads line by line using the platform default charset and appends a newline after every
     * line, so "a\r\nb" becomes "a\nb\n" and an empty stream gives "". On an IOException mid-read
     * it returns what was collected so far, and the reader and stream are closed on both paths.
     */
    public static String readStream(InputStream inputStream) {
        BufferedReader br = new BufferedReader(new InputStreamReader(
                inputStream));
        String line = "";
        StringBuilder sb = new StringBuilder();
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                br.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
