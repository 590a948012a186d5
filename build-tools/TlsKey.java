// Build step: makes the self-signed TLS key of the backend stand-in (localhost / 127.0.0.1) with the
// JDK's keytool, once; runs and tests trust it through javax.net.ssl.trustStore (see pom.xml).
import java.nio.file.*;

public class TlsKey {
    public static void main(String[] args) throws Exception {
        Path store = Paths.get(args[0]);
        if (Files.exists(store)) return;
        Files.createDirectories(store.getParent());
        Path keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool");
        Process p = new ProcessBuilder(keytool.toString(), "-genkeypair", "-alias", "backend", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "changeit", "-keypass", "changeit")
                .inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
    }
}
