package solvato;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * What the web tests share: a small HTTP server on 127.0.0.1 that stands in for the vendor's
 * servers (solvato.server.host points at it while it runs), finding and pressing the buttons of
 * the windows a job opens, and starting the program in a JVM of its own for the jobs that end it.
 */
final class WebTestSupport {

    private WebTestSupport() {
    }

    /** One request the local server received. */
    static final class Request {
        final String method;
        final String path;
        final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    /**
     * A server that answers every path with the status and body given, and keeps the requests.
     * A status of 200 with a null body answers without a content length. Over HTTPS, its
     * certificate (made for 127.0.0.1 by the JDK's keytool) is the only one trusted while it runs.
     */
    static final class LocalServer implements AutoCloseable {
        final HttpServer server;
        final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
        private final String previousHost;
        private SSLSocketFactory previousFactory;

        LocalServer(int status, byte[] body) throws IOException {
            this(status, body, false);
        }

        LocalServer(int status, byte[] body, boolean https) throws IOException {
            server = https ? HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0)
                    : HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            if (https) {
                SSLContext tls = localTls();
                ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(tls));
                previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
                HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
            }
            server.createContext("/", exchange -> {
                requests.add(new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        new String(readAll(exchange.getRequestBody()), "UTF-8")));
                if (status != 200) {
                    exchange.sendResponseHeaders(status, -1);
                } else {
                    exchange.sendResponseHeaders(200, body == null ? 0 : body.length);
                    exchange.getResponseBody().write(body == null ? new byte[3000] : body);
                }
                exchange.close();
            });
            server.start();
            previousHost = System.getProperty(ServerAddress.HOST_PROPERTY);
            System.setProperty(ServerAddress.HOST_PROPERTY, host());
        }

        String host() {
            return "127.0.0.1:" + server.getAddress().getPort();
        }

        @Override
        public void close() {
            server.stop(0);
            if (previousFactory != null) {
                HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
            }
            if (previousHost == null) {
                System.clearProperty(ServerAddress.HOST_PROPERTY);
            } else {
                System.setProperty(ServerAddress.HOST_PROPERTY, previousHost);
            }
        }
    }

    /** A TLS context whose key and only trusted certificate are a new one for 127.0.0.1. */
    private static SSLContext localTls() throws IOException {
        File store = new File("target/test-home/local-tls.p12");
        store.delete();
        store.getParentFile().mkdirs();
        try {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "localtls", "-alias", "local",
                    "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2")
                    .inheritIO().start();
            keytool.waitFor(60, TimeUnit.SECONDS);
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, "localtls".toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, "localtls".toCharArray());
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keys);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
            return tls;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The showing dialog or frame with the title, waited for up to 20 s; null if none shows. */
    static Window window(String title) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                String t = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
                if (w.isShowing() && title.equals(t)) {
                    return w;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** The first button under root whose text is the one given. */
    static AbstractButton button(Container root, String text) {
        return BehindTheGate.find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /** The texts of the buttons under root, in order. */
    static List<String> buttonTexts(Container root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    private static void collect(Container root, List<String> texts) {
        for (Component c : root.getComponents()) {
            if (c instanceof AbstractButton && ((AbstractButton) c).getText() != null && ((AbstractButton) c).getText().length() > 0) {
                texts.add(((AbstractButton) c).getText());
            }
            if (c instanceof Container) {
                collect((Container) c, texts);
            }
        }
    }

    /**
     * Waits for the window with the title and for its button to be enabled, and presses it; fails
     * when either is missing.
     */
    static void press(String title, String text) throws Exception {
        Window w = window(title);
        if (w == null) {
            throw new AssertionError("No window " + title);
        }
        AbstractButton b = null;
        for (int i = 0; i < 100 && (b == null || !b.isEnabled()); i++) {
            b = button(w, text);
            Thread.sleep(b == null || !b.isEnabled() ? 100 : 0);
        }
        if (b == null) {
            throw new AssertionError("No button " + text + " in " + title + ": " + buttonTexts(w));
        }
        SwingUtilities.invokeLater(b::doClick);
    }

    /** Waits up to 10 s until the window no longer shows; true when it doesn't. */
    static boolean gone(Window w) throws InterruptedException {
        for (int i = 0; i < 100 && w.isShowing(); i++) {
            Thread.sleep(100);
        }
        return !w.isShowing();
    }

    /** What a program run in its own JVM printed, and how it ended. */
    static final class Run {
        final int exitCode;
        final String output;

        Run(int exitCode, String output) {
            this.exitCode = exitCode;
            this.output = output;
        }
    }

    /**
     * Runs the class's main in a JVM of its own, with the home given, the program's JVM flags and
     * the class path given (this JVM's, when null), from the project folder; ends it after 120 s.
     */
    static Run runJvm(File home, String classPath, String mainClass, String... properties) throws Exception {
        List<String> command = new ArrayList<String>();
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        Collections.addAll(command, "--add-exports", "java.desktop/sun.java2d=ALL-UNNAMED", "--add-exports",
                "java.desktop/sun.awt=ALL-UNNAMED", "--add-opens", "java.base/java.util=ALL-UNNAMED", "--add-opens",
                "java.desktop/java.awt=ALL-UNNAMED", "-Duser.home=" + home.getAbsolutePath());
        for (String property : properties) {
            command.add("-D" + property);
        }
        command.add("-cp");
        command.add(classPath != null ? classPath : System.getProperty("java.class.path"));
        command.add(mainClass);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Thread reader = new Thread(() -> {
            try {
                output.write(readAll(process.getInputStream()));
            } catch (IOException e) {
                // the process ended
            }
        });
        reader.start();
        if (!process.waitFor(120, TimeUnit.SECONDS)) {
            process.destroyForcibly();
        }
        reader.join(5000);
        return new Run(process.exitValue(), output.toString("UTF-8"));
    }
}
